/*
 * A hub for saved favourites. onCreate sets up a custom action bar titled favorite_my.
 * selectFavoriteItem takes the tapped view and starts a list screen chosen by that view's id:
 * prescriptions, conditions, drugs, inspections or surgeries.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meltavia.R;
import com.umeng.analytics.MobclickAgent;

public class FavoriteActivity extends Activity {
	protected static final String TAG = FavoriteActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite);

		ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setCustomView(R.layout.actionbar);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.favorite_my);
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
	 * Public, returns void and takes the tapped View, the signature Android requires for a handler
	 * named in a layout's onClick attribute. An id outside the five cases starts nothing.
	 */
	public void selectFavoriteItem(View view) {
		Intent intent = null;
		switch (view.getId()) {
			case R.id.layout_prescription:
				intent = new Intent(getApplicationContext(), PrescriptionListActivity.class);
				// Only the prescription list gets an extra, "listType" set to "favorite".
				intent.putExtra("listType", "favorite");
				startActivity(intent);
				break;
			case R.id.layout_condition:
				intent = new Intent(getApplicationContext(), ConditionLocalAZListsActivity.class);
				startActivity(intent);
				break;
			case R.id.layout_drug:
				intent = new Intent(getApplicationContext(), DrugListActivity.class);
				startActivity(intent);
				break;
			case R.id.layout_inspection:
				intent = new Intent(getApplicationContext(), InspectionLoacalAZListActivity.class);
				startActivity(intent);
				break;
			case R.id.layout_surgery:
				intent = new Intent(getApplicationContext(), SurgeryLoacalAZListActivity.class);
				startActivity(intent);
				break;
		}
	}
}
