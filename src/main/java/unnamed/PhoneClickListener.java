/*
 * Opens a dialog showing the phone number of the pharmacy at the stored row position, using the
 * adapter's context and list, and stores the new builder and layout in the adapter's fields.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;

class PhoneClickListener implements View.OnClickListener {
    final PharmacyListAdapter parent;
    final int position;

    PhoneClickListener(PharmacyListAdapter pharmacylist, int position) {
        this.parent = pharmacylist;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        parent.dialogBuilder = new AlertDialog.Builder(parent.context);
        parent.dialogLayout = (LinearLayout) AppUtils.inflateView(R.layout.dialog);
        ((TextView)parent.dialogLayout.findViewById(R.id.message)).setText(parent.pharmacies.get(position).getPhone());
        parent.dialogBuilder.setView(parent.dialogLayout);
        final AlertDialog dialog = parent.dialogBuilder.create();
        ((LinearLayout)parent.dialogLayout.findViewById(R.id.ok)).setOnClickListener(new DismissClickListener(this, dialog));
        ((LinearLayout)parent.dialogLayout.findViewById(R.id.cancel)).setOnClickListener(new DismissClickListener(this, dialog));
        // Both buttons dismiss through DismissClickListener. The dialog is built on every click
        // but shown only when the number is non-null and non-empty.
        if(parent.pharmacies.get(position).getPhone() != null && !parent.pharmacies.get(position).getPhone().isEmpty()) {
            dialog.show();
        }
    }
}
