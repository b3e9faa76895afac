package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Prescription;

class MePrescriptionItemClickListener implements AdapterView.OnItemClickListener {
    final MeFragment fragment;

    MePrescriptionItemClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Prescription prescription = (Prescription) parent.getItemAtPosition(position);
        // Only items whose status is "done" open. Taps on other items do nothing, and getStatus()
        // must not be null.
        if (prescription != null && prescription.getStatus().equals("done")) {
            // The prescription id is used both as the intent's data URI and as the "id" extra.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(prescription.getId()),
                    fragment.getActivity().getApplicationContext(), PrescriptionShowPicVer150Activity.class);
            intent.putExtra("typeId", 2);
            intent.putExtra("id", prescription.getId());
            // Started for a result with request code 1000 and typeId 2.
            fragment.startActivityForResult(intent, 1000);
        }
    }
}
