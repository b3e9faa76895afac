/*
 * Shows the help screen: the app version name and four rows, each passing its tap to its own
 * listener, under a custom action bar with a title and a back button.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;

import unnamed.UserHelpIntroClickListener;
import unnamed.UserHelpPrescriptionClickListener;
import unnamed.UserHelpWikiClickListener;
import unnamed.UserHelpMeClickListener;
import unnamed.UserHelpBackListener;
import unnamed.AvatarLoader;

public class UserHelpActivity extends BaseActionBarActivity {
    protected static final String TAG = UserHelpActivity.class.getSimpleName();
    private TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_help);
        setupActionBar();

        // The version text comes from AvatarLoader.getVersionName with this activity as context.
        // Each help row is a RelativeLayout and gets a new listener that holds this activity.
        versionText = (TextView) findViewById(R.id.version_txt);
        versionText.setText(AvatarLoader.getVersionName(this));
        ((RelativeLayout) findViewById(R.id.layout_help_introduce))
                .setOnClickListener(new UserHelpIntroClickListener(
                        UserHelpActivity.this));
        ((RelativeLayout) findViewById(R.id.layout_help_prescription))
                .setOnClickListener(new UserHelpPrescriptionClickListener(
                        UserHelpActivity.this));
        ((RelativeLayout) findViewById(R.id.layout_help_wiki))
                .setOnClickListener(new UserHelpWikiClickListener(
                        UserHelpActivity.this));
        ((RelativeLayout) findViewById(R.id.layout_help_me))
                .setOnClickListener(new UserHelpMeClickListener(
                        UserHelpActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setupActionBar() {
        // Uses the same actionbar_setting layout as the sign-in screen, where back is a
        // LinearLayout. The bar's title and back views are found through the activity once
        // setCustomView has attached them.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_setting);
        ((TextView) findViewById(R.id.title)).setText(R.string.user_help);
        ((LinearLayout) findViewById(R.id.back))
                .setOnClickListener(new UserHelpBackListener(
                        UserHelpActivity.this));
    }

}
