/*
 * Opens ConditionShowActivity for the tapped row of a condition list on the surgery detail screen.
 * The row position picks a string from the list given at construction.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.SurgeryDetailShowActivity;

import java.util.List;

public class ConditionUriClickListener implements AdapterView.OnItemClickListener {
	final SurgeryDetailShowActivity activity;
	/**
	 * Raw list whose elements are cast to String on each click; its order must match the adapter's
	 * rows.
	 */
	final List conditions;

	public ConditionUriClickListener(SurgeryDetailShowActivity activity, List conditions) {
		this.activity = activity;
		this.conditions = conditions;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The same string serves as the intent's data URI and, below, as its "name" extra. For
		// example, position 2 opens conditions.get(2).
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) conditions.get(position)), activity.getApplicationContext(), ConditionShowActivity.class);
		intent.putExtra("name", (String) conditions.get(position));
		activity.startActivity(intent);

	}

}
