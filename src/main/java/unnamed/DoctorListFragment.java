/*
 * Shows a paged, pull-to-refresh list of doctors for one hospital, optionally filtered by
 * department, as chosen by the fragment arguments. Requests go to the search API with page and
 * size parameters. Either callback appends each page to the shared doctors list and installs the
 * listeners that drive later pages and refreshes. The handler saves each refresh time per hospital
 * name and shows it on the list header.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.customView.xlistView.XListView;
import com.meltavia.domain.Doctor;
import com.meltavia.service.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorListFragment extends BaseFragment {

    private View rootView;
    /**
     * Two separate indicators: progressLayout covers the first load and refreshes, loadingLayout
     * covers load-more.
     */
    LinearLayout progressLayout, loadingLayout;
    XListView listView;
    HospitalDoctorAdapter adapter;

    List<Doctor> doctors;

    /**
     * Zero-based page number sent to the server. Load-more raises it, a failed load lowers it, and
     * a refresh sets it back to 0.
     */
    int pageIndex = 0;
    int pageSize = 10;

    /**
     * hospitalName is also the key under which the refresh time is stored.
     */
    String hospitalName, hospitalId;

    private String departmentName;

    private SharedPreferences prefs, timePrefs;
    SharedPreferences.Editor editor;

    /**
     * Created with the fragment, so it runs on the constructing thread's looper. The refresh tasks
     * post their reloads and message 291 to it.
     */
    Handler handler = new DoctorListHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs an attached activity in onCreate to open the private "hospitalTime" preferences.
        timePrefs = getActivity().getSharedPreferences("hospitalTime", Activity.MODE_PRIVATE);

        editor = timePrefs.edit();

        // The arguments must be set. "hospital" is always used, and a non-null "department"
        // switches to the department query.
        hospitalName = getArguments().getString("hospital");
        departmentName = getArguments().getString("department");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_hospital_doctor_list, null);

        listView = (XListView) rootView.findViewById(R.id.xlistview);
        listView.setPullLoadEnable(true);

        // The empty-string default means no stored time, so the list keeps its own refresh label.
        String time = timePrefs.getString(hospitalName, "");
        if (!time.isEmpty()) {
            listView.setRefreshTime(time);
        }

        LinearLayout footerView = new LinearLayout(getActivity());
        footerView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        footerView.setBackgroundColor(0xFFFFFFFF);

        progressLayout = (LinearLayout) rootView.findViewById(R.id.bar);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.bar1);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created before the first request, because every callback appends to it.
        doctors = new ArrayList<>();

        // A missing department selects the hospital-only search. Otherwise the department search
        // runs, and its callback's listeners keep it for later pages.
        if (departmentName == null) {
            loadByHospital();
        } else {
            loadByDepartment();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    final void loadByHospital() {
        Map<String, String> condition = new HashMap<String, String>();
        // Example query: page "0", size "10", hospital set to the argument value.
        condition.put("page", String.valueOf(pageIndex));
        condition.put("size", String.valueOf(pageSize));
        condition.put("hospital", hospitalName);
        ApiService.ApiServiceFactory.createService(getActivity().getApplication())
                .getEsDoctor(condition, new DoctorListCallback(this));
    }

    final void loadByDepartment() {
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("page", String.valueOf(pageIndex));
        condition.put("size", String.valueOf(pageSize));
        condition.put("hospital", hospitalName);
        // Same as the hospital query, with the department added as one more parameter.
        condition.put("department", departmentName);
        ApiService.ApiServiceFactory.createService(getActivity().getApplication())
                .getEsDoctor(condition, new DoctorDepartmentCallback(this));
    }

}
