/*
 * When tapped, hands a fixed download-page address to ShareUtils, together with the share text and
 * title from string resources.
 */
package unnamed;

import android.view.View;

import com.meltavia.R;
import com.meltavia.activity.SettingActivity;

public class ShareClickListener implements View.OnClickListener {
	final SettingActivity activity;

	public ShareClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String url = "http://www.drugapp.example/download.html";
		ShareUtils.share(activity, url, activity.getResources().getString(R.string.share_content), activity.getResources().getString(R.string.share_title));
		
	}

}
