package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap, the map controller of a MapView. Nothing is
 * rendered: it keeps the markers, the centre, the user's location and the open info window, and
 * its MapView lists them as text. Tapping a listed marker goes to the marker click listener,
 * tapping the map's text to the map click listener (at the current centre).
 */
public class BaiduMap {

    private final MapView mapView;
    final List<Marker> markers = new ArrayList<Marker>();
    LatLng center;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options.position, options.icon);
        markers.add(marker);
        mapView.showMap();
        return marker;
    }

    /** Removes all markers and the info window. */
    public void clear() {
        markers.clear();
        infoWindow = null;
        mapView.showMap();
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        mapView.showMap();
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        mapView.showMap();
    }

    public void setMapStatus(MapStatusUpdate update) {
        this.center = update.target;
        mapView.showMap();
    }

    /** Without a renderer there is nothing to animate: the centre moves at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /** Only one info window is open at a time; showing another replaces it. */
    public void showInfoWindow(InfoWindow window) {
        this.infoWindow = window;
        mapView.showMap();
    }

    public void hideInfoWindow() {
        this.infoWindow = null;
        mapView.showMap();
    }

    void markerTapped(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }

    void mapTapped() {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(center);
        }
    }
}
