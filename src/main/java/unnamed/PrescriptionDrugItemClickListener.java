/*
 * On a list item tap, opens DrugTradeShowActivity for the tapped prescription drug, passing its
 * name, general drug id and a fixed "manufactured" drug type.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.domain.Prescription;

public class PrescriptionDrugItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final Activity activity;

    public PrescriptionDrugItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter behind the list must return Prescription.PrescriptionDrug items; any other
        // item type fails this cast with a ClassCastException.
        Prescription.PrescriptionDrug drug = (Prescription.PrescriptionDrug) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity.getApplicationContext(), DrugTradeShowActivity.class);
        intent.putExtra("name", drug.getName());
        intent.putExtra("id", drug.getGeneralDrugId());
        intent.putExtra("drugType", "manufactured");
        activity.startActivity(intent);
    }
}
