/*
 * Pull-to-refresh and load-more listener of the prescription list view. Both ask the activity to
 * search again with its current search parameters and the "refresh" action. Refresh resets page to
 * 0 and nextPage to 1 before searching with "nomore". Load-more shows the footer, increments the
 * page, searches with "more" and then calls the activity's finish-loading step.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.PrescriptionListActivity;
import com.meltavia.customView.xlistView.XListView;

public class PrescriptionListRefreshListener implements XListView.XListViewListener {

    final PrescriptionListActivity activity;

    public PrescriptionListRefreshListener(PrescriptionListActivity activity) {
        this.activity = activity;
    }

    /**
     * 查询处方单列表
     */
    @Override
    public void onRefresh() {
        PrescriptionListActivity.setPage(activity, 0);
        PrescriptionListActivity.setNextPage(activity, 1);
        // 带searchParams参数加载处方单列表
        PrescriptionListActivity.triggerSearchPrescriptions(activity, PrescriptionListActivity.getSearchParams(activity), "refresh", "nomore");
    }

    /**
     * 翻页加载
     */
    @Override
    public void onLoadMore() {
        PrescriptionListActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
        PrescriptionListActivity.incrementPage(activity);
        // 带searchParams参数加载处方单列表
        PrescriptionListActivity.triggerSearchPrescriptions(activity, PrescriptionListActivity.getSearchParams(activity), "refresh", "more");
        PrescriptionListActivity.triggerFinishLoading(activity);
    }
}
