/*
 * Opens the drug verification screen for a drug whose result the adapter shows with the query
 * icon. It picks the screen type from the result and passes the names of the guides related to
 * this drug's own conditions; the context comes from the adapter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DrugVerifyActivity;
import com.meltavia.domain.Prescription;

import java.util.ArrayList;

class DrugResultVerifyClickListener implements View.OnClickListener {

    final PrescriptionDrugAdapter adapter;
    final Prescription.PrescriptionDrug drug;

    DrugResultVerifyClickListener(PrescriptionDrugAdapter adapter, Prescription.PrescriptionDrug drug) {
        this.adapter = adapter;
        this.drug = drug;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DrugVerifyActivity.class);

        // "adjuvant" maps to type 3 and "duplicate" to type 4, and any other result adds no typeId
        // extra. The adapter attaches this listener only when the result is non-null, which this
        // call relies on.
        if (drug.getResult().equals("adjuvant")) {
            intent.putExtra("typeId", 3);
        }
        else if (drug.getResult().equals("duplicate")) {
            intent.putExtra("typeId", 4);
        }

        // Gathered from this drug's conditions rather than the whole prescription, and null lists
        // are skipped, so an empty list is still passed.
        ArrayList<String> keyWords = new ArrayList<>();
        if (drug.getConditions() != null) {
            for (int j = 0; j < drug.getConditions().size(); j++) {
                if (drug.getConditions().get(j).getRelatedGuides() != null) {
                    for (int i = 0; i < drug.getConditions().get(j).getRelatedGuides().size(); i++) {
                        keyWords.add(drug.getConditions().get(j).getRelatedGuides().get(i).getName());
                    }
                }
            }

        }

        intent.putStringArrayListExtra("infoList", keyWords);
        adapter.context.startActivity(intent);
    }
}
