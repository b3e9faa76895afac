package unnamed;

import android.view.View;

/**
 * Ties a share button to the row position captured at bind time.
 */
class FavoritePrescriptionShareClickListener implements View.OnClickListener {

    final PrescriptionListAdapter adapter;
    final int position;

    FavoritePrescriptionShareClickListener(PrescriptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.sharePrescription(position);
    }
}
