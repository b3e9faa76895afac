package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.UserSignInActivity;

/**
 * when current user is a guest,
 * and not login and not register when click  icon to login
 */
class SignInClickListener implements View.OnClickListener {
    final MeFragment fragment;

    SignInClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity().getApplicationContext(), UserSignInActivity.class);
        // onActivityResult matches request 1002 with result 1003 to show the loading bar on
        // return.
        fragment.startActivityForResult(intent, 1002);
    }
}
