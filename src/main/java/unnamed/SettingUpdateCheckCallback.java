package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.activity.SettingActivity;
import com.meltavia.domain.UpdateInfo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the update check result on the settings screen. A failed request and a null body both
 * show the network error view.
 */
public class SettingUpdateCheckCallback implements Callback {
	final SettingActivity activity;

	public SettingUpdateCheckCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object result, Response rawResponse) {
		handleUpdateInfo((UpdateInfo) result, rawResponse);
	}

	@Override
	public void failure(RetrofitError error) {
		RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.layout);
		CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);

	}

	public void handleUpdateInfo(UpdateInfo updateInfo, Response rawResponse) {
		if (updateInfo != null) {
			PackageManager pm = activity.getPackageManager();
			PackageInfo pi = null;
			try {
				pi = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			String version = pi.versionName;
			// A dialog appears only when the info is marked new and its version, compared part by
			// part, comes after the installed versionName.
			if (updateInfo.isNew() && compareVersions(updateInfo.getVersion(), version) > 0) {
				String updateNewHint = activity.getString(R.string.update_new_hint);
				UpdateDialogController updateNewController = new UpdateDialogController(updateInfo, activity);
				PlainUpdateListener updateCancelController = new PlainUpdateListener(activity);

				// A pending update request shows the prompt (the forced dialog when isForce is
				// "true") instead of the checks below and then clears the flag, so a later
				// check does not repeat it.
				if (SettingActivity.getPendingUpdate(activity)) {
					if (updateInfo.getIsForce().equals("true")) {
						DialogUtils.showForceDialog(activity, activity.getString(R.string.dialog_prompt), updateNewHint, activity.getString(R.string.dialog_ok), activity.getString(R.string.dialog_cancel), updateNewController,
								updateCancelController);
					} else {
						DialogUtils.showDialog(activity, activity.getString(R.string.dialog_prompt), updateNewHint, activity.getString(R.string.dialog_ok), activity.getString(R.string.dialog_cancel), updateNewController,
								updateCancelController);
					}
					SettingActivity.setPendingUpdate(activity, false);

				}
				// isForce is compared as text. "false" shows the cancellable prompt unless the
				// user cancelled before, "true" shows the forced dialog, and any other value shows
				// nothing.
				else if (updateInfo.getIsForce().equals("false")) {
					boolean cancelUpdate = PreferenceStore.getCancelUpdate(activity);
					if (!cancelUpdate) {
						DialogUtils.showDialog(activity, activity.getString(R.string.dialog_prompt), updateNewHint, activity.getString(R.string.dialog_ok), activity.getString(R.string.dialog_cancel), updateNewController,
								updateCancelController);
					}
				} else if (updateInfo.getIsForce().equals("true")) {
					Log.i("excute", "excute");
					DialogUtils.showForceDialog(activity, activity.getString(R.string.dialog_prompt), updateNewHint, activity.getString(R.string.dialog_ok), activity.getString(R.string.dialog_cancel), updateNewController,
							updateCancelController);
				}

			} else {
				// With no newer version, the "no need to update" toast shows only while the
				// pending flag is set. The flag is then cleared.
				if (SettingActivity.getPendingLogout(activity)) {
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_need_to_update), Toast.LENGTH_SHORT).show();
					SettingActivity.setPendingLogout(activity, false);
				}

			}

		} else {
			RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.layout);
			CommonUtils.showNoNetworkPage(activity.getApplicationContext(), layout);
		}

	}

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i] : "0";
			String q = i < y.length ? y[i] : "0";
			int c;
			try {
				c = Integer.valueOf(p).compareTo(Integer.valueOf(q));
			} catch (NumberFormatException e) {
				c = p.compareTo(q);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

}
