/*
 * Fills the surgery page from the fetched record. A successful body is stored on the activity
 * before the page is redrawn, and a failed request shows a long fail toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.SurgeryShowActivity;
import com.meltavia.domain.Surgery;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Stores the surgery that /es/surgery/get returns and fills the page.
 */
public class SurgeryCallback implements Callback<Surgery> {
    private final SurgeryShowActivity activity;

    public SurgeryCallback(SurgeryShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Surgery surgery, Response response) {
        // A null body is ignored: no state changes and no toast, so the page keeps what it showed
        // before.
        if (surgery != null) {
            // The surgery is stored first because refresh reads it back from the activity.
            SurgeryShowActivity.setSurgery(activity, surgery);
            SurgeryShowActivity.refresh(activity);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
    }
}
