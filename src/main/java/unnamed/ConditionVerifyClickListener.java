/*
 * Opens the drug verification screen with type 2 when clicked. It passes the names of every guide
 * related to the conditions of the adapter's whole prescription. The adapter supplies the context
 * used to build and start the intent, and its prescription is read at click time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DrugVerifyActivity;

import java.util.ArrayList;

class ConditionVerifyClickListener implements View.OnClickListener {

    final PrescriptionDrugAdapter adapter;

    ConditionVerifyClickListener(PrescriptionDrugAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DrugVerifyActivity.class);
        intent.putExtra("typeId", 2);

        // Null condition lists and null per-condition guide lists are skipped, so the extra is an
        // empty list rather than absent when nothing is found.
        ArrayList<String> keyWords = new ArrayList<>();
        if (adapter.prescription.getConditions() != null) {
            for (int j = 0; j < adapter.prescription.getConditions().size(); j++) {
                if (adapter.prescription.getConditions().get(j).getRelatedGuides() != null) {
                    for (int i = 0; i < adapter.prescription.getConditions().get(j).getRelatedGuides().size(); i++) {
                        keyWords.add(adapter.prescription.getConditions().get(j).getRelatedGuides().get(i).getName());
                    }
                }
            }
        }

        intent.putStringArrayListExtra("infoList", keyWords);
        adapter.context.startActivity(intent);
    }
}
