/*
 * Opens the drug trade screen for one drug from the prescription, passing its name and general
 * drug id as extras. Unlike the doctor and hospital listeners, it builds the intent on the
 * activity itself rather than on its application context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Prescription;

public class DrugClickListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;
    final Prescription.PrescriptionDrug drug;

    public DrugClickListener(PrescriptionShowPicVer150Activity activity, Prescription.PrescriptionDrug drug) {
        this.activity = activity;
        this.drug = drug;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DrugTradeShowActivity.class);
        intent.putExtra("name", drug.getName());
        intent.putExtra("id", drug.getGeneralDrugId());
        activity.startActivity(intent);
    }
}
