/*
 * Handles a tap on a pharmacy's phone control by showing a dialog with its number. Each click
 * builds a fresh AlertDialog.Builder and inflated dialog view, stores both on the activity, fills
 * the message with the phone and wires the ok and cancel buttons to dismiss the dialog. The dialog
 * is created every time but shown only when the phone is non-empty.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Pharmacy;

public class PharmacyPhoneClickListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;
    final Pharmacy pharmacy;

    public PharmacyPhoneClickListener(PrescriptionShowPicVer150Activity activity, Pharmacy pharmacy) {
        this.activity = activity;
        this.pharmacy = pharmacy;
    }

    @Override
    public void onClick(View v) {
        PrescriptionShowPicVer150Activity.setDialogBuilder(activity, new AlertDialog.Builder(activity));
        PrescriptionShowPicVer150Activity.setDialogView(activity, AppUtils.inflateView(R.layout.dialog));
        TextView textView = (TextView) PrescriptionShowPicVer150Activity.getDialogView(activity).
                findViewById(R.id.message);
        textView.setText(pharmacy.getPhone());
        PrescriptionShowPicVer150Activity.getDialogBuilder(activity).
                setView(PrescriptionShowPicVer150Activity.getDialogView(activity));
        // The dialog is created before the buttons are wired, since each dismiss listener needs
        // this dialog instance.
        final AlertDialog dialog = PrescriptionShowPicVer150Activity.getDialogBuilder(activity).create();

        LinearLayout ok = (LinearLayout)
                PrescriptionShowPicVer150Activity.getDialogView(activity).
                        findViewById(R.id.ok);
        ok.setOnClickListener(new DialogDismissListener2(this, dialog));

        LinearLayout cancel = (LinearLayout)
                PrescriptionShowPicVer150Activity.getDialogView(activity).
                        findViewById(R.id.cancel);
        cancel.setOnClickListener(new DialogDismissListener2(this, dialog));

        // An empty phone string swaps the activity's phone image to the today drawable and shows
        // no dialog. A null phone changes neither.
        if (pharmacy.getPhone() !=null && pharmacy.getPhone().isEmpty()) {
            PrescriptionShowPicVer150Activity.getPhoneImage(activity).setBackgroundResource(R.drawable.today);
        }

        if (pharmacy.getPhone() != null && !pharmacy.getPhone().isEmpty()) {
            dialog.show();
        }
    }
}
