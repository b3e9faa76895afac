package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.DrugShowActivity;
import com.meltavia.domain.Drug;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Stores the drug that /es/drug/get returns and fills the older drug page (its code names it DrugDetailCallback, the
 * name of DrugGeneralShowActivity's callback).
 */
public class DrugShowCallback implements Callback<Drug> {
    private final DrugShowActivity activity;

    public DrugShowCallback(DrugShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Drug drug, Response response) {
        if (drug != null) {
            DrugShowActivity.setDrug(activity, drug);
            DrugShowActivity.refreshViews(activity);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
    }
}
