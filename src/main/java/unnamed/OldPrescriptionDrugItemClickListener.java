package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.activity.PrescriptionShowPicOldActivity;
import com.meltavia.domain.Prescription;

/**
 * Opens the drug page for a row of the older prescription page's drug list (the page calls it
 * DrugItemClickListener; that name belongs to the search screen's listener).
 */
public class OldPrescriptionDrugItemClickListener implements AdapterView.OnItemClickListener {

    final PrescriptionShowPicOldActivity activity;

    public OldPrescriptionDrugItemClickListener(PrescriptionShowPicOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Prescription.PrescriptionDrug drug = (Prescription.PrescriptionDrug) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity.getApplicationContext(), DrugTradeShowActivity.class);
        intent.putExtra("name", drug.getName());
        intent.putExtra("id", drug.getGeneralDrugId());
        intent.putExtra("drugType", "manufactured");
        activity.startActivity(intent);
    }
}
