/*
 * Retrofit callback that stores a fetched Disease on its DiseaseShowActivity and shows it, or
 * reports an empty body or a failed request with a long toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.DiseaseShowActivity;
import com.meltavia.domain.Disease;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 加载疾病信息的回调
 * 来自服务器
 */
public class DiseaseCallback implements Callback<Disease> {
    private final DiseaseShowActivity activity;

    public DiseaseCallback(DiseaseShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Disease disease, Response response) {
        // A null body stores nothing and shows a fixed no-data toast text instead.
        if (disease != null) {
            DiseaseShowActivity.setDisease(activity, disease);
            DiseaseShowActivity.showDisease(activity);
        } else {
            Toast.makeText(activity.getApplicationContext(), "\u65e0\u6570\u636e", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Every failure, whatever its status or message, gives the same generic failure toast.
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
    }
}
