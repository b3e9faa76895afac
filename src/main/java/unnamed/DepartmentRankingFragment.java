/*
 * Shows a department ranking read from a raw resource as collapsible department headers, each
 * holding that department's numbered hospitals. A background task loads the rankings and looks up
 * the layouts. Rows are then built on the UI thread, and message 291 tells the handler to attach
 * them. Header clicks go to the toggle listener, which relies on each header's stored index
 * matching its position in groupViews. Hospital clicks start an API lookup whose callback opens
 * the detail screen.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Hospital;
import com.meltavia.myView.GroupView;
import com.meltavia.myView.HospitalAreaView;
import com.meltavia.service.ApiService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class DepartmentRankingFragment extends BaseFragment {
    private View rootView;
    private List<Hospital.DepartmentRanking> departments;
    LinearLayout progressLayout;
    LinearLayout contentLayout;
    TextView titleView;

    /**
     * Starts as an empty list so the toggle listener and the handler have a list to read before
     * buildViews replaces it.
     */
    List<HospitalAreaView> groupViews = new ArrayList<HospitalAreaView>();
    Handler handler = new DepartmentRankingHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set here before the task's bindViews searches it for the two layouts.
        rootView = inflater.inflate(R.layout.fragment_hospital_drank, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The task needs both the activity, for loading the resource, and rootView, for finding
        // the layouts.
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void loadData() {
        DepartmentRankingLoadTask task = new DepartmentRankingLoadTask(this);
        task.execute();
    }

    final void bindViews() {
        progressLayout = (LinearLayout)rootView.findViewById(R.id.progress_layout);
        contentLayout = (LinearLayout)rootView.findViewById(R.id.layout);
    }

    final void loadDepartments() {
        // This empty list is replaced by the loader's result on the next line.
        departments = new ArrayList<Hospital.DepartmentRanking>();

        RawResourceLoader loader = new RawResourceLoader(getActivity(), "ranking_department");
        departments = loader.loadDepartmentRankings();
    }

    /**
     * Called from the task's onPostExecute only while the fragment is added, so getActivity and
     * getResources are available.
     */
    final void buildViews() {
        groupViews = new ArrayList<HospitalAreaView>();

        titleView = new TextView(getActivity());
        titleView.setText(getResources().getString(R.string.department_ranking_title));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 100);
        titleView.setLayoutParams(titleLp);

        // Each department becomes one header row. Its index i is stored in the view so the toggle
        // listener can tell it apart from the others.
        for (int i = 0; i < departments.size(); i++) {
            HospitalAreaView groupView = new HospitalAreaView(getActivity());

            String department = departments.get(i).getDepartment();
            groupView.setAnInt(i);
            groupView.setProvinceText(department);
            groupView.setProvinceTextSize(18);
            groupView.setProvinceLayoutBackgroundColor(getResources().getColor(R.color.gray_background));
            groupView.setProvinceLayoutClickListener(new DepartmentToggleListener(this, groupView));

            List<String> hospitals = departments.get(i).getHospital();
            // Numbering restarts for every department. Each department's first hospital is "01",
            // its tenth is "10".
            for (int j = 1; j <= hospitals.size(); j++) {
                GroupView hospitalView = new GroupView(getActivity());

                hospitalView.setCompleteStr(hospitals.get(j - 1));
                if (j <= 9) {
                    hospitalView.setIndexText("0" + j);
                } else {
                    hospitalView.setIndexText("" + j);
                }
                // Hospital names over 15 characters display as their first 14 characters plus
                // "...". The complete string keeps the full name for the lookup.
                if (hospitals.get(j - 1).length() > 15) {
                    hospitalView.setContentNameText(hospitals.get(j - 1).substring(0, 14) + "...");
                } else {
                    hospitalView.setContentNameText(hospitals.get(j - 1));
                }

                // Nested hospital rows get a white background and no separator line, which sets
                // them apart from the gray department headers.
                hospitalView.setFatherBackground(Color.WHITE);
                hospitalView.setLineVisible(false);
                hospitalView.setFatherClickListener(new DepartmentItemClickListener(this, hospitalView));
                groupView.addDistrictView(hospitalView);
            }
            groupViews.add(groupView);
        }

        // views are built; the handler adds them on the UI thread
        handler.sendEmptyMessage(291);
    }

    /**
     * Needs an attached activity for the application context. The result arrives asynchronously in
     * the department callback.
     */
    final void loadHospitals(String hospitalName) {
        Map<String, String> query = new Hashtable<String, String>();
        query.put("name", hospitalName);
        ApiService.ApiServiceFactory.createService(getActivity().getApplication())
                .getHospital(query, new DepartmentHospitalCallback(this));
    }

}
