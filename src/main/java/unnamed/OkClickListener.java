/*
 * One tap closes the given dialog and passes the pharmacy's number to the dialer.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meltavia.activity.LowPricePharmacyActivity;

/**
 * The phone dialog's OK: closes it and dials the pharmacy's number.
 */
public class OkClickListener implements View.OnClickListener {
    final LowPricePharmacyActivity activity;
    final AlertDialog dialog;

    public OkClickListener(LowPricePharmacyActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The number is read at tap time. ACTION_DIAL only fills in the dialer, so no call is
        // placed and no call permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LowPricePharmacyActivity.getPhone(activity))));
    }
}
