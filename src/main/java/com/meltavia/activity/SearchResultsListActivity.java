/*
 * Runs one multi-index search for a keyword and lays out the results as titled sections. onCreate
 * reads the token and the "keyWord" extra, sets up the search box with stored history, and sends
 * the search. addSearchResults sorts each response into per-kind lists by the index of its first
 * hit. showSections then rebuilds the root layout from those lists, and both are reached through
 * static wrappers. Results must be added before sections are shown, since showSections decides
 * what to show from the lists alone.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.meltavia.domain.Condition;
import com.meltavia.domain.Doctor;
import com.meltavia.domain.Drug;
import com.meltavia.domain.Hit;
import com.meltavia.domain.Inspection;
import com.meltavia.domain.Result;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AvatarLoader;
import unnamed.CommonUtils;
import unnamed.DoctorPicAdapter;
import unnamed.DrugListAdapter;
import unnamed.IntentKeys;
import unnamed.LineListAdapter;
import unnamed.PreferenceStore;
import unnamed.SearchResultsBackClickListener;
import unnamed.SearchResultsCallback;
import unnamed.SearchResultsEditorActionListener;
import unnamed.SearchResultsHandler;
import unnamed.SearchResultsTextWatcher;

/**
 * Results of the global search for the "keyWord" extra, in sections: conditions, doctors, drugs,
 * inspections and hospitals. One multi-index search fills all sections; a section shows only when
 * it has results. Rows open the detail screen of their kind.
 */
public class SearchResultsListActivity extends BaseActionBarActivity {

    /**
     * The search box in the custom action bar; it shows the current keyword.
     */
    private AutoCompleteTextView searchInput;
    /**
     * Comes from the "keyWord" extra and may be null, in which case submitSearch sends an empty
     * query.
     */
    private String keyWord;
    /**
     * Passed to the doctor and drug adapters when their sections are first made.
     */
    private String token;
    /**
     * Set through setTotalCount and held as a boxed Integer starting at 0.
     */
    private Integer totalCount = 0;
    private LinearLayout rootLayout;

    private Handler handler = new SearchResultsHandler(this);

    /**
     * conditions and conditionNames are appended together, so position i in the names matches
     * condition i. The same holds for inspections and inspectionNames.
     */
    private List<Condition> conditions = new ArrayList<Condition>();
    private List<String> conditionNames = new ArrayList<String>();
    private List<Doctor> doctors = new ArrayList<Doctor>();
    private List<Drug> drugs = new ArrayList<Drug>();
    private List<Inspection> inspections = new ArrayList<Inspection>();
    private List<String> inspectionNames = new ArrayList<String>();
    /**
     * Only the names of hospitals are kept, and a hospital row opens its screen by name.
     */
    private List<String> hospitalNames = new ArrayList<String>();

    /**
     * Each adapter is null until its section first has results. It then starts with an empty list
     * of its own, not the field list, so its rows are filled through its getter.
     */
    private LineListAdapter conditionAdapter;
    private DoctorPicAdapter doctorAdapter;
    private DrugListAdapter drugAdapter;
    private LineListAdapter inspectionAdapter;
    private LineListAdapter hospitalAdapter;

    /**
     * Each layout is null until its section is first shown, and is then reused on every later
     * layout pass.
     */
    private LinearLayout conditionLayout;
    private LinearLayout doctorLayout;
    private LinearLayout drugLayout;
    private LinearLayout inspectionLayout;
    private LinearLayout hospitalLayout;

    public static ViewGroup getRootLayout(SearchResultsListActivity activity) {
        return activity.rootLayout;
    }

    public static Integer setTotalCount(SearchResultsListActivity activity, Integer totalCount) {
        activity.totalCount = totalCount;
        return totalCount;
    }

    public static List<String> getConditionNames(SearchResultsListActivity activity) {
        return activity.conditionNames;
    }

    public static List<Doctor> getDoctors(SearchResultsListActivity activity) {
        return activity.doctors;
    }

    public static List<Drug> getDrugs(SearchResultsListActivity activity) {
        return activity.drugs;
    }

    public static List<String> getInspectionNames(SearchResultsListActivity activity) {
        return activity.inspectionNames;
    }

    public static List<Condition> getConditions(SearchResultsListActivity activity) {
        return activity.conditions;
    }

    public static List<Inspection> getInspections(SearchResultsListActivity activity) {
        return activity.inspections;
    }

    public static List<String> getHospitalNames(SearchResultsListActivity activity) {
        return activity.hospitalNames;
    }

    public static LineListAdapter getConditionAdapter(SearchResultsListActivity activity) {
        return activity.conditionAdapter;
    }

    public static DoctorPicAdapter getDoctorAdapter(SearchResultsListActivity activity) {
        return activity.doctorAdapter;
    }

    public static DrugListAdapter getDrugAdapter(SearchResultsListActivity activity) {
        return activity.drugAdapter;
    }

    public static LineListAdapter getInspectionAdapter(SearchResultsListActivity activity) {
        return activity.inspectionAdapter;
    }

    public static LineListAdapter getHospitalAdapter(SearchResultsListActivity activity) {
        return activity.hospitalAdapter;
    }

    public static LinearLayout getConditionLayout(SearchResultsListActivity activity) {
        return activity.conditionLayout;
    }

    public static LinearLayout getDoctorLayout(SearchResultsListActivity activity) {
        return activity.doctorLayout;
    }

    public static LinearLayout getDrugLayout(SearchResultsListActivity activity) {
        return activity.drugLayout;
    }

    public static LinearLayout getInspectionLayout(SearchResultsListActivity activity) {
        return activity.inspectionLayout;
    }

    public static LinearLayout getHospitalLayout(SearchResultsListActivity activity) {
        return activity.hospitalLayout;
    }

    public static void addSearchResults(SearchResultsListActivity activity, List<Result> results) {
        activity.addSearchResults(results);
    }

    public static void showSections(SearchResultsListActivity activity) {
        activity.showSections();
    }

    public static void initRelatedList(SearchResultsListActivity activity, LinearLayout layout) {
        activity.initRelatedList(layout);
    }

    public static String setKeyWord(SearchResultsListActivity activity, String keyWord) {
        activity.keyWord = keyWord;
        return keyWord;
    }

    public static AutoCompleteTextView getSearchInput(SearchResultsListActivity activity) {
        return activity.searchInput;
    }

    /**
     * Reloads the dropdown from stored history.
     */
    public static void setupSuggestions(SearchResultsListActivity activity) {
        activity.setupSuggestions();
    }

    public static Handler getHandler(SearchResultsListActivity activity) {
        return activity.handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_search);
        // The token is read before any section exists, since the doctor and drug adapters take it.
        token = PreferenceStore.getUser(this).getToken();
        keyWord = getIntent().getStringExtra("keyWord");
        rootLayout = (LinearLayout) findViewById(R.id.layout);
        // The search box is set up with the keyword before the search is sent.
        setupActionBar();
        submitSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics library can time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_search);

        searchInput = (AutoCompleteTextView) findViewById(R.id.wiki_search);
        // Shows the keyword that was searched.
        searchInput.setText(keyWord);
        TextView cancelButton = (TextView) findViewById(R.id.cancel_bar_btn);
        cancelButton.setOnClickListener(new SearchResultsBackClickListener(this));
        // SearchResultsEditorActionListener submits on the Go action.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_GO);
        // A threshold of 0 acts as 1, so one typed character opens the history dropdown.
        searchInput.setThreshold(0);
        // Suggestions are loaded before the text watcher is added.
        setupSuggestions();
        searchInput.setOnEditorActionListener(new SearchResultsEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchResultsTextWatcher(this));
    }

    private void setupSuggestions() {
        // Null when nothing is stored; the box then keeps whatever adapter it had.
        String[] history = PreferenceStore.getAllSearchAll(this);
        if (history != null) {
            searchInput.setAdapter(new ArrayAdapter<String>(this, R.layout.drop_down_item, history));
        }
    }

    /**
     * Searches every index for the current keyword; the sections start over with the result.
     */
    public void submitSearch() {
        // Recorded as history before the request goes out.
        PreferenceStore.addAllSearchAll(this, keyWord);
        Map<String, String> params = new HashMap<String, String>();
        // A null keyword is sent as an empty query.
        params.put("q", keyWord == null ? "" : keyWord);
        params.put("page", "0");
        // Page 0 with size 5, so the request asks for a first page of five.
        params.put("size", "5");
        // The indices searched, one section each.
        params.put("index", "condition,doctor,drug,inspection,hospital");
        // The reply goes to SearchResultsCallback in "refresh" mode.
        ApiService.ApiServiceFactory.createService(getApplication())
                .esMultiSearch(params, new SearchResultsCallback(this, "refresh"));
    }

    /**
     * Each response holds the hits of one index; the index named by its hits decides the section.
     */
    private void addSearchResults(List<Result> results) {
        // Responses may come in any order, because each is placed by its own hits. A response with
        // no hits object, no hit list or an empty list is skipped.
        for (Result result : results) {
            if (result.getHits() == null || result.getHits().getHits() == null
                    || result.getHits().getHits().isEmpty()) {
                continue;
            }
            // Every kind is appended to and nothing here clears the lists, so repeated calls add
            // up.
            List<Hit> hits = result.getHits().getHits();
            // The first hit's index names the kind, so every hit in one response is taken to come
            // from that index. A name outside the five is ignored.
            String index = hits.get(0).get_index();
            if ("condition".equals(index)) {
                List<Condition> found = AvatarLoader.toConditions(hits);
                // For example, a condition response with three hits adds three conditions and
                // their three names at the same positions.
                conditions.addAll(found);
                conditionNames.addAll(AvatarLoader.getConditionNames(found));
            } else if ("doctor".equals(index)) {
                doctors.addAll(AvatarLoader.toDoctors(hits));
            } else if ("drug".equals(index)) {
                drugs.addAll(AvatarLoader.toDrugs(hits));
            } else if ("inspection".equals(index)) {
                List<Inspection> found = AvatarLoader.toInspections(hits);
                inspections.addAll(found);
                inspectionNames.addAll(AvatarLoader.getInspectionNames(found));
            } else if ("hospital".equals(index)) {
                // Hospitals are converted and only their names are kept.
                hospitalNames.addAll(AvatarLoader.getHospitalNames(AvatarLoader.toHospitals(hits)));
            }
        }
    }

    /**
     * Lays the sections out again in their fixed order; only sections with results are shown. A
     * section's views and adapter are made the first time it has results.
     */
    private void showSections() {
        // Clearing and re-adding keeps the order condition, doctor, drug, inspection, hospital,
        // however the results arrived.
        rootLayout.removeAllViews();
        // Conditions show when there are names; condition objects alone do not count.
        if (!conditionNames.isEmpty()) {
            if (conditionLayout == null) {
                conditionLayout = newSection(R.string.condition);
                // The adapter gets its own empty list, and its rows are filled from outside
                // through getConditionAdapter.
                conditionAdapter = new LineListAdapter(this, new ArrayList<String>());
                ListView list = (ListView) conditionLayout.findViewById(R.id.list);
                list.setAdapter(conditionAdapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(SearchResultsListActivity.this, ConditionShowActivity.class);
                        // The click reads conditionNames by position, so the adapter's rows must
                        // be in the same order as that list.
                        intent.putExtra("name", conditionNames.get(position));
                        startActivity(intent);
                    }
                });
            }
            rootLayout.addView(conditionLayout);
        }
        if (!doctors.isEmpty()) {
            if (doctorLayout == null) {
                doctorLayout = newSection(R.string.doctor);
                // Doctor rows get the token read in onCreate.
                doctorAdapter = new DoctorPicAdapter(this, token, new ArrayList<Doctor>());
                ListView list = (ListView) doctorLayout.findViewById(R.id.list);
                list.setAdapter(doctorAdapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked doctor is read from doctors by position, and its name,
                        // hospital, department and id go to the detail screen.
                        Doctor doctor = doctors.get(position);
                        Intent intent = new Intent(SearchResultsListActivity.this, DoctorDetailsActivity.class);
                        intent.putExtra(IntentKeys.KEY_NAME, doctor.getName());
                        intent.putExtra(IntentKeys.KEY_HOSPITAL, doctor.getHospital());
                        intent.putExtra(IntentKeys.KEY_DEPARTMENT, doctor.getDepartment());
                        intent.putExtra(IntentKeys.KEY_ID, doctor.getId());
                        startActivity(intent);
                    }
                });
            }
            rootLayout.addView(doctorLayout);
        }
        if (!drugs.isEmpty()) {
            if (drugLayout == null) {
                drugLayout = newSection(R.string.drug);
                drugAdapter = new DrugListAdapter(this, token, new ArrayList<Drug>());
                ListView list = (ListView) drugLayout.findViewById(R.id.list);
                list.setAdapter(drugAdapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Drug drug = drugs.get(position);
                        // A drug opens its trade screen with its name and id.
                        Intent intent = new Intent(SearchResultsListActivity.this, DrugTradeShowActivity.class);
                        intent.putExtra("name", drug.getName());
                        intent.putExtra("id", drug.getId());
                        startActivity(intent);
                    }
                });
            }
            rootLayout.addView(drugLayout);
        }
        if (!inspectionNames.isEmpty()) {
            if (inspectionLayout == null) {
                inspectionLayout = newSection(R.string.inspection);
                inspectionAdapter = new LineListAdapter(this, new ArrayList<String>());
                ListView list = (ListView) inspectionLayout.findViewById(R.id.list);
                list.setAdapter(inspectionAdapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(SearchResultsListActivity.this, InspectionDetailActivity.class);
                        // An inspection opens by name alone.
                        intent.putExtra("name", inspectionNames.get(position));
                        startActivity(intent);
                    }
                });
            }
            rootLayout.addView(inspectionLayout);
        }
        if (!hospitalNames.isEmpty()) {
            if (hospitalLayout == null) {
                hospitalLayout = newSection(R.string.hospital);
                hospitalAdapter = new LineListAdapter(this, new ArrayList<String>());
                ListView list = (ListView) hospitalLayout.findViewById(R.id.list);
                list.setAdapter(hospitalAdapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(SearchResultsListActivity.this, HospitalShowActivity.class);
                        intent.putExtra("hospital", hospitalNames.get(position));
                        // The hospital screen gets the name and a "which" value of "1".
                        intent.putExtra("which", "1");
                        startActivity(intent);
                    }
                });
            }
            rootLayout.addView(hospitalLayout);
        }
        // When no section was added, for example because every list is empty, the no-data page is
        // shown in the root layout instead.
        if (rootLayout.getChildCount() == 0) {
            CommonUtils.showNoDataPage(getApplicationContext(), rootLayout);
        }
    }

    private LinearLayout newSection(int titleId) {
        // Inflated without a parent; the caller adds it to the root layout.
        LinearLayout section = (LinearLayout) View.inflate(this, R.layout.search_list, null);
        ((TextView) section.findViewById(R.id.title)).setText(titleId);
        return section;
    }

    /**
     * The sections sit one below the other in a scroll view, so each list is made as tall as its
     * rows.
     */
    private void initRelatedList(LinearLayout layout) {
        AvatarLoader.setListViewHeight((ListView) layout.findViewById(R.id.list), 0);
    }
}
