/*
 * Click handler that routes a tap to the search screen's back-press handling, as if Back were
 * pressed.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.EachSearchActivity;

public class BackClickListener implements View.OnClickListener {
	final EachSearchActivity activity;

	public BackClickListener(EachSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
