/*
 * Listener for related-symptom items that writes an info log entry, then opens a new
 * ConditionShowActivity on top of the current one.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.myView.ItemRelated;

public class RelatedSymptomClickListener implements ItemRelated.OnItemClickListener {
    private final ConditionShowActivity activity;

    public RelatedSymptomClickListener(ConditionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String view) {
        Log.i("aaaaaaaaaaa","aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        Intent intent = new Intent(activity,
                ConditionShowActivity.class);
        // The tapped name is passed only when the current screen holds a disease; from a symptom
        // screen the new activity receives no "name" extra.
        if (ConditionShowActivity.getDisease(activity) != null) {
            intent.putExtra("name", view);
        }

        activity.startActivity(intent);
    }
}
