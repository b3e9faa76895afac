package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Baidu map SDK's MapView, the map widget placed in layouts. No map is drawn:
 * the view shows its BaiduMap as text (centre, the user's location, one row per marker) and the
 * open info window's view below. A tap on a marker row counts as a tap on that marker, a tap on
 * the first line as a tap on the map.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final LinearLayout content;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8EEF2);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showMap();
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Rebuilds the text rows from the map's current state. */
    void showMap() {
        content.removeAllViews();
        StringBuilder text = new StringBuilder("地图");
        if (map.center != null) {
            text.append("  中心 ").append(map.center);
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            text.append("  我的位置 ").append(map.myLocationData.latitude).append(",")
                    .append(map.myLocationData.longitude);
        }
        TextView mapRow = row(text.toString());
        mapRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.mapTapped();
            }
        });
        for (int i = 0; i < map.markers.size(); i++) {
            final Marker marker = map.markers.get(i);
            TextView markerRow = row("标记 " + (i + 1) + "  " + marker.position);
            markerRow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.markerTapped(marker);
                }
            });
        }
        if (map.infoWindow != null) {
            View window = map.infoWindow.view;
            if (window.getParent() != null) {
                ((ViewGroup) window.getParent()).removeView(window);
            }
            content.addView(window, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView row(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(0xFF333333);
        row.setPadding(16, 16, 16, 16);
        content.addView(row, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
