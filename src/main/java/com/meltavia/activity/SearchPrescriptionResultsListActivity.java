/*
 * Shows prescription search results in an XListView with pull refresh and load-more, again with an
 * action-bar search box holding the intent's keyword and saved history as suggestions. onCreate
 * reads the stored user's token and id, wires the adapter over the prescriptions list, and issues
 * a "refresh" search at once. searchPrescriptions sends page, page size, keyword and fixed filters
 * to the ApiService prescriptionSearch call with a PrescriptionResultsCallback carrying the mode
 * string. onRefreshDone ends the list's loading indicators and restores the saved position.
 * Paging, selection and keyword live in fields exposed through static getters and setters, so they
 * persist between requests and can be changed from outside.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.meltavia.domain.Prescription;
import com.meltavia.myView.XListView;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PreferenceStore;
import unnamed.PrescriptionListAdapter2;
import unnamed.PrescriptionResultItemClickListener;
import unnamed.PrescriptionResultsRefreshListener;
import unnamed.PrescriptionResultsCallback;
import unnamed.SearchPrescriptionResultsBackClickListener;
import unnamed.SearchPrescriptionResultsEditorActionListener;
import unnamed.SearchPrescriptionResultsKeyListener;

public class SearchPrescriptionResultsListActivity extends BaseActionBarActivity {

	@SuppressWarnings("unused")
	protected final static String className = PrescriptionListActivity.class.getSimpleName();
	private String token;
	private String userId;
	private Boolean loading = false;
	private Integer zeroOffset = 0;//伪常量
	private Integer threshold = 3;
	private Integer initialCount = 0;
	private Integer initialOffset = 0;
	private Integer defaultPageSize = 10;
	private Integer pendingCount = 0;
	/**
	 * Handed to the adapter in onCreate; this class never reassigns the field.
	 */
	private List<Prescription> prescriptions = new ArrayList<Prescription>();
	private AutoCompleteTextView searchView;
	/**
	 * Starts at 0 and is sent unchanged as the "page" parameter.
	 */
	private Integer page = 0;
	/**
	 * Sent as "size"; 10 results per request unless changed.
	 */
	private Integer pageSize = 10;
	private Integer offset = 0;
	/**
	 * List position applied after every finished request; 0 keeps the top row in view.
	 */
	private Integer selection = 0;
	private PrescriptionListAdapter2 adapter;
	private XListView listView;
	/**
	 * Built in onCreate on the main thread, so runnables posted to it run on the UI thread.
	 */
	private Handler handler;
	/**
	 * Hidden by onRefreshDone once a request completes.
	 */
	private LinearLayout barLayout;// 包裹的底部线性布局

	private String keyWord;
	private LinearLayout firstLayout;
	private LinearLayout secondLayout;
	private LinearLayout thirdLayout;
	private LinearLayout fourthLayout;
	private LinearLayout fifthLayout;

	public static Handler getHandler(SearchPrescriptionResultsListActivity activity) {
		return activity.handler;
	}

	public static LinearLayout getBarLayout(SearchPrescriptionResultsListActivity activity) {
		return activity.barLayout;
	}

	public static PrescriptionListAdapter2 getAdapter(SearchPrescriptionResultsListActivity activity) {
		return activity.adapter;
	}

	public static Integer getOffset(SearchPrescriptionResultsListActivity activity) {
		return activity.offset;
	}

	public static Integer setOffset(SearchPrescriptionResultsListActivity activity, Integer offset) {
		activity.offset = offset;
		return offset;
	}

	public static Integer getPage(SearchPrescriptionResultsListActivity activity) {
		return activity.page;
	}

	public static Integer setPage(SearchPrescriptionResultsListActivity activity, Integer page) {
		activity.page = page;
		return page;
	}

	public static Integer getSelection(SearchPrescriptionResultsListActivity activity) {
		return activity.selection;
	}

	public static Integer setSelection(SearchPrescriptionResultsListActivity activity, Integer selection) {
		activity.selection = selection;
		return selection;
	}

	public static String getKeyWord(SearchPrescriptionResultsListActivity activity) {
		return activity.keyWord;
	}

	public static String setKeyWord(SearchPrescriptionResultsListActivity activity, String keyWord) {
		activity.keyWord = keyWord;
		return keyWord;
	}

	public static AutoCompleteTextView getSearchView(SearchPrescriptionResultsListActivity activity) {
		return activity.searchView;
	}

	/**
	 * Lets other classes start a query; mode passes unchanged to the callback.
	 */
	public static void search(SearchPrescriptionResultsListActivity activity, String mode, String queryTerm) {
		activity.searchPrescriptions(mode, queryTerm);
	}

	/**
	 * Lets other classes end the list's loading state through onRefreshDone.
	 */
	public static void finishRefresh(SearchPrescriptionResultsListActivity activity, int count) {
		activity.onRefreshDone(count);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search_prescription_list);

		// A stored user is a precondition: both calls dereference the result directly.
		token = PreferenceStore.getUser(this).getToken();
		userId = PreferenceStore.getUser(this).getId();

		// Read before setupActionBar so the search box is prefilled with it.
		this.keyWord = this.getIntent().getStringExtra("keyWord");

		setupActionBar();
		barLayout = (LinearLayout) this.findViewById(R.id.bar);
		listView = (XListView) findViewById(R.id.list_result);
		// The list is still empty here; rows appear only once results fill it.
		adapter = new PrescriptionListAdapter2(this, token, prescriptions, false);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);//加载更多的操作
		listView.setXListViewListener(new PrescriptionResultsRefreshListener(this));
		// Created before the first search so it exists when that request's handling asks for it.
		handler = new Handler();

		listView.setOnItemClickListener(new PrescriptionResultItemClickListener(this));
		// Uses the current page field, which is 0 on first creation.
		searchPrescriptions("refresh", keyWord);

	}

	private void onRefreshDone(int count) {

		// Both are stopped because a finished request may come from either gesture, and stopping
		// an inactive one is harmless.
		listView.stopRefresh();
		listView.stopLoadMore();
		// The refresh time label gets a fixed text rather than a timestamp.
		listView.setRefreshTime("刚刚");
		barLayout.setVisibility(View.GONE);

		// For example, if selection was set to 15 before a load-more, the list jumps to row 15
		// when results arrive.
		listView.setSelection(selection);
	}

	/**
	 * Does not reset page: if page was set to 2, this requests page 2 again.
	 */
	public void refresh() {
		searchPrescriptions("refresh", keyWord);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void searchPrescriptions(String mode, String queryTerm) {
		Map<String, String> params = new HashMap<String, String>();
		params.clear();
		// "shared" and "status" are fixed filters sent with each request; "find" carries
		// queryTerm, which may be null.
		params.put("shared", "true");
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(pageSize));
		params.put("find", queryTerm);
		params.put("status", "done");

		// The application context is passed, not this activity.
		ApiService.ApiServiceFactory.createService(getApplication())
				.prescriptionSearch(params, new PrescriptionResultsCallback(this, mode));
	}

	private void setupSuggestions() {
		String[] suggestions = PreferenceStore.getAllSearchAll(SearchPrescriptionResultsListActivity.this);

		if (suggestions != null)// 若此时搜索历史不为空则填入并设为可选择的
		{
			ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,
					suggestions);
			searchView.setAdapter(mAdapter);
			// AutoCompleteTextView applies a threshold of 1 for any value of 0 or less, so
			// suggestions appear after one typed character.
			searchView.setThreshold(0);

			// A color resource loaded as a drawable gives a solid background.
			searchView.setBackground(getResources().getDrawable(R.color.white));
		}
	}

	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_search);

		searchView = (AutoCompleteTextView) findViewById(R.id.wiki_search);
		searchView.setText(keyWord);

		TextView cancelBtn = (TextView) findViewById(R.id.cancel_bar_btn);
		cancelBtn.setOnClickListener(new SearchPrescriptionResultsBackClickListener(this));

		// Unlike the first search screen, the keyboard shows a done key, and the editor-action
		// listener receives that action id.
		searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Must follow the findViewById above, since setupSuggestions uses searchView.
		setupSuggestions();
		searchView.setOnKeyListener(new SearchPrescriptionResultsKeyListener(this));

		searchView.setOnEditorActionListener(new SearchPrescriptionResultsEditorActionListener(this));
	}
}
