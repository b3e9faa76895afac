/*
 * Starts NavigationActivity for the first pharmacy when the button in that marker's info window is
 * tapped, passing its coordinates.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.BaiDulxActivity;
import com.meltavia.activity.NavigationActivity;

 class NavigateFirstClickListener implements View.OnClickListener {
    final MarkerClickListener listener;

    NavigateFirstClickListener(MarkerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(listener.activity.getApplicationContext(),
                NavigationActivity.class);
        // getLat1 and getLon1 must stay paired with marker 1 and latLng1 in MarkerClickListener;
        // they travel as "lat" and "lon".
        intent.putExtra("lat", BaiDulxActivity.getLat1(listener.activity));
        intent.putExtra("lon", BaiDulxActivity.getLon1(listener.activity));
        listener.activity.startActivity(intent);
    }
}
