package com.meltavia.base;

import android.support.v4.app.FragmentActivity;

/**
 * Common base of the screens that host support fragments (getSupportFragmentManager()).
 */
public class BaseFragmentActivity extends FragmentActivity {
}
