package unnamed;

import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicOldActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The older prescription page's favourite count: the count the server returns is shown in the
 * page's footer label, next to the browse count.
 */
public class FavoritePrintCallback implements Callback<ApiResult> {

    final PrescriptionShowPicOldActivity activity;

    public FavoritePrintCallback(PrescriptionShowPicOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ApiResult apiResult, Response response) {
        PrescriptionShowPicOldActivity.setFooterView(activity, (TextView) activity.findViewById(R.id.shoucang_txt));
        PrescriptionShowPicOldActivity.getFooterView(activity).setText(apiResult.getResult());
    }

    /** Errors are ignored; the label stays empty. */
    @Override
    public void failure(RetrofitError retrofitError) {
    }
}
