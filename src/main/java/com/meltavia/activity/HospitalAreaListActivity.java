/*
 * Lists hospitals for the province, city or district passed in the launching Intent. onCreate
 * reads the extras before building the views, because the title bar shows the city name, or else
 * the district name. Each onStart sends one query, and HospitalAreaCallback receives the result.
 * The static getters and setters give that callback and the listeners access to the list, adapter,
 * position and total count.
 */
package com.meltavia.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meltavia.R;
import com.meltavia.base.BaseActivity;
import com.meltavia.myView.TitleBar;
import com.meltavia.service.ApiService;

import java.util.HashMap;
import java.util.Map;

import unnamed.AvatarLoader;
import unnamed.HospitalAreaCallback;
import unnamed.HospitalAreaItemClickListener;
import unnamed.HospitalAreaTitleBarListener;
import unnamed.HospitalListAdapter;

public class HospitalAreaListActivity extends BaseActivity {

	private TitleBar titleBar;
	private LinearLayout barLayout;
	private ListView listView;
	
	private String provinceName;
	private String cityName;
	private String districtName;

	/**
	 * Page 0 with size Integer.MAX_VALUE asks the server for every match in one page.
	 */
	private Integer page = 0;
	private Integer pageSize = Integer.MAX_VALUE;

	private HospitalListAdapter hospitalAdapter;
	
	private int currentPosition = 0;
	private int totalCount;

	public static int setTotalCount(HospitalAreaListActivity activity, int count) {
		activity.totalCount = count;
		return activity.totalCount;
	}

	public static int setPosition(HospitalAreaListActivity activity, int p) {
		activity.currentPosition = p;
		return activity.currentPosition;
	}
	
	public static HospitalListAdapter getHospitalAdapter(HospitalAreaListActivity activity) {
		return activity.hospitalAdapter;
	}
	
	public static HospitalListAdapter setHospitalAdapter(HospitalAreaListActivity activity, HospitalListAdapter adapter) {
		activity.hospitalAdapter = adapter;
		return activity.hospitalAdapter;
	}
	
	public static ListView getListView(HospitalAreaListActivity activity) {
		return activity.listView;
	}
	
	public static LinearLayout getBarLayout(HospitalAreaListActivity activity) {
		return activity.barLayout;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_hospital_area_list);
		// This must run before initViews, because setupTitleBar picks its title from cityName and
		// districtName.
		readIntentExtras();
		initViews();
	}

	private void initViews() {
		this.titleBar = (TitleBar) findViewById(R.id.hospital_title_bar);
		this.barLayout = (LinearLayout) findViewById(R.id.bar);
		this.listView = (ListView) findViewById(R.id.hospital_area_list);
		setupTitleBar();
	}
	
	private void readIntentExtras() {
		// The Intent must carry extras, since getExtras() returns null without them and the call
		// would throw.
		this.provinceName = this.getIntent().getExtras().getString("provinceName");
		this.cityName = this.getIntent().getExtras().getString("cityName");
		this.districtName =  this.getIntent().getExtras().getString("districtName");
	}
	

	private void setupTitleBar() {
		this.titleBar.setLayoutHeight(AvatarLoader.getTitleBarHeight(this));
		this.titleBar.setBackImageResource(R.drawable.backgo);
		this.titleBar.setMoreImageResource(R.drawable.search_a);
		this.titleBar.setMoreVisible(false);
		// A null cityName falls back to districtName, which may also be null.
		if(cityName!=null){
			this.titleBar.setTitleText(cityName);
		}else{
			this.titleBar.setTitleText(districtName);
		}
		this.titleBar.setTitleTextColor(getResources().getColor(R.color.white));
		this.titleBar.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
		this.titleBar.setOnBtnClickListener(new HospitalAreaTitleBarListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This runs on every start, so returning to this screen reloads the list and sets the item
		// click listener again.
		loadHospitals();
		this.listView.setOnItemClickListener(new HospitalAreaItemClickListener(this));
	}

	private void loadHospitals() {
		Map<String, String> query = new HashMap<String, String>();
		query.put("page", String.valueOf(this.page));
		query.put("size", String.valueOf(this.pageSize));
		// provinceName is always put in the query, even when null, while cityName and districtName
		// are added only when present.
		query.put("provinceName", this.provinceName);
		if(cityName != null) {
			query.put("cityName", this.cityName);
			Log.i("cityName", this.cityName);
		}
		if(districtName!=null){
			query.put("districtName",this.districtName);
			Log.i("districtName", this.districtName);
		}
		ApiService.ApiServiceFactory.createService(getApplication()).getESHospital(query, new HospitalAreaCallback(this));
	}
}
