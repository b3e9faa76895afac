package unnamed;

import android.os.Message;

import com.meltavia.activity.PrescriptionListActivity;
import com.meltavia.domain.ApiCommentFootprintNumResult;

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

    public PrescriptionCommentCountCallback(PrescriptionListActivity activity, String recordId) {
        this.activity = activity;
        this.recordId = recordId;
    }

    @Override
    public void success(Object o, Response response) {
        handleCountResult((ApiCommentFootprintNumResult) o, response);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // A failed count adds no entry, so the size match the handler waits for is not reached for
        // this load.
        ToastHelper.show(activity, retrofitError.getMessage());
    }

    /**
     * 查询成功，保存评论数和足迹数并通知Handler
     */
    public void handleCountResult(ApiCommentFootprintNumResult apiCommentFootprintNumResult, Response response) {
        // Comment counts go into selectedIds and footprint counts into pendingIds. Responses may
        // arrive in any order, so entry order need not follow prescription order.
        PrescriptionListActivity.getSelectedIds(activity).add(apiCommentFootprintNumResult.getCommentNum());
        PrescriptionListActivity.getPendingIds(activity).add(apiCommentFootprintNumResult.getFootprint());
        Message message = new Message();
        // what 291 goes to PrescriptionListMessageHandler's first case.
        message.what = 291;
        message.obj = recordId;
        activity.handler.sendMessage(message);
    }

}
