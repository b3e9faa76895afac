/*
 * Places six markers on a Baidu map, using coordinates and pharmacy names passed in the launching
 * Intent. onCreate initializes the map SDK, then reads six lat/lon/name triples into fields. It
 * turns each pair into a LatLng and adds one marker per point, all with the same icon. It then
 * registers marker and map click listeners that are handed this activity. The static getters take
 * the activity as an argument, so those listener classes can read each marker, name and coordinate
 * from it. All six markers are always added, even when some extras are missing.
 */
package com.meltavia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.meltavia.R;
import com.meltavia.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.FinishClickListener;
import unnamed.MarkerClickListener;
import unnamed.MapClickListener;

public class BaiDulxActivity  extends BaseFragmentActivity {

	private RelativeLayout titleLayout;
	private LinearLayout backLayout;

	private ImageView mapIcon;

	private Marker marker1, marker2, marker3, marker4, marker5, marker6;
	private double lat1, lon1, lat2, lon2, lat3, lon3, lat4, lon4, lat5, lon5,
			lat6, lon6;
	private String pharmacyName1, pharmacyName2, pharmacyName3, pharmacyName4,
			pharmacyName5, pharmacyName6;
	public BaiduMap baiduMap;
	public LatLng latLng1, latLng2, latLng3, latLng4, latLng5, latLng6;
	/**
	 * MapView 是地图主控件
	 */
	MapView mapView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK must be initialized before setContentView inflates the layout that contains
		// the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.bai_dux);
		titleLayout = (RelativeLayout) findViewById(R.id.pharmacy_title);

		backLayout = (LinearLayout) titleLayout.findViewById(R.id.title_ll_back);
		backLayout.setOnClickListener(new FinishClickListener(this));

		mapIcon = (ImageView) titleLayout.findViewById(R.id.map);
		// The title bar is shared with other screens; its map button is hidden here because this
		// screen already shows the map.
		mapIcon.setVisibility(View.GONE);


		Intent intent = getIntent();
		// A missing extra falls back to 0, so a marker with no coordinates still gets added, at
		// latitude 0 and longitude 0.
		lat1 = intent.getDoubleExtra("lat1", 0);
		lon1 = intent.getDoubleExtra("lon1", 0);
		// getStringExtra returns null when the key is absent, so a pharmacy name field can be
		// null.
		pharmacyName1 = intent.getStringExtra("pharmacyname1");

		lat2 = intent.getDoubleExtra("lat2", 0);
		lon2 = intent.getDoubleExtra("lon2", 0);
		pharmacyName2 = intent.getStringExtra("pharmacyname2");

		lat3 = intent.getDoubleExtra("lat3", 0);
		lon3 = intent.getDoubleExtra("lon3", 0);
		pharmacyName3 = intent.getStringExtra("pharmacyname3");

		lat4 = intent.getDoubleExtra("lat4", 0);
		lon4 = intent.getDoubleExtra("lon4", 0);
		pharmacyName4 = intent.getStringExtra("pharmacyname4");

		lat5 = intent.getDoubleExtra("lat5", 0);
		lon5 = intent.getDoubleExtra("lon5", 0);
		pharmacyName5 = intent.getStringExtra("pharmacyname5");

		lat6 = intent.getDoubleExtra("lat6", 0);
		lon6 = intent.getDoubleExtra("lon6", 0);
		pharmacyName6 = intent.getStringExtra("pharmacyname6");

		Bundle bundle=intent.getExtras();
		List<Double> lat=new ArrayList<Double>();
		List<Double> lon=new ArrayList<Double>();
		List<Double> latlist=(List<Double>) bundle.getSerializable("latlist");
		latlist=(List<Double>) bundle.getSerializable("latlist");

		mapView = (MapView) findViewById(R.id.bmapxView);

		// baiduMap must be taken from the MapView before any overlay or listener is added below.
		baiduMap = mapView.getMap();

		// 定义Maker坐标点
		latLng1 = new LatLng(lat1, lon1);
		latLng2 = new LatLng(lat2, lon2);
		latLng3 = new LatLng(lat3, lon3);
		latLng4 = new LatLng(lat4, lon4);
		latLng5 = new LatLng(lat5, lon5);
		latLng6 = new LatLng(lat6, lon6);


		// 设置markerone的内容
		BitmapDescriptor bda = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_marka);

		// All six options share the single BitmapDescriptor bda, so every marker uses the same
		// icon.
		MarkerOptions markerOne = new MarkerOptions().position(latLng1).icon(bda);
		MarkerOptions markerTwo = new MarkerOptions().position(latLng2).icon(bda);
		MarkerOptions marke3 = new MarkerOptions().position(latLng3).icon(bda);
		MarkerOptions marke4 = new MarkerOptions().position(latLng4).icon(bda);
		MarkerOptions marke5 = new MarkerOptions().position(latLng5).icon(bda);
		MarkerOptions marke6 = new MarkerOptions().position(latLng6).icon(bda);


		// 设置覆盖物
		marker1 = (Marker) baiduMap.addOverlay(markerOne);
		marker2 = (Marker) baiduMap.addOverlay(markerTwo);
		marker3 = (Marker) baiduMap.addOverlay(marke3);
		marker4 = (Marker) baiduMap.addOverlay(marke4);
		marker5 = (Marker) baiduMap.addOverlay(marke5);
		marker6 = (Marker) baiduMap.addOverlay(marke6);


		// 地图覆盖物的监听
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
		baiduMap.setOnMapClickListener(new MapClickListener(this));

	}

	/**
	 * The static accessors take the activity explicitly instead of being instance methods. Each
	 * group of four (marker, name, lat, lon) belongs to one point, numbered 1 to 6 as read from
	 * the Intent.
	 */
	public static Marker getMarker1(BaiDulxActivity context) {
		return context.marker1;
	}

	public static String getPharmacyName1(BaiDulxActivity context) {
		return context.pharmacyName1;
	}

	public static double getLat1(BaiDulxActivity context) {
		return context.lat1;
	}

	public static double getLon1(BaiDulxActivity context) {
		return context.lon1;
	}

	public static Marker getMarker2(BaiDulxActivity context) {
		return context.marker2;
	}

	public static String getPharmacyName2(BaiDulxActivity context) {
		return context.pharmacyName2;
	}

	public static double getLat2(BaiDulxActivity context) {
		return context.lat2;
	}

	public static double getLon2(BaiDulxActivity context) {
		return context.lon2;
	}

	public static Marker getMarker3(BaiDulxActivity context) {
		return context.marker3;
	}

	public static String getPharmacyName3(BaiDulxActivity context) {
		return context.pharmacyName3;
	}

	public static double getLat3(BaiDulxActivity context) {
		return context.lat3;
	}

	public static double getLon3(BaiDulxActivity context) {
		return context.lon3;
	}

	public static Marker getMarker4(BaiDulxActivity context) {
		return context.marker4;
	}

	public static String getPharmacyName4(BaiDulxActivity context) {
		return context.pharmacyName4;
	}

	public static double getLat4(BaiDulxActivity context) {
		return context.lat4;
	}

	public static double getLon4(BaiDulxActivity context) {
		return context.lon4;
	}

	public static Marker getMarker5(BaiDulxActivity context) {
		return context.marker5;
	}

	public static String getPharmacyName5(BaiDulxActivity context) {
		return context.pharmacyName5;
	}

	public static double getLat5(BaiDulxActivity context) {
		return context.lat5;
	}

	public static double getLon5(BaiDulxActivity context) {
		return context.lon5;
	}

	/**
	 * Marker 6 is the last of the fixed set; there is no accessor beyond index 6.
	 */
	public static Marker getMarker6(BaiDulxActivity context) {
		return context.marker6;
	}

	public static String getPharmacyName6(BaiDulxActivity context) {
		return context.pharmacyName6;
	}

	public static double getLat6(BaiDulxActivity context) {
		return context.lat6;
	}

	public static double getLon6(BaiDulxActivity context) {
		return context.lon6;
	}



}
