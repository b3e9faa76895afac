/*
 * Drives pull-to-refresh and load-more for the list that pages through FD categories in turn,
 * using the activity's totalCount as the index of the category being paged. Refresh shows the top
 * progress bar and resets the list on a background DrugListFdRefreshRunnable; load-more shows the
 * lower bar and requests the next page of the current category at once.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.DrugListActivity;
import com.meltavia.customView.xlistView.XListView;
import com.meltavia.domain.Drug;

public class DrugListFdLoadListener implements XListView.XListViewListener {

    final DrugListActivity activity;

    public DrugListFdLoadListener(DrugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        DrugListActivity.getBar(activity).setVisibility(View.VISIBLE);
        new Thread(new DrugListFdRefreshRunnable(this)).start();
    }

    @Override
    public void onLoadMore() {
        // 当前分类还未加载完时继续翻页，否则提示没有更多
        if (DrugListActivity.getTotalCount(activity) < DrugListActivity.getFdCategories(activity).size()) {
            DrugListActivity.getFdPage(activity);
            // The page is bumped before the request. DrugListSearchCallback.failure decrements it
            // again. When a category is used up, that callback sets it to -1, so this increment
            // restarts the next category at page 0.
            DrugListActivity.setFdPage(activity, DrugListActivity.getFdPage(activity) + 1);
            DrugListActivity.getBar1(activity).setVisibility(View.VISIBLE);
            DrugListActivity.searchDrugsFor(activity, "morefd", DrugListActivity.getFdPage(activity), DrugListActivity.getFdPageSize(activity), ((Drug.FDCategory) DrugListActivity.getFdCategories(activity).get(DrugListActivity.getTotalCount(activity))).getFirstCategory(), ((Drug.FDCategory) DrugListActivity.getFdCategories(activity).get(DrugListActivity.getTotalCount(activity))).getSecondCategory());
        } else {
            ToastHelper.showToast(activity, "没有更多");
        }
    }

}
