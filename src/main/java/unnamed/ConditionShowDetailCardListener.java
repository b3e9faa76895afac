/*
 * Opens ConditionDetailActivity when the "more" link of the condition card on
 * ConditionShowActivity is clicked.
 */
package unnamed;

import android.content.Intent;

import com.meltavia.activity.ConditionDetailActivity;
import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.myView.ConditionCard;

public class ConditionShowDetailCardListener implements ConditionCard.OnMoreClickListener {
    final ConditionShowActivity activity;

    public ConditionShowDetailCardListener(ConditionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreClick() {
        Intent intent = new Intent(activity,
                ConditionDetailActivity.class);
        // Disease and symptom are read from the activity at click time, and each is added only
        // when non-null, so the intent carries one, both or neither, depending on what has been
        // loaded.
        if(ConditionShowActivity.getDisease(activity) != null) {
            intent.putExtra("disease", ConditionShowActivity.getDisease(activity));
        }
        if(ConditionShowActivity.getSymptom(activity) != null) {
            intent.putExtra("symptom", ConditionShowActivity.getSymptom(activity));
        }
        activity.startActivity(intent);
    }
}
