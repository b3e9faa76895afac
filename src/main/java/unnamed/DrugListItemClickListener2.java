package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.activity.PrescriptionUerCommentActivity;
import com.meltavia.domain.Prescription;

/**
 * Opens the drug page for a row of the rating screen's prescription drug list.
 */
public class DrugListItemClickListener2 implements AdapterView.OnItemClickListener {

    final PrescriptionUerCommentActivity activity;

    public DrugListItemClickListener2(PrescriptionUerCommentActivity activity) {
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
