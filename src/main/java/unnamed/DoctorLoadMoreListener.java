package unnamed;

import com.meltavia.activity.DoctorListActivity;

/**
 * Near the end of the list, loads the next page while the server has more doctors (its code
 * names it LoadMoreListener, the name of HospitalBasicActivity's listener).
 */
public class DoctorLoadMoreListener implements OnLoadMoreListener {
    final DoctorListActivity activity;

    public DoctorLoadMoreListener(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListScroll(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (DoctorListActivity.getAdapter(activity).getCount() < DoctorListActivity.getTotal(activity)) {
            DoctorListActivity.setPage(activity, DoctorListActivity.getPage(activity) + 1);
            DoctorListActivity.startLoading(activity, "more");
        } else {
            DoctorListActivity.getListView(activity).loadComplete();
        }
    }
}
