/*
 * Handler that only stores the prescription activity given at construction; it adds no message
 * handling.
 */
package unnamed;

import android.os.Handler;

import com.meltavia.activity.PrescriptionShowPicVer150Activity;

public class ActivityHandler extends Handler {

    final PrescriptionShowPicVer150Activity activity;

    public ActivityHandler(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }
}
