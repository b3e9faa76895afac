/*
 * Shows an A-Z list of surgeries read from a raw resource, with a letter side bar and a search
 * entry in the action bar. initListView wires up the side bar and the list, and attaches an
 * adapter over the empty surgeries list. A LoadThread then reads the data off the main thread and
 * posts it back through SurgeryListRunnable on the UI thread. Listener and runnable classes reach
 * the adapter, list view and side bar through the static getters at the end.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Surgery;
import com.meltavia.myView.ClearEditText;
import com.meltavia.myView.MySideBar;
import com.meltavia.myView.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.SurgeryLocalBackClickListener;
import unnamed.SurgeryLocalSearchClickListener;
import unnamed.SurgeryLocalSideBarListener;
import unnamed.SurgeryLocalItemClickListener;
import unnamed.SurgeryListRunnable;
import unnamed.SurgeryAdapter;
import unnamed.PreferenceStore;
import unnamed.RawResourceLoader;

public class SurgeryLoacalAZListActivity extends Activity {

	protected static final String TAG = SurgeryLoacalAZListActivity.class
			.getSimpleName();

	private ClearEditText searchEdit;

	private XListView listView;

	private SurgeryAdapter adapter;

	private Integer offset = 0, limit = 50, page = 0;

	private String token;

	private TextView dialogView;
	private MySideBar sideBar;

	/**
	 * Starts empty and is handed to the adapter; the loaded data is a separate local list in
	 * loadSurgeries, passed to SurgeryListRunnable rather than written into this field.
	 */
	private List<Surgery> surgeries = new ArrayList<Surgery>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.azlist_main);
		token = PreferenceStore.getUser(SurgeryLoacalAZListActivity.this).getToken();
		initActionBar();

		initListView();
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
		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_wiki);

		TextView text = (TextView) this.findViewById(R.id.title);
		text.setText(R.string.surgery);
		((IconTextView) this.findViewById(R.id.back))
				.setOnClickListener(new SurgeryLocalBackClickListener(this));
		((LinearLayout) this.findViewById(R.id.search_l))
				.setOnClickListener(new SurgeryLocalSearchClickListener(this));

	}

	private void initListView() {
		// 实例化SideBar
		sideBar = (MySideBar) findViewById(R.id.side_bar);
		dialogView = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogView);
		// 设置右侧SideBar触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SurgeryLocalSideBarListener(this));

		listView = (XListView) findViewById(R.id.my_list);
		// Both pull gestures are off, since the whole list comes from one local load.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);

		listView.setOnItemClickListener(new SurgeryLocalItemClickListener(this));

		adapter = new SurgeryAdapter(this,surgeries);
		listView.setAdapter(adapter);
		// Started only after the adapter is attached, so the loaded list has an adapter to reach
		// when SurgeryListRunnable runs.
		new LoadThread().start();
	}
	
	private void loadSurgeries(){
		// Runs on LoadThread; no views are touched here, and the result reaches the UI only
		// through runOnUiThread.
		List<Surgery> surgeries = new RawResourceLoader(getApplicationContext(),"surgery list").load();
		this.runOnUiThread(new SurgeryListRunnable(SurgeryLoacalAZListActivity.this, surgeries));
	}
	
	public class LoadThread extends Thread{
		@Override
		public void run(){
			loadSurgeries();
		}
	}
	
	public static SurgeryAdapter getAdapter(SurgeryLoacalAZListActivity activity){
		return activity.adapter;
	}
	
	public static XListView getListView(SurgeryLoacalAZListActivity activity){
		return activity.listView;
	}
	
	public static MySideBar getSideBar(SurgeryLoacalAZListActivity activity){
		return activity.sideBar;
	}
	
}
