/*
 * Opens ConditionShowActivity for a name clicked in an ItemRelated list on ConditionMoreActivity.
 * The extra "name" carries the clicked text and "referenceType" carries the fixed value "aa",
 * matching ConditionMoreNameClickListener line for line.
 */
package unnamed;

import android.content.Intent;

import com.meltavia.activity.ConditionMoreActivity;
import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.myView.ItemRelated;

public class ConditionMoreNameListener implements ItemRelated.OnItemClickListener {
    final ConditionMoreActivity activity;

    public ConditionMoreNameListener(ConditionMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String name) {
        Intent intent = new Intent(activity, ConditionShowActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("referenceType", "aa");
        activity.startActivity(intent);
    }
}
