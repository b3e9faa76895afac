/*
 * Click handler for a row's delete button that passes the row position it was bound with to the
 * adapter's delete request.
 */
package unnamed;

import android.view.View;

class DeleteClickListener2 implements View.OnClickListener
{
	final int position;
	final PrescriptionListAdapter2 adapter;

	DeleteClickListener2(PrescriptionListAdapter2 prescriptionListAdapter, int position)
	{
	    this.adapter = prescriptionListAdapter;
	    this.position = position;
	}

	public void onClick(View view)
	{
		PrescriptionListAdapter2.access$2800(this.adapter, this.position);
	}
}
