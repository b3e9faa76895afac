/*
 * Fills the trade page's prescriptions from a search result. Views are bound whether the request
 * succeeds or fails, and on success the hits are converted and stored on the activity. The more
 * button is shown only when at least one prescription came back; this callback never hides it.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.domain.Es;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DrugTradeShowEsCallback implements Callback {

    final DrugTradeShowActivity activity;

    public DrugTradeShowEsCallback(DrugTradeShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failure(RetrofitError err) {
        DrugTradeShowActivity.bindViews(activity);
    }

    @Override
    public void success(Object t, Response response) {
        handleSuccess((Es) t, response);
    }

    public void handleSuccess(Es es, Response response) {
        DrugTradeShowActivity.bindViews(activity);
        if (es != null) {
            DrugTradeShowActivity.setPrescriptions(activity, AvatarLoader.toPrescriptions(es.getResult().getHits().getHits()));
            if (DrugTradeShowActivity.getPrescriptions(activity).size() > 0) {
                DrugTradeShowActivity.getMoreButton(activity).setVisibility(View.VISIBLE);
            }
        }
    }
}
