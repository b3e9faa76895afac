/*
 * Shows provinces as HospitalAreaViews, each holding its districts as tappable labels.
 * onCreateView inflates the layout and finds the container and bar, so it must run before
 * onActivityCreated shows the bar and requests the area list through ApiService with an
 * AreaListCallback. renderAreas builds one view per province: it sorts the district labels by name
 * length, then splits them into rows using a width estimate measured against the screen width, and
 * appends each view to the container and to areaViews.
 */
package unnamed;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Area;
import com.meltavia.myView.HospitalAreaView;
import com.meltavia.service.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HospitalAreaFragment extends BaseFragment {
    private LinearLayout container;
    private View rootView;
    LinearLayout bar;
    private List<Area> areas;
    /**
     * Collects every HospitalAreaView that renderAreas appends, in province order.
     */
    List<HospitalAreaView> areaViews = new ArrayList<HospitalAreaView>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the fragment's container argument is not used here.
        rootView = inflater.inflate(R.layout.fragment_hospital_area, null);
        this.container = (LinearLayout) rootView.findViewById(R.id.father);
        bar=(LinearLayout) rootView.findViewById(R.id.bar);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bar.setVisibility(View.VISIBLE);
        loadAreas();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    public void loadAreas() {
        requestAreas();
    }

    private void requestAreas() {
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty parameter map, and the callback receives this fragment.
        ApiService.ApiServiceFactory.createService(getActivity().getApplication()).selectAreaAll(map, new AreaListCallback(this));
    }

    public void renderAreas(List<Area> hArea) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int w = outMetrics.widthPixels;
        int h = outMetrics.heightPixels;
        // Both sizes are converted to pixels once per render; dp14 is used as a text size in
        // pixels and as the per-character width in the row estimate.
        int dp6 = AvatarLoader.dpToPx(getActivity(), 6);
        int dp14 = AvatarLoader.dpToPx(getActivity(), 14);
        for (int i = 0; i <hArea.size(); i++) {
            HospitalAreaView hospitalAreaView = new HospitalAreaView(getActivity());
            String provinceName = hArea.get(i).getName();
            // Each province view gets its index within hArea.
            hospitalAreaView.setAnInt(i);
            hospitalAreaView.setProvinceText(hArea.get(i).getName());
            hospitalAreaView.setProvinceTextSize(18);
            hospitalAreaView.setProvinceLayoutBackgroundColor(getResources().getColor(R.color.gray_background));
            hospitalAreaView.setProvinceLayoutClickListener(new AreaToggleListener(this, hospitalAreaView));
            List<Area> children = hArea.get(i).getChildren();
            List<TextView> textViews = new ArrayList<TextView>();
            List<LinearLayout> linearLayouts = new ArrayList<LinearLayout>();
            for (Area child : children) {
                TextView tv = new TextView(getActivity());
                LinearLayout linearLayout = new LinearLayout(getActivity());
                tv.setBackground(getResources().getDrawable(R.drawable.round_background_layout));
                tv.setPadding(dp6, dp6, dp6, dp6);
                tv.setText(child.getName());
                child.getName();
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is already in pixels.
                tv.setTextSize(0,dp14);
                linearLayout.addView(tv);
                linearLayout.setPadding(dp6 * 2, dp6, 0, dp6);
                // Each district's listener receives the child Area and its province name.
                linearLayout.setOnClickListener(new AreaClickListener(this,child,provinceName));
                textViews.add(tv);
                linearLayouts.add(linearLayout);
            }
            // order the districts by name length, shortest first
            List<TextView> tvstu=new ArrayList<TextView>();
            List<LinearLayout> layouttu=new ArrayList<LinearLayout>();
            // Lengths are visited upward until every district has been placed.
            for(int j=0;tvstu.size()<textViews.size();j++){
                for(int k=0;k<textViews.size();k++){
                    if(textViews.get(k).getText().toString().length()==j){
                        tvstu.add(textViews.get(k));
                        layouttu.add(linearLayouts.get(k));
                    }
                }
            }
            // indexes at which a new row starts because the screen width is used up
            List<Integer> rest = new ArrayList<Integer>();
            float temp = 0;
            for (int j = 0; j < tvstu.size(); j++) {
                // Estimates each label's width as characters × dp14 + 4 × dp6; with dp14 = 42 and
                // dp6 = 18, a 4-character name counts 240 px.
                temp += tvstu.get(j).getText().toString().length() * dp14+4*dp6;
                // Once the running total reaches the screen width, index j starts a new row and
                // the total restarts from that label's own width.
                if (!(temp < w)) {
                    rest.add(j);
                    temp = tvstu.get(j).getText().toString().length() * dp14+4*dp6;
                }
            }
            int m = 0;
            // For each break index x, builds one row from the labels between the previous break
            // and x - 1.
            for (int x :rest) {
                int y = rest.get(0);
                LinearLayout linearLayout = new LinearLayout(getActivity());
                while (m < x) {
                    linearLayout.addView(layouttu.get(m));
                    // Only labels before the first break, which form the first row, get the larger
                    // top padding.
                    if(m<y){
                        layouttu.get(m).setPadding(dp6*2,dp6*2,0,dp6);

                    }
                    m++;
                }
                hospitalAreaView.addDistrictView(linearLayout);
            }
            // When there were breaks, the labels from the last break onward form a final row with
            // a larger bottom padding.
            if (rest.size() - 1 != -1) {
                if (rest.get(rest.size() - 1) < layouttu.size()) {
                    LinearLayout linearLayout = new LinearLayout(getActivity());
                    int n = rest.get(rest.size() - 1);
                    while (n < layouttu.size()) {
                        linearLayout.addView(layouttu.get(n));
                        layouttu.get(n).setPadding(dp6*2,dp6,0,dp6*2);
                        n++;
                    }
                    hospitalAreaView.addDistrictView(linearLayout);
                }
            } else {
                // With no breaks, every label shares one row and keeps the padding set when it was
                // created.
                LinearLayout linearLayout = new LinearLayout(getActivity());
                for (int k = 0; k < tvstu.size(); k++) {
                    linearLayout.addView(layouttu.get(k));
                }
                hospitalAreaView.addDistrictView(linearLayout);
            }
            container.addView(hospitalAreaView);
            areaViews.add(hospitalAreaView);
        }

    }

}
