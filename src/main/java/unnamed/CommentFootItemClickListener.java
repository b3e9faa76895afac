/*
 * Opens the picture prescription page for the prescription in the tapped row.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Prescription;

/**
 * A prescription opens the prescription page (typeId 1 and the id).
 */
public class CommentFootItemClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;

    public CommentFootItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's object comes from the list's adapter, so every row must hold a Prescription.
        Prescription prescription = (Prescription) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity.getApplicationContext(), PrescriptionShowPicVer150Activity.class);
        // typeId is put as an int extra, so the receiving page has to read it as an int.
        intent.putExtra("typeId", 1);
        intent.putExtra("id", prescription.getId());
        activity.startActivity(intent);
    }
}
