package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.InspectionAZListActivity;
import com.meltavia.domain.Es;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One page of the older A-Z inspection list (its code names it InspectionSearchCallback, the name of the
 * search screen's callback): "refresh" replaces the rows, any other action appends them.
 */
public class InspectionAZSearchCallback implements Callback<Es> {
    final InspectionAZListActivity activity;
    final String action;

    public InspectionAZSearchCallback(InspectionAZListActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void success(Es result, Response response) {
        List items = InspectionAZListActivity.getItems(activity);
        if (action.equals("refresh")) {
            items.clear();
        }
        items.addAll(AvatarLoader.toInspections(result.getResult().getHits().getHits()));
        InspectionAZListActivity.getAdapter(activity).notifyDataSetChanged();
        InspectionAZListActivity.refreshList(activity);
    }

    @Override
    public void failure(RetrofitError error) {
        InspectionAZListActivity.refreshList(activity);
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
    }
}
