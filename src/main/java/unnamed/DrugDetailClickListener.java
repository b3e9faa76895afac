/*
 * Launches the general drug display screen for one drug, sending its name and company name with a
 * fixed "manufactured" drug type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DrugGeneralShowActivity;
import com.meltavia.domain.Prescription;

class DrugDetailClickListener implements View.OnClickListener {

    final PrescriptionDrugAdapter adapter;
    final Prescription.PrescriptionDrug drug;

    /**
     * The drug is captured when the row is bound, so a click opens that drug even if the adapter's
     * list is replaced later.
     */
    DrugDetailClickListener(PrescriptionDrugAdapter adapter, Prescription.PrescriptionDrug drug) {
        this.adapter = adapter;
        this.drug = drug;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DrugGeneralShowActivity.class);
        intent.putExtra("name", drug.getName());
        intent.putExtra("drugType", "manufactured");
        intent.putExtra("companyName", drug.getCompanyName());
        adapter.context.startActivity(intent);
    }
}
