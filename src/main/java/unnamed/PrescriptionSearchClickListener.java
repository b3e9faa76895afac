package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.SearchPrescriptionActivity;

/**
 * Opens the prescription search screen, built from the application context and started through the
 * fragment.
 */
class PrescriptionSearchClickListener implements View.OnClickListener {
    final PrescriptionFragment fragment;

    PrescriptionSearchClickListener(PrescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(AppUtils.getAppContext(), SearchPrescriptionActivity.class);
        fragment.startActivity(intent);
    }
}
