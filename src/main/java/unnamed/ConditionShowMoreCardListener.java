/*
 * Opens ConditionMoreActivity from the related-items card, passing the symptom and disease name
 * lists that DiseaseLoadCallback or SymptomLoadCallback filled.
 */
package unnamed;

import android.content.Intent;

import com.meltavia.activity.ConditionMoreActivity;
import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.myView.CardRelated;

public class ConditionShowMoreCardListener implements CardRelated.OnMoreClickListener {
    final ConditionShowActivity activity;

    public ConditionShowMoreCardListener(ConditionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreClick() {
        Intent intent = new Intent(activity, ConditionMoreActivity.class);
        // The lists are read at click time and sent as string array lists under "symptom" and
        // "disease", the same keys the other cards use for whole objects.
        intent.putStringArrayListExtra("symptom", ConditionShowActivity.getSymptomSelection(activity));
        intent.putStringArrayListExtra("disease", ConditionShowActivity.getDiseaseSelection(activity));
        activity.startActivity(intent);
    }
}
