/*
 * Makes the header's back control act as the Back key by calling the province list activity's
 * onBackPressed.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.HospitalProvinceListActivity;

public class HeaderBackListener implements View.OnClickListener {
    final HospitalProvinceListActivity activity;

    public HeaderBackListener(HospitalProvinceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
