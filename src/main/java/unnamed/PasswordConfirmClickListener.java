/*
 * Checks that the new and confirmed passwords match before ChgPwdActivity submits the change;
 * ChangePasswordCallback later handles the reply.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.ChgPwdActivity;

import org.apache.commons.lang3.StringUtils;

public class PasswordConfirmClickListener implements View.OnClickListener {
    final ChgPwdActivity activity;
    
    public PasswordConfirmClickListener(ChgPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	// Both fields are trimmed, so "abc " and "abc" count as a match; on a mismatch a long
    	// toast is shown and nothing is sent.
    	if(!StringUtils.equals((CharSequence) ChgPwdActivity.getNewPasswordEdit(activity).getText().toString().trim(),
    			(CharSequence) ChgPwdActivity.getConfirmPasswordEdit(activity).getText().toString().trim())) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.validation_confirm_password_not_match), Toast.LENGTH_LONG).show();
        } else {
            ChgPwdActivity.invokeSubmit(activity);
        }
    }
}
