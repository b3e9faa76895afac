/*
 * Click handler for the cancel button of the low-price pharmacy phone dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.meltavia.activity.LowPricePharmacyActivity;

/**
 * The phone dialog's cancel: closes it.
 */
public class CancelClickListener implements View.OnClickListener {
    final LowPricePharmacyActivity activity;
    final AlertDialog dialog;

    public CancelClickListener(LowPricePharmacyActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog given at construction is closed, and nothing else on the page changes.
        dialog.dismiss();
    }
}
