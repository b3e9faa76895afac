package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Pharmacy;

/**
 * Shows the pharmacy's phone number in a confirm dialog when the phone row is tapped.
 */
class HomePharmacyPhoneClickListener implements View.OnClickListener {

    final HomeFragment fragment;
    final Pharmacy pharmacy;

    HomePharmacyPhoneClickListener(HomeFragment fragment, Pharmacy pharmacy) {

        this.fragment = fragment;
        this.pharmacy = pharmacy;
    }

    @Override
    public void onClick(View v) {

        // The builder and the inflated view are stored on the fragment, replacing the previous
        // tap's dialog state.
        fragment.dialogBuilder = new AlertDialog.Builder(fragment.getActivity());
        fragment.rootView = AppUtils.inflateView(R.layout.dialog);
        TextView content = (TextView) fragment.rootView.findViewById(R.id.message);
        content.setText(pharmacy.getPhone());
        fragment.dialogBuilder.setView(fragment.rootView);
        AlertDialog alertDialog = fragment.dialogBuilder.create();
        LinearLayout ok = (LinearLayout) fragment.rootView.findViewById(R.id.ok);
        ok.setOnClickListener(new ConfirmDismissListener(this, alertDialog));
        LinearLayout cancel = (LinearLayout) fragment.rootView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new ConfirmDismissListener(this, alertDialog));

        // An empty number only restyles the phone line. The dialog opens only for a non-null,
        // non-empty number, and a null number does neither.
        if (pharmacy.getPhone() != null && pharmacy.getPhone().isEmpty()) {
            fragment.phoneIcon.setBackgroundResource(R.drawable.today);
        }

        if (pharmacy.getPhone() != null && !pharmacy.getPhone().isEmpty()) {
            alertDialog.show();
        }
    }
}
