/*
 * Opens the prescription detail page for a tapped row, but only when the row's prescription exists
 * and has status "done". Taps on other rows do nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.MoreListActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Prescription;

public class MoreListPrescriptionClickListener implements AdapterView.OnItemClickListener {
    final MoreListActivity activity;

    public MoreListPrescriptionClickListener(MoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1,
                            int position, long arg3) {
        final Prescription prescription = ((Prescription) arg0.getItemAtPosition(position));
        if (prescription != null && prescription.getStatus().equals("done")) {
            // The prescription id is used both as the intent's data URI and as the "id" extra,
            // alongside a "typeId" of 1. The explicit class decides which activity opens.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(prescription.getId()),
                    activity.getApplicationContext(),
                    PrescriptionShowPicVer150Activity.class);// 处方详情
            intent.putExtra("typeId", 1);
            intent.putExtra("id", prescription.getId());
            activity.startActivity(intent);
        }
    }
}
