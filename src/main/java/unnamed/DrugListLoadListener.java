/*
 * Handles refresh and load-more for the plain list, which pages one first-level category with no
 * second category. Refresh resets the list on a background DrugListRefreshRunnable; load-more asks
 * for the next page.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.DrugListActivity;
import com.meltavia.customView.xlistView.XListView;

public class DrugListLoadListener implements XListView.XListViewListener {

    final DrugListActivity activity;

    public DrugListLoadListener(DrugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        DrugListActivity.getBar(activity).setVisibility(View.VISIBLE);

        new Thread(new DrugListRefreshRunnable(this)).start();
    }

    @Override
    public void onLoadMore() {
        DrugListActivity.getBar1(activity).setVisibility(View.VISIBLE);
        DrugListActivity.getPage(activity);
        // Incremented before the request; a failed "more" search decrements it back.
        DrugListActivity.setPage(activity, DrugListActivity.getPage(activity) + 1);
        DrugListActivity.searchDrugsFor(activity, "more", DrugListActivity.getPage(activity), DrugListActivity.getPageSize(activity), DrugListActivity.getFirstLevelCategory(activity), null);

    }

}
