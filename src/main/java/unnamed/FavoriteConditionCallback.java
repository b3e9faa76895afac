/*
 * Retrofit callback that applies one page of favorite conditions to the condition tab of
 * FavoriteVerTwoActivity. On success, the page's count becomes the activity's condition total, and
 * the activity's condition list is refilled with the page's items. Those items then either replace
 * or extend the condition adapter, depending on the load mode fixed at construction. A missing or
 * empty page shows the no-favorites page inside the condition view's layout. A failed request
 * shows the no-network page in the same layout.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.domain.Condition;
import com.meltavia.domain.PageFavorite;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteConditionCallback implements Callback {
    final FavoriteVerTwoActivity activity;
    /**
     * Compared with "refresh": that value makes the adapter replace its items, and any other value
     * makes it append them.
     */
    final String loadMode;

    public FavoriteConditionCallback(FavoriteVerTwoActivity activity, String loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void success(Object result, Response response) {
        applyConditionPage((PageFavorite<Condition>) result, response);
    }

    public void applyConditionPage(PageFavorite<Condition> result, Response response) {
        FavoriteVerTwoActivity.setConditionTotal(activity, result.getCount());
        List list = result.getItems();
        // The list is cleared before the add, so afterwards it holds only this page's items, not
        // every page loaded so far.
        FavoriteVerTwoActivity.getConditions(activity).clear();
        if (list != null) {
            FavoriteVerTwoActivity.getConditions(activity).addAll(list);
        }
        // A null items list counts as empty. This test ignores the load mode, so an empty "more"
        // page also brings up the no-favorites page.
        if (list == null || list.isEmpty()) {
            RelativeLayout layout = (RelativeLayout) FavoriteVerTwoActivity.getConditionView(activity).findViewById(R.id.layout);
            CommonUtils.showNoFavorDataPage(activity.getApplicationContext(), layout);
        } else {
            if (loadMode.equals("refresh")) {
                FavoriteVerTwoActivity.getConditionAdapter(activity).replaceItems(list);
            } else {
                FavoriteVerTwoActivity.getConditionAdapter(activity).appendItems(list);
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        RelativeLayout layout = (RelativeLayout) FavoriteVerTwoActivity.getConditionView(activity).findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
    }
}
