package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltavia.activity.PharmacyDetailsActivity;
import com.meltavia.domain.Pharmacy;

class HomePharmacyDetailsClickListener implements View.OnClickListener {

    final HomeFragment fragment;
    final Pharmacy pharmacy;

    HomePharmacyDetailsClickListener(HomeFragment fragment, Pharmacy pharmacy) {

        this.fragment = fragment;
        this.pharmacy = pharmacy;
    }

    @Override
    public void onClick(View v) {

        // The pharmacy travels as a Serializable inside a bundle stored under the "intent" extra,
        // so the details screen has to unpack that bundle first.
        Intent intent = new Intent(fragment.getActivity(), PharmacyDetailsActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("pharmacy", pharmacy);
        intent.putExtra("intent", b);
        if (b != null) {
            fragment.startActivity(intent);
        }
    }
}
