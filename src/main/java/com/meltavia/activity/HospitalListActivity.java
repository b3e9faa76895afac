/*
 * Paged list of hospitals in a province, optionally narrowed by city and district taken from
 * intent extras. onCreate reads the user token, sets up the action bar, binds a SuperListview to
 * an adapter over hospitals, attaches refresh, load-more and item-click listeners, and then loads
 * with type "refresh". loadHospitals sends page, size and location to getESHospital with a
 * HospitalListCallback carrying the type. Static getters and setters for page, totalCount, the
 * list view and the adapter, plus startLoad, let the helper listeners and callback move through
 * pages and reload.
 */
package com.meltavia.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Hospital;
import com.meltavia.service.ApiService;
import com.raltaren.superlistview.SuperListview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HospitalListAdapter;
import unnamed.HospitalListItemClickListener;
import unnamed.HospitalListCallback;
import unnamed.HospitalMoreListener;
import unnamed.HospitalRefreshListener;
import unnamed.HospitalTitleClickListener;
import unnamed.PreferenceStore;

/**
 * 类名: HospitalListActivity. <br/>
 */
@SuppressLint("UseSparseArrays")
public class HospitalListActivity extends Activity {
	protected static final String TAG = HospitalListActivity.class.getSimpleName();

	private String token = null;
	private String provinceName, cityName, districtName;
	/**
	 * Starts at 0, so the first request asks for page "0".
	 */
	private Integer page = 0; // 当前页
	/**
	 * Fixed page size; every request asks for 10 rows.
	 */
	private Integer size = 10; // 每一页面数据的总量
	private Integer totalCount = 0; // 请求查询成功后所有数据的总量

	private SuperListview listView;
	private HospitalListAdapter adapter;
	private List<Hospital> hospitals = new ArrayList<Hospital>();

	public static Integer getTotalCount(HospitalListActivity activity) {
		return activity.totalCount;
	}

	public static Integer setPage(HospitalListActivity activity, Integer page) {
		activity.page = page;
		return activity.page;
	}

	public static void startLoad(HospitalListActivity activity, String type) {
		activity.loadHospitals(type);
	}

	public static Integer getPage(HospitalListActivity activity) {
		return activity.page;
	}

	public static Integer setTotalCount(HospitalListActivity activity, Integer totalCount) {
		activity.totalCount = totalCount;
		return activity.totalCount;
	}

	public static SuperListview getListView(HospitalListActivity activity) {
		return activity.listView;
	}

	public static HospitalListAdapter getAdapter(HospitalListActivity activity) {
		return activity.adapter;
	}

	@SuppressLint("InflateParams") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_show_inner);
		// PreferenceStore.getUser must return a user here, or getToken throws.
		token = PreferenceStore.getUser(this).getToken();
		// 初始化ActionBar组件
		initActionBar();
		provinceName = getIntent().getStringExtra("provinceName");
		cityName = getIntent().getStringExtra("cityName");
		districtName = getIntent().getStringExtra("districtName");

		listView = (SuperListview) findViewById(R.id.list);
		adapter = new HospitalListAdapter(HospitalListActivity.this, hospitals);
		listView.setAdapter(adapter);
		// 下拉刷新设置监听器
		listView.setRefreshListener(new HospitalRefreshListener(this));
		// 上拉加载更多设置监听器
		listView.setupMoreListener(new HospitalMoreListener(this), 0);
		// Row taps go to HospitalListItemClickListener, built on this activity.
		listView.setOnItemClickListener(new HospitalListItemClickListener(this));

		// The type string is passed unchanged to HospitalListCallback along with the results.
		loadHospitals("refresh");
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
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		mActionBar.setCustomView(R.layout.actionbar_show);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.hospital_list);

		LinearLayout back = (LinearLayout) findViewById(R.id.dakucha);
		back.setOnClickListener(new HospitalTitleClickListener(this));
	}

	private void loadHospitals(String sourceType) {
		Map<String, String> condition = new HashMap<String, String>();
		// Numbers are sent as strings. With the defaults, the first call sends page "0" and size
		// "10".
		condition.put("page", String.valueOf(page));
		condition.put("size", String.valueOf(size));

		// provinceName is always put, even when null, while city and district are added only when
		// present.
		condition.put("provinceName", provinceName);
		if (cityName != null) {
			condition.put("cityName", cityName);
			Log.i("cityName", cityName);
		}
		if (districtName != null) {
			condition.put("districtName", districtName);
			Log.i("districtName", districtName);
		}
		// The progress indicator is shown before the request goes out.
		listView.showProgress();
		ApiService.ApiServiceFactory.createService(getApplication()).getESHospital(condition, new HospitalListCallback(this, sourceType));
	}
}
