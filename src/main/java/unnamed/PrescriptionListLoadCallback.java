/*
 * Retrofit callback for a prescription list search. A first load ("nomore") replaces the
 * activity's prescriptions, while a page load ("more" with action "refresh") stores the new page
 * in allPrescriptions for the message handler to append. For doctor accounts (type id 1), rows
 * whose doctor name differs from the activity's name are dropped. Every kept row gets its own
 * comment and footprint count request. The adapter itself is set by PrescriptionListMessageHandler
 * once counts arrive; this callback moves the selection, advances the page count and ends the
 * loading state.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.PrescriptionListActivity;
import com.meltavia.domain.Es;
import com.meltavia.domain.Prescription;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 处方单列表页加载处方单列表回调
 */
public class PrescriptionListLoadCallback implements Callback {

    final PrescriptionListActivity activity;

    /**
     * 查询模式：
     * 1："nomore"第一次加载
     * 2："more"翻页加载
     */
    final String mode;

    /**
     * 刷新标记，值为"refresh"时处理翻页数据
     */
    final String action;

    public PrescriptionListLoadCallback(PrescriptionListActivity activity, String mode, String action) {
        this.activity = activity;
        this.mode = mode;
        this.action = action;
    }

    @Override
    public void success(Object o, Response response) {
        handleListResult((Es) o, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // A failure only hides the bottom bar and toasts the error message.
        PrescriptionListActivity.getBottomBar(activity).setVisibility(View.GONE);
        ToastHelper.show(AppUtils.getAppContext(), retrofitError.getMessage());
    }

    /**
     * 处方单列表加载成功处理方法
     */
    public void handleListResult(Es prescriptionList, Response response) {

        if (mode.equals("nomore")) {
            // 处方单置空
            PrescriptionListActivity.setPrescriptions(activity,
                                                        new ArrayList<Prescription>()
                                                        );
            // 保存处方单列表数据
            PrescriptionListActivity.setPrescriptions(activity,
                                                     AvatarLoader.parsePrescriptions(prescriptionList.getResult().getHits().getHits())
                                                     );

            if (PrescriptionListActivity.getTypeId(activity) == 1) {
                // selectedIds and pendingIds are replaced with empty lists before any count
                // request goes out, so count replies for this first load fill fresh lists.
                PrescriptionListActivity.setPendingIds(activity,
                                                          new ArrayList<Integer>()
                                                          );
                PrescriptionListActivity.setSelectedIds(activity,
                                                           new ArrayList<Integer>()
                                                           );
                // An explicit Iterator is used because rows are removed while walking the list;
                // removing inside a for-each loop over an ArrayList would throw
                // ConcurrentModificationException.
                Iterator<Prescription> prescriptionIterator =
                        PrescriptionListActivity.getPrescriptions(activity).iterator();
                while (prescriptionIterator.hasNext()) {
                    Prescription currentPrescription = prescriptionIterator.next();
                    // A row stays only when the activity's name equals the row's doctor name; kept
                    // rows get their count request at once.
                    if (!PrescriptionListActivity.getName(activity).equals(currentPrescription.getDoctor().getName())) {
                        // 不是该医生账号删除
                        prescriptionIterator.remove();
                        continue;
                    }
                    // 请求评论数和足迹数
                    PrescriptionListActivity.triggerLoadCommentFootprint(activity, currentPrescription, mode);
                }
            }else{
                PrescriptionListActivity.setPendingIds(activity,
                                                          new ArrayList<Integer>()
                                                          );
                PrescriptionListActivity.setSelectedIds(activity,
                                                           new ArrayList<Integer>()
                                                           );
                // 请求每个处方单的评论数和足迹数
                for (Prescription prescription : PrescriptionListActivity.getPrescriptions(activity)) {
                    PrescriptionListActivity.triggerLoadCommentFootprint(activity, prescription, mode);
                }
            }
            // The count replies come back on this main thread, so they are handled by the message
            // handler after this callback returns; nothing here waits for them.
            // 保存页数+每页显示处方单条数
            final int count = PrescriptionListActivity.getPrescriptions(activity).size();
            // The count is taken after filtering, so for a doctor the page count grows only by
            // that doctor's rows. Example: with pageCount 0 and 8 kept rows, row 0 is selected and
            // pageCount becomes 8.
            PrescriptionListActivity.triggerFinishLoading(activity);
            PrescriptionListActivity.getListView(activity).setSelection(PrescriptionListActivity.getPageCount(activity));
            PrescriptionListActivity.setPageCount(activity, PrescriptionListActivity.getPageCount(activity) + count);
        }

        // 翻页加载处方单列表
        if (action.equals("refresh") && mode.equals("more")) {

            // Unlike the first load, selectedIds and pendingIds are not reset here, so the new
            // page's counts join the lists of the rows already shown.
            PrescriptionListActivity.setAllPrescriptions(activity,
                                                            new ArrayList<Prescription>()
                                                            );
            // 保存最新处方单列表数据
            PrescriptionListActivity.setAllPrescriptions(activity,
                                                            AvatarLoader.parsePrescriptions(prescriptionList.getResult().getHits().getHits())
                                                            );
            // 保存最新的页数
            if (PrescriptionListActivity.getTypeId(activity) == 1) {
                // nextPage is set to 1 in both branches so the message handler appends
                // allPrescriptions to the shown list once; the handler then increments it, so
                // repeated count messages do not append the page again.
                PrescriptionListActivity.setNextPage(activity, 1);
                // 医生账号删除非本人处方单
                Iterator<Prescription> prescriptionIterator =
                        PrescriptionListActivity.getAllPrescriptions(activity).iterator();
                while (prescriptionIterator.hasNext()) {
                    Prescription prescription = prescriptionIterator.next();
                    // 删除非本人处方单，其余请求评论数和足迹数
                    if (!PrescriptionListActivity.getName(activity).equals(prescription.getDoctor().getName())) {
                        prescriptionIterator.remove();
                        // 不是该医生账号删除
                        continue;
                    }
                    PrescriptionListActivity.triggerLoadCommentFootprint(activity, prescription, mode);
                }
            }else{
                PrescriptionListActivity.setNextPage(activity, 1);
                // 请求每个处方单的评论数和足迹数
                for (Prescription prescription : (List<Prescription>) PrescriptionListActivity.getAllPrescriptions(activity)) {
                    PrescriptionListActivity.triggerLoadCommentFootprint(activity, prescription, mode);
                }
            }
            // 设置刷新控件显示
            final int count
                    = PrescriptionListActivity.getAllPrescriptions(activity).size();
            // As in the first load, the selection goes to the old page count before the page's
            // rows are added: 10 rows shown and 5 new rows select row 10 and leave pageCount at
            // 15.
            PrescriptionListActivity.triggerFinishLoading(activity);
            PrescriptionListActivity.getListView(activity).setSelection(PrescriptionListActivity.getPageCount(activity));
            PrescriptionListActivity.setPageCount(activity,
                                                     PrescriptionListActivity.getPageCount(activity) + count
                                                     );
            // An empty page after filtering hides the footer and shows a toast.
            if (PrescriptionListActivity.getAllPrescriptions(activity).isEmpty()) {
                PrescriptionListActivity.getBottomBar(activity).setVisibility(View.GONE);
                ToastHelper.show(AppUtils.getAppContext(), "\u6ca1\u6709\u66f4\u591a");
            }
        }
    }

}
