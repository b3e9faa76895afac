package unnamed;

import android.view.View;

/**
 * Click handler for a row's delete button, holding the row position from bind time.
 */
class DeleteClickListener2 implements View.OnClickListener
{
	final int position;
	final PrescriptionListAdapter2 adapter;

	DeleteClickListener2(PrescriptionListAdapter2 paramPrescriptionListAdapter, int paramInt)
	{
	    this.adapter = paramPrescriptionListAdapter;
	    this.position = paramInt;
	}

	public void onClick(View paramView)
	{
		PrescriptionListAdapter2.access$2800(this.adapter, this.position);
	}
}
