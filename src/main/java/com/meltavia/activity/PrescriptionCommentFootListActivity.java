/*
 * Shows a list of shared, completed prescriptions found by a search that the launching intent
 * describes, and fetches a footprint count for a chosen row. onCreate builds the views and action
 * bar, then loadPrescriptions turns the intent's "typeId" and "name" extras into query parameters
 * and sends one search through ApiService with a CommentFootSearchCallback bound to this activity.
 * The public static getters and setters expose the private list, adapter, view and handler fields
 * to code outside the class, so those objects share this activity's state. loadFootprintNum
 * depends on the prescriptions list already being filled.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.ApiCommentFootprintNumResult;
import com.meltavia.domain.Prescription;
import com.meltavia.myView.XListView;
import com.meltavia.service.ApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommentFootListHandler;
import unnamed.CommentFootItemClickListener;
import unnamed.CommentFootSearchCallback;
import unnamed.FootprintNumCallback;
import unnamed.CommentFootBackClickListener;
import unnamed.PrescriptionAdapter;

public class PrescriptionCommentFootListActivity extends Activity {

	protected static final int REQUEST_CODE = 3;
	private Context context;
	private String searchName;
	private String hospitalName;
	private String doctorTitle;
	private String departmentName;
	private PrescriptionAdapter adapter;
	private int searchType;
	private List<Prescription> prescriptions;
	private List<Prescription> searchResults;
	private List<ApiCommentFootprintNumResult> footprintNums;
	private XListView listView;
	private int totalCount;
	private LinearLayout emptyLayout;

	/**
	 * Assigns the raw list to the field and returns that same reference, so a caller can assign
	 * and use the value in one expression.
	 */
	@SuppressWarnings("rawtypes")
	public static List setPrescriptions(
			PrescriptionCommentFootListActivity activity, List prescriptions) {
		activity.prescriptions = prescriptions;
		return prescriptions;
	}

	@SuppressWarnings("rawtypes")
	public static List getPrescriptions(PrescriptionCommentFootListActivity activity) {
		return activity.prescriptions;
	}

	/** List<Prescription> getter & setter */
	@SuppressWarnings("rawtypes")
	public static List getSearchResults(PrescriptionCommentFootListActivity activity) {
		return activity.searchResults;
	}

	@SuppressWarnings("rawtypes")
	public static List setSearchResults(PrescriptionCommentFootListActivity activity,
			List searchResults) {
		activity.searchResults = searchResults;
		return searchResults;
	}

	@SuppressWarnings("rawtypes")
	public static List getFootprintNums(PrescriptionCommentFootListActivity activity) {
		return activity.footprintNums;
	}

	@SuppressWarnings("rawtypes")
	public static List setFootprintNums(PrescriptionCommentFootListActivity activity,
			List footprintNums) {
		activity.footprintNums = footprintNums;
		return footprintNums;
	}

	public static String getSearchName(PrescriptionCommentFootListActivity activity) {
		return activity.searchName;
	}

	public static XListView getListView(PrescriptionCommentFootListActivity activity) {
		return activity.listView;
	}

	public static LinearLayout getEmptyLayout(PrescriptionCommentFootListActivity activity) {
		return activity.emptyLayout;
	}

	public static Context getContext(PrescriptionCommentFootListActivity activity) {
		return activity.context;
	}

	public static String getDoctorTitle(PrescriptionCommentFootListActivity activity) {
		return activity.doctorTitle;
	}

	public static PrescriptionAdapter getAdapter(PrescriptionCommentFootListActivity activity) {
		return activity.adapter;
	}

	public static PrescriptionAdapter setAdapter(PrescriptionCommentFootListActivity activity,
			PrescriptionAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static int getSearchType(PrescriptionCommentFootListActivity activity) {
		return activity.searchType;
	};

	/**
	 * Built during construction, before onCreate runs, so the handler receives the activity before
	 * any of its views exist.
	 */
	private Handler handler = new CommentFootListHandler(this);

	public static Handler getHandler(PrescriptionCommentFootListActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.achufang);

		context = this;

		listView = (XListView) findViewById(R.id.prescription_list);
		// -1 when the extra is absent; a type other than 1 to 4 leaves the parameter map empty,
		// but the search is still sent.
		searchType = getIntent().getIntExtra("typeId", -1);
		// Indicate when user search nothing
		emptyLayout = (LinearLayout) findViewById(R.id.nothing);
		// Runs before the first search so the title and back button are in place while results
		// load.
		initActionBar();
		loadPrescriptions();
		// Both pulls are off, so only the first page of 10 results requested below is ever loaded.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setOnItemClickListener(new CommentFootItemClickListener(this));
	}

	/**
	 * Every branch asks for page 0, size 10, shared and done prescriptions; the branches differ
	 * only in the filter key and sort order. A missing extra puts a null value into the map.
	 */
	public void loadPrescriptions() {
		Map<String, String> params = new HashMap<String, String>();
		// Type 1 keeps the name, hospital, department and title in fields for the static getters;
		// the title is read but not sent as a parameter.
		if (searchType == 1) {
			searchName = getIntent().getStringExtra("name");
			hospitalName = getIntent().getStringExtra("hospital");
			departmentName = getIntent().getStringExtra("department");
			doctorTitle = getIntent().getStringExtra("docotrmedicaltitle");
			params.put("name", searchName);
			params.put("hospital", hospitalName);
			params.put("department", departmentName);
			params.put("shared", "true");
			params.put("page", "0");
			params.put("size", "10");
			params.put("status", "done");
		} else if (searchType == 2) {// 2-按疾病
			params.put("disease", getIntent()
					.getStringExtra("name"));
			params.put("page", "0");
			params.put("size", "10");
			params.put("shared", "true");
			params.put("status", "done");
			// Disease searches sort by score, highest first, while types 3 and 4 sort by createAt,
			// newest first.
			params.put("order", "score");
			params.put("direction", "desc");
		} else if (searchType == 3) {// 3-按药物
			params.put("page", "0");
			params.put("size", "10");
			params.put("status", "done");
			params.put("shared", "true");
			params.put("direction", "desc");
			params.put("order", "createAt");
			params.put("drug", getIntent()
					.getStringExtra("name"));
		} else if (searchType == 4) {
			params.put("page", "0");
			params.put("size", "10");
			params.put("status", "done");
			params.put("shared", "true");
			params.put("direction", "desc");
			params.put("order", "createAt");
			params.put("drug", getIntent()
					.getStringExtra("name"));
		}
		ApiService.ApiServiceFactory.createService(this).prescriptionSearch(
				params, new CommentFootSearchCallback(this));
	}

	/**
	 * pos indexes into prescriptions, so the list must already be set and pos must be below its
	 * size, or get throws.
	 */
	public void loadFootprintNum(int pos) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", prescriptions.get(pos)
				.getId());
		ApiService.ApiServiceFactory.createService(this).getCommentFootprintNum(
				params, new FootprintNumCallback(this));
	}

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		// DISPLAY_SHOW_CUSTOM hides the default title, so the title comes only from the custom
		// layout set next.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_show);
		TextView titleText = (TextView) findViewById(R.id.title);
		ImageView favoriteImage = (ImageView) findViewById(R.id.favorite_img);
		favoriteImage.setVisibility(View.GONE);
		// The same "name" extra that the search branches use also becomes the screen title.
		String name = getIntent().getStringExtra("name");
		titleText.setText(name);
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.dakucha);
		backLayout.setOnClickListener(new CommentFootBackClickListener(this));
	}

}
