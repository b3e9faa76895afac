/*
 * On click, opens the detail screen for a guide treatment according to its type. "surgery" starts
 * SurgeryDetailShowActivity with the treatment's standard category as "name", and "drug" starts
 * DrugListActivity with it as "firstLevelCategory". Any other type does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DrugListActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.activity.SurgeryDetailShowActivity;
import com.meltavia.domain.Guide;

public class GuideTreatmentAltClickListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;
    final String type;
    final Guide.GuideTreatment treatment;

    public GuideTreatmentAltClickListener(PrescriptionShowPicVer150Activity activity, String type, Guide.GuideTreatment treatment) {
        this.activity = activity;
        this.type = type;
        this.treatment = treatment;
    }

    @Override
    public void onClick(View v) {
        // type must be non-null because equals is called on it, and matching is exact and
        // case-sensitive.
        if(type.equals("surgery")) {
            Intent intent = new Intent(activity.getApplicationContext(), SurgeryDetailShowActivity.class);
            intent.putExtra("name", treatment.getStandardCategory());
            activity.startActivity(intent);
        } else if(type.equals("drug")) {
            Intent intent = new Intent(activity.getApplicationContext(), DrugListActivity.class);
            intent.putExtra("firstLevelCategory", treatment.getStandardCategory());
            activity.startActivity(intent);
        }
    }
}
