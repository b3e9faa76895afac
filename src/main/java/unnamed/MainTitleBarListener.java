/*
 * Title bar handler for the main activity: the left button closes the activity, the right button
 * opens the search activity, and the extra button does nothing.
 */
package unnamed;

import android.content.Intent;

import com.meltavia.activity.HospitalDoctorSearchActivity;
import com.meltavia.activity.HospitalMainActivity;
import com.meltavia.myView.TitleBar;

public class MainTitleBarListener implements TitleBar.OnTitleBarClickListener {

    final HospitalMainActivity activity;

    public MainTitleBarListener(HospitalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent(activity.getApplicationContext(), HospitalDoctorSearchActivity.class);
        // The search screen receives 'hospital' under the searchType extra key, set before the
        // activity is started.
        intent.putExtra("searchType", "hospital");
        activity.startActivity(intent);
    }

    @Override
    public void onExtraClick() {
    }
}
