/*
 * Platform LocationListener for the prescription picture page. Only onLocationChanged acts,
 * storing both coordinates in the activity; the status and provider callbacks are empty.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.meltavia.activity.PrescriptionShowPicVer150Activity;

/**
 * Stores each platform location fix in the activity's latitude/longitude.
 */
public class LocationUpdateListener implements LocationListener {

    final PrescriptionShowPicVer150Activity activity;

    public LocationUpdateListener(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null fix is ignored, so the last stored coordinates stay.
        if (location != null) {
            PrescriptionShowPicVer150Activity.setLatitude(activity, location.getLatitude());
            PrescriptionShowPicVer150Activity.setLongitude(activity, location.getLongitude());
        }
    }

    /**
     * Status and provider changes never reset the stored coordinates.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
