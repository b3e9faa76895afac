/*
 * Click handler on the sign-up screen that switches to UserSignInActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.UserSignInActivity;
import com.meltavia.activity.UserSignUpActivity;

public class SignInLinkClickListener implements View.OnClickListener {

    final UserSignUpActivity activity;

    public SignInLinkClickListener(UserSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), UserSignInActivity.class);
        // CLEAR_TOP finishes any activities sitting above an existing UserSignInActivity in the
        // task and brings that instance forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(intent);
    }
}
