/*
 * Maps a tapped row to the condition name at the same index and opens the condition screen with
 * that name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.SurgeryDetailShowActivity;

import java.util.List;

/**
 * Opens the condition screen for the tapped condition name.
 */
public class SurgeryDetailConditionItemClickListener implements AdapterView.OnItemClickListener {
	final SurgeryDetailShowActivity activity;
	/**
	 * Raw list whose items are cast to String. It must stay in the same order as the rows shown,
	 * because the tap position indexes it directly.
	 */
	final List conditions;

	public SurgeryDetailConditionItemClickListener(SurgeryDetailShowActivity activity, List conditions) {
		this.activity = activity;
		this.conditions = conditions;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.getApplicationContext(), ConditionShowActivity.class);
		// The position is used with no header offset, so row 0 must be conditions.get(0).
		intent.putExtra("name", (String) conditions.get(position));
		activity.startActivity(intent);

	}
}
