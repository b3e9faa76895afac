/*
 * Opens the condition page for a tapped condition row. One listener serves both tabs, because it
 * reads the row from whichever list was clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.ConditionLocalAZListsActivity;
import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.domain.Condition;

/**
 * A row of either tab opens the condition page with its id, referenceType and name, as the
 * current condition list does.
 */
public class ConditionLocalItemClickListener implements AdapterView.OnItemClickListener {
    final ConditionLocalAZListsActivity activity;

    public ConditionLocalItemClickListener(ConditionLocalAZListsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is taken from the clicked list's adapter, so every row there must hold a
        // Condition.
        Condition condition = (Condition) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity.getApplicationContext(), ConditionShowActivity.class);
        // The page's "id" extra is the condition's referenceId, not an id of the condition itself.
        intent.putExtra("id", condition.getReferenceId());
        intent.putExtra("referenceType", condition.getReferenceType());
        intent.putExtra("name", condition.getName());
        activity.startActivity(intent);
    }
}
