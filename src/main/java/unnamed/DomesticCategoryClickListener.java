package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DrugListActivity;
import com.meltavia.activity.SurgeryDetailShowActivity;
import com.meltavia.domain.Guide;

/**
 * A treatment category of a domestic guide on the older prescription page, by treatment type: "surgery" opens the surgery's page, "drug" the drug list of the category; other types do
 * nothing.
 */
public class DomesticCategoryClickListener implements View.OnClickListener {

    final Activity activity;
    final String type;
    final Guide.GuideTreatment treatment;

    public DomesticCategoryClickListener(Activity activity, String type, Guide.GuideTreatment treatment) {
        this.activity = activity;
        this.type = type;
        this.treatment = treatment;
    }

    @Override
    public void onClick(View v) {
        if (type.equals("surgery")) {
            Intent intent = new Intent(activity.getApplicationContext(), SurgeryDetailShowActivity.class);
            intent.putExtra("name", treatment.getStandardCategory());
            activity.startActivity(intent);
        } else if (type.equals("drug")) {
            Intent intent = new Intent(activity.getApplicationContext(), DrugListActivity.class);
            intent.putExtra("firstLevelCategory", treatment.getStandardCategory());
            activity.startActivity(intent);
        }
    }
}
