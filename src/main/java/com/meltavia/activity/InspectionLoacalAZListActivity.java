/*
 * Shows one A-to-Z inspection list with a letter side bar, reading its data from a local raw
 * resource rather than from the network. onCreate reads the user token and builds the action bar.
 * It then wires the list and side bar to an empty adapter before starting a worker thread. The
 * worker loads the list and posts a ListUpdateTask to the UI thread, passing it this activity and
 * the loaded list. Static getters expose the adapter, the list and the side bar to outside code.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Inspection;
import com.meltavia.myView.ClearEditText;
import com.meltavia.myView.MySideBar;
import com.meltavia.myView.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackButtonListener;
import unnamed.SearchButtonListener;
import unnamed.SideBarTouchListener;
import unnamed.InspectionLocalItemClickListener;
import unnamed.ListUpdateTask;
import unnamed.InspectionAdapter;
import unnamed.PreferenceStore;
import unnamed.RawResourceLoader;

public class InspectionLoacalAZListActivity extends Activity {

	protected static final String TAG = InspectionLoacalAZListActivity.class
			.getSimpleName();

	private Integer offset = 0;
	private Integer limit = 50;
	private Integer page = 0;

	private String token;
	private List<Inspection> inspections = new ArrayList<Inspection>();
	private InspectionAdapter adapter;
	private ClearEditText searchEdit;
	private XListView listView;
	private MySideBar sideBar;
	private TextView dialogText;

	public static InspectionAdapter getInspectionAdapter(
			InspectionLoacalAZListActivity activity) {
		return activity.adapter;
	}

	public static XListView getListView(InspectionLoacalAZListActivity activity) {
		return activity.listView;
	}

	public static MySideBar getSideBar(InspectionLoacalAZListActivity activity) {
		return activity.sideBar;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.azlist_main);

		// 从session 中取出 令牌
		token = PreferenceStore.getUser(this).getToken();

		initActionBar();
		initViews();// 加载listView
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
		title.setText(R.string.inspection);
		IconTextView back = (IconTextView) findViewById(R.id.back);
		back.setOnClickListener(new BackButtonListener(this));
		LinearLayout search_l = (LinearLayout) findViewById(R.id.search_l);
		search_l.setOnClickListener(new SearchButtonListener(this));
	}

	/**
	 * 加载各个页面
	 */
	private void initViews() {
		sideBar = (MySideBar) findViewById(R.id.side_bar);
		dialogText = (TextView) findViewById(R.id.dialog);
		// Gives the side bar the dialog TextView from the same layout, before its touch listener
		// is set.
		sideBar.setTextView(dialogText);
		
		//设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));

		listView = (XListView) findViewById(R.id.my_list);
		// Both pull gestures are off because the whole list arrives from one local load.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(new InspectionLocalItemClickListener(this));
		// The adapter starts on the empty field list, and loaded data reaches the screen only
		// through ListUpdateTask.
		adapter = new InspectionAdapter(InspectionLoacalAZListActivity.this,
				inspections);
		listView.setAdapter(adapter);
		// Started after the adapter is set, so the update task finds listView and adapter in
		// place.
		new LoadListThread().start();
	}

	/**
	 * 从本地加载检验list
	 */
	private void loadInspections() {
		// This local list shadows the field. The local list is handed to ListUpdateTask, while the
		// field keeps the list the adapter was built with.
		List<Inspection> inspections = new RawResourceLoader(
				getApplicationContext(), "inspection list")
				.loadInspectionList();
		// Runs the update on the UI thread, since this method runs on LoadListThread and views may
		// only be changed from the UI thread.
		runOnUiThread(new ListUpdateTask(InspectionLoacalAZListActivity.this,
				inspections));
	}

	/**
	 * 后台线程加载检验列表
	 * 
	 */
	public class LoadListThread extends Thread {

		@Override
		public void run() {
			loadInspections();
		}
	}

}
