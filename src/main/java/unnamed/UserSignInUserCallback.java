/*
 * Completes a mobile sign-in for UserSignInActivity from a Retrofit User reply. When a user
 * arrives, the progress dialog shows the success text, the soft keyboard is hidden, and a task
 * delayed by one second saves the user and then either finishes the activity for login type 2 or
 * opens MainActivity. A null user dismisses the dialog and shows the sign-in failure toast. A
 * network failure dismisses the dialog and shows the no-network page.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.MainActivity;
import com.meltavia.activity.UserSignInActivity;
import com.meltavia.domain.User;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserSignInUserCallback implements Callback<User> {

    final UserSignInActivity activity;

    public UserSignInUserCallback(UserSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(User user, Response response1) {
        handleSignInUser(user, response1);
    }

    public void handleSignInUser(User user, Response response1) {
        // The button is re-enabled before anything else, so the user can press it again whatever
        // the outcome; failure does the same.
        activity.getSignInButton().setEnabled(true);
        if (user != null) {
            activity.getProgressDialog().setMessage(activity.getString(R.string.success));

            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding the keyboard through the decor view's window token dismisses it for the whole
            // window, whichever field had focus.
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
            // The success message shows for a second before the screen is left.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The user is saved inside the delayed task, so nothing is stored until that
                    // second has passed and the task runs.
                    PreferenceStore.saveUser(activity.getApplication(), user);

                    // With login type 2, finish only closes the sign-in screen; any other type
                    // opens MainActivity with the me extra, reusing a running instance.
                    if (activity.getLoginTypeId() == 2) {
                        activity.finish();
                    } else {
                        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(activity.getResources().getString(R.string.me), activity.getResources().getString(R.string.me));

                        activity.startActivity(intent);
                    }
                }
            }, 1000);
        } else {
            activity.getProgressDialog().dismiss();
            Toast.makeText(activity, activity.getString(R.string.sign_in_fail), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void failure(RetrofitError error) {
        activity.getSignInButton().setEnabled(true);
        activity.getProgressDialog().dismiss();

        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
        CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
    }
}
