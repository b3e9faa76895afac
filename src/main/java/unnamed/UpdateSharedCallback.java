/*
 * Handles the reply to a request that toggles whether the prescription is shared. On success, the
 * flag passed at construction is inverted and stored as the activity's shared state. The activity
 * then redraws the share menu item and a toast is shown. Failure only shows a failure toast and
 * leaves the flag as it was.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Prescription;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpdateSharedCallback implements Callback<Prescription> {

    final PrescriptionShowPicVer150Activity activity;
    final Boolean isFavorite;
    final Context context;
    final MenuItem menuItem;

    public UpdateSharedCallback(PrescriptionShowPicVer150Activity activity, Boolean isFavorite, Context context, MenuItem menuItem) {
        this.activity = activity;
        this.isFavorite = isFavorite;
        this.context = context;
        this.menuItem = menuItem;
    }

    @Override
    public void success(Prescription prescription, Response response) {
        handleSuccess(prescription, response);
    }

    public void handleSuccess(Prescription prescription, Response response) {
        // isFavorite is a Boolean and is unboxed here, so a null value passed to the constructor
        // throws instead of picking a branch. For example, true clears the shared flag and false
        // sets it.
        if (isFavorite) {
            PrescriptionShowPicVer150Activity.setShared(activity, false);
        } else {
            PrescriptionShowPicVer150Activity.setShared(activity, true);
        }
        PrescriptionShowPicVer150Activity.updateShareMenu(activity, context, menuItem);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.fail), Toast.LENGTH_SHORT).show();
    }
}
