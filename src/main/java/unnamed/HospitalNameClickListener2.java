package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.activity.PrescriptionUerCommentActivity;

/**
 * Opens the hospital page for the hospital named on the rating screen.
 */
public class HospitalNameClickListener2 implements View.OnClickListener {

    final PrescriptionUerCommentActivity activity;
    final String hospitalName;

    public HospitalNameClickListener2(PrescriptionUerCommentActivity activity, String hospitalName) {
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
