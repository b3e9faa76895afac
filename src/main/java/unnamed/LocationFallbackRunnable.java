/*
 * Wraps the activity's loadLastLocation call in a Runnable so it can be posted or scheduled.
 * Running it only forwards to the activity.
 */
package unnamed;

import com.meltavia.activity.PrescriptionShowPicVer150Activity;

public class LocationFallbackRunnable implements Runnable {

    final PrescriptionShowPicVer150Activity activity;

    public LocationFallbackRunnable(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PrescriptionShowPicVer150Activity.loadLastLocation(activity);
    }
}
