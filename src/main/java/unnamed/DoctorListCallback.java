/*
 * Handles one page of doctors found by hospital alone. Each success appends the hits to the
 * fragment's list, installs a new adapter and listeners, hides the progress layouts and scrolls to
 * the new page. A failure stops the load-more indicator and steps the page index back.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.meltavia.domain.Es;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DoctorListCallback implements Callback<Es> {
    final DoctorListFragment fragment;

    DoctorListCallback(DoctorListFragment fragment) {
        this.fragment = fragment;
    }

    public void success(Es doctors, Response response) {
        showDoctors(doctors, response);
    }

    public void showDoctors(Es result, Response response) {
        Log.i("success", "successsuccesssuccesssuccess");
        // Results accumulate across pages. With pageSize 10, the list holds up to 20 doctors after
        // pages 0 and 1.
        fragment.doctors.addAll(AvatarLoader.toDoctors(result.getResult().getHits().getHits()));
        if (fragment.doctors != null) {
            Log.i("success", "successsuccesssuccesssuccess");
            fragment.adapter = new HospitalDoctorAdapter(fragment.getActivity(), fragment.doctors);
            fragment.listView.setAdapter(fragment.adapter);
            fragment.progressLayout.setVisibility(View.GONE);
            // Listeners created here keep load-more and refresh on the hospital-only query.
            fragment.listView.setXListViewListener(new DoctorListRefreshListener(this));
            fragment.listView.setOnItemClickListener(new DoctorListItemClickListener(this));
            fragment.listView.stopLoadMore();
            fragment.loadingLayout.setVisibility(View.GONE);
            // Jumps to the first row of the newest page. For example, pageIndex 1 with pageSize 10
            // selects position 10.
            fragment.listView.setSelection(fragment.pageIndex * fragment.pageSize);
            fragment.listView.setVisibility(View.VISIBLE);
        } else {
            Log.i("success", "nullnullnullnullnull");
        }
    }

    public void failure(RetrofitError retrofitError) {
        String str = retrofitError.getMessage();
        fragment.listView.stopLoadMore();
        fragment.loadingLayout.setVisibility(View.GONE);
        // Only indices above 0 are stepped back, so a failed page 3 is requested again on the next
        // load-more.
        if (fragment.pageIndex > 0) {
            fragment.pageIndex--;
        }
        if ("404 Not Found".equals(str)) {
            Log.i("failure", "404 Not Found");
        } else {
            Log.i("failure", "failurefailurefailurefailure");
        }
    }
}
