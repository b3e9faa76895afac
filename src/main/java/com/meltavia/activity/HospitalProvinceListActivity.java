/*
 * Builds a three-page hospital screen in a ViewPager: an area list filled by a server request, a
 * comprehensive ranking read as text lines from a raw resource, and a department ranking read from
 * another raw resource. onCreate must call initViews before the other setup steps, because
 * initViews looks up the tab views and inflates the pages that those steps use. Page indices 0, 1
 * and 2 link the tab row to the pager in both directions: a tab click moves the pager, and a page
 * selection recolours the tabs. Static getters let outside code reach the area adapter and the
 * area page.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Area;
import com.meltavia.domain.Hospital;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.HeaderBackListener;
import unnamed.MapButtonListener;
import unnamed.ViewListPagerAdapter;
import unnamed.HospitalRankingClickListener;
import unnamed.AreaCallback;
import unnamed.DepartmentRankingAdapter;
import unnamed.LineListAdapter;
import unnamed.ProvinceAdapter;
import unnamed.RawResourceLoader;

public class HospitalProvinceListActivity extends Activity {

	protected static final String TAG = HospitalProvinceListActivity.class
			.getSimpleName();

	// 区域搜索列表
	private ListView provinceListView;
	/**
	 * Starts empty and is handed, as the same list object, to ProvinceAdapter in initProvinceList.
	 */
	private List<Area> areas = new ArrayList<Area>();
	private ProvinceAdapter provinceAdapter;

	/**
	 * Set in initViews; bindListeners and every TabClickListener use it, so it must exist before
	 * they run.
	 */
	private ViewPager pager;

	// 图标和文字
	private RelativeLayout areaSearchLayout;
	private ImageView areaSearchIcon;
	private TextView areaSearchText;
	private RelativeLayout comprehensiveRankingLayout;
	private ImageView comprehensiveRankingIcon;
	private TextView comprehensiveRankingText;
	private RelativeLayout departmentRankingLayout;
	private ImageView departmentRankingIcon;
	private TextView departmentRankingText;

	/**
	 * The three pages come from one layout, so each page holds its own province_list and
	 * ranking_tittle views.
	 */
	private View areaPage;
	private View comprehensivePage;
	private View departmentPage;

	/**
	 * Static accessor for the private adapter; it stays null until onCreate has run initViews,
	 * which calls initProvinceList.
	 */
	public static ProvinceAdapter getProvinceAdapter(
			HospitalProvinceListActivity activity) {
		return activity.provinceAdapter;
	}

	public static View getAreaPage(HospitalProvinceListActivity activity) {
		return activity.areaPage;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById call below, since those calls search this content.
		setContentView(R.layout.hospital_province_pager);
		initActionBar();
		initViews();// 加载各个页面的listView
		// Needs the pager and the tab layouts that initViews sets; calling it earlier would
		// dereference null fields.
		bindListeners();
		// Sends the area request, and the results go to an AreaCallback built with this activity.
		loadAreas();
		// Each ranking init reassigns provinceListView, so after onCreate the field holds the
		// comprehensive page's list, the last one set.
		initDepartmentRanking();
		initComprehensiveRanking();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the MobclickAgent.onPause call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		// Showing only the custom view hides the default title and home icon, and the custom
		// layout supplies its own title, back and map views.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_wiki);

		// These lookups follow setCustomView, which adds the bar layout that holds the title, back
		// and map views.
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.hospital_doctor);

		LinearLayout back = (LinearLayout) findViewById(R.id.dakucha3);
		back.setOnClickListener(new HeaderBackListener(this));

		ImageView map = (ImageView) findViewById(R.id.dakuchamap);
		map.setOnClickListener(new MapButtonListener(this));
	}

	private void initViews() {
		areaSearchLayout = (RelativeLayout) findViewById(R.id.layout_area_search);
		areaSearchIcon = (ImageView) findViewById(R.id.icon_area_search);
		areaSearchText = (TextView) findViewById(R.id.text_area_search);
		comprehensiveRankingLayout = (RelativeLayout) findViewById(R.id.layout_comprehensive_ranking);
		comprehensiveRankingIcon = (ImageView) findViewById(R.id.icon_comprehensive_ranking);
		comprehensiveRankingText = (TextView) findViewById(R.id.text_comprehensive_ranking);
		departmentRankingLayout = (RelativeLayout) findViewById(R.id.layout_department_ranking);
		departmentRankingIcon = (ImageView) findViewById(R.id.icon_department_ranking);
		departmentRankingText = (TextView) findViewById(R.id.text_department_ranking);

		LayoutInflater lf = LayoutInflater.from(this);
		// Each page is inflated without a parent so it can be handed to the pager adapter. Because
		// all three use the same layout, later lookups must be made on the page view, not on the
		// activity.
		areaPage = lf.inflate(R.layout.hospital_province_list, null);
		comprehensivePage = lf.inflate(R.layout.hospital_province_list, null);
		departmentPage = lf.inflate(R.layout.hospital_province_list, null);

		// Must follow the inflation above, because it searches areaPage.
		initProvinceList();

		// List order fixes the page indices: 0 is the area page, 1 the comprehensive page and 2
		// the department page. These match the TabClickListener indices and the onPageSelected
		// cases.
		ArrayList<View> pages = new ArrayList<View>();
		pages.add(areaPage);
		pages.add(comprehensivePage);
		pages.add(departmentPage);

		// 绑定adapter
		pager = (ViewPager) findViewById(R.id.hospital_pager);
		ViewListPagerAdapter adapter = new ViewListPagerAdapter(this, pages);
		pager.setAdapter(adapter);
	}

	/**
	 * 地区搜索页面
	 */
	private void initProvinceList() {
		// 定义listView
		provinceListView = (ListView) areaPage.findViewById(R.id.province_list);

		// 绑定adapter
		provinceAdapter = new ProvinceAdapter(this, areas);
		provinceListView.setAdapter(provinceAdapter);
		// A null divider removes the lines between rows; each of the three lists does the same.
		provinceListView.setDivider(null);
	}

	/**
	 * 科室排名
	 */
	private void initDepartmentRanking() {
		// 定义listView
		provinceListView = (ListView) departmentPage.findViewById(R.id.province_list);

		// 绑定adapter
		List<Hospital.DepartmentRanking> rankings = new RawResourceLoader(
				getApplicationContext(), "ranking_department").loadDepartmentRankings();
		DepartmentRankingAdapter adapter = new DepartmentRankingAdapter(
				getApplicationContext(), rankings);
		provinceListView.setAdapter(adapter);
		provinceListView.setDivider(null);

		// 标题
		TextView title = (TextView) departmentPage.findViewById(R.id.ranking_tittle);
		// The title view is set and shown only on the two ranking pages; the area page leaves it
		// as its layout defines.
		title.setText(R.string.department_ranking_title);
		title.setVisibility(View.VISIBLE);
	}

	/**
	 * 综合排名
	 */
	private void initComprehensiveRanking() {
		// 定义listView
		provinceListView = (ListView) comprehensivePage
				.findViewById(R.id.province_list);

		// 绑定adapter
		List<String> rankings = new RawResourceLoader(getApplicationContext(),
				"ranking_comprehensive")
				.loadLines();
		// Lines from ranking_comprehensive become the rows. Unlike the department list, this list
		// also gets an item click listener below.
		LineListAdapter adapter = new LineListAdapter(
				getApplicationContext(), rankings);
		provinceListView.setAdapter(adapter);
		provinceListView.setDivider(null);

		// 侦听
		provinceListView
				.setOnItemClickListener(new HospitalRankingClickListener(this));

		// 标题
		TextView title = (TextView) comprehensivePage.findViewById(R.id.ranking_tittle);
		title.setText(R.string.comprehensive_ranking_title);
		title.setVisibility(View.VISIBLE);
	}

	/**
	 * 绑定事件监听
	 */
	private void bindListeners() {
		// 绑定侦听
		pager.setOnPageChangeListener(new PageChangeListener());
		// These indices must match the page order in initViews. A click only moves the pager, and
		// the resulting page selection recolours the tabs.
		areaSearchLayout.setOnClickListener(new TabClickListener(0));
		comprehensiveRankingLayout.setOnClickListener(new TabClickListener(1));
		departmentRankingLayout.setOnClickListener(new TabClickListener(2));
	}

	/**
	 * 从服务器加载地区列表
	 */
	private void loadAreas() {
		// An empty map sends the request with no parameters.
		HashMap<String, String> map = new HashMap<String, String>();
		ApiService.ApiServiceFactory.createService(getApplication()).selectAreaAll(map, new AreaCallback(this));
	}

	/** 滑动页面改变tab **/
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Scroll progress is not used; only the final selection matters.
		 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int pageIndex) {
			// Each case marks the chosen tab's icon and text with blue_light_title and resets the
			// other two tabs to transparent and black. An index outside 0 to 2 changes nothing.
			switch (pageIndex) {
			case 0:
				// 选中第一个
				areaSearchIcon.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
				areaSearchText.setTextColor(getResources().getColor(R.color.blue_light_title));
				comprehensiveRankingIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
				comprehensiveRankingText.setTextColor(getResources().getColor(R.color.black));
				departmentRankingIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
				departmentRankingText.setTextColor(getResources().getColor(R.color.black));
				break;
			case 1:
				// 选中第二个
				comprehensiveRankingIcon.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
				comprehensiveRankingText.setTextColor(getResources().getColor(R.color.blue_light_title));
				departmentRankingIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
				departmentRankingText.setTextColor(getResources().getColor(R.color.black));
				areaSearchIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
				areaSearchText.setTextColor(getResources().getColor(R.color.black));
				break;
			case 2:
				// 选中第三个
				departmentRankingIcon.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
				departmentRankingText.setTextColor(getResources().getColor(R.color.blue_light_title));
				areaSearchIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
				areaSearchText.setTextColor(getResources().getColor(R.color.black));
				comprehensiveRankingIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
				comprehensiveRankingText.setTextColor(getResources().getColor(R.color.black));
				break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/** 点击tab切换页面 **/
	class TabClickListener implements View.OnClickListener {
		/**
		 * The initial 2 is always replaced by the constructor argument.
		 */
		private int tabIndex = 2;

		public TabClickListener(int index) {
			tabIndex = index;
		}

		@Override
		public void onClick(View v) {
			// When the index differs from the current page, ViewPager reports the change through
			// onPageSelected, which updates the tab colours.
			pager.setCurrentItem(tabIndex);
		}
	}

}
