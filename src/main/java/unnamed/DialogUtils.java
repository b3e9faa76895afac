/*
 * Builds an AlertDialog with a title, a message and two buttons, then shows it at once. Both
 * public methods pass their arguments to one private builder and differ only in the cancelable
 * flag. Each button calls TaskListener.execute on its own listener, and the platform then closes
 * the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Two-button prompt dialogs. The positive button runs okListener, the negative one cancelListener;
 * both get a null argument.
 */
public class DialogUtils {

    /**
     * The user can also leave this dialog with back or an outside touch, and that path runs
     * neither listener.
     */
    public static void showDialog(Context context, String title, String message, String okText,
            String cancelText, TaskListener okListener, TaskListener cancelListener) {
        show(context, title, message, okText, cancelText, okListener, cancelListener, true);
    }

    /** Same dialog, but it cannot be dismissed with back or an outside touch. */
    public static void showForceDialog(Context context, String title, String message, String okText,
            String cancelText, TaskListener okListener, TaskListener cancelListener) {
        show(context, title, message, okText, cancelText, okListener, cancelListener, false);
    }

    /**
     * cancelable is false only when called from showForceDialog, so the user can then leave only
     * through the two buttons.
     */
    private static void show(Context context, String title, String message, String okText,
            String cancelText, final TaskListener okListener, final TaskListener cancelListener,
            boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okListener.execute(null);
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelListener.execute(null);
                    }
                })
                .setCancelable(cancelable)
                .create();
        dialog.show();
    }
}
