package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionUerCommentActivity;
import com.meltavia.domain.Prescription;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The rating screen's share toggle (the screen calls it UpdateSharedCallback; that name belongs to
 * the newer prescription page's callback): sharedStatus is the state just requested; on success the
 * screen takes it and a fresh check recolours the share item.
 */
public class UserCommentUpdateSharedCallback implements Callback<Prescription> {

    final PrescriptionUerCommentActivity activity;
    final Boolean sharedStatus;
    final Context context;
    final MenuItem shareItem;

    public UserCommentUpdateSharedCallback(PrescriptionUerCommentActivity activity, Boolean sharedStatus, Context context, MenuItem shareItem) {
        this.activity = activity;
        this.sharedStatus = sharedStatus;
        this.context = context;
        this.shareItem = shareItem;
    }

    @Override
    public void success(Prescription prescription, Response response) {
        PrescriptionUerCommentActivity.setSharedFlag(activity, sharedStatus);
        PrescriptionUerCommentActivity.checkSharedFromMenu(activity, context, shareItem);
        Toast.makeText(activity.getApplicationContext(), R.string.success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
    }
}
