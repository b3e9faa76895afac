/*
 * When tapped, empties the external cache directory and clears the saved search text. It then
 * resets the cache-size label to 0.00MB.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.activity.SettingActivity;

import java.io.File;

public class ClearCacheClickListener implements View.OnClickListener {
	final SettingActivity activity;

	public ClearCacheClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		File dir = activity.getExternalCacheDir();

		if (dir != null && dir.exists() && dir.isDirectory()) {
			// Only direct children are deleted. File.delete fails on a non-empty subdirectory, and
			// removing dir itself then fails as well.
			File[] files = dir.listFiles();
			for (File file : files) {
				file.delete();
			}
			dir.delete();
		}
		PreferenceStore.clearSearchText(activity.getApplicationContext());
		TextView clearcookie=(TextView)activity.findViewById(R.id.clearcookie_value);
		// The label is reset even when there was no cache directory to delete.
		clearcookie.setText("0.00MB");

	}

}
