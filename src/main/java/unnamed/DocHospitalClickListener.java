package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.activity.PrescriptionShowPicOldActivity;

/**
 * Opens the hospital page for the hospital named in the older prescription page's doctor line.
 */
public class DocHospitalClickListener implements View.OnClickListener {

    final PrescriptionShowPicOldActivity activity;
    final String hospitalName;

    public DocHospitalClickListener(PrescriptionShowPicOldActivity activity, String hospitalName) {
        this.activity = activity;
        this.hospitalName = hospitalName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), HospitalShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("hospital", hospitalName);
        bundle.putString("which", "1");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
