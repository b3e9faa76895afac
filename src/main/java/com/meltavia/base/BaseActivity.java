package com.meltavia.base;

import android.app.Activity;

/**
 * Common base of the plain (no action bar) screens. Subclasses use only the framework Activity API.
 */
public class BaseActivity extends Activity {
}
