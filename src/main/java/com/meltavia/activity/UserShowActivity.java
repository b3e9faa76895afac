/*
 * An account screen that shows the stored user's mobile number and a sign-out button. The button's
 * SignOutClickListener is given this activity, and the static signOut runs performSignOut, which
 * clears the stored user and opens MainActivity.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.meltavia.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.SignOutClickListener;
import unnamed.PreferenceStore;

public class UserShowActivity extends Activity {

    protected static final String TAG = UserShowActivity.class.getSimpleName();

    private String mobile;

    public static void signOut(UserShowActivity activity) {
        activity.performSignOut();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_show);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar);
        TextView textView = ((TextView) findViewById(R.id.title));
        textView.setText(R.string.account);

        // PreferenceStore.getUser must return a user, since getMobile is called on it without a
        // check.
        mobile = PreferenceStore.getUser(this).getMobile();
        ((TextView) findViewById(R.id.mobile)).setText(mobile);
        Button button = (Button) findViewById(R.id.sign_out);
        button.setOnClickListener(new SignOutClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The stored user is cleared before MainActivity starts; this method does not call finish on
     * the current screen.
     */
    private void performSignOut() {
        PreferenceStore.clearUser(getApplication());
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }

}
