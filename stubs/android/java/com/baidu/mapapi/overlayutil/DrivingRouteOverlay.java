package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Stand-in for the Baidu map overlay utilities' DrivingRouteOverlay (shipped as sample source with
 * the map SDK): shows a driving route line as a start marker and an end marker. Subclasses pick
 * the icons by overriding getStartMarker / getTerminalMarker; null leaves the map's plain marker.
 */
public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    void addMarkers() {
        addMarker(routeLine.getStarting().getLocation(), getStartMarker());
        addMarker(routeLine.getTerminal().getLocation(), getTerminalMarker());
    }
}
