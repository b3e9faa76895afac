/*
 * Ends the whole app process with status 0 when the dialog is clicked, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavia.activity.MainActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public ExitDialogListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
