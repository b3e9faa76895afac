/*
 * Shows a dialog with a free-text field for a new nickname; Cancel has no listener and only closes
 * it, while OK goes to NicknameConfirmListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.meltavia.R;
import com.meltavia.activity.ChgPersonalInfoActivity;

public class EditNicknameClickListener implements View.OnClickListener {
    final ChgPersonalInfoActivity activity;

    public EditNicknameClickListener(ChgPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final EditText editText = new EditText(activity);
        AlertDialog.Builder inputDialog =
                new AlertDialog.Builder(activity);
        inputDialog.setTitle(activity.getString(R.string.input_nickname)).setIcon(android.R.drawable.ic_dialog_info).
                setView(editText).setNegativeButton(activity.getString(R.string.cancel), null);
        // The EditText itself is handed over, not its text, so the value used is whatever has been
        // typed by the time OK is pressed.
        inputDialog.setPositiveButton(activity.getString(R.string.ok), new NicknameConfirmListener(this, editText));
        inputDialog.show();
    }
}
