/*
 * Forwards a tap on the prescription photo to the activity's openPictureViewer method. It holds no
 * state of its own beyond the activity.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.PrescriptionShowPicVer150Activity;

public class PhotoClickListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;

    public PhotoClickListener(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openPictureViewer();
    }
}
