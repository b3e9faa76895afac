/*
 * On a card click, opens DrugDetailShowActivity. It passes the drug held by DrugTradeShowActivity,
 * when there is one, as the serializable extra "drug".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.meltavia.activity.DrugDetailShowActivity;
import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.myView.CardRelated;

public class DrugTradeCardListener implements CardRelated.OnCardClickListener
{

	final DrugTradeShowActivity activity;

    public DrugTradeCardListener(DrugTradeShowActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCardClick()
	{
		Intent intent = new Intent(activity.getApplicationContext(), DrugDetailShowActivity.class);
		Bundle bundle = new Bundle();
		if (DrugTradeShowActivity.getDrug(activity) != null)
		{
			bundle.putSerializable("drug", DrugTradeShowActivity.getDrug(activity));
		}
		// The bundle is never null, so the detail page opens even before a drug is loaded, just
		// without the "drug" extra.
		if (bundle != null)
		{
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}

}
