/*
 * Retrofit callback for a picture upload. On success it passes the reply's "result" value to the
 * activity's prescription submit step, then deletes the local photo file. On failure it deletes
 * the photo file first and then shows the no-network page in the activity's layout view.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.activity.PictureUploadActivity;

import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 图片上传回调，失败时显示无网络页面
 */
public class PictureUploadLayoutCallback implements Callback {
    final PictureUploadActivity activity;

    public PictureUploadLayoutCallback(PictureUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        handleUploadResult((Map<String, String>) o, response);
    }

    /**
     * 图片上传成功，处理返回结果并删除本地图片文件
     */
    public void handleUploadResult(Map<String, String> map, Response response) {
        // A reply without a "result" key passes null to the submit step.
        PictureUploadActivity.triggerSubmitPrescription(activity, map.get("result"));
        PictureUploadActivity.getPhotoFile(activity).delete();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        PictureUploadActivity.getPhotoFile(activity).delete();
        RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
    }

}
