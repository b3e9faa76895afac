package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map overlay utilities' OverlayManager (shipped as sample source with the
 * map SDK): a group of markers put on a BaiduMap together. addToMap places them; zoomToSpan
 * centres the map on the middle of the points they cover (the stand-in map has no zoom level).
 * It is set as the map's marker listener by the app and leaves marker taps unconsumed.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    private final List<LatLng> points = new ArrayList<LatLng>();

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /** Places this overlay's markers through addMarker. */
    abstract void addMarkers();

    /** A null icon leaves the map's plain marker. */
    void addMarker(LatLng point, BitmapDescriptor icon) {
        baiduMap.addOverlay(new MarkerOptions().position(point).icon(icon));
        points.add(point);
    }

    public void addToMap() {
        addMarkers();
    }

    public void zoomToSpan() {
        if (points.isEmpty()) {
            return;
        }
        double minLat = points.get(0).latitude, maxLat = minLat;
        double minLon = points.get(0).longitude, maxLon = minLon;
        for (LatLng point : points) {
            minLat = Math.min(minLat, point.latitude);
            maxLat = Math.max(maxLat, point.latitude);
            minLon = Math.min(minLon, point.longitude);
            maxLon = Math.max(maxLon, point.longitude);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(
                new LatLng((minLat + maxLat) / 2, (minLon + maxLon) / 2)));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
