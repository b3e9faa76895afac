/*
 * Opens a new ConditionShowActivity, stacked above the current one, for a related disease clicked
 * on this screen.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.myView.ItemRelated;

public class ConditionShowDiseaseListener implements ItemRelated.OnItemClickListener {
    final ConditionShowActivity activity;

    public ConditionShowDiseaseListener(ConditionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String name) {
        Log.i("aaaaaaaaaaa", "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        Intent intent = new Intent(activity, ConditionShowActivity.class);
        // The name and reference type extras are added only when this screen has a symptom loaded;
        // otherwise the new screen starts with no extras at all.
        if(ConditionShowActivity.getSymptom(activity) != null) {
            intent.putExtra("name", name);
            intent.putExtra("referenceType", "aa");
        }
        activity.startActivity(intent);
    }
}
