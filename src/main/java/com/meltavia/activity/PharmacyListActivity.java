/*
 * Shows a pull-to-refresh list of pharmacies near the latitude and longitude passed in the
 * starting intent, fetched page by page from the search API. onCreate reads the two coordinates,
 * binds the views, sends the first request and only then attaches the pull listener to the list.
 * Each request goes out through loadPharmacies with a PharmacyListCallback that holds this
 * activity plus the action and mode strings. Most state lives in private fields that the outside
 * listener, callback and handler classes reach through the static get, set and trigger methods,
 * each of which takes the activity as its first argument.
 */
package com.meltavia.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltavia.R;
import com.meltavia.base.BaseFragmentActivity;
import com.meltavia.customView.xlistView.XListView;
import com.meltavia.domain.Pharmacy;
import com.meltavia.service.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PharmacyListAdapter;
import unnamed.PharmacyListBackListener;
import unnamed.PharmacyListCallback;
import unnamed.PharmacyListHandler;
import unnamed.PharmacyListLoadListener;
import unnamed.PharmacyMapClickListener;

public class PharmacyListActivity extends BaseFragmentActivity {

    /**
     * Counter starting at zero; this class only reads and writes it through getLoadCount and
     * setLoadCount, so its meaning is set by the classes that call those.
     */
    private int loadCount = 0;

    private Context context;
    private XListView listView;
    private PharmacyListAdapter adapter;

    /**
     * Zero-based page index sent as the page parameter; the first request from onCreate asks for
     * page 0. It changes only through setPage.
     */
    private Integer page = 0;
    /**
     * Sent as the size parameter of every request and never reassigned in this class, so each page
     * asks for 10 rows.
     */
    private Integer pageSize = 10;
    private Integer pageOffset = 0;

    /**
     * Each list starts empty; the setters replace the list object itself, not its contents, so
     * anyone holding an older reference keeps the old list.
     */
    private List<Pharmacy> pharmacies = new ArrayList<Pharmacy>();
    private List<Pharmacy> favoritePharmacies = new ArrayList<Pharmacy>();
    private List<Pharmacy> nearbyPharmacies = new ArrayList<Pharmacy>();

    /**
     * Map and coordinate values kept for the accessor methods; loadPharmacies sends none of them,
     * so changing them does not alter the search request.
     */
    private Double scale;
    private Double zoomLevel;
    private Double searchDistance;
    private Double radius;
    private Double minLatitude;
    private Double maxLatitude;
    private Double minLongitude;
    private Double maxLongitude;
    private Double centerLatitude;
    private Double centerLongitude;
    private Double tempLatitude;
    private Double tempLongitude;

    /**
     * latitude and longitude come from the lat and long intent extras and are null when an extra
     * is absent; they are the only strings here that loadPharmacies sends.
     */
    private String keyword;
    private String latitude;
    private String longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String address;

    /**
     * Assigned in initViews, so they are null until onCreate has run it and the static getters
     * return null before then.
     */
    private LinearLayout progressBar;
    private LinearLayout backButton;
    private LinearLayout bottomBar;
    private RelativeLayout titleBar;
    private ImageView mapButton;

    /**
     * Built during field initialisation, before onCreate, with a reference to this activity; it is
     * public, so any class holding the activity can post to it.
     */
    public Handler handler = new PharmacyListHandler(this);

    /**
     * The static accessors take the activity as a parameter so code outside the class can read and
     * write its private fields. Each setter stores the value and returns that same value, which
     * lets a caller assign and use it in one expression.
     */
    public static String getLatitude(PharmacyListActivity activity) {
        return activity.latitude;
    }

    public static PharmacyListAdapter getAdapter(PharmacyListActivity activity) {
        return activity.adapter;
    }

    public static int getLoadCount(PharmacyListActivity activity) {
        return activity.loadCount;
    }

    public static Integer getPageSize(PharmacyListActivity activity) {
        return activity.pageSize;
    }

    public static LinearLayout getBottomBar(PharmacyListActivity activity) {
        return activity.bottomBar;
    }

    /**
     * Gives outside code a way to end the list's load-more and refresh animations, which are
     * private methods.
     */
    public static void triggerStopLoadMore(PharmacyListActivity activity) {
        activity.stopLoadMore();
    }

    public static void triggerStopRefresh(PharmacyListActivity activity) {
        activity.stopRefresh();
    }

    public static int setLoadCount(PharmacyListActivity activity, int loadCount) {
        activity.loadCount = loadCount;
        return loadCount;
    }

    public static LinearLayout getProgressBar(PharmacyListActivity activity) {
        return activity.progressBar;
    }

    public static PharmacyListAdapter setAdapter(PharmacyListActivity activity, PharmacyListAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static Double setMinLatitude(PharmacyListActivity activity, Double minLatitude) {
        activity.minLatitude = minLatitude;
        return minLatitude;
    }

    public static Integer setPage(PharmacyListActivity activity, Integer page) {
        activity.page = page;
        return page;
    }

    public static String setKeyword(PharmacyListActivity activity, String keyword) {
        activity.keyword = keyword;
        return keyword;
    }

    public static List setNearbyPharmacies(PharmacyListActivity activity, List nearbyPharmacies) {
        activity.nearbyPharmacies = nearbyPharmacies;
        return nearbyPharmacies;
    }

    /**
     * Starts a new search with the current page, size and coordinates; action and mode are handed
     * on to the callback unchanged.
     */
    public static void triggerLoadPharmacies(PharmacyListActivity activity, String action, String mode) {
        activity.loadPharmacies(action, mode);
    }

    public static Double setMinLongitude(PharmacyListActivity activity, Double minLongitude) {
        activity.minLongitude = minLongitude;
        return minLongitude;
    }

    public static Integer getPage(PharmacyListActivity activity) {
        return activity.page;
    }

    public static Integer setPageOffset(PharmacyListActivity activity, Integer pageOffset) {
        activity.pageOffset = pageOffset;
        return pageOffset;
    }

    public static String setProvince(PharmacyListActivity activity, String province) {
        activity.province = province;
        return province;
    }

    public static List setFavoritePharmacies(PharmacyListActivity activity, List favoritePharmacies) {
        activity.favoritePharmacies = favoritePharmacies;
        return favoritePharmacies;
    }

    public static Double getMinLatitude(PharmacyListActivity activity) {
        return activity.minLatitude;
    }

    public static Double setMaxLatitude(PharmacyListActivity activity, Double maxLatitude) {
        activity.maxLatitude = maxLatitude;
        return maxLatitude;
    }

    public static String setCity(PharmacyListActivity activity, String city) {
        activity.city = city;
        return city;
    }

    public static List setPharmacies(PharmacyListActivity activity, List pharmacies) {
        activity.pharmacies = pharmacies;
        return pharmacies;
    }

    public static Double getMinLongitude(PharmacyListActivity activity) {
        return activity.minLongitude;
    }

    public static Double setMaxLongitude(PharmacyListActivity activity, Double maxLongitude) {
        activity.maxLongitude = maxLongitude;
        return maxLongitude;
    }

    public static String setDistrict(PharmacyListActivity activity, String district) {
        activity.district = district;
        return district;
    }

    public static Double setCenterLatitude(PharmacyListActivity activity, Double centerLatitude) {
        activity.centerLatitude = centerLatitude;
        return centerLatitude;
    }

    public static String getKeyword(PharmacyListActivity activity) {
        return activity.keyword;
    }

    public static String setStreet(PharmacyListActivity activity, String street) {
        activity.street = street;
        return street;
    }

    public static Double getMaxLatitude(PharmacyListActivity activity) {
        return activity.maxLatitude;
    }

    public static Double setCenterLongitude(PharmacyListActivity activity, Double centerLongitude) {
        activity.centerLongitude = centerLongitude;
        return centerLongitude;
    }

    public static String setAddress(PharmacyListActivity activity, String address) {
        activity.address = address;
        return address;
    }

    public static Double getMaxLongitude(PharmacyListActivity activity) {
        return activity.maxLongitude;
    }

    public static Double setTempLatitude(PharmacyListActivity activity, Double tempLatitude) {
        activity.tempLatitude = tempLatitude;
        return tempLatitude;
    }

    public static Double setTempLongitude(PharmacyListActivity activity, Double tempLongitude) {
        activity.tempLongitude = tempLongitude;
        return tempLongitude;
    }

    public static String getProvince(PharmacyListActivity activity) {
        return activity.province;
    }

    public static Double getCenterLatitude(PharmacyListActivity activity) {
        return activity.centerLatitude;
    }

    public static Double setScale(PharmacyListActivity activity, Double scale) {
        activity.scale = scale;
        return scale;
    }

    public static Double getCenterLongitude(PharmacyListActivity activity) {
        return activity.centerLongitude;
    }

    public static Double setZoomLevel(PharmacyListActivity activity, Double zoomLevel) {
        activity.zoomLevel = zoomLevel;
        return zoomLevel;
    }

    public static Double setSearchDistance(PharmacyListActivity activity, Double searchDistance) {
        activity.searchDistance = searchDistance;
        return searchDistance;
    }

    public static String getCity(PharmacyListActivity activity) {
        return activity.city;
    }

    public static Double getTempLatitude(PharmacyListActivity activity) {
        return activity.tempLatitude;
    }

    public static Double setRadius(PharmacyListActivity activity, Double radius) {
        activity.radius = radius;
        return radius;
    }

    public static Double getTempLongitude(PharmacyListActivity activity) {
        return activity.tempLongitude;
    }

    public static String getDistrict(PharmacyListActivity activity) {
        return activity.district;
    }

    public static Double getScale(PharmacyListActivity activity) {
        return activity.scale;
    }

    public static Double getZoomLevel(PharmacyListActivity activity) {
        return activity.zoomLevel;
    }

    public static String getStreet(PharmacyListActivity activity) {
        return activity.street;
    }

    public static Double getSearchDistance(PharmacyListActivity activity) {
        return activity.searchDistance;
    }

    public static Double getRadius(PharmacyListActivity activity) {
        return activity.radius;
    }

    public static String getAddress(PharmacyListActivity activity) {
        return activity.address;
    }

    public static List getNearbyPharmacies(PharmacyListActivity activity) {
        return activity.nearbyPharmacies;
    }

    public static List<Pharmacy> getPharmacies(PharmacyListActivity activity) {
        return activity.pharmacies;
    }

    public static List getFavoritePharmacies(PharmacyListActivity activity) {
        return activity.favoritePharmacies;
    }

    public static XListView getListView(PharmacyListActivity activity) {
        return activity.listView;
    }

    public static Context getContext(PharmacyListActivity activity) {
        return activity.context;
    }

    public static String getLongitude(PharmacyListActivity activity) {
        return activity.longitude;
    }

    /** Stop loading animation */
    private void stopLoadMore() {
        // listView is assigned in initViews, so this needs onCreate to have run first.
        listView.stopLoadMore();
    }

    /** Stop refreshing animation */
    private void stopRefresh() {
        listView.stopRefresh();
        // Runs after stopRefresh so the list header shows a fixed text in place of the last
        // refresh time.
        listView.setRefreshTime("刚刚");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since every findViewById there searches it.
        setContentView(R.layout.activity_pharmacy);

        context = this;
        // Read before loadPharmacies, which sends these values as lat and lon.
        latitude = getIntent().getStringExtra("lat");
        longitude = getIntent().getStringExtra("long");
        initViews();
        // First fetch: page 0, with action refresh and mode nomore passed to the callback.
        loadPharmacies("refresh", "nomore");

        // Must follow initViews, which assigns listView.
        listView.setXListViewListener(new PharmacyListLoadListener(this));
    }

    private void initViews() {
        progressBar = (LinearLayout) findViewById(R.id.progressBar);
        titleBar = (RelativeLayout) findViewById(R.id.pharmacy_title);
        // The back and map buttons are looked up inside the title bar view, so titleBar has to be
        // found first.
        backButton = (LinearLayout) titleBar.findViewById(R.id.title_ll_back);
        backButton.setOnClickListener(new PharmacyListBackListener(this));
        mapButton = (ImageView) titleBar.findViewById(R.id.map);
        bottomBar = (LinearLayout) findViewById(R.id.bar);
        mapButton.setOnClickListener(new PharmacyMapClickListener(this));

        listView = (XListView) findViewById(R.id.list);
        // Turns on both pull-down refresh and pull-up load-more for the list.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
    }

    private void loadPharmacies(String action, String mode) {
        // A fresh map per call, so no parameter carries over from an earlier request.
        Map<String, String> params = new HashMap<String, String>();
        params.clear();
        // Numbers go out as strings; with the starting values this gives page=0 and size=10.
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        // Distance, order and direction are the same on every call: a 5km range sorted ascending
        // by location.
        params.put("distance", "5km");
        params.put("lat", latitude);
        params.put("lon", longitude);
        params.put("order", "location");
        params.put("direction", "asc");

        // A service is created per call from the application; the reply arrives in
        // PharmacyListCallback, built with this activity, then mode, then action.
        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.pharmacySearch(params, new PharmacyListCallback(this, mode, action));
    }
}
