/*
 * Makes the go button of ConditionShowActivity visible once a search reply holds at least one hit.
 * It never hides the button, and failures are ignored.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.domain.Es;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ConditionShowEsCallback implements Callback {
    final ConditionShowActivity activity;
    
    public ConditionShowEsCallback(ConditionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        handleSearchResult((Es)o, response);
    }
    
    public void handleSearchResult(Es results, Response response) {
        
        // On a null reply, or when AvatarLoader.collectHits returns an empty list, the button
        // keeps whatever visibility it already had.
        if(results != null && AvatarLoader.collectHits(results.getResult()
                .getHits().getHits()).size() > 0) {
            ConditionShowActivity.getGoButton(activity).setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void failure(RetrofitError e) {
    }
}
