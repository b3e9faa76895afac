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
        if(ConditionShowActivity.getDisease2(activity) != null) {
            intent.putExtra("disease", ConditionShowActivity.getDisease2(activity));
        }
        if(ConditionShowActivity.getSymptom2(activity) != null) {
            intent.putExtra("symptom", ConditionShowActivity.getSymptom2(activity));
        }
        activity.startActivity(intent);
    }
}
