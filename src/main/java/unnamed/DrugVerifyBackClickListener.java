/*
 * Routes a click to the activity's onBackPressed, so the view acts like the system back key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.DrugVerifyActivity;

public class DrugVerifyBackClickListener implements View.OnClickListener {
	final DrugVerifyActivity activity;

    public DrugVerifyBackClickListener(DrugVerifyActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
