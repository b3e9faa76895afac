/*
 * On click, opens PharmacyDetailsActivity for the pharmacy given at construction.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltavia.activity.PharmacyDetailsActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Pharmacy;

public class PharmacyDetailsClickListener implements View.OnClickListener {

    final PrescriptionShowPicVer150Activity activity;
    final Pharmacy pharmacy;

    public PharmacyDetailsClickListener(PrescriptionShowPicVer150Activity activity, Pharmacy pharmacy) {
        this.activity = activity;
        this.pharmacy = pharmacy;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PharmacyDetailsActivity.class);
        // The Pharmacy is serialized into a Bundle that is itself stored under the "intent" extra.
        // The receiving screen must first read that nested Bundle and then the "pharmacy" key
        // inside it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("pharmacy", pharmacy);
        intent.putExtra("intent", bundle);
        if (bundle != null) {
            activity.startActivity(intent);
        }
    }
}
