package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicOldActivity;
import com.meltavia.domain.Prescription;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The older prescription page's share toggle (the page calls it UpdateSharedCallback; that name
 * belongs to the newer page's callback): sharedStatus is the state just requested; on success the
 * page takes it and a fresh check recolours the share item.
 */
public class OldPrescriptionUpdateSharedCallback implements Callback<Prescription> {

    final PrescriptionShowPicOldActivity activity;
    final Boolean sharedStatus;
    final Context context;
    final MenuItem shareItem;

    public OldPrescriptionUpdateSharedCallback(PrescriptionShowPicOldActivity activity, Boolean sharedStatus, Context context, MenuItem shareItem) {
        this.activity = activity;
        this.sharedStatus = sharedStatus;
        this.context = context;
        this.shareItem = shareItem;
    }

    @Override
    public void success(Prescription prescription, Response response) {
        PrescriptionShowPicOldActivity.setSharedFlag(activity, sharedStatus);
        PrescriptionShowPicOldActivity.checkSharedFromMenu(activity, context, shareItem);
        Toast.makeText(activity.getApplicationContext(), R.string.success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
    }
}
