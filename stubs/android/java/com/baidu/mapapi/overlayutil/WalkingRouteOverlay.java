package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * Stand-in for the Baidu map overlay utilities' WalkingRouteOverlay (shipped as sample source with
 * the map SDK): shows a walking route line as a start marker and an end marker. Subclasses pick
 * the icons by overriding getStartMarker / getTerminalMarker; null leaves the map's plain marker.
 */
public class WalkingRouteOverlay extends OverlayManager {

    private WalkingRouteLine routeLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine routeLine) {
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
