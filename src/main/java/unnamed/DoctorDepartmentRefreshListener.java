/*
 * Pull-down refresh starts a worker thread that pauses before reloading. Load-more moves to the
 * next page and requests it with the department filter.
 */
package unnamed;

import android.view.View;

import com.meltavia.customView.xlistView.XListView;

class DoctorDepartmentRefreshListener implements XListView.XListViewListener {
    final DoctorDepartmentCallback callback;

    DoctorDepartmentRefreshListener(DoctorDepartmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRefresh() {
        callback.fragment.progressLayout.setVisibility(View.VISIBLE);
        Thread thread = new Thread(new DoctorDepartmentRefreshTask(this));
        thread.start();
    }
    @Override
    public void onLoadMore() {
        callback.fragment.loadingLayout.setVisibility(View.VISIBLE);
        // The index is raised before the request is sent. The department callback's failure path
        // lowers it again.
        callback.fragment.pageIndex++;
        callback.fragment.loadByDepartment();
    }
}
