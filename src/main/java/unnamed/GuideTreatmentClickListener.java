/*
 * The type string picks the target screen: "surgery" opens SurgeryDetailShowActivity under the
 * "name" extra and "drug" opens DrugListActivity under "firstLevelCategory". Both carry the
 * treatment's standard category.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DrugListActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.activity.SurgeryDetailShowActivity;
import com.meltavia.domain.Guide;

public class GuideTreatmentClickListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;
    final String type;
    final Guide.GuideTreatment treatment;

    public GuideTreatmentClickListener(PrescriptionShowPicVer150Activity activity, String type, Guide.GuideTreatment treatment) {
        this.activity = activity;
        this.type = type;
        this.treatment = treatment;
    }

    @Override
    public void onClick(View v) {
        // A null type throws here, and an unmatched type leaves the click with no effect.
        if(type.equals("surgery")) {
            Intent intent = new Intent(activity.getApplicationContext(), SurgeryDetailShowActivity.class);
            // The treatment is only read on click, so it must be non-null whenever the type
            // matches.
            intent.putExtra("name", treatment.getStandardCategory());
            activity.startActivity(intent);
        } else if(type.equals("drug")) {
            Intent intent = new Intent(activity.getApplicationContext(), DrugListActivity.class);
            intent.putExtra("firstLevelCategory", treatment.getStandardCategory());
            activity.startActivity(intent);
        }
    }
}
