package unnamed;

import com.meltavia.activity.TransparentDrugListInfoActivity;
import com.meltavia.domain.Es;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The manufactured drugs whose names match, listed for the choice of a trade name (its code names
 * it DrugSearchCallback, the name of the condition page's callback).
 */
public class TradeNameSearchCallback implements Callback<Es> {
    final TransparentDrugListInfoActivity activity;

    public TradeNameSearchCallback(TransparentDrugListInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Es es, Response response) {
        TransparentDrugListInfoActivity.getDrugAdapter(activity).setDrugs(AvatarLoader.toDrugs(es.getResult().getHits().getHits()));
    }

    @Override
    public void failure(RetrofitError error) {
    }
}
