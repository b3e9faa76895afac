/*
 * Launches NavigationActivity for the second pharmacy when the button in its info window is
 * tapped, with that pharmacy's coordinates as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.BaiDulxActivity;
import com.meltavia.activity.NavigationActivity;

class NavigateSecondClickListener implements View.OnClickListener {
    final MarkerClickListener listener;

    NavigateSecondClickListener(MarkerClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(listener.activity.getApplicationContext(), NavigationActivity.class);
        // getLat2 and getLon2 line up with marker 2 and latLng2 in MarkerClickListener; the
        // navigation screen receives them as "lat" and "lon".
        intent.putExtra("lat", BaiDulxActivity.getLat2(listener.activity));
        intent.putExtra("lon", BaiDulxActivity.getLon2(listener.activity));
        listener.activity.startActivity(intent);
        }
}
