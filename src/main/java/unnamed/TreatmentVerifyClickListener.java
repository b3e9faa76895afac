/*
 * Opens the drug verification screen with type 1 for one drug, passing the guide names taken from
 * that drug's treatments.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DrugVerifyActivity;
import com.meltavia.domain.Prescription;

import java.util.ArrayList;

class TreatmentVerifyClickListener implements View.OnClickListener {

    final PrescriptionDrugAdapter adapter;
    final Prescription.PrescriptionDrug drug;

    /**
     * Built by the adapter for accepted results, holding the drug bound at that time.
     */
    TreatmentVerifyClickListener(PrescriptionDrugAdapter adapter, Prescription.PrescriptionDrug drug) {
        this.adapter = adapter;
        this.drug = drug;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DrugVerifyActivity.class);
        intent.putExtra("typeId", 1);

        // Treatments with a null guide name are skipped, and a null treatment list yields an empty
        // list, so the extra is always present.
        ArrayList<String> keyWords = new ArrayList<>();
        if (drug.getTreatments() != null) {
            for (int j = 0; j < drug.getTreatments().size(); j++) {
                if (drug.getTreatments().get(j).getGuideName() != null) {
                    keyWords.add(drug.getTreatments().get(j).getGuideName());
                }
            }
        }

        intent.putStringArrayListExtra("infoList", keyWords);
        adapter.context.startActivity(intent);
    }
}
