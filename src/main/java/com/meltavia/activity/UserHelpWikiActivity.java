/*
 * Shows the static wiki help layout under the shared actionbar_setting bar, titled help_wiki, with
 * the back row handled by UserHelpWikiBackListener.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;

import unnamed.UserHelpWikiBackListener;

/**
 * Static help page about the wiki.
 */
public class UserHelpWikiActivity extends BaseActionBarActivity {
    protected static final String TAG = UserHelpWikiActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_help_wiki);
        setupActionBar();
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        // DISPLAY_SHOW_CUSTOM replaces every other display flag, leaving only the custom bar. Its
        // title and back views are looked up after setCustomView, since they exist only from then
        // on.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_setting);
        ((TextView) findViewById(R.id.title)).setText(R.string.help_wiki);
        ((LinearLayout) findViewById(R.id.back))
                .setOnClickListener(new UserHelpWikiBackListener(
                        UserHelpWikiActivity.this));
    }
}
