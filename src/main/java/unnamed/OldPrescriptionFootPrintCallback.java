package unnamed;

import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicOldActivity;
import com.meltavia.domain.ApiResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The older prescription page's view count (the page calls it FootPrintCallback; that name belongs
 * to the newer page's callback): the count the server returns is shown in the page's header
 * label, the browse count.
 */
public class OldPrescriptionFootPrintCallback implements Callback<ApiResult> {

    final PrescriptionShowPicOldActivity activity;

    public OldPrescriptionFootPrintCallback(PrescriptionShowPicOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ApiResult apiResult, Response response) {
        PrescriptionShowPicOldActivity.setHeaderView(activity, (TextView) activity.findViewById(R.id.liulan_txt));
        PrescriptionShowPicOldActivity.getHeaderView(activity).setText(apiResult.getResult());
    }

    /** Errors are ignored; the label stays empty. */
    @Override
    public void failure(RetrofitError retrofitError) {
    }
}
