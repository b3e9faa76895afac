/*
 * Handles the doctor page's register button by opening the user sign-up screen, with the activity
 * itself as the intent's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DoctorShowActivity;
import com.meltavia.activity.UserSignUpActivity;

/**
 * The doctor page's register button opens the sign-up screen.
 */
public class RegisterClickListener implements View.OnClickListener {
    final DoctorShowActivity activity;

    public RegisterClickListener(DoctorShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Started as a plain activity, with no extras and no result expected.
        activity.startActivity(new Intent(activity, UserSignUpActivity.class));
    }
}
