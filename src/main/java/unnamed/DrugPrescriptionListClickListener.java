/*
 * Click listener that opens PrescriptionListActivity for the current drug, passing the drug name
 * from the activity and typeId 4.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DrugGeneralShowActivity;
import com.meltavia.activity.PrescriptionListActivity;

public class DrugPrescriptionListClickListener implements View.OnClickListener {
    /**
     * The reference of activity
     */
    private final DrugGeneralShowActivity activity;

    public DrugPrescriptionListClickListener(DrugGeneralShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
              /* 前往药方列表页面 */
        Intent intent = new Intent(activity.getApplicationContext(),
                PrescriptionListActivity.class);
        intent.putExtra("name", DrugGeneralShowActivity.getDrugName(activity));
        // The doctor screen passes typeId 1 with more extras; this screen passes 4 with only a
        // name.
        intent.putExtra("typeId", 4);
        activity.startActivity(intent);
    }
}
