/*
 * Handles message 291 after a pull-down refresh. It stamps the current local time, saves it under
 * the hospital name, shows it on the list, hides the progress layout and ends the refresh
 * animation.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

class DoctorListHandler extends Handler {
    final DoctorListFragment fragment;

    DoctorListHandler(DoctorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 291: {
                Date date = new Date();

                // The pattern gives a 19-character time with seconds, in the device's default time
                // zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                String time = sdf.format(date);

                // Keyed by hospital name, so the hospital-only and department lists of one
                // hospital share a single refresh time.
                fragment.editor.putString(fragment.hospitalName, time);

                // commit writes synchronously, so the time is saved before the label is updated.
                fragment.editor.commit();

                fragment.listView.setRefreshTime(time);

                fragment.progressLayout.setVisibility(View.GONE);
                fragment.listView.stopRefresh();
            }
            default:
                break;
        }
    }
}
