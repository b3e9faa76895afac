/*
 * When tapped on the settings screen, opens ChgPersonalInfoActivity with no extras. The
 * application context builds the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.ChgPersonalInfoActivity;
import com.meltavia.activity.SettingActivity;

public class PersonalInfoClickListener implements View.OnClickListener {

	final SettingActivity activity;

	public PersonalInfoClickListener(SettingActivity activity){
		this.activity=activity;
		
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity.getApplicationContext(),ChgPersonalInfoActivity.class);
		activity.startActivity(intent);
		
		
	}

}
