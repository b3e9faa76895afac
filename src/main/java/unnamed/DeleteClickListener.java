/*
 * Forwards a tap on a row's delete button to the adapter's deleteItem, using the row position
 * captured when the listener was created.
 */
package unnamed;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final PrescriptionListAdapter adapter;
    final int position;

    DeleteClickListener(PrescriptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.deleteItem(position);
    }
}
