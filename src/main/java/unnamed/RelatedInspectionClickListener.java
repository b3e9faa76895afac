/*
 * Listener for related-inspection items that opens InspectionDetailActivity from a
 * ConditionShowActivity.
 */
package unnamed;

import android.content.Intent;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.InspectionDetailActivity;
import com.meltavia.myView.ItemRelated;

public class RelatedInspectionClickListener implements ItemRelated.OnItemClickListener {

    private final ConditionShowActivity activity;

    public RelatedInspectionClickListener(ConditionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String view) {
        Intent intent = new Intent(activity,
                InspectionDetailActivity.class);
        // The "name" extra is set only when the current screen holds a disease, so from a symptom
        // screen the detail opens with no name.
        if (ConditionShowActivity.getDisease(activity) != null) {
            intent.putExtra("name", view);
        }
        activity.startActivity(intent);
    }
}
