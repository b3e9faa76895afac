/*
 * Shows a one-button info window above whichever of six pharmacy markers was tapped. Each index N
 * is matched against the activity's getMarkerN, labelled with getPharmacyNameN, placed at latLngN
 * and wired to the matching NavigateNth listener, which starts navigation to that pharmacy.
 * MapClickListener hides the window again on a plain map tap.
 */
package unnamed;

import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.meltavia.activity.BaiDulxActivity;

public class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final BaiDulxActivity activity;

    public MarkerClickListener(BaiDulxActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        Button button;
        InfoWindow mInfoWindow;
        // Markers are compared by reference, so only the exact objects the activity's getters
        // return will match.
        if (marker == BaiDulxActivity.getMarker1(this.activity)) {
            // The button is built on the application context and becomes the window's content;
            // tapping it, not the marker, starts navigation.
            button = new Button(activity.getApplicationContext());
            button.setText(BaiDulxActivity.getPharmacyName1(this.activity));
            // The index must agree across getter, name, position and listener; pairing marker 2
            // with NavigateThirdClickListener would send the user to the third pharmacy.
            button.setOnClickListener(new NavigateFirstClickListener(this));
            mInfoWindow = new InfoWindow(button, activity.latLng1, -47);
            activity.baiduMap.showInfoWindow(mInfoWindow);
        }
        // These are separate ifs rather than else-ifs, so all six comparisons run on every tap.
        if (marker == BaiDulxActivity.getMarker2(this.activity)) {
            button = new Button(activity.getApplicationContext());
            button.setText(BaiDulxActivity.getPharmacyName2(this.activity));
            button.setOnClickListener(new NavigateSecondClickListener(this));
            mInfoWindow = new InfoWindow(button, activity.latLng2, -47);
            activity.baiduMap.showInfoWindow(mInfoWindow);
        }
        if (marker == BaiDulxActivity.getMarker3(this.activity)) {
            button = new Button(activity.getApplicationContext());
            button.setText(BaiDulxActivity.getPharmacyName3(this.activity));
            button.setOnClickListener(new NavigateThirdClickListener(this));
            mInfoWindow = new InfoWindow(button, activity.latLng3, -47);
            activity.baiduMap.showInfoWindow(mInfoWindow);
        }
        if (marker == BaiDulxActivity.getMarker4(this.activity)) {
            button = new Button(activity.getApplicationContext());
            button.setText(BaiDulxActivity.getPharmacyName4(this.activity));
            button.setOnClickListener(new NavigateFourthClickListener(this));
            mInfoWindow = new InfoWindow(button, activity.latLng4, -47);
            activity.baiduMap.showInfoWindow(mInfoWindow);
        }
        if (marker == BaiDulxActivity.getMarker5(this.activity)) {
            button = new Button(activity.getApplicationContext());
            button.setText(BaiDulxActivity.getPharmacyName5(this.activity));
            button.setOnClickListener(new NavigateFifthClickListener(this));
            mInfoWindow = new InfoWindow(button, activity.latLng5, -47);
            activity.baiduMap.showInfoWindow(mInfoWindow);
        }
        if (marker == BaiDulxActivity.getMarker6(this.activity)) {
            button = new Button(activity.getApplicationContext());
            button.setText(BaiDulxActivity.getPharmacyName6(this.activity));
            button.setOnClickListener(new NavigateSixthClickListener(this));
            mInfoWindow = new InfoWindow(button, activity.latLng6, -47);
            activity.baiduMap.showInfoWindow(mInfoWindow);
        }

        // True is returned for every marker tap, even one that matches none of the six and so
        // shows nothing.
        return true;
    }
}
