/*
 * Shows the prescription list once the per-row comment and footprint counts are in, on message
 * what 291, whose obj names the load mode. A first load ("nomore") shows the rows only when
 * selectedIds holds one entry per prescription. A page load ("more") first appends the fetched
 * page once, then makes the same size check. In both cases the adapter is rebuilt from the
 * prescriptions and both count lists, the footer is hidden, loading ends and the list is made
 * visible. Other message codes and other modes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.meltavia.activity.PrescriptionListActivity;

public class PrescriptionListMessageHandler extends Handler {

    final PrescriptionListActivity activity;

    public PrescriptionListMessageHandler(PrescriptionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // The mode comes from msg.obj, so a message without an obj throws NullPointerException
            // at toString.
            case 291:
                // 第一次加载处方单，设置listview的数据
                String mode = msg.obj.toString();// 根据mode设置list选项
                if (mode.equals("nomore")) {
                    // The size check holds back the adapter until there are as many counts as
                    // rows. Example: 6 rows and 4 counts make an earlier message do nothing, and
                    // the reply that brings the sixth count builds the list.
                    if (PrescriptionListActivity.getPrescriptions(activity) != null && PrescriptionListActivity.getSelectedIds(activity) != null &&
                            PrescriptionListActivity.getSelectedIds(activity).size() == PrescriptionListActivity.getPrescriptions(activity).size()) {
                        PrescriptionListActivity.setAdapter(activity,
                                                              new PrescriptionAdapter(activity,
                                                                      PrescriptionListActivity.getPrescriptions(activity),
                                                                      PrescriptionListActivity.getSelectedIds(activity),
                                                                      PrescriptionListActivity.getPendingIds(activity)
                                                              ));
                        PrescriptionListActivity.getListView(activity).setAdapter(PrescriptionListActivity.getAdapter(activity));
                        PrescriptionListActivity.getBottomBar(activity).setVisibility(View.GONE);
                        // 初次进入页面，选中第一个显示
                        PrescriptionListActivity.getListView(activity).setSelection(0);
                        PrescriptionListActivity.triggerFinishLoading(activity);
                        PrescriptionListActivity.getListView(activity).setVisibility(View.VISIBLE);
                    }
                } else if (mode.equals("more")) {
                    if (PrescriptionListActivity.getAllPrescriptions(activity) != null &&
                            PrescriptionListActivity.getSelectedIds(activity) != null) {
                        // The load callback sets nextPage to 1 for a fresh page. Incrementing it
                        // after the append makes later 291 messages for the same page skip the
                        // append and only repeat the size check.
                        if (PrescriptionListActivity.getNextPage(activity) == 1) {
                            PrescriptionListActivity.getPrescriptions(activity).addAll(
                                    PrescriptionListActivity.getAllPrescriptions(activity));
                            PrescriptionListActivity.incrementNextPage(activity);
                        }

                        if (PrescriptionListActivity.getPrescriptions(activity).size()
                                == PrescriptionListActivity.getSelectedIds(activity).size()) {
                            PrescriptionListActivity.setAdapter(activity,
                                                                  new PrescriptionAdapter(activity,
                                                                          PrescriptionListActivity.getPrescriptions(activity),
                                                                          PrescriptionListActivity.getSelectedIds(activity),
                                                                          PrescriptionListActivity.getPendingIds(activity)
                                                                  ));
                            PrescriptionListActivity.getListView(activity).setAdapter(PrescriptionListActivity.getAdapter(activity));
                            // The selection goes to the first row of the new page: 10 rows shown
                            // plus a 5-row page gives 15 minus 5, which is row 10.
                            PrescriptionListActivity.getListView(activity).setSelection(
                                    PrescriptionListActivity.getPrescriptions(activity).size()
                                            - PrescriptionListActivity.getAllPrescriptions(activity).size());
                            PrescriptionListActivity.getBottomBar(activity).setVisibility(View.GONE);
                            PrescriptionListActivity.triggerFinishLoading(activity);
                            PrescriptionListActivity.getListView(activity).setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }
    }
}
