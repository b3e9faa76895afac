/*
 * Shows the static user clause layout under a custom action bar titled with the clause string,
 * with the bar's back row wired to UserClauseBackListener.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;

import unnamed.UserClauseBackListener;

/**
 * Static page showing the user clause.
 */
public class UserClauseActivity extends BaseActionBarActivity {
    protected static final String TAG = UserClauseActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_clause);
        setupActionBar();
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        // DISPLAY_SHOW_CUSTOM alone replaces the other display flags, so only the custom bar view
        // shows. Its title and back views are then found through the activity's findViewById.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_setting);
        ((TextView) findViewById(R.id.title)).setText(R.string.meltavia_clause_title);
        ((LinearLayout) findViewById(R.id.back))
                .setOnClickListener(new UserClauseBackListener(
                        UserClauseActivity.this));
    }
}
