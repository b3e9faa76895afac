package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MapPoi, a point of interest on the map. The stand-in map
 * shows no points of interest, so none is ever made; the type exists for
 * BaiduMap.OnMapClickListener.onMapPoiClick.
 */
public class MapPoi {
}
