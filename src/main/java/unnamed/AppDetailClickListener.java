/*
 * When tapped, opens an app detail page inside WebViewActivity, passing the fixed page address as
 * the "url" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.SettingActivity;
import com.meltavia.activity.WebViewActivity;

public class AppDetailClickListener implements View.OnClickListener {
	final SettingActivity activity;

	public AppDetailClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The application context builds the intent, while the launch itself goes through the
		// activity.
		Intent intent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
		intent.putExtra("url", "http://android.myapp.com/myapp/detail.htm?apkName=com.meltavia");
		activity.startActivity(intent);

	}
}
