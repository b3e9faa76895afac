/*
 * Retrofit callback for a picture upload that handles success like the layout variant: it passes
 * the reply's "result" value to the submit step and then deletes the local photo. On failure it
 * deletes the photo and shows a short upload-failed toast rather than a no-network page.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.activity.PictureUploadActivity;

import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 图片上传回调，失败时toast提示
 */
public class PictureUploadToastCallback implements Callback {
    final PictureUploadActivity activity;

    public PictureUploadToastCallback(PictureUploadActivity activity) {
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
        // A missing "result" key passes null.
        PictureUploadActivity.triggerSubmitPrescription(activity, map.get("result"));
        PictureUploadActivity.getPhotoFile(activity).delete();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        PictureUploadActivity.getPhotoFile(activity).delete();
        Toast.makeText(activity.getApplicationContext(),
                "上传失败", Toast.LENGTH_SHORT).show();
    }

}
