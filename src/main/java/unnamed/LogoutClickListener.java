/*
 * When tapped, shows a confirmation dialog from the confirm_dialog layout. Cancel goes to
 * LogoutCancelListener and OK goes to LogoutConfirmListener, which both get this listener for
 * access to the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.meltavia.R;
import com.meltavia.activity.SettingActivity;

public class LogoutClickListener implements View.OnClickListener {

	final SettingActivity activity;

	public LogoutClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();
		// The layout is inflated with a null parent, so the dialog itself provides the container.
		builder.setView(inflater.inflate(R.layout.confirm_dialog, null));
		builder.setNegativeButton(R.string.cancel, new LogoutCancelListener(this));
		builder.setPositiveButton(R.string.ok, new LogoutConfirmListener(this));
		builder.create().show();
	}

}
