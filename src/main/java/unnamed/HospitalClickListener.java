/*
 * On click, opens HospitalShowActivity for the hospital name given at construction. The name goes
 * in a Bundle under "hospital" together with a fixed "which" value of "1".
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltavia.activity.HospitalShowActivity;

public class HospitalClickListener implements View.OnClickListener {

    final Activity activity;
    final String hospitalName;

    public HospitalClickListener(Activity activity, String hospitalName) {
        this.activity = activity;
        this.hospitalName = hospitalName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), HospitalShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("hospital", hospitalName);
        bundle.putString("which", "1");
        // putExtras copies the Bundle's entries as top-level extras, so the receiver reads them
        // directly from the Intent.
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
