/*
 * Opens the drug detail screen for a tapped row, passing the drug's name and id together with a
 * fixed drug type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.activity.EachSearchActivity;
import com.meltavia.domain.Drug;

public class DrugItemClickListener implements AdapterView.OnItemClickListener {
	final EachSearchActivity activity;

	public DrugItemClickListener(EachSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes the list's adapter yields Drug objects rather than name strings.
		final Drug drug = (Drug) parent.getItemAtPosition(position);
		Intent intent2 = new Intent(activity.getApplicationContext(), DrugTradeShowActivity.class);
		intent2.putExtra("name", drug.getName());
		intent2.putExtra("id", drug.getId());
		// This screen only ever sends the "manufactured" type under the "drugType" key.
		intent2.putExtra("drugType", "manufactured");
		activity.startActivity(intent2);
	}
}
