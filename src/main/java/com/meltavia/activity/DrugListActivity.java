/*
 * Pages lists of manufactured drugs in an XListView that supports pull-to-refresh and
 * pull-to-load, in one of two modes. If the Intent carries the find-drug key, the serialized
 * FindDrug's categories are copied into fdCategories, the first pair is requested with mode
 * "refreshfd", and the Fd load listener is attached. Otherwise token, system and
 * firstLevelCategory are read and page 0 is requested with mode "refresh". The list and the paging
 * counters live here, but outside callbacks and listeners change them through the public static
 * accessors. The last refresh time shown on the list is read from the "DrugListTime" preferences,
 * using a key built per mode.
 */
package com.meltavia.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.base.BaseActivity;
import com.meltavia.customView.xlistView.XListView;
import com.meltavia.domain.Drug;
import com.meltavia.myView.TitleBar;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AvatarLoader;
import unnamed.DrugListAdapter;
import unnamed.DrugListFdLoadListener;
import unnamed.DrugListHandler;
import unnamed.DrugListItemClickListener;
import unnamed.DrugListLoadListener;
import unnamed.DrugListSearchCallback;
import unnamed.DrugListTitleBarListener;
import unnamed.PreferenceStore;

public class DrugListActivity extends BaseActivity {

	protected static final String TAG = DrugListActivity.class.getSimpleName();
	private XListView listView;
	private DrugListAdapter drugAdapter;
	private String token;
	private String system;
	private String firstLevelCategory;
	private String findDrugCase;
	/**
	 * Paging state for list mode; fdPage and fdPageSize are the matching pair for find-drug mode.
	 * None of these counters is changed inside this class except through the static setters.
	 */
	private Integer page = 0;
	private Integer pageSize = 10;
	private Integer fdPage = 0;
	private Integer fdPageSize = 10;
	private Integer loadedPage = 0;
	private Integer loadCount = 0 ;
	private Integer totalCount = 0 ;
	private TitleBar titleBar;
	/**
	 * The same list object backs the adapter and is exposed through getDrugs.
	 */
	private List<Drug> drugs = new ArrayList<Drug>();
	private List<Drug.FDCategory> fdCategories = new ArrayList<Drug.FDCategory>();
	public Handler handler = new DrugListHandler(this);
	private Drug.FindDrug findDrug ;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private LinearLayout bar1,bar ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drug_list_anthor);
		// Holds the last refresh time per category; it is read below to set the list's refresh
		// label, and its editor is exposed through getPrefsEditor.
		prefs = getSharedPreferences("DrugListTime", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		bar1 = (LinearLayout) findViewById(R.id.bar1);
		listView = (XListView) findViewById(R.id.list);
		bar = (LinearLayout) findViewById(R.id.bar);
		drugAdapter = new DrugListAdapter(this, token, drugs,false);
		listView.setDivider(null);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(drugAdapter);
		
		// getExtras() is used without a null check, so the Intent must carry extras in both modes;
		// the mere presence of this key selects find-drug mode.
		findDrugCase = this.getIntent().getExtras().getString("find drug suit the case");
		
		if(findDrugCase != null)
		{
			findDrug  = (Drug.FindDrug) this.getIntent().getExtras().getSerializable("findDrug");
			for (Drug.FDCategory fdC : findDrug.getFirstCategory()) {
				fdCategories.add(fdC);
			}
			// The first load uses only the first category pair, and get(0) throws if the FindDrug
			// has no categories; system stays null in this mode.
			searchDrugs("refreshfd", fdPage, fdPageSize, fdCategories.get(0).getFirstCategory(), fdCategories.get(0).getSecondCategory());
			
			listView.setXListViewListener(new DrugListFdLoadListener(this));
		}
		else 
		{
			// List mode filters on system and first-level category, starting from page 0 with no
			// second-level category.
			token = PreferenceStore.getUser(this).getToken();
			system = getIntent().getStringExtra("system");
			firstLevelCategory = getIntent().getStringExtra("firstLevelCategory");
			listView.setXListViewListener(new DrugListLoadListener(this));
			searchDrugs("refresh", page, pageSize, firstLevelCategory, null);
			
		}
		listView.setOnItemClickListener(new DrugListItemClickListener(this));
		if(findDrug !=null)
		{
			// Find-drug mode builds the key from the first category plus the category count, e.g.
			// "Pain" with 3 categories gives "Pain3". An empty result means nothing is stored, so
			// the list keeps its default label.
			String str = prefs.getString(findDrug.getFirstCategory().get(0).getFirstCategory()+findDrug.getFirstCategory().size(), "");
			if(!str.isEmpty())
				listView.setRefreshTime(str);
		}
		else
		{
			String  str = prefs.getString(firstLevelCategory, "");
			if(!str.isEmpty())
				listView.setRefreshTime(str);
		}
		initTitleBar();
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

	private void initTitleBar() {
		int layoutHeight = AvatarLoader.dipToPx(this, 50.0F);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setLayoutHeight(null, layoutHeight);
		titleBar.setBackImageResource(R.drawable.backnear);
		titleBar.setMoreImageResource(R.drawable.like);
		// Titles longer than 11 characters are cut to their first 11 plus "...", so a 15-character
		// category shows 11 characters and the dots. Find-drug mode has no first-level category
		// and shows the generic list title.
		titleBar.setTitleText(firstLevelCategory == null ? getResources().getString(R.string.drug_list) : 
			firstLevelCategory.length() > 11 ? firstLevelCategory.substring(0, 11) + "...": firstLevelCategory);
		titleBar.setLineVisible(true);
		titleBar.setMoreVisible(false);
		titleBar.setBackgroundColor(getResources().getColor(R.color.white));
		titleBar.setOnBtnClickListener(new DrugListTitleBarListener(this));
	}

	/**
	 * Either category may be null and goes into the map as is; page, size and mode come from the
	 * caller, and mode is passed to the callback unchanged.
	 */
	private void searchDrugs(String mode, int page, int pageSize, String firstLevelCategory, String secondLevelCategory) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(pageSize));
		params.put("drugType", "manufactured");
		params.put("system", system);
		params.put("tradeNameFilter", "true");
		params.put("firstLevelCategory", firstLevelCategory);
		params.put("secondLevelCategory", secondLevelCategory);
		ApiService.ApiServiceFactory.createService(getApplication()).DrugSearch(params, new DrugListSearchCallback(this, mode));
	}

	public static LinearLayout getBar(DrugListActivity context) {
		return context.bar;
	}

	public static LinearLayout getBar1(DrugListActivity context) {
		return context.bar1;
	}

	public static DrugListAdapter getDrugAdapter(DrugListActivity context) {
		return context.drugAdapter;
	}

	public static List<Drug> getDrugs(DrugListActivity context) {
		return context.drugs;
	}

	public static List<Drug.FDCategory> getFdCategories(DrugListActivity context) {
		return context.fdCategories;
	}

	public static Integer getFdPage(DrugListActivity context) {
		return context.fdPage;
	}

	public static Integer setFdPage(DrugListActivity context, Integer fdPage) {
		context.fdPage = fdPage;
		return fdPage;
	}

	public static Integer getFdPageSize(DrugListActivity context) {
		return context.fdPageSize;
	}

	public static Drug.FindDrug getFindDrug(DrugListActivity context) {
		return context.findDrug;
	}

	public static String getFirstLevelCategory(DrugListActivity context) {
		return context.firstLevelCategory;
	}

	public static XListView getListView(DrugListActivity context) {
		return context.listView;
	}

	public static Integer getLoadCount(DrugListActivity context) {
		return context.loadCount;
	}

	public static Integer setLoadCount(DrugListActivity context, Integer loadCount) {
		context.loadCount = loadCount;
		return loadCount;
	}

	public static Integer getLoadedPage(DrugListActivity context) {
		return context.loadedPage;
	}

	public static Integer setLoadedPage(DrugListActivity context, Integer loadedPage) {
		context.loadedPage = loadedPage;
		return loadedPage;
	}

	public static Integer getPage(DrugListActivity context) {
		return context.page;
	}

	public static Integer setPage(DrugListActivity context, Integer page) {
		context.page = page;
		return page;
	}

	public static Integer getPageSize(DrugListActivity context) {
		return context.pageSize;
	}

	public static SharedPreferences.Editor getPrefsEditor(DrugListActivity context) {
		return context.prefsEditor;
	}

	public static Integer getTotalCount(DrugListActivity context) {
		return context.totalCount;
	}

	public static Integer setTotalCount(DrugListActivity context, Integer totalCount) {
		context.totalCount = totalCount;
		return totalCount;
	}

	/**
	 * Public entry to the private searchDrugs, for code outside this class that holds the
	 * activity.
	 */
	public static void searchDrugsFor(DrugListActivity context, String mode, int page, int pageSize, String firstLevelCategory, String secondLevelCategory) {
		context.searchDrugs(mode, page, pageSize, firstLevelCategory, secondLevelCategory);
	}
}
