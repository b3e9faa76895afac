/*
 * Leads from the forgot-password screen to sign-in by starting the sign-in activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.ForgotPwdActivity;
import com.meltavia.activity.UserSignInActivity;

public class ForgotPwdSignInListener implements View.OnClickListener {
	final ForgotPwdActivity activity;

	public ForgotPwdSignInListener(ForgotPwdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity.getApplicationContext(),
				UserSignInActivity.class);
		// CLEAR_TOP finishes the activities above an existing sign-in instance, so pressing back
		// from sign-in does not return here.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	activity.startActivity(intent);
	}
}
