/*
 * Plans a walking, transit or driving route from the device's current position to a destination
 * passed in the launching intent, draws the first route returned on the map and lets the user step
 * through that route's steps. onCreate reads the destination and city, sets up the map and the
 * route search, and starts a location client that reports a fix every second. The location
 * listener keeps currentLatitude and currentLongitude up to date, and SearchButtonProcess uses
 * them as the start point. Results come back through the three route-result callbacks, which store
 * the route, reset stepIndex to -1 and show the step buttons; nodeClick then moves stepIndex and
 * pops up that step's instructions.
 */
package com.meltavia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.meltavia.base.BaseFragmentActivity;

import unnamed.NavigationBackListener;

/**
 * Acts as its own map-click listener, used to close the step popup, and as the route-plan result
 * listener, so onCreate registers this instance for both.
 */
public class NavigationActivity extends BaseFragmentActivity implements BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {
    /**
     * 地址、经度、纬度
     */
    private String cityName, provinceName;
    /**
     * Last fix stored by the location listener; both stay 0.0 until the first fix arrives and are
     * read as the route start.
     */
    private double currentLatitude, currentLongitude;
    /**
     * Destination read from the extras under the upper-case keys LAT and LON; used only when
     * intentLat is not positive.
     */
    private double extraLon, extraLat;
    /**
     * Destination read under the lower-case keys lat and lon, defaulting to 0; SearchButtonProcess
     * prefers it when intentLat is above zero.
     */
    private double intentLat, intentLon;
    private RelativeLayout titleBar;
    private LinearLayout backLayout;
    private ImageView titleIcon;
    private TextView titleText;
    /**
     * 百度地图定位
     */
    boolean isFirstLocate = true;
    BaiduMap baiduMap = null;
    MapView mapView = null;
    LocationClient locationClient;
    public NavigationLocationListener locationListener = new NavigationLocationListener();

    Button preButton = null;
    Button nextButton = null;
    /**
     * Index into currentRoute.getAllStep() of the step last shown; -1 means none yet, so the first
     * press of next shows step 0.
     */
    int stepIndex = -1;
    RouteLine currentRoute = null;
    /**
     * 当前显示的路线叠加层
     */
    OverlayManager currentOverlay = null;
    /**
     * Read by all three overlay subclasses; while it is false, its initial value, they return null
     * for the start and end markers.
     */
    boolean showMarkers = false;
    private TextView popupView = null;


    RoutePlanSearch routeSearch = null;

    //进行路线规划
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialised before the layout holding the MapView is inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_navigation);

        titleBar = (RelativeLayout) this.findViewById(R.id.pharmacy_title);
        backLayout = (LinearLayout) titleBar.findViewById(R.id.title_ll_back);
        backLayout.setOnClickListener(new NavigationBackListener(this));

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Requires the launching intent to carry extras, because the bundle is dereferenced
        // directly here.
        cityName = bundle.getString("cityname");
        provinceName = bundle.getString("proname");
        // Both destination pairs come from the same extras under different key cases;
        // PharmacyDetailsActivity supplies only LAT/LON, so intentLat stays 0 for it.
        intentLat = intent.getDoubleExtra("lat", 0);
        intentLon = intent.getDoubleExtra("lon", 0);
        extraLat = bundle.getDouble("LAT");
        extraLon = bundle.getDouble("LON");
        setTitle("路线规划功能");

        // 地图初始化
        mapView = (MapView) findViewById(R.id.map);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        preButton = (Button) findViewById(R.id.pre);
        nextButton = (Button) findViewById(R.id.next);
        // The step buttons stay hidden until a search callback has stored a route.
        preButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);

        baiduMap.setOnMapClickListener(this);
        // 初始化搜索模块，注册事件监听
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);

        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll coordinates keep fixes in the map's own coordinate system; a scan span of 1000 ms
        // asks for a new fix every second.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        // Fixes are delivered to locationListener from now on, which fills the start coordinates.
        locationClient.start();
    }

    /**
     * 发起路线规划搜索
     */
    public void SearchButtonProcess(View v) {
        //重置浏览节点的路线数据
        currentRoute = null;
        // Resetting first means that a failed search leaves an empty map, hidden step buttons and
        // a nodeClick that returns early.
        preButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);
        baiduMap.clear();
        // 设置起终点信息
        PlanNode stNode = PlanNode.withLocation(new LatLng(currentLatitude, currentLongitude));
        PlanNode enNode;
        // A positive lat extra wins; for example, lat 31.2 routes to lat/lon, while a missing lat
        // (0) falls back to LAT/LON.
        if (intentLat > 0) {
            enNode = PlanNode.withLocation(new LatLng(intentLat, intentLon));
        } else {
            enNode = PlanNode.withLocation(new LatLng(extraLat, extraLon));
        }

        // Dispatches on the clicked view's id, so the drive, transit and walk buttons share this
        // handler; any other id sends no search. The result arrives later through the matching
        // callback.
        if (v.getId() == R.id.drive) {
            routeSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(stNode)
                    .to(enNode));
        } else if (v.getId() == R.id.transit) {
            // Only transit planning is given the city, taken from the cityname extra.
            routeSearch.transitSearch((new TransitRoutePlanOption()).from(stNode).city(cityName).to(enNode));
        } else if (v.getId() == R.id.walk) {
            routeSearch.walkingSearch((new WalkingRoutePlanOption())
                    .from(stNode)
                    .to(enNode));
        }

    }

    /**
     * 节点浏览
     */
    public void nodeClick(View v) {
        LatLng nodeLocation = null;
        String nodeTitle = null;
        Object step = null;
        // Nothing can be browsed until a search callback has stored a route.
        if (currentRoute == null || currentRoute.getAllStep() == null) {
            return;
        }
        // Before any step has been shown, pre does nothing.
        if (stepIndex == -1 && v.getId() == R.id.pre) {
            return;
        }
        //设置节点索引
        if (v.getId() == R.id.next) {
            // next stops at the last index and pre stops at 0; on a 3-step route, next shows 0, 1
            // and 2, and further presses return without redrawing.
            if (stepIndex < currentRoute.getAllStep().size() - 1) {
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
        //获取节结果信息
        step = currentRoute.getAllStep().get(stepIndex);
        // The steps are of the type that matches the route's mode, so one branch applies;
        // getEntrace gives the step's starting node.
        if (step instanceof DrivingRouteLine.DrivingStep) {
            nodeLocation = ((DrivingRouteLine.DrivingStep) step).getEntrace().getLocation();
            nodeTitle = ((DrivingRouteLine.DrivingStep) step).getInstructions();
        } else if (step instanceof WalkingRouteLine.WalkingStep) {
            nodeLocation = ((WalkingRouteLine.WalkingStep) step).getEntrace().getLocation();
            nodeTitle = ((WalkingRouteLine.WalkingStep) step).getInstructions();
        } else if (step instanceof TransitRouteLine.TransitStep) {
            nodeLocation = ((TransitRouteLine.TransitStep) step).getEntrace().getLocation();
            nodeTitle = ((TransitRouteLine.TransitStep) step).getInstructions();
        }

        if (nodeLocation == null || nodeTitle == null) {
            return;
        }
        // Centres the map on the step's start and shows its instructions in a new popup;
        // onMapClick hides it again.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(nodeLocation));
        popupView = new TextView(this);
        popupView.setBackgroundResource(R.drawable.popup);
        popupView.setTextColor(0xFF000000);
        popupView.setText(nodeTitle);
        baiduMap.showInfoWindow(new InfoWindow(popupView, nodeLocation, 0));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    /**
     * The toast appears for a null result and for any error, including an ambiguous address, which
     * then returns without drawing.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if (result == null) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义，需要选择
            return;
        }
        // Only the first route line is kept, both for step browsing and for drawing; registering
        // the overlay as the marker-click listener hands marker taps to it.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            stepIndex = -1;
            preButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            currentRoute = result.getRouteLines().get(0);
            NavigationWalkingOverlay walkingOverlay = new NavigationWalkingOverlay(baiduMap);
            baiduMap.setOnMarkerClickListener(walkingOverlay);
            currentOverlay = walkingOverlay;
            walkingOverlay.setData(result.getRouteLines().get(0));
            walkingOverlay.addToMap();
            walkingOverlay.zoomToSpan();
        }
    }

    /**
     * An inner class, so it can read the activity's showMarkers flag when the base overlay asks
     * for start and end icons.
     */
    class NavigationWalkingOverlay extends WalkingRouteOverlay {

        public NavigationWalkingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }
        @Override
        public BitmapDescriptor getStartMarker() {
            if (showMarkers) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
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

    /**
     * Same flow as the walking callback, drawn with a transit overlay.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if (result == null) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义，需要选择
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            stepIndex = -1;
            preButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            currentRoute = result.getRouteLines().get(0);
            NavigationTransitOverlay transitOverlay = new NavigationTransitOverlay(baiduMap);
            baiduMap.setOnMarkerClickListener(transitOverlay);
            currentOverlay = transitOverlay;
            transitOverlay.setData(result.getRouteLines().get(0));
            transitOverlay.addToMap();
            transitOverlay.zoomToSpan();
        }
    }

    /**
     * Transit counterpart of the walking overlay, with the same showMarkers rule.
     */
    class NavigationTransitOverlay extends TransitRouteOverlay {

        public NavigationTransitOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }
        @Override
        public BitmapDescriptor getStartMarker() {
            if (showMarkers) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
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
    /**
     * Same flow as the walking callback, drawn with a driving overlay.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if (result == null) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义，需要选择
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            stepIndex = -1;
            preButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            currentRoute = result.getRouteLines().get(0);
            NavigationDrivingOverlay drivingOverlay = new NavigationDrivingOverlay(baiduMap);
            currentOverlay = drivingOverlay;
            baiduMap.setOnMarkerClickListener(drivingOverlay);
            drivingOverlay.setData(result.getRouteLines().get(0));
            drivingOverlay.addToMap();
            drivingOverlay.zoomToSpan();
        }
    }
    /**
     * Driving counterpart of the walking overlay, with the same showMarkers rule.
     */
    class NavigationDrivingOverlay extends DrivingRouteOverlay {
        public NavigationDrivingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (showMarkers) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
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

    /**
     * Any tap on the map closes the step popup opened by nodeClick.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps unconsumed.
        return false;
    }

    @Override
    protected void onPause() {
        // The MapView has to follow the activity's pause and resume calls.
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
        // 释放SDK搜索模块检索资源
        routeSearch.destroy();
        // Stops fix delivery; the listener also ignores fixes once mapView is set to null below.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        // 释放百度地图UI模块资源
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    public class NavigationLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation Location) {
            // map view 销毁后，不再处理新接收的位置
            if (Location == null || mapView == null) {
                return;
            }
            // Stores the fix for the next route search before updating the location dot.
            currentLatitude = Location.getLatitude();
            currentLongitude = Location.getLongitude();
            // Accuracy comes from the fix radius, but direction is always 100 rather than taken
            // from the fix.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(Location.getRadius())
                    .direction(100).latitude(Location.getLatitude())
                    .longitude(Location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // Centres the map only on the first fix, so the user can pan freely afterwards.
            if (isFirstLocate) {
                isFirstLocate = false;
                LatLng ll = new LatLng(Location.getLatitude(),
                        Location.getLongitude());
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
                baiduMap.animateMapStatus(update);
            }
        }

        public void ignoreLocation(BDLocation Location) {
        }

    }


}
