/*
 * Opens the prescription picture screen for a tapped search result, but only when that item's
 * status is "done". Null items and items with any other status do nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.activity.SearchPrescriptionResultsListActivity;
import com.meltavia.domain.Prescription;

public class PrescriptionResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchPrescriptionResultsListActivity activity;

    public PrescriptionResultItemClickListener(SearchPrescriptionResultsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        Prescription r = (Prescription) adapterView.getItemAtPosition(position);
        if (r != null && r.getStatus().equals("done")) {
            // The component class is explicit, so the action string does not choose the target.
            // The id goes both into the data URI and into the "id" extra, alongside typeId 1.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(r.getId()), this.activity.getApplicationContext(), PrescriptionShowPicVer150Activity.class);
            intent.putExtra("typeId", 1);
            intent.putExtra("id", r.getId());
            this.activity.startActivity(intent);
        }
    }
}
