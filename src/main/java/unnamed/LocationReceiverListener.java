/*
 * Location callback that records each non-null fix on the prescription activity as text.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;

public class LocationReceiverListener implements BDLocationListener {

    final PrescriptionShowPicVer150Activity activity;

    public LocationReceiverListener(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Each fix replaces the activity's buffer with a fresh one, so only the latest location is
        // kept, and a null fix leaves the previous text. The parts are joined without separators,
        // so 31.2 and 121.5 give "latitude:31.2lontitude:121.5".
        if (location != null) {
            PrescriptionShowPicVer150Activity.setLocationBuffer(activity, new StringBuffer(256));
            PrescriptionShowPicVer150Activity.getLocationBuffer(activity).append("latitude:");
            PrescriptionShowPicVer150Activity.getLocationBuffer(activity).append(location.getLatitude());
            PrescriptionShowPicVer150Activity.getLocationBuffer(activity).append("lontitude:");
            PrescriptionShowPicVer150Activity.getLocationBuffer(activity).append(location.getLongitude());
        }
    }

    public void handleLocation(BDLocation location) {

    }
}
