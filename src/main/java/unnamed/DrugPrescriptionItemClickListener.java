/*
 * Item-click listener for the drug's prescription list that opens
 * PrescriptionShowPicVer150Activity for the tapped prescription, but only when its status is
 * "done".
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.DrugGeneralShowActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Prescription;

/**
 * 药方列表项的点击行为监听器
 */
public class DrugPrescriptionItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The reference of activity
     */
    private final DrugGeneralShowActivity activity;

    public DrugPrescriptionItemClickListener(DrugGeneralShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast expects the adapter to return Prescription objects; a null item is ignored.
        Prescription prescription = (Prescription)parent.getItemAtPosition(position);

        if (prescription != null) {
            // Any status other than the exact string "done" is ignored without feedback.
            if (prescription.getStatus().equals("done")) {
                        /* 前往药方页面 */
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(prescription.getId()), activity.getApplicationContext(),
                        PrescriptionShowPicVer150Activity.class);
                // The id goes both into the intent data as a parsed URI and into the "id" extra,
                // with typeId 1.
                intent.putExtra("typeId", 1);
                intent.putExtra("id", prescription.getId());
                activity.startActivity(intent);
            }
        }
    }
}
