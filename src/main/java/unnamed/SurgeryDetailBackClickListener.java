package unnamed;

import android.view.View;

import com.meltavia.activity.SurgeryDetailShowActivity;

public class SurgeryDetailBackClickListener implements View.OnClickListener {

	final SurgeryDetailShowActivity activity;

	public SurgeryDetailBackClickListener(SurgeryDetailShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Acts like the system back key on the surgery detail screen.
		activity.onBackPressed();
	}
}
