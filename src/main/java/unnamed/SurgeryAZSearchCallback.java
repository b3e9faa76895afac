package unnamed;

import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.SurgeryAZListActivity;
import com.meltavia.domain.Es;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One page of the older A-Z surgery list (its code names it SurgerySearchCallback, the name of the
 * search screen's callback): "refresh" replaces the rows, any other action appends them.
 */
public class SurgeryAZSearchCallback implements Callback<Es> {
    final SurgeryAZListActivity activity;
    final String action;

    public SurgeryAZSearchCallback(SurgeryAZListActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void success(Es result, Response response) {
        List items = SurgeryAZListActivity.getItems(activity);
        if (action.equals("refresh")) {
            items.clear();
        }
        items.addAll(AvatarLoader.toSurgeries(result.getResult().getHits().getHits()));
        SurgeryAZListActivity.getAdapter(activity).notifyDataSetChanged();
        SurgeryAZListActivity.refreshList(activity);
    }

    @Override
    public void failure(RetrofitError error) {
        SurgeryAZListActivity.refreshList(activity);
        Toast.makeText(activity.getApplicationContext(), R.string.fail, Toast.LENGTH_LONG).show();
    }
}
