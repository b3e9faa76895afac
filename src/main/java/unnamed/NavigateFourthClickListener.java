/*
 * Opens NavigationActivity for the fourth pharmacy once the button in its map info window is
 * tapped, handing over that pharmacy's coordinates.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.BaiDulxActivity;
import com.meltavia.activity.NavigationActivity;

class NavigateFourthClickListener implements View.OnClickListener {
    final MarkerClickListener listener;

    NavigateFourthClickListener(MarkerClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(listener.activity.getApplicationContext(),
                NavigationActivity.class);
        // Coordinates are taken from getLat4 and getLon4, matching marker 4 and latLng4, and sent
        // as "lat" and "lon".
        intent.putExtra("lat", BaiDulxActivity.getLat4(listener.activity));
        intent.putExtra("lon", BaiDulxActivity.getLon4(listener.activity));
        listener.activity.startActivity(intent);
    }
}
