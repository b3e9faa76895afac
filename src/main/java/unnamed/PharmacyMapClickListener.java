/*
 * Opens the map screen with values held by the pharmacy list activity. It sends eighteen extras in
 * six numbered groups, each with the keys lat<n>, lon<n> and pharmacyname<n>, and reads each value
 * from the activity at the moment of the click. The map activity must read these exact key names,
 * and renaming a key here breaks that match without any compile error.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.BaiDulxActivity;
import com.meltavia.activity.PharmacyListActivity;

public class PharmacyMapClickListener implements View.OnClickListener {
    private final PharmacyListActivity activity;

    public PharmacyMapClickListener(PharmacyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity.getApplicationContext(),
                BaiDulxActivity.class);
        // Each extra is stored under the type its getter returns, because putExtra is overloaded
        // by type. The receiver must read each key with the getter for that same type.
        it.putExtra("lat1", PharmacyListActivity.getMinLatitude(activity));
        it.putExtra("lon1", PharmacyListActivity.getRadius(activity));
        it.putExtra("pharmacyname1", PharmacyListActivity.getKeyword(activity));
        it.putExtra("lat2", PharmacyListActivity.getMaxLatitude(activity));
        it.putExtra("lon2", PharmacyListActivity.getSearchDistance(activity));
        it.putExtra("pharmacyname2", PharmacyListActivity.getCity(activity));
        it.putExtra("lat3", PharmacyListActivity.getMinLongitude(activity));
        it.putExtra("lon3", PharmacyListActivity.getZoomLevel(activity));
        it.putExtra("pharmacyname3", PharmacyListActivity.getDistrict(activity));
        it.putExtra("lat4", PharmacyListActivity.getMaxLongitude(activity));
        it.putExtra("lon4", PharmacyListActivity.getScale(activity));
        it.putExtra("pharmacyname4", PharmacyListActivity.getProvince(activity));
        it.putExtra("lat5", PharmacyListActivity.getCenterLatitude(activity));
        it.putExtra("lon5", PharmacyListActivity.getTempLatitude(activity));
        it.putExtra("pharmacyname5", PharmacyListActivity.getStreet(activity));
        it.putExtra("lat6", PharmacyListActivity.getCenterLongitude(activity));
        it.putExtra("lon6", PharmacyListActivity.getTempLongitude(activity));
        it.putExtra("pharmacyname6", PharmacyListActivity.getAddress(activity));
        activity.startActivity(it);
    }
}
