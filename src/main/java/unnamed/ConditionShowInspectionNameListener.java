/*
 * Opens InspectionDetailActivity for a clicked inspection name.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.meltavia.activity.InspectionDetailActivity;
import com.meltavia.myView.ItemRelated;

public class ConditionShowInspectionNameListener implements ItemRelated.OnItemClickListener {
    /**
     * Typed as a plain Activity, unlike the sibling listeners, because the listener needs nothing
     * but startActivity.
     */
    final Activity activity;

    public ConditionShowInspectionNameListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String name) {
        Intent intent = new Intent(activity, InspectionDetailActivity.class);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }
}
