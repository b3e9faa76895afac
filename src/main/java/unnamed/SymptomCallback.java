/*
 * Retrofit callback tied to one SymptomShowActivity. On success it hands a non-null symptom to the
 * activity's static setter and then calls refresh, so the page redraws from data that is already
 * stored. A failed call only shows a long toast.
 */
package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.SymptomShowActivity;
import com.meltavia.domain.Symptom;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Stores the symptom that /es/symptom/get returns and fills the page.
 */
public class SymptomCallback implements Callback<Symptom> {
    private final SymptomShowActivity activity;

    public SymptomCallback(SymptomShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Symptom symptom, Response response) {
        // A successful reply with an empty body leaves the page unchanged and shows no toast.
        if (symptom != null) {
            SymptomShowActivity.setSymptom(activity, symptom);
            SymptomShowActivity.refresh(activity);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
    }
}
