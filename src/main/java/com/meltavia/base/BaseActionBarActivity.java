package com.meltavia.base;

import android.app.Activity;

/**
 * Common base of the screens that use the framework action bar (getActionBar()).
 */
public class BaseActionBarActivity extends Activity {
}
