/*
 * Click handler for a row's share button that passes the row position it was bound with to the
 * adapter's share request.
 */
package unnamed;

import android.view.View;

class ShareClickListener3 implements View.OnClickListener
{
  final PrescriptionListAdapter2 adapter;
  final int position;
	
  ShareClickListener3(PrescriptionListAdapter2 prescriptionListAdapter, int position)
  {
    this.adapter = prescriptionListAdapter;
    this.position = position;
  }

  public void onClick(View view)
  {
    this.adapter.sharePrescription(this.position);
  }
}
