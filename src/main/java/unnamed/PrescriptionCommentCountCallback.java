/*
 * Stores the comment and footprint counts for one prescription list row. Each reply writes its two
 * counts at the row's index in the activity's shared selectedIds and pendingIds lists. Once no
 * comment slot is null, it posts what 291 with recordId, which PrescriptionListMessageHandler
 * reads as the load mode ("nomore" or "more").
 */
package unnamed;

import android.os.Message;

import com.meltavia.activity.PrescriptionListActivity;
import com.meltavia.domain.ApiCommentFootprintNumResult;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 处方单列表页查询评论数和足迹数回调
 */
public class PrescriptionCommentCountCallback implements Callback {

    final PrescriptionListActivity activity;

    /**
     * 随消息传给Handler的加载模式
     */
    final String recordId;

    /**
     * 该处方单在列表中的位置
     */
    final int index;

    public PrescriptionCommentCountCallback(PrescriptionListActivity activity, String recordId, int index) {
        this.activity = activity;
        this.recordId = recordId;
        this.index = index;
    }

    @Override
    public void success(Object o, Response response) {
        handleCountResult((ApiCommentFootprintNumResult) o, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        ToastHelper.show(activity, retrofitError.getMessage());
    }

    /**
     * 查询成功，保存评论数和足迹数并通知Handler
     */
    public void handleCountResult(ApiCommentFootprintNumResult apiCommentFootprintNumResult, Response response) {
        // Comment counts go into selectedIds and footprint counts into pendingIds, at the row's own
        // index: responses may arrive in any order, and rows still waiting hold null.
        List comments = PrescriptionListActivity.getSelectedIds(activity);
        List footprints = PrescriptionListActivity.getPendingIds(activity);
        // Both lists are padded in step, judged by the comment list's size: with index 3 and empty
        // lists, four nulls go into each list before slot 3 is set.
        while (comments.size() <= index) {
            comments.add(null);
            footprints.add(null);
        }
        comments.set(index, apiCommentFootprintNumResult.getCommentNum());
        footprints.set(index, apiCommentFootprintNumResult.getFootprint());
        // Any reply that finds no null slot left sends the message, so the handler may get it more
        // than once for one load.
        if (comments.contains(null)) {
            return;
        }
        Message message = new Message();
        message.what = 291;
        message.obj = recordId;
        activity.handler.sendMessage(message);
    }

}
