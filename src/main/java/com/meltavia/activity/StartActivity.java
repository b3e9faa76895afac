/*
 * Launch screen with no layout of its own: it loads stored preferences and the user through
 * PreferenceStore, opens MainActivity and finishes itself, so Back does not return here.
 */
package com.meltavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import unnamed.PreferenceStore;

public class StartActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		PreferenceStore.getPrefs(StartActivity.this);
		PreferenceStore.getUser(StartActivity.this);

		Intent intent = new Intent(StartActivity.this, MainActivity.class);
		startActivity(intent);
		StartActivity.this.finish();
	}
}
