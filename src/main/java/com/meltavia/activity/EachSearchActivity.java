/*
 * Runs a search of a single type, with the type and an optional starting keyword taken from the
 * intent. Condition, inspection, drug and doctor queries go to ApiService as paged requests, and
 * each callback is built with this activity and a load type. With no keyword, the activity instead
 * shows tappable hot keywords read from a raw resource for the condition, surgery and inspection
 * types. The page index, keyword, result lists and adapters are shared fields that outside code
 * reads and changes through the public static accessors. submitSearch resets the page, searches,
 * and records the keyword in the per-type history kept by PreferenceStore.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.customView.xlistView.XListView;
import com.meltavia.domain.Condition;
import com.meltavia.domain.Doctor;
import com.meltavia.domain.Drug;
import com.meltavia.domain.Hospital;
import com.meltavia.domain.Inspection;
import com.meltavia.domain.Surgery;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

import unnamed.BackClickListener;
import unnamed.ConditionItemClickListener;
import unnamed.ConditionSearchCallback;
import unnamed.DoctorItemClickListener;
import unnamed.DoctorPicAdapter;
import unnamed.DrugItemClickListener;
import unnamed.DrugListAdapter;
import unnamed.EachSearchDoctorCallback;
import unnamed.EachSearchDrugCallback;
import unnamed.EachSearchHandler;
import unnamed.EachSearchLoadListener;
import unnamed.HospitalSearchCallback;
import unnamed.InspectionItemClickListener;
import unnamed.InspectionSearchCallback;
import unnamed.KeywordClickListener;
import unnamed.LineListAdapter;
import unnamed.NavigationHelper;
import unnamed.PreferenceStore;
import unnamed.RawResourceLoader;
import unnamed.SearchEditorActionListener;
import unnamed.SearchKeyListener;
import unnamed.SearchTextWatcher;
import unnamed.SurgerySearchCallback;

public class EachSearchActivity extends Activity {

	private XListView resultList;
	private AutoCompleteTextView searchInput;

	/**
	 * Results per request. The page index and this size are sent as strings, e.g. page 2 sends
	 * page "2" and size "20".
	 */
	private int pageSize = 20;
	/**
	 * The result lists start empty and are replaced through the static setters.
	 */
	private List<Condition> conditions = new ArrayList<Condition>();
	private List<Doctor> doctors = new ArrayList<Doctor>();
	private List<Drug> drugs = new ArrayList<Drug>();
	private List<Inspection> inspections = new ArrayList<Inspection>();
	private List<Hospital> hospitals = new ArrayList<Hospital>();
	private List<Surgery> surgeries = new ArrayList<Surgery>();
	private int pageCount;

	private DrugListAdapter drugAdapter;
	private LineListAdapter searchAdapter;
	private List<String> suggestions;

	private String token;
	protected static final String classTag = EachSearchActivity.class
			.getSimpleName();
	private String searchType;
	private String keyword;
	private RelativeLayout hotContainer;
	private FlowLayout hotFlow;
	private LinearLayout barLayout;
	/**
	 * Zero-based index of the page to request. onCreate and submitSearch reset it to 0; nextPage
	 * advances it and setPage overwrites it.
	 */
	private int page;
	private DoctorPicAdapter doctorAdapter;
	private String userId;
	/**
	 * Built with this activity; onResume posts an empty message 0 to it after 500 ms.
	 */
	private Handler handler = new EachSearchHandler(this);

	/**
	 * 此类用于执行孤立的症状、检验项目、药物和医生搜索
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital_list);
		token = PreferenceStore.getUser(this).getToken();
		userId = PreferenceStore.getUser(this).getId();
		keyword = getIntent().getStringExtra("keyWord");
		// The intent must carry searchType, because it is compared with equals throughout without
		// a null check.
		searchType = getIntent().getStringExtra("searchType");
		hotContainer = (RelativeLayout) findViewById(R.id.search_hot);
		resultList = (XListView) findViewById(R.id.list);
		resultList.setPullLoadEnable(true);
		resultList.setPullRefreshEnable(true);
		// Both pull-to-refresh and load-more are on, and both gestures are reported to
		// EachSearchLoadListener.
		resultList.setXListViewListener(new EachSearchLoadListener(this));
		hotFlow = (FlowLayout) findViewById(R.id.hot_flow);
		barLayout = (LinearLayout) findViewById(R.id.bar);
		page = 0;
		// initActionBar must run first, since initSuggestionList sets the hint and adapter on
		// searchInput, which initActionBar assigns.
		initActionBar();
		initSuggestionList();
		// An absent or empty keyword shows the hot-keyword panel in place of the result list;
		// otherwise the first page is requested at once.
		if (keyword == null || keyword.isEmpty()) {
			loadHotKeywords();
			hotContainer.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else
			search("refresh");

	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.sendEmptyMessageDelayed(0, 500);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化图标和搜索栏
	 */
	private void initActionBar() {
		ActionBar action = getActionBar();
		action.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		action.setCustomView(R.layout.actionbar_search);
		// searchInput belongs to the custom action bar view set just above.
		searchInput = (AutoCompleteTextView) findViewById(R.id.wiki_search);
		searchInput.requestFocus();
		searchInput.setCompoundDrawablePadding(10);
		searchInput.setText(keyword);
		TextView cancle = (TextView) findViewById(R.id.cancel_bar_btn);
		cancle.setOnClickListener(new BackClickListener(this));
		// The keyboard's action key becomes search, and both a key listener and an editor-action
		// listener are attached, so submission can come from key events or the soft keyboard's
		// search action.
		searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchInput.setOnKeyListener(new SearchKeyListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

		// The text watcher sees every edit of the box.
		searchInput.addTextChangedListener(new SearchTextWatcher(this));

	}

	/**
	 * 载入热门搜索关键字
	 */
	private void loadHotKeywords() {
		// Only condition, surgery and inspection have hot-keyword files; for other types the panel
		// is left as it is.
		if (searchType.equals("condition")) {
			showHotItems("conditions hot");
		} else if (searchType.equals("surgery")) {
			showHotItems("surgeries hot");
		} else if (searchType.equals("inspection")) {
			showHotItems("inspections hot");
		}
	}

	/**
	 * Reads the named raw text resource line by line. Each line becomes one chip whose listener
	 * keeps that line's keyword.
	 */
	private void showHotItems(String fileName) {
		List<String> hots = new RawResourceLoader(this, fileName)
				.loadTextLines();
		// Old chips are cleared first, so a repeated call does not duplicate them; a null or empty
		// list leaves the panel empty.
		hotFlow.removeAllViews();
		if (hots != null && !hots.isEmpty())
			for (String s : hots) {
				LinearLayout layout = (LinearLayout) View.inflate(
						getApplicationContext(), R.layout.search_hot_item, null);
				TextView hot = (TextView) layout.findViewById(R.id.hot_item);

				hot.setText(s);
				hot.setOnClickListener(new KeywordClickListener(this, s));
				hotFlow.addView(layout);
			}
	}

	private void initSuggestionList() {
		// Stays null for types without a history, and then no adapter is attached.
		String[] suggestions = null;
		// 根据页面搜索的内容，获取所有偏好设置好的搜索历史提示词
		if (searchType.equals("condition")) {
			suggestions = PreferenceStore.getCondition(this);
			searchInput.setHint(R.string.hint_search_condition);
		} else if (searchType.equals("inspection")) {
			suggestions = PreferenceStore.getInspection(this);
			searchInput.setHint(R.string.hint_search_inspection);
		} else if (searchType.equals("drug")) {
			suggestions = PreferenceStore.getDrug(this);
			searchInput.setHint(R.string.hint_search_drug);
		} else if (searchType.equals("doctor")) {
			suggestions = PreferenceStore.getHospitalDoctor(this);
			searchInput.setHint(R.string.hint_search_hospital_doctor);
		}
		if (suggestions != null) {
			// 构造提示列表
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.drop_down_item, suggestions);
			searchInput.setAdapter(adapter);
			// AutoCompleteTextView raises a threshold below one to one, so history entries appear
			// after one typed character.
			searchInput.setThreshold(0);
		}
	}

	/**
	 * 重新搜索，并把关键字存入搜索历史
	 */
	public void submitSearch() {
		// The page is reset before the call, so the refresh starts from the first page.
		page = 0;
		search("refresh");
		// The keyword is saved after the request is sent. The history list that gets it follows
		// the same four types that search accepts.
		if (searchType.equals("condition")) {
			PreferenceStore.addCondition(this, keyword);
		} else if (searchType.equals("inspection")) {
			PreferenceStore.addInspection(this, keyword);
		} else if (searchType.equals("drug")) {
			PreferenceStore.addDrug(this, keyword);
		} else if (searchType.equals("doctor")) {
			PreferenceStore.addHospitalDoctor(this, keyword);
		}
		// Hides the soft keyboard tied to the search box's window.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			// The action bar's home item navigates up through NavigationHelper; every other item
			// goes to the superclass.
			NavigationHelper.navigateUp(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void finishLoadList() {
		// Hides the bar and stops both the refresh and the load-more indicators, since either one
		// may be running.
		barLayout.setVisibility(View.GONE);
		resultList.stopRefresh();
		resultList.stopLoadMore();
	}

	/**
	 * 按搜索类型发起搜索，并设置列表条目的点击处理
	 */
	private void search(String loadType) {
		// A no-data or no-network page of an earlier search took the list's place in its frame.
		ViewGroup frame = (ViewGroup) findViewById(R.id.layout);
		// Putting the list back clears the frame first, so afterwards the frame holds only the
		// list.
		if (resultList.getParent() != frame) {
			frame.removeAllViews();
			frame.addView(resultList);
		}
		// The hot panel is hidden whenever a search runs.
		resultList.setVisibility(View.VISIBLE);
		hotContainer.setVisibility(View.GONE);
		// Each type sends its request and installs the matching item click listener, replacing the
		// listener on every search.
		if (searchType.equals("condition")) {
			searchConditions(loadType);
			resultList.setOnItemClickListener(new ConditionItemClickListener(this));
		} else if (searchType.equals("inspection")) {
			searchInspections(loadType);
			resultList.setOnItemClickListener(new InspectionItemClickListener(this));
		} else if (searchType.equals("drug")) {
			searchDrugs(loadType);
			resultList.setOnItemClickListener(new DrugItemClickListener(this));
		} else if (searchType.equals("doctor")) {
			searchDoctors(loadType);
			resultList.setOnItemClickListener(new DoctorItemClickListener(this));
		} else {
			// Any other type, surgery included, gets only a toast and sends no request.
			Toast.makeText(this, "暂不支持" + searchType + "搜索;请联系开发人员",
					Toast.LENGTH_LONG).show();
		}
	}

	private void searchSurgeries(String loadType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(pageSize));
		params.put("q", keyword);
		// The reply goes to the callback with this activity and the load type that started the
		// request.
		ApiService.ApiServiceFactory.createService(getApplication()).SurgerySearch(params,
				new SurgerySearchCallback(this, loadType));
	}

	private void searchInspections(String loadType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(pageSize));
		params.put("q", keyword);
		ApiService.ApiServiceFactory.createService(getApplication()).InspectionSearch(params,
				new InspectionSearchCallback(this, loadType));
	}

	private void searchDrugs(String loadType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(pageSize));
		// Drugs and conditions send the keyword as name; the other searches send it as q.
		params.put("name", keyword);
		ApiService.ApiServiceFactory.createService(getApplication()).DrugSearch(params,
				new EachSearchDrugCallback(this, loadType));
	}

	private void searchHospitals(String loadType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(pageSize));
		params.put("q", keyword);
		ApiService.ApiServiceFactory.createService(getApplication()).getESHospital(params,
				new HospitalSearchCallback(this, loadType));
	}

	private void searchConditions(String loadType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(pageSize));
		params.put("name", keyword);
		ApiService.ApiServiceFactory.createService(getApplication()).ConditionSearch(params,
				new ConditionSearchCallback(this, loadType));
	}

	private void searchDoctors(String loadType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(pageSize));
		params.put("q", keyword);
		ApiService.ApiServiceFactory.createService(getApplication()).getEsDoctor(params,
				new EachSearchDoctorCallback(this, loadType));
	}

	/**
	 * The static accessors expose private state to code outside the class; each setter returns the
	 * value it stored.
	 */
	public static AutoCompleteTextView getSearchInput(
			EachSearchActivity activity) {
		return activity.searchInput;
	}

	public static List getDoctors(EachSearchActivity activity) {
		return activity.doctors;

	}

	public static List setConditions(EachSearchActivity activity,
			List conditions) {
		activity.conditions = conditions;
		return conditions;
	}

	public static List setDoctors(EachSearchActivity activity, List doctors) {
		return activity.doctors = doctors;

	}

	public static List getConditions(EachSearchActivity activity) {
		return activity.conditions;
	}

	public static XListView getResultList(EachSearchActivity activity) {
		return activity.resultList;
	}

	public static List getInspections(EachSearchActivity activity) {
		return activity.inspections;
	}

	public static List setDrugs(EachSearchActivity activity, List drugs) {
		activity.drugs = drugs;
		return drugs;
	}

	public static LineListAdapter getSearchAdapter(EachSearchActivity activity) {
		return activity.searchAdapter;
	}

	public static int setPageCount(EachSearchActivity activity, int pageCount) {
		activity.pageCount = pageCount;
		return pageCount;
	}

	/**
	 * Post-increment returns the current page and then advances it, e.g. page 0 returns 0 and
	 * leaves page at 1.
	 */
	public static int nextPage(EachSearchActivity activity) {
		return activity.page++;

	}

	public static String getToken(EachSearchActivity activity) {
		return activity.token;

	}

	public static DoctorPicAdapter setDoctorAdapter(EachSearchActivity activity,
			DoctorPicAdapter doctorAdapter) {
		return activity.doctorAdapter = doctorAdapter;
	}

	/**
	 * Runs a search with the given load type without resetting the page or saving history, unlike
	 * submitSearch.
	 */
	public static void search(EachSearchActivity activity, String text) {
		activity.search(text);
	}

	public static String setKeyword(EachSearchActivity activity,
			String keyword2) {
		// Changes only the field; the text in the search box is not updated.
		return activity.keyword = keyword2;

	}

	public static String getKeyword(EachSearchActivity activity) {
		return activity.keyword;
	}

	public static List setInspections(EachSearchActivity activity,
			List inspections) {
		activity.inspections = inspections;
		return inspections;
	}

	public static void initSuggestions(EachSearchActivity activity) {
		// Rebuilds the suggestion adapter from the stored history for the current type.
		activity.initSuggestionList();

	}

	public static DrugListAdapter setDrugAdapter(
			EachSearchActivity activity, DrugListAdapter drugAdapter) {
		activity.drugAdapter = drugAdapter;
		return drugAdapter;
	}

	public static DoctorPicAdapter getDoctorAdapter(EachSearchActivity activity) {

		return activity.doctorAdapter;
	}

	public static List getHospitals(EachSearchActivity activity) {
		return activity.hospitals;
	}

	public static DrugListAdapter getDrugAdapter(
			EachSearchActivity activity) {
		return activity.drugAdapter;

	}

	public static List setHospitals(EachSearchActivity activity, List hospitals2) {
		return activity.hospitals = hospitals2;
	}

	public static int setPage(EachSearchActivity activity, int page2) {

		// Overwrites the index that the next request will send.
		return activity.page = page2;
	}

	public static LineListAdapter setSearchAdapter(EachSearchActivity activity,
			LineListAdapter searchAdapter2) {
		activity.searchAdapter = searchAdapter2;
		return searchAdapter2;
	}

	public static void finishLoad(EachSearchActivity activity) {
		// See finishLoadList.
		activity.finishLoadList();
	}

	public static List setSurgeries(EachSearchActivity activity,
			List surgeries2) {

		activity.surgeries = surgeries2;
		return surgeries2;
	}

	public static List getSurgeries(EachSearchActivity activity) {
		return activity.surgeries;
	}

	public static List getDrugs(EachSearchActivity activity) {
		return activity.drugs;
	}

	public static LinearLayout getBarLayout(EachSearchActivity activity) {
		return activity.barLayout;
	}

}
