/*
 * Runs a combined hospital and doctor search for one keyword and shows each kind in its own list.
 * The keyword is set from outside through setKeyword. search then sends page 0 to the multi-search
 * service and records the keyword as history. addResponses takes hospitals from the first response
 * and doctors from the second. The adapters wrap the same list objects the static accessors hand
 * out, so rows appear once those lists are filled and the adapters refreshed. A text change
 * rebuilds the suggestion dropdown from stored history.
 */
package com.meltavia.activity;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActivity;
import com.meltavia.domain.Doctor;
import com.meltavia.domain.Hospital;
import com.meltavia.domain.Result;
import com.meltavia.service.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AvatarLoader;
import unnamed.DoctorPicAdapter;
import unnamed.DoctorSearchCallback;
import unnamed.DoctorSearchItemClickListener;
import unnamed.HospitalDoctorSearchEditorActionListener;
import unnamed.HospitalDoctorSearchKeyListener;
import unnamed.HospitalDoctorSearchTextWatcher;
import unnamed.HospitalListAdapter;
import unnamed.HospitalSearchItemClickListener;
import unnamed.PreferenceStore;
import unnamed.SearchBackClickListener;

/**
 * Searches hospitals and doctors by one keyword and shows the matches in two lists: hospitals
 * first, then doctors.
 */
public class HospitalDoctorSearchActivity extends BaseActivity {

	private AutoCompleteTextView searchEditText;
	private ListView hospitalListView, doctorListView;
	private HospitalListAdapter hospitalAdapter;
	private DoctorPicAdapter doctorAdapter;
	private List<Hospital> hospitalList = new ArrayList<Hospital>();
	private List<Doctor> doctorList = new ArrayList<Doctor>();
	/**
	 * Null until setKeyword is called; search sends whatever it holds as "q".
	 */
	private String keyword;
	/**
	 * search sets it back to 0, so each search starts from the first page.
	 */
	private int page = 0;
	private int pageSize = 10;
	private int totalCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_search);
		TextView cancel = (TextView) findViewById(R.id.cancel_bar_btn);
		cancel.setOnClickListener(new SearchBackClickListener(this));
		searchEditText = (AutoCompleteTextView) findViewById(R.id.wiki_search);
		searchEditText.setHint(R.string.hint_search_hospital_doctor);
		// The keyboard shows a Done action, which the editor action listener set below handles.
		searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		searchEditText.setOnKeyListener(new HospitalDoctorSearchKeyListener(this));
		searchEditText.setOnEditorActionListener(new HospitalDoctorSearchEditorActionListener(this));
		searchEditText.addTextChangedListener(new HospitalDoctorSearchTextWatcher(this));

		hospitalListView = (ListView) findViewById(R.id.list1);
		doctorListView = (ListView) findViewById(R.id.list2);
		// Both adapters wrap the field lists themselves, so filling those lists fills the
		// adapters.
		hospitalAdapter = new HospitalListAdapter(this, hospitalList);
		// The doctor adapter is given a null token here.
		doctorAdapter = new DoctorPicAdapter(this, null, doctorList);
		hospitalListView.setAdapter(hospitalAdapter);
		doctorListView.setAdapter(doctorAdapter);
		hospitalListView.setOnItemClickListener(new HospitalSearchItemClickListener(this));
		doctorListView.setOnItemClickListener(new DoctorSearchItemClickListener(this));
	}

	/**
	 * Searches page 0 for the current keyword and keeps the keyword in the search history.
	 */
	public void search() {
		page = 0;
		Map<String, String> params = new HashMap<String, String>();
		params.put("q", keyword);
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(pageSize));
		// The keyword is stored before the request is sent, so it enters the history even if the
		// search then fails.
		PreferenceStore.addHospitalDoctor(this, keyword);
		ApiService.ApiServiceFactory.createService(getApplication()).esMultiSearch(params, new DoctorSearchCallback(this, "refresh"));
	}

	private void initSuggestionList() {
		// Null when nothing is stored; the box then keeps its current adapter.
		String[] suggestions = PreferenceStore.getHospitalDoctor(this);
		if (suggestions != null) {
			searchEditText.setAdapter(new ArrayAdapter<String>(this, R.layout.drop_down_item, suggestions));
			// AutoCompleteTextView treats a threshold of 0 or less as 1, so one typed character
			// opens the history list.
			searchEditText.setThreshold(0);
		}
	}

	/**
	 * Rebuilds the suggestion adapter from stored history each time it is called.
	 */
	public static void onSearchTextChanged(HospitalDoctorSearchActivity activity) {
		activity.initSuggestionList();
	}

	public static String setKeyword(HospitalDoctorSearchActivity activity, String keyword) {
		activity.keyword = keyword;
		return keyword;
	}

	public static AutoCompleteTextView getSearchEditText(HospitalDoctorSearchActivity activity) {
		return activity.searchEditText;
	}

	public static ListView getHospitalListView(HospitalDoctorSearchActivity activity) {
		return activity.hospitalListView;
	}

	public static ListView getDoctorListView(HospitalDoctorSearchActivity activity) {
		return activity.doctorListView;
	}

	public static void updateListHeight(HospitalDoctorSearchActivity activity, ListView listView) {
		AvatarLoader.setListViewHeight(listView, 0);
	}

	public static int setTotalCount(HospitalDoctorSearchActivity activity, int totalCount) {
		activity.totalCount = totalCount;
		return totalCount;
	}

	public static List<Hospital> getHospitalList(HospitalDoctorSearchActivity activity) {
		return activity.hospitalList;
	}

	public static List<Doctor> getDoctorList(HospitalDoctorSearchActivity activity) {
		return activity.doctorList;
	}

	/**
	 * The multi-search answers with one response per searched type: hospitals first, then
	 * doctors.
	 */
	public static void addResponses(HospitalDoctorSearchActivity activity, List<Result> responses) {
		// Needs at least two responses. It appends to the lists and nothing here clears them, so a
		// second call adds to the first results.
		activity.hospitalList.addAll(AvatarLoader.parseHospitals(responses.get(0).getHits().getHits()));
		activity.doctorList.addAll(AvatarLoader.parseDoctors(responses.get(1).getHits().getHits()));
	}

	public static HospitalListAdapter getHospitalAdapter(HospitalDoctorSearchActivity activity) {
		return activity.hospitalAdapter;
	}

	public static DoctorPicAdapter getDoctorAdapter(HospitalDoctorSearchActivity activity) {
		return activity.doctorAdapter;
	}
}
