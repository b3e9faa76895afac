/*
 * Drug wiki browser with two swipeable pages in a ViewPager. Page 0 lists drug group categories
 * and page 1 lists conditions loaded from a raw resource. onCreate's order matters: initViews
 * inflates both pages before initProvinceList and loadFindDrugs look up lists inside them, and the
 * category adapter exists over an empty list before loadDrugCategories sends its request with a
 * DrugSystemCategoryCallback. Tab headers switch the pager on click, and page changes recolour the
 * headers. Static getters expose findDrugs, the category adapter and the category page to helper
 * classes.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Drug;
import com.meltavia.domain.Drug.DrugGroupCategory;
import com.meltavia.domain.Drug.FindDrug;
import com.meltavia.myView.XListView;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.LineListAdapter;
import unnamed.RawResourceLoader;
import unnamed.DrugCategoryAdapter;
import unnamed.DrugSystemCategoryCallback;
import unnamed.DrugMapClickListener;
import unnamed.DrugWikiTitleClickListener;
import unnamed.FindDrugComparator;
import unnamed.FindDrugItemClickListener;
import unnamed.ViewListPagerAdapter;

public class DrugSystemListActivity extends Activity {
	protected static final String TAG = DrugSystemListActivity.class.getSimpleName();
	private ViewPager hospitalPager;// 页卡内容
	private View provinceView, azListView;// 各个页卡
	private ListView provinceListView;
	private LinearLayout symptomaticLayout, classifySearchLayout;
	private TextView findDrugTextView, searchTextView, classifySearchLine, symptomaticLine;// 标题
	/**
	 * Created empty at construction so the adapter built in initProvinceList has a list before any
	 * categories arrive.
	 */
	private List<DrugGroupCategory> groupCategories = new ArrayList<Drug.DrugGroupCategory>();
	private List<FindDrug> findDrugs;
	private XListView myListView;
	private LineListAdapter conditionAdapter;

	/**
	 * Returns the sorted list behind the condition page, or null before loadFindDrugs has run.
	 */
	public static List getFindDrugs(DrugSystemListActivity activity) {
		return activity.findDrugs;
	}

	private DrugCategoryAdapter provinceAdapter;

	public static DrugCategoryAdapter getProvinceAdapter(DrugSystemListActivity activity) {
		return activity.provinceAdapter;
	}

	public static View getProvinceView(DrugSystemListActivity activity) {
		return activity.provinceView;
	}

	List<Integer> positions = new ArrayList<Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drug_system_list);
		// initViews must precede initProvinceList and loadFindDrugs, since both call findViewById
		// on the page views it inflates.
		initActionBar();
		initViews();
		initProvinceList();
		loadDrugCategories();
		initListeners();
		
		loadFindDrugs();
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
	private void loadFindDrugs(){
		myListView = (XListView) azListView.findViewById(R.id.my_list);
		// Loads the condition list from a raw resource identified by the given text key.
		RawResourceLoader conditionLoader = new RawResourceLoader(
				getApplicationContext(), "find drug suit the case");
		// 进行数据的排序
		findDrugs = new ArrayList<FindDrug>();
		findDrugs.addAll(conditionLoader.loadFindDrugs());

		// Sorting happens before the label list is built, so labels and findDrugs share the same
		// index order.
		Collections.sort(findDrugs, new FindDrugComparator(this));

		// 设置XListView的上拉下拉刷新效果
		myListView.setPullLoadEnable(false);
		// Pull-to-refresh and load-more are both turned off because the whole list comes from the
		// resource in one load.
		myListView.setPullRefreshEnable(false);

		// The listener gets this activity and can reach the sorted data through getFindDrugs.
		myListView.setOnItemClickListener(new FindDrugItemClickListener(this));
		   // Each label is the entry's condition, in the sorted order.
		   List<String> ItemId = new ArrayList<String>();
	        for (FindDrug findDrug : findDrugs) {
	            ItemId.add(findDrug.getCondition());
	        }
		   conditionAdapter = new LineListAdapter(DrugSystemListActivity.this, ItemId);
		   myListView.setAdapter(conditionAdapter);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		classifySearchLayout = (LinearLayout) findViewById(R.id.drug_classify_search);// 分类搜索
		classifySearchLine = (TextView) findViewById(R.id.drug_classify_search_line);
		searchTextView = (TextView) findViewById(R.id.search_tv);

		symptomaticLayout = (LinearLayout) findViewById(R.id.drug_symptomatic_for_medicine);
		symptomaticLine = (TextView) findViewById(R.id.drug_symptomatic_for_medicine_line);
		findDrugTextView = (TextView) findViewById(R.id.find_drug_tv);

		LayoutInflater inflater = LayoutInflater.from(this);
		provinceView = inflater.inflate(R.layout.hospital_province_list, null);
		azListView = inflater.inflate(R.layout.azlist_main, null);

		// Page order fixes the indices: 0 is the category page and 1 is the condition list.
		// TabClickListener indices and the onPageSelected cases rely on it.
		ArrayList<View> pageViews = new ArrayList<View>();
		pageViews.add(provinceView);
		pageViews.add(azListView);

		hospitalPager = (ViewPager) findViewById(R.id.hospital_pager);
		ViewListPagerAdapter mPagerAdapter = new ViewListPagerAdapter(this, pageViews);
		hospitalPager.setAdapter(mPagerAdapter);
	}

	private void initListeners() {
		hospitalPager.setOnPageChangeListener(new TabPageChangeListener());
		// Tapping a header jumps the pager to that page; onPageSelected then recolours the
		// headers.
		classifySearchLayout.setOnClickListener(new TabClickListener(0));
		symptomaticLayout.setOnClickListener(new TabClickListener(1));
	}

	private void initProvinceList() {
		provinceListView = (ListView) provinceView.findViewById(R.id.province_list);
		provinceAdapter = new DrugCategoryAdapter(DrugSystemListActivity.this, groupCategories);
		provinceListView.setAdapter(provinceAdapter);
		// Category rows are drawn without list dividers.
		provinceListView.setDivider(null);
	}

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_wiki);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.drug_wiki);
		LinearLayout layout = (LinearLayout) findViewById(R.id.dakucha3);
		// The dakucha3 area in the custom action bar gets a DrugWikiTitleClickListener bound to
		// this activity.
		layout.setOnClickListener(new DrugWikiTitleClickListener(this));

		// 查询地图按钮
        ImageView choose = (ImageView) findViewById(R.id.dakuchamap);
        // The map icon is set visible and wired to DrugMapClickListener.
        choose.setVisibility(View.VISIBLE);
        choose.setOnClickListener(new DrugMapClickListener(this));
	}

	private void loadDrugCategories() {
		ApiService.ApiServiceFactory.createService(this.getApplication()).EsListDrugCategory(new DrugSystemCategoryCallback(this));
	}

	/**
	 * 类名: TabClickListener 说明: 监听事件，设置ViewPager的视图
	 * 
	 */
	class TabClickListener implements View.OnClickListener {
		/**
		 * The initial 2 is always replaced by the constructor argument.
		 */
		private int index = 2;

		public TabClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			hospitalPager.setCurrentItem(index);
		}
	}

	/**
	 * 类名: TabPageChangeListener 说明: 头标滑动监听事件，设置控件各项值
	 * 
	 */
	public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			// Case 0 highlights the classify-search line and text and dims the other tab, and case
			// 1 does the reverse; other indices change nothing.
			switch (arg0) {
			case 0:
				classifySearchLine.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
				searchTextView.setTextColor(getResources().getColor(R.color.blue_light_title));
				symptomaticLine.setBackgroundColor(getResources().getColor(R.color.transparent));
				findDrugTextView.setTextColor(getResources().getColor(R.color.text_color));
				break;
			case 1:
				symptomaticLine.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
				findDrugTextView.setTextColor(getResources().getColor(R.color.blue_light_title));
				classifySearchLine.setBackgroundColor(getResources().getColor(R.color.transparent));
				searchTextView.setTextColor(getResources().getColor(R.color.text_color));
				break;
			default:
				break;
			}

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

}
