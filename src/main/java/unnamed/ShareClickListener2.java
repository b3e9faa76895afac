package unnamed;

import android.view.View;

/**
 * Ties a share button to the row position captured at bind time.
 */
class ShareClickListener2 implements View.OnClickListener {

    final PrescriptionListAdapter adapter;
    final int position;

    ShareClickListener2(PrescriptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.sharePrescription(position);
    }
}
