/*
 * Retrofit callback for a search on the search activity that merges the results into the
 * activity's hospital and doctor lists, or else shows a no-data or no-network page. The searchType
 * given at construction decides the merge: 'refresh' replaces the current lists, and any other
 * value appends to them. On both paths, both adapters receive the updated lists and both list
 * views are passed to updateListHeight.
 */
package unnamed;

import android.util.Log;
import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.activity.HospitalDoctorSearchActivity;
import com.meltavia.domain.Doctor;
import com.meltavia.domain.Es;
import com.meltavia.domain.Result;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DoctorSearchCallback implements Callback {

    final HospitalDoctorSearchActivity activity;
    /**
     * Must be non-null, since handleSearchResult calls equals on it; only the value 'refresh' is
     * treated specially.
     */
    final String searchType;

    public DoctorSearchCallback(HospitalDoctorSearchActivity activity, String searchType) {
        this.activity = activity;
        this.searchType = searchType;
    }

    @Override
    public void success(Object es, Response response) {
        this.handleSearchResult((Es) es, response);
    }

    public void handleSearchResult(Es es, Response response) {
        // The total count is stored even when the response list turns out to be null.
        HospitalDoctorSearchActivity.setTotalCount(activity, es.getCount());
        List<Doctor> doctorList = new ArrayList<Doctor>();
        List<Result> responseList = es.getResult().getResponses();


        if (responseList != null) {
            if (searchType.equals("refresh")) {
                // Clearing both lists before addResponses makes a refresh show only this response;
                // without it, rows from earlier pages would remain.
                HospitalDoctorSearchActivity.getDoctorList(activity).clear();
                HospitalDoctorSearchActivity.getHospitalList(activity).clear();

                HospitalDoctorSearchActivity.addResponses(activity, responseList);
                HospitalDoctorSearchActivity.getHospitalAdapter(activity).setHospitals(HospitalDoctorSearchActivity.getHospitalList(activity));
                HospitalDoctorSearchActivity.getDoctorAdapter(activity).setDoctors(HospitalDoctorSearchActivity.getDoctorList(activity));

                Log.i("hospitalList.size()", "" + HospitalDoctorSearchActivity.getHospitalList(activity).size());
            } else {
                // Any other search type appends, so later pages accumulate after earlier ones.
                HospitalDoctorSearchActivity.addResponses(activity, responseList);
                HospitalDoctorSearchActivity.getHospitalAdapter(activity).setHospitals(HospitalDoctorSearchActivity.getHospitalList(activity));
                HospitalDoctorSearchActivity.getDoctorAdapter(activity).setDoctors(HospitalDoctorSearchActivity.getDoctorList(activity));
            }
            // Each list view is passed to updateListHeight after its adapter has received new
            // data.
            HospitalDoctorSearchActivity.updateListHeight(activity, HospitalDoctorSearchActivity.getHospitalListView(activity));
            HospitalDoctorSearchActivity.updateListHeight(activity, HospitalDoctorSearchActivity.getDoctorListView(activity));
        } else {
            // A null response list is treated as no results, and the no-data page is shown in
            // R.id.layout.
            LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
            CommonUtils.showNoDataPage(activity.getApplicationContext(), layout);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
        // Only an error message exactly equal to '404 Not Found' counts as no data; every other
        // failure, including other HTTP errors, shows the no-network page.
        if ("404 Not Found".equals(error.getMessage())) {
            CommonUtils.showNoDataPage(activity.getApplicationContext(), layout);
        } else {
            CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
        }
    }
}
