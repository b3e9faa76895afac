/*
 * Hides any open info window when the map itself is tapped, so a pharmacy bubble opened by
 * MarkerClickListener closes on a tap elsewhere.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.meltavia.activity.BaiDulxActivity;

public class MapClickListener implements BaiduMap.OnMapClickListener {
    final BaiDulxActivity activity;

    public MapClickListener(BaiDulxActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // 隐藏泡泡窗
        activity.baiduMap.hideInfoWindow();
    }
}
