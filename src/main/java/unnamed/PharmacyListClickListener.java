/*
 * Opens PharmacyListActivity on click, passing the home fragment's longitude and latitude as
 * strings under "long" and "lat".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.PharmacyListActivity;

class PharmacyListClickListener implements View.OnClickListener {

    final HomeFragment.HomeLocationListener locationListener;

    PharmacyListClickListener(HomeFragment.HomeLocationListener locationListener) {

        this.locationListener = locationListener;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(AppUtils.getAppContext(), PharmacyListActivity.class);
        // Coordinates are read from the fragment at click time, and the string concatenation turns
        // each value into text.
        intent.putExtra("long", "" + locationListener.homeFragment.longitude);
        intent.putExtra("lat", "" + locationListener.homeFragment.latitude);
        locationListener.homeFragment.startActivity(intent);
    }
}
