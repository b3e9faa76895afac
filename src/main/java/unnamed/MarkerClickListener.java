package unnamed;

import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.meltavia.activity.BaiDulxActivity;

/**
 * Shows a button in an info window at whichever of six known markers was tapped. Pressing that
 * button opens navigation to the same point.
 */
public class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final BaiDulxActivity activity;

    public MarkerClickListener(BaiDulxActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        Button button;
        InfoWindow mInfoWindow;
        // Markers are compared by identity with each stored marker. A marker matching none shows
        // no window, but the click is still consumed.
        if (marker == BaiDulxActivity.getFirstMarker(this.activity)) {
            button = new Button(activity.getApplicationContext());
            button.setText(BaiDulxActivity.getFirstTitle(this.activity));
            button.setOnClickListener(new NavigateFirstClickListener(this));
            mInfoWindow = new InfoWindow(button, activity.firstLatLng, -47);
            activity.baiduMap.showInfoWindow(mInfoWindow);
        }
        if (marker == BaiDulxActivity.getSecondMarker(this.activity)) {
            button = new Button(activity.getApplicationContext());
            button.setText(BaiDulxActivity.getSecondTitle(this.activity));
            button.setOnClickListener(new NavigateSecondClickListener(this));
            mInfoWindow = new InfoWindow(button, activity.secondLatLng, -47);
            activity.baiduMap.showInfoWindow(mInfoWindow);
        }
        if (marker == BaiDulxActivity.getThirdMarker(this.activity)) {
            button = new Button(activity.getApplicationContext());
            button.setText(BaiDulxActivity.getThirdTitle(this.activity));
            button.setOnClickListener(new NavigateThirdClickListener(this));
            mInfoWindow = new InfoWindow(button, activity.thirdLatLng, -47);
            activity.baiduMap.showInfoWindow(mInfoWindow);
        }
        if (marker == BaiDulxActivity.getFourthMarker(this.activity)) {
            button = new Button(activity.getApplicationContext());
            button.setText(BaiDulxActivity.getFourthTitle(this.activity));
            button.setOnClickListener(new NavigateFourthClickListener(this));
            mInfoWindow = new InfoWindow(button, activity.fourthLatLng, -47);
            activity.baiduMap.showInfoWindow(mInfoWindow);
        }
        if (marker == BaiDulxActivity.getFifthMarker(this.activity)) {
            button = new Button(activity.getApplicationContext());
            button.setText(BaiDulxActivity.getFifthTitle(this.activity));
            button.setOnClickListener(new NavigateFifthClickListener(this));
            mInfoWindow = new InfoWindow(button, activity.fifthLatLng, -47);
            activity.baiduMap.showInfoWindow(mInfoWindow);
        }
        if (marker == BaiDulxActivity.getSixthMarker(this.activity)) {
            button = new Button(activity.getApplicationContext());
            button.setText(BaiDulxActivity.getSixthTitle(this.activity));
            button.setOnClickListener(new NavigateSixthClickListener(this));
            mInfoWindow = new InfoWindow(button, activity.sixthLatLng, -47);
            activity.baiduMap.showInfoWindow(mInfoWindow);
        }

        // Returning true reports the click as handled for every marker.
        return true;
    }
}
