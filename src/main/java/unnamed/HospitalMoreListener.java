package unnamed;

import com.meltavia.activity.HospitalListActivity;

/**
 * Near the end of the list, loads the next page while the server has more hospitals.
 */
public class HospitalMoreListener implements OnLoadMoreListener {
    final HospitalListActivity activity;

    public HospitalMoreListener(HospitalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListScroll(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (HospitalListActivity.getAdapter(activity).getCount() < HospitalListActivity.getTotalCount(activity)) {
            HospitalListActivity.setPage(activity, HospitalListActivity.getPage(activity) + 1);
            HospitalListActivity.startLoad(activity, "more");
        } else {
            HospitalListActivity.getListView(activity).loadComplete();
        }
    }
}
