/*
 * Shows a map centred on the device and plans a driving, transit or walking route from the
 * device's position to a destination passed in the intent. A location client reports fixes every
 * 1000 ms into latitude and longitude, which SearchButtonProcess uses as the start point. The
 * route search answers asynchronously through the three onGet*RouteResult callbacks. Each
 * successful result draws its first route line as an overlay and shows the prev/next buttons.
 * nodeClick uses those buttons to step through that line's steps, centring the map on each step
 * and showing its instruction in an info window.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.meltavia.R;

import unnamed.RoutePlanBackClickListener;

public class RoutePlanDemo extends Activity implements BaiduMap.OnMapClickListener,
		OnGetRoutePlanResultListener {

	/**
	 * 未传入终点时使用的经纬度
	 */
	private double startLat;
	/**
	 * startLat/startLon come from the "LAT"/"LON" extras and serve as the destination only when
	 * endLat is not above 0.
	 */
	private double startLon;
	/**
	 * 终点经纬度
	 */
	private double endLat;
	/**
	 * endLat/endLon come from the "lat"/"lon" extras and default to 0.0 when absent, which sends
	 * SearchButtonProcess to the start pair.
	 */
	private double endLon;
	/**
	 * 手机当前位置经纬度
	 */
	private double latitude, longitude;
	/**
	 * 城市名
	 */
	private String cityName;
	/**
	 * 省
	 */
	private String proName;

	/**
	 * The first location fix clears this, so the map is animated to the device only once; later
	 * fixes move only the location dot.
	 */
	boolean firstLocate = true;

	/**
	 * Registered with locationClient in onCreate; on each fix it writes latitude and longitude.
	 */
	public LocationReceiver locationListener = new LocationReceiver();

	// UI相关
	Button prevButton = null; // 上一个节点
	Button nextButton = null; // 下一个节点
	/**
	 * Index into routeLine's steps of the step on display; -1 means none yet, and each new result
	 * resets it to -1 so the first next press shows step 0.
	 */
	int stepIndex = -1;
	/**
	 * First route line of the latest successful result; null before any result and after each new
	 * search, which makes nodeClick return at once.
	 */
	RouteLine routeLine = null;
	OverlayManager overlay = null;
	/**
	 * Read by the three overlay subclasses; while false they return null instead of the start and
	 * end icons.
	 */
	boolean showMarkers = false;
	private TextView popupView = null;

	// 地图相关
	MapView mapView = null; // 地图View
	BaiduMap baiduMap = null;
	// 搜索相关
	RoutePlanSearch routeSearch = null; // 搜索模块
	LocationClient locationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView inflates the MapView, because the map SDK has to be
		// initialized first.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_routeplan);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		// cityName is used only by the transit search, as its city.
		cityName = bundle.getString("cityname");
		proName = bundle.getString("proname");
		initActionBar();

		endLat = intent.getDoubleExtra("lat", 0.0);
		endLon = intent.getDoubleExtra("lon", 0.0);
		startLat = bundle.getDouble("LAT");
		startLon = bundle.getDouble("LON");

		setTitle("路线规划功能");
		// 初始化地图
		mapView = (MapView) findViewById(R.id.map);
		baiduMap = mapView.getMap();
		// Needed for the setMyLocationData calls in LocationReceiver to draw the device position.
		baiduMap.setMyLocationEnabled(true);

		prevButton = (Button) findViewById(R.id.pre);
		nextButton = (Button) findViewById(R.id.next);
		// Hidden until a route result arrives, because routeLine is null until then and nodeClick
		// has nothing to step through.
		prevButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);

		// 初始化搜索模块，注册事件监听
		baiduMap.setOnMapClickListener(this);
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
		locationClient = new LocationClient(this);// 生成定位服务客户端
		locationClient.registerLocationListener(locationListener);// 设置回调对象
		LocationClientOption option = new LocationClientOption();// 生成位置信息设置对象
		option.setOpenGps(true);// 设置是否开启GPS定位
		option.setCoorType("bd09ll");// 设置坐标系
		option.setScanSpan(1000);// 设置定位更新时间
		locationClient.setLocOption(option);// 设置位置信息
		// From here fixes arrive in locationListener and keep coming until onDestroy stops the
		// client.
		locationClient.start();
	}

	/**
	 * 发起路线规划搜索
	 * 
	 * @param v
	 */
	public void SearchButtonProcess(View v) {
		// 重置浏览节点的路线数据
		routeLine = null;
		// Clearing the map and hiding the buttons first means a failed search leaves an empty map
		// with no stepping controls.
		prevButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);
		baiduMap.clear();
		// 起点终点
		PlanNode stNode = PlanNode.withLocation(new LatLng(latitude, longitude));
		PlanNode enNode;
		// Example: a "lat" extra of 31.2 routes to (31.2, endLon); without that extra endLat is
		// 0.0 and the route goes to the "LAT"/"LON" pair. A non-positive latitude is treated the
		// same as a missing one.
		if (endLat > 0) {
			enNode = PlanNode
					.withLocation(new LatLng(endLat, endLon));
		} else {
			enNode = PlanNode.withLocation(new LatLng(startLat, startLon));
		}

		// The clicked view's id picks the search mode; any other id starts no search.
		if (v.getId() == R.id.drive) {
			routeSearch.drivingSearch((new DrivingRoutePlanOption())
					.from(stNode).to(enNode));

		} else if (v.getId() == R.id.transit) {
			routeSearch.transitSearch((new TransitRoutePlanOption()).from(stNode)
					.city(cityName).to(enNode));

		} else if (v.getId() == R.id.walk) {
			routeSearch.walkingSearch((new WalkingRoutePlanOption())
					.from(stNode).to(enNode));
		}
	}

	/**
	 * 节点浏览示例
	 * 
	 * @param v
	 */
	public void nodeClick(View v) {
		LatLng nodeLocation = null;
		String nodeTitle = null;
		Object step = null;

		// Nothing happens without a route, without a step list, or on prev before any step is
		// shown.
		if (routeLine == null) {
			return;
		}
		if (routeLine.getAllStep() == null) {
			return;
		}
		if (stepIndex == -1 && v.getId() == R.id.pre) {
			return;
		}
		// Example with 3 steps: next moves -1 to 0, 1, 2, and further next presses return at 2;
		// prev moves back down to 0 and stops there.
		if (v.getId() == R.id.next) {
			if (stepIndex < routeLine.getAllStep().size() - 1) {
				stepIndex++;
			} else {
				return;
			}
		} else if (v.getId() == R.id.pre) {
			if (stepIndex > 0) {
				stepIndex--;
			} else {
				return;
			}
		}

		step = routeLine.getAllStep().get(stepIndex);

		// Each mode has its own step class, and all three give an entrance location and
		// instruction text; any other step type leaves both null, so the method returns below.
		if (step instanceof DrivingRouteLine.DrivingStep) {
			nodeLocation = ((DrivingRouteLine.DrivingStep) step).getEntrace()
					.getLocation();
			nodeTitle = ((DrivingRouteLine.DrivingStep) step)
					.getInstructions();
		} else if (step instanceof WalkingRouteLine.WalkingStep) {
			nodeLocation = ((WalkingRouteLine.WalkingStep) step).getEntrace()
					.getLocation();
			nodeTitle = ((WalkingRouteLine.WalkingStep) step)
					.getInstructions();
		} else if (step instanceof TransitRouteLine.TransitStep) {
			nodeLocation = ((TransitRouteLine.TransitStep) step).getEntrace()
					.getLocation();
			nodeTitle = ((TransitRouteLine.TransitStep) step).getInstructions();
		}

		if (nodeLocation == null || nodeTitle == null) {
			return;
		}
		// 移动节点至中心
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(nodeLocation));

		// A new TextView is built for each step and shown as an info window anchored at the step's
		// entrance with no vertical offset; onMapClick hides it.
		popupView = new TextView(this);
		popupView.setBackgroundResource(R.drawable.popup);
		popupView.setTextColor(Color.BLACK);
		popupView.setText(nodeTitle);
		baiduMap.showInfoWindow(new InfoWindow(popupView, nodeLocation, 0));

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// A null result or any code other than NO_ERROR shows the not-found toast and returns,
		// leaving the map cleared and the buttons hidden as SearchButtonProcess left them.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(RoutePlanDemo.this, "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// On success the step index is reset, the buttons appear, and only the first route
			// line is kept and drawn.
			stepIndex = -1;
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			routeLine = result.getRouteLines().get(0);
			WalkingRouteOverlay overlay = new WalkingOverlay(baiduMap);
			// The overlay becomes the marker click listener so marker taps go to it; zoomToSpan
			// then fits the camera to the drawn route.
			baiduMap.setOnMarkerClickListener(overlay);
			this.overlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();

		}

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		// Same flow as the walking result, drawn with TransitOverlay.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(RoutePlanDemo.this, "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			stepIndex = -1;
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			routeLine = result.getRouteLines().get(0);
			TransitRouteOverlay overlay = new TransitOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			this.overlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();

		}

	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// Same flow again for driving, drawn with DrivingOverlay.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(RoutePlanDemo.this, "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			stepIndex = -1;
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			routeLine = result.getRouteLines().get(0);
			DrivingRouteOverlay overlay = new DrivingOverlay(baiduMap);
			this.overlay = overlay;
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();

		}

	}

	@Override
	public void onMapClick(LatLng point) {
		// Any map tap dismisses the step popup shown by nodeClick.
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	@Override
	protected void onPause() {
		// The map view's lifecycle is forwarded so it pauses and resumes with the activity.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Releases the search module, stops location updates and destroys the map view before the
		// activity is torn down.
		routeSearch.destroy();
		locationClient.stop();
		mapView.onDestroy();
		super.onDestroy();
	}

	// 定制RouteOverly
	class DrivingOverlay extends DrivingRouteOverlay {

		public DrivingOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		/**
		 * This override and the matching ones in the walking and transit overlays supply icon_st
		 * and icon_en only while showMarkers is true; otherwise null is handed back to the base
		 * overlay.
		 */
		@Override
		public BitmapDescriptor getStartMarker() {
			if (showMarkers) {
				return BitmapDescriptorFactory
						.fromResource(R.drawable.icon_st);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (showMarkers) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
			}
			return null;
		}
	}

	class WalkingOverlay extends WalkingRouteOverlay {

		public WalkingOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			if (showMarkers) {
				return BitmapDescriptorFactory
						.fromResource(R.drawable.icon_st);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (showMarkers) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
			}
			return null;
		}
	}

	class TransitOverlay extends TransitRouteOverlay {

		public TransitOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {

			if (showMarkers) {
				return BitmapDescriptorFactory
						.fromResource(R.drawable.icon_st);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (showMarkers) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
			}
			return null;
		}
	}

	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			// Skips null fixes and any fix that arrives while mapView is null.
			if (location == null || mapView == null)
				return;

			// These fields become the start point of the next route search.
			latitude = location.getLatitude();// 获取当前纬度
			longitude = location.getLongitude();// 获取当前经度

			// Feeds the map's location layer with the fix's radius as accuracy and a fixed
			// direction value.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			baiduMap.setMyLocationData(locData);

			if (firstLocate) { // 首次定位完成
				firstLocate = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);

				baiduMap.animateMapStatus(update);// 动画的方式到中间
			}

		}

		public void handleLocation(BDLocation location) {
		}
	}

	private void initActionBar() {
		ActionBar actionBar = this.getActionBar();
		// Passing only DISPLAY_SHOW_CUSTOM replaces all display flags, so only the custom view is
		// shown.
		actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_near3);

		// The title and back views are found through the activity after setCustomView has placed
		// them in the window.
		TextView text = (TextView) this.findViewById(R.id.titlenear);
		text.setText("地图导航");
		LinearLayout backlt = (LinearLayout) this.findViewById(R.id.dakucha3);
		backlt.setOnClickListener(new RoutePlanBackClickListener(this));
	}
}
