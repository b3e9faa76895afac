/*
 * Presents inspections in two ViewPager tabs, a common list and a full list, and gives each page
 * its own A-to-Z side bar, list view and adapter. onCreate must run initViews first, because it
 * inflates both pages and finds the tab views that initNormalPage, initAllPage and bindListeners
 * use. Each page starts a worker thread that reads a raw resource and posts an update task, built
 * with this activity, to the UI thread. Static getters expose each page's adapter, list and side
 * bar to outside code. Tab clicks move the pager, and page selection recolours the tabs.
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
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Inspection;
import com.meltavia.myView.MySideBar;
import com.meltavia.myView.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.SystemBackListener;
import unnamed.SystemMapListener;
import unnamed.ViewListPagerAdapter;
import unnamed.NormalSideBarTouchListener;
import unnamed.NormalItemClickListener;
import unnamed.AllSideBarTouchListener;
import unnamed.AllItemClickListener;
import unnamed.AllListUpdateTask;
import unnamed.NormalListUpdateTask;
import unnamed.InspectionAdapter;
import unnamed.RawResourceLoader;

/**
 * 检验本地数据列表
 */
public class InspectionLocalAZListsActivity extends Activity {

	protected static final String TAG = InspectionLocalAZListsActivity.class
			.getSimpleName();

	private ViewPager pager;
	private LinearLayout normalTabLayout;
	private TextView normalTabText;
	/**
	 * Line views under each tab label; their background colour marks the selected tab.
	 */
	private TextView normalTabLine;
	private LinearLayout allTabLayout;
	private TextView allTabText;
	private TextView allTabLine;

	/**
	 * Fields for the common page; the all-page fields below mirror them.
	 */
	private View normalPage;
	private XListView normalListView;
	private TextView normalDialogText;
	private MySideBar normalSideBar;
	private InspectionAdapter normalAdapter;

	private View allPage;
	private XListView allListView;
	private TextView allDialogText;
	private MySideBar allSideBar;
	private InspectionAdapter allAdapter;

	/**
	 * One empty list is shared by both adapters at construction; the loaded data arrives through
	 * the update tasks instead.
	 */
	private List<Inspection> inspections = new ArrayList<Inspection>();

	public static InspectionAdapter getNormalAdapter(
			InspectionLocalAZListsActivity activity) {
		return activity.normalAdapter;
	}

	public static XListView getNormalListView(
			InspectionLocalAZListsActivity activity) {
		return activity.normalListView;
	}

	public static InspectionAdapter getAllAdapter(
			InspectionLocalAZListsActivity activity) {
		return activity.allAdapter;
	}

	public static XListView getAllListView(
			InspectionLocalAZListsActivity activity) {
		return activity.allListView;
	}

	public static MySideBar getAllSideBar(InspectionLocalAZListsActivity activity) {
		return activity.allSideBar;
	}

	public static MySideBar getNormalSideBar(InspectionLocalAZListsActivity activity) {
		return activity.normalSideBar;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede the lookups in initActionBar and initViews.
		setContentView(R.layout.system_list);

		initActionBar();
		initViews();
		// Must follow initViews, which inflates normalPage and allPage.
		initNormalPage();
		initAllPage();
		// Needs the pager and the tab layouts found in initViews.
		bindListeners();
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

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_wiki);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.inspection_wiki);
		LinearLayout back = (LinearLayout) findViewById(R.id.dakucha3);
		back.setOnClickListener(new SystemBackListener(this));
		ImageView map = (ImageView) findViewById(R.id.dakuchamap);
		map.setOnClickListener(new SystemMapListener(this));
	}

	private void initViews() {
		// 定义常用检验标题
		normalTabLayout = (LinearLayout) findViewById(R.id.list_title_tv1_layout);
		normalTabText = (TextView) findViewById(R.id.list_title_tv1);
		normalTabLine = (TextView) findViewById(R.id.list_title_tv1_line);

		// 定义全部检验标题
		allTabLayout = (LinearLayout) findViewById(R.id.list_title_tv2_layout);
		allTabText = (TextView) findViewById(R.id.list_title_tv2);
		allTabLine = (TextView) findViewById(R.id.list_title_tv2_line);

		// The tab labels are set here in code, not taken from the layout.
		normalTabText.setText(R.string.inspection_normal);
		allTabText.setText(R.string.inspection_all);

		LayoutInflater lf = LayoutInflater.from(this);
		// Both pages use azlist_main and have no parent, so each has its own side_bar, dialog and
		// my_list. For that reason the page init methods make their lookups on the page view, not
		// on the activity.
		normalPage = lf.inflate(R.layout.azlist_main, null);
		allPage = lf.inflate(R.layout.azlist_main, null);

		// Index 0 is the common page and 1 the full page, matching TabClickListener and
		// onPageSelected.
		ArrayList<View> pages = new ArrayList<View>();
		pages.add(normalPage);
		pages.add(allPage);

		// 绑定adapter
		pager = (ViewPager) findViewById(R.id.view_pager);
		ViewListPagerAdapter tabPagerAdapter = new ViewListPagerAdapter(this, pages);
		pager.setAdapter(tabPagerAdapter);
	}

	private void bindListeners() {
		pager.setOnPageChangeListener(new PageChangeListener());
		normalTabLayout.setOnClickListener(new TabClickListener(0));
		allTabLayout.setOnClickListener(new TabClickListener(1));
	}

	/**
	 * 常用检验页面
	 */
	private void initNormalPage() {

		normalSideBar = (MySideBar) normalPage.findViewById(R.id.side_bar);
		normalDialogText = (TextView) normalPage.findViewById(R.id.dialog);
		// The dialog view passed to this side bar comes from this page only.
		normalSideBar.setTextView(normalDialogText);

		// 设置右侧触摸监听
		normalSideBar.setOnTouchingLetterChangedListener(new NormalSideBarTouchListener(this));

		normalListView = (XListView) normalPage.findViewById(R.id.my_list);
		// Pull loading and refresh are off, since each list is read once from local resources.
		normalListView.setPullLoadEnable(false);
		normalListView.setPullRefreshEnable(false);
		normalListView.setOnItemClickListener(new NormalItemClickListener(this));
		normalAdapter = new InspectionAdapter(
				InspectionLocalAZListsActivity.this, inspections);
		normalListView.setAdapter(normalAdapter);
		// Started only after the adapter is set, so the posted update finds both the view and the
		// adapter.
		new LoadNormalThread().start();
	}

	/**
	 * 全部检验页面
	 */
	private void initAllPage() {
		allSideBar = (MySideBar) allPage.findViewById(R.id.side_bar);
		allDialogText = (TextView) allPage.findViewById(R.id.dialog);
		allSideBar.setTextView(allDialogText);

		// 设置右侧触摸监听
		allSideBar.setOnTouchingLetterChangedListener(new AllSideBarTouchListener(this));

		allListView = (XListView) allPage.findViewById(R.id.my_list);
		allListView.setPullLoadEnable(false);
		allListView.setPullRefreshEnable(false);
		allListView.setOnItemClickListener(new AllItemClickListener(this));
		allAdapter = new InspectionAdapter(
				InspectionLocalAZListsActivity.this, inspections);
		allListView.setAdapter(allAdapter);
		// This thread and LoadNormalThread run at the same time, so their two update tasks may
		// reach the UI thread in either order.
		new LoadAllThread().start();
	}

	/**
	 * 加载全部检验数据
	 */
	private void loadAllInspections() {
		// This local list shadows the field and is the one handed to AllListUpdateTask.
		List<Inspection> inspections = new RawResourceLoader(
				getApplicationContext(), "inspection list")
				.loadInspectionList();

		runOnUiThread(new AllListUpdateTask(InspectionLocalAZListsActivity.this,
				inspections));
	}

	/**
	 * 加载常用检验数据
	 */
	private void loadNormalInspections() {
		// The same resource name is opened twice, once for the inspections and once for the list
		// from loadNormalInspectionLetters. Both results are handed together to
		// NormalListUpdateTask.
		List<Inspection> inspections = new RawResourceLoader(getApplicationContext(),
				"inspections normal").loadNormalInspectionList();
		List<String> letters = new RawResourceLoader(getApplicationContext(),
				"inspections normal")
				.loadNormalInspectionLetters();
		// Posted to the UI thread because this code runs on LoadNormalThread.
		runOnUiThread(new NormalListUpdateTask(
				InspectionLocalAZListsActivity.this, inspections, letters));
	}

	/**
	 * 加载普通检验列表
	 * 
	 */
	public class LoadNormalThread extends Thread {

		@Override
		public void run() {
			loadNormalInspections();
		}
	}

	/**
	 * 加载全部检验列表
	 */
	public class LoadAllThread extends Thread {

		@Override
		public void run() {
			loadAllInspections();
		}
	}

	/** 滑动页面改变tab **/
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int pageIndex) {
			// Case 0 highlights the common tab's line and text in blue_light_title and resets the
			// other tab to transparent and text_color. Case 1 does the reverse, and any other
			// index changes nothing.
			switch (pageIndex) {
			case 0:
				// 选中第一个
				normalTabLine.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
				normalTabText.setTextColor(getResources().getColor(R.color.blue_light_title));
				allTabLine.setBackgroundColor(getResources().getColor(R.color.transparent));
				allTabText.setTextColor(getResources().getColor(R.color.text_color));
				break;
			case 1:
				// 选中第二个
				allTabLine.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
				allTabText.setTextColor(getResources().getColor(R.color.blue_light_title));
				normalTabLine.setBackgroundColor(getResources().getColor(R.color.transparent));
				normalTabText.setTextColor(getResources().getColor(R.color.text_color));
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
		 * The initial 2 is always overwritten by the constructor argument.
		 */
		private int tabIndex = 2;

		public TabClickListener(int index) {
			tabIndex = index;
		}

		@Override
		public void onClick(View v) {
			// A change of page reaches onPageSelected, which recolours the tabs.
			pager.setCurrentItem(tabIndex);
		}
	}

}
