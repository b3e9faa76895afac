/*
 * Opens InspectionMoreActivity from the inspection card's "more" link, sending the symptom and
 * disease given at construction as extras.
 */
package unnamed;

import android.content.Intent;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.InspectionMoreActivity;
import com.meltavia.domain.Disease;
import com.meltavia.domain.Symptom;
import com.meltavia.myView.CardRelated;

public class ConditionShowInspectionCardListener implements CardRelated.OnMoreClickListener {
    final ConditionShowActivity activity;
    /**
     * Both values are fixed when the listener is built, so later loads on the activity do not
     * change what a click sends.
     */
    final Symptom symptom;
    final Disease disease;

    public ConditionShowInspectionCardListener(ConditionShowActivity activity, Symptom symptom,
            Disease disease) {
        this.activity = activity;
        this.symptom = symptom;
        this.disease = disease;
    }

    @Override
    public void onMoreClick() {
        Intent intent = new Intent(activity, InspectionMoreActivity.class);
        intent.putExtra("symptom", symptom);
        intent.putExtra("disease", disease);
        activity.startActivity(intent);
    }
}
