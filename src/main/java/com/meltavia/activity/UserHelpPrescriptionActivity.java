/*
 * Shows the static prescription help layout under the shared actionbar_setting bar, titled
 * help_prescription, with the back row handled by UserHelpPrescriptionBackListener.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;

import unnamed.UserHelpPrescriptionBackListener;

/**
 * Static help page about prescriptions.
 */
public class UserHelpPrescriptionActivity extends BaseActionBarActivity {
    protected static final String TAG = UserHelpPrescriptionActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_help_prescription);
        setupActionBar();
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        // Setting just DISPLAY_SHOW_CUSTOM hides the default title and home parts of the bar. The
        // lookups below depend on setCustomView having inflated the bar layout first.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_setting);
        ((TextView) findViewById(R.id.title)).setText(R.string.help_prescription);
        ((LinearLayout) findViewById(R.id.back))
                .setOnClickListener(new UserHelpPrescriptionBackListener(
                        UserHelpPrescriptionActivity.this));
    }
}
