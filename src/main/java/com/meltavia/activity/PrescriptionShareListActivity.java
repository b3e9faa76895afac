/*
 * Displays a filterable, paged list of shared prescriptions, with spinners for hospital level and
 * doctor medical title and a search button. onCreate reads the stored user's token and id, then
 * initViews wires the spinners, the list, its refresh, load-more and item-click listeners, and
 * sends a first "refresh" request with every filter off. requestPrescriptions is the single path
 * to the server: it builds the query from the current page and size plus the filters it is given,
 * and passes the request type through to ShareSearchCallback. The page, level and keyword fields
 * are exposed through public static accessors, so code outside the class can change them before
 * calling the static requestPrescriptions bridge.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Prescription;
import com.meltavia.service.ApiService;
import com.raltaren.superlistview.SuperListview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ShareSearchClickListener;
import unnamed.HospitalLevelSelectedListener;
import unnamed.DoctorLevelSelectedListener;
import unnamed.ShareRefreshListener;
import unnamed.ShareMoreListener;
import unnamed.ShareItemClickListener;
import unnamed.ShareSearchCallback;
import unnamed.PrescriptionListAdapter2;
import unnamed.PreferenceStore;
import unnamed.NavigationHelper;

public class PrescriptionShareListActivity extends Activity {

	protected static final String TAG = PrescriptionShareListActivity.class
			.getSimpleName();
	private String token;
	private String userId;
	/**
	 * page and size are sent on every request; 0 and 10 ask for the first ten results.
	 */
	private Integer page = 0;
	private Integer size = 10;
	/**
	 * Level fields use 0 to mean no filter; this doctorLevel field is not read by
	 * requestPrescriptions.
	 */
	private Integer doctorLevel = 0;
	private Integer hospitalLevel = 0;
	private Integer doctorMedicalLevel = 0;
	private String keyword = null;
	private SuperListview listView;
	/**
	 * Created here, so the adapter built in initViews receives a non-null list instance.
	 */
	private List<Prescription> prescriptions = new ArrayList<Prescription>();
	private PrescriptionListAdapter2 adapter;
	private Spinner hospitalLevelSpinner;
	private Spinner doctorLevelSpinner;
	private TextView searchButton;

	/** Integer setter & getter */
	public static Integer setHospitalLevel(
			PrescriptionShareListActivity activity, Integer hospitalLevel) {
		activity.hospitalLevel = hospitalLevel;
		return hospitalLevel;
	}

	public static Integer getHospitalLevel(
			PrescriptionShareListActivity activity) {
		return activity.hospitalLevel;
	}

	public static Integer setPage(PrescriptionShareListActivity activity,
			Integer page) {
		activity.page = page;
		return page;
	}

	public static Integer getPage(PrescriptionShareListActivity activity) {
		return activity.page;
	}

	public static Integer setDoctorLevel(
			PrescriptionShareListActivity activity, Integer doctorLevel) {
		activity.doctorLevel = doctorLevel;
		return doctorLevel;
	}

	public static Integer getDoctorLevel(
			PrescriptionShareListActivity activity) {
		return activity.doctorLevel;
	}

	public static Integer setDoctorMedicalLevel(
			PrescriptionShareListActivity activity,
			Integer doctorMedicalLevel) {
		activity.doctorMedicalLevel = doctorMedicalLevel;
		return doctorMedicalLevel;
	}

	public static Integer getDoctorMedicalLevel(
			PrescriptionShareListActivity activity) {
		return activity.doctorMedicalLevel;
	}

	/** String setter & getter */
	public static String getKeyword(PrescriptionShareListActivity activity) {
		return activity.keyword;
	}

	public static String setKeyword(PrescriptionShareListActivity activity,
			String keyword) {
		activity.keyword = keyword;
		return keyword;
	}

	/**
	 * Forwards to the private overload. The int parameters unbox whatever Integer the caller
	 * passes, so a null level would throw here.
	 */
	public static void requestPrescriptions(
			PrescriptionShareListActivity activity, String type,
			int hospitalLevel, int doctorMedicalLevel, String keyword) {

		activity.requestPrescriptions(type, hospitalLevel, doctorMedicalLevel,
				keyword);

	}

	public static SuperListview getListView(
			PrescriptionShareListActivity activity) {
		return activity.listView;
	}

	public static PrescriptionListAdapter2 getAdapter(
			PrescriptionShareListActivity activity) {
		return activity.adapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prescription_list);
		// Assumes a stored user exists; the token is handed to the list adapter.
		token = PreferenceStore.getUser(this).getToken();
		userId = PreferenceStore.getUser(this).getId();
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the analytics call in onResume so each visible session is recorded.
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		String listType = getIntent().getStringExtra("listType");
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar);
		TextView titleText = (TextView) findViewById(R.id.title);

		// The intent must carry "listType", or equals throws; any value other than "shared" keeps
		// the title from the custom layout.
		if (listType.equals("shared")) {
			titleText.setText(R.string.prescription_shared);
		}

		LinearLayout searchConditionBar = (LinearLayout) findViewById(R.id.search_condition_bar);
		searchConditionBar.setVisibility(View.VISIBLE);
		searchButton = (TextView) findViewById(R.id.search);
		searchButton.setOnClickListener(new ShareSearchClickListener(this));

		// 医院级别筛选
		hospitalLevelSpinner = (Spinner) findViewById(R.id.hospital_level);
		// Each spinner is filled from a string array resource, with a prompt shown when it opens.
		String[] mHospitalLevelItems = getResources().getStringArray(
				R.array.hospital_level);
		ArrayAdapter<String> hospitalAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mHospitalLevelItems);
		hospitalLevelSpinner.setPrompt(getString(R.string.hospital_level));
		hospitalLevelSpinner.setAdapter(hospitalAdapter);
		hospitalLevelSpinner
				.setOnItemSelectedListener(new HospitalLevelSelectedListener(this));

		// 医生级别筛选
		String[] mDoctorMedicalTitleItems = getResources().getStringArray(
				R.array.doctor_medical_title);
		doctorLevelSpinner = (Spinner) findViewById(R.id.doctor_level);
		doctorLevelSpinner.setPrompt(getString(R.string.doctor_medical_title));
		ArrayAdapter<String> doctorMedicalTitleAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item,
				mDoctorMedicalTitleItems);
		doctorLevelSpinner.setAdapter(doctorMedicalTitleAdapter);
		doctorLevelSpinner
				.setOnItemSelectedListener(new DoctorLevelSelectedListener(this));

		listView = (SuperListview) findViewById(R.id.list);
		adapter = new PrescriptionListAdapter2(this, token, prescriptions);
		listView.setAdapter(adapter);
		listView.setRefreshListener(new ShareRefreshListener(this));
		listView.setupMoreListener(new ShareMoreListener(this), 0);

		listView.setOnItemClickListener(new ShareItemClickListener(this));
		// The first load passes the field values, which are all "no filter" at this point, so it
		// asks for page 0 with no level or keyword.
		requestPrescriptions("refresh", hospitalLevel, doctorMedicalLevel,
				keyword);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Only the home button is handled here; every other item falls through to the default
			// handling.
			NavigationHelper.navigateUp(this);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Filters arrive as arguments, but page and size always come from the fields. Example: page 0,
	 * hospitalLevel 2, doctorMedicalLevel 0, keyword null gives page "0", size "10", hospitalLevel
	 * "2", shared "true".
	 */
	private void requestPrescriptions(final String type,
			int hospitalLevel, int doctorMedicalLevel, String keyword) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(size));
		if (hospitalLevel != 0) {
			params.put("hospitalLevel", String.valueOf(hospitalLevel));
		}
		if (doctorMedicalLevel != 0) {
			params.put("doctorMedicalLevel",
					String.valueOf(doctorMedicalLevel));
		}
		// A null keyword leaves out "q", while an empty string is still sent.
		if (keyword != null) {
			params.put("q", keyword);
		}
		params.put("shared", "true");
		// The progress indicator is shown before the call; type, such as "refresh", travels with
		// the callback along with the activity.
		listView.showProgress();
		ApiService.ApiServiceFactory.createService(getApplication()).prescriptionSearch(
				params, new ShareSearchCallback(this, type));
	}
}
