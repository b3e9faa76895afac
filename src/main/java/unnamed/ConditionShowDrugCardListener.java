/*
 * Opens DrugMoreActivity from the drug card's "more" link, passing a symptom and a disease as
 * extras.
 */
package unnamed;

import android.content.Intent;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.DrugMoreActivity;
import com.meltavia.domain.Disease;
import com.meltavia.domain.Symptom;
import com.meltavia.myView.CardRelated;

public class ConditionShowDrugCardListener implements CardRelated.OnMoreClickListener {
    final ConditionShowActivity activity;
    /**
     * Both objects are captured when the listener is built, so a click sends those values even if
     * the activity loads another condition later.
     */
    final Symptom symptom;
    final Disease disease;

    public ConditionShowDrugCardListener(ConditionShowActivity activity, Symptom symptom, Disease disease) {
        this.activity = activity;
        this.symptom = symptom;
        this.disease = disease;
    }

    @Override
    public void onMoreClick() {
        Intent intent = new Intent(activity, DrugMoreActivity.class);
        intent.putExtra("symptom", symptom);
        intent.putExtra("disease", disease);
        activity.startActivity(intent);
    }
}
