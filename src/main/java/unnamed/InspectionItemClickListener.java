/*
 * Opens the inspection detail screen for a tapped row, taking the row's adapter item as the
 * inspection's name.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.EachSearchActivity;
import com.meltavia.activity.InspectionDetailActivity;

public class InspectionItemClickListener implements AdapterView.OnItemClickListener {
	final EachSearchActivity activity;

	public InspectionItemClickListener(EachSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes the list is backed by plain strings, as the inspection search builds
		// its adapter from names; other item types throw ClassCastException.
		String tag = (String) parent.getItemAtPosition(position);
		// The name is also parsed into the intent's data URI, and it reaches the detail screen
		// again under the "name" extra.
		Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tag), activity.getApplicationContext(),
				InspectionDetailActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("name", tag);
		newIntent.putExtras(mBundle);
		activity.startActivity(newIntent);
	}
}
