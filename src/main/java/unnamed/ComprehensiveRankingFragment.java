/*
 * Shows a fixed comprehensive ranking read from a raw resource. A background task loads the
 * ranking names, looks up the layouts and builds one numbered row per name, then sends message
 * 291. The handler attaches the title and rows and swaps the progress layout for the content.
 * Clicking a row asks the API for that hospital, and the callback opens its detail screen. The
 * task, handler and listeners read the package-visible fields, so bindViews and buildViews must
 * finish before message 291 is handled.
 */
package unnamed;

import android.content.Context;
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
import com.meltavia.myView.GroupView;
import com.meltavia.service.ApiService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ComprehensiveRankingFragment extends BaseFragment {
    private View rootView;
    private List<String> rankingNames;
    LinearLayout progressLayout;
    LinearLayout contentLayout;
    TextView titleView;

    List<GroupView> groupViews;
    /**
     * Created with the fragment, so it is tied to the looper of the thread that constructs the
     * fragment. It receives message 291 from buildViews.
     */
    Handler handler = new ComprehensiveRankingHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hospital_crank, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading starts only after onCreateView has stored rootView, because bindViews looks the
        // layouts up inside it.
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void loadData() {
        ComprehensiveRankingLoadTask task = new ComprehensiveRankingLoadTask(this);
        task.execute();
    }

    final void bindViews() {
        progressLayout = (LinearLayout)rootView.findViewById(R.id.progress_layout);
        contentLayout = (LinearLayout)rootView.findViewById(R.id.layout);
    }

    final void loadRankings() {
        // This empty list is replaced by whatever the loader returns on the next line.
        rankingNames = new ArrayList<String>();

        RawResourceLoader loader = new RawResourceLoader(getActivity(), "ranking_comprehensive");
        rankingNames = loader.loadLines();
    }

    final void buildViews() {
        groupViews = new ArrayList<GroupView>();

        final Context context = getActivity();
        // Without an activity no rows are built and message 291 is never sent, so the progress
        // layout stays up.
        if (context == null) {
            return;
        }
        titleView = new TextView(context);
        titleView.setText(context.getResources().getString(R.string.comprehensive_ranking_title));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 100);
        titleView.setLayoutParams(titleLp);

        // The index starts at 1 so it doubles as the displayed rank. For example, the 3rd name
        // gets "03" and the 12th gets "12".
        for (int i = 1; i <= rankingNames.size(); i++) {
            GroupView groupView = new GroupView(context);
            groupView.setCompleteStr(rankingNames.get(i - 1));
            if (i <= 9) {
                groupView.setIndexText("0" + i);
            } else {
                groupView.setIndexText("" + i);
            }
            // Names longer than 15 characters are cut to their first 14 plus "...", so a
            // 20-character name shows as 17 characters. The complete string set above keeps the
            // full name for lookups.
            if (rankingNames.get(i - 1).length() > 15) {
                groupView.setContentNameText(rankingNames.get(i - 1).substring(0, 14) + "...");
            } else {
                groupView.setContentNameText(rankingNames.get(i - 1));
            }

            groupView.setFatherClickListener(new ComprehensiveItemClickListener(this, groupView));
            groupViews.add(groupView);
        }

        // views are built; the handler adds them on the UI thread
        handler.sendEmptyMessage(291);
    }

    /**
     * Needs an attached activity for the application context. The request is asynchronous, and its
     * result arrives in the callback.
     */
    final void loadHospitals(String rankingName) {
        Map<String, String> query = new Hashtable<String, String>();
        query.put("name", rankingName);
        ApiService.ApiServiceFactory.createService(getActivity().getApplication())
                .getHospital(query, new ComprehensiveHospitalCallback(this));
    }
}
