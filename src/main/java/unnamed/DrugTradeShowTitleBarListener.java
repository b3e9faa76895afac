/*
 * Title bar listener for the trade page. Back finishes it, the right button reloads related items
 * in "click" mode, and the extra button does nothing.
 */
package unnamed;

import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.myView.TitleBar;

public class DrugTradeShowTitleBarListener implements TitleBar.OnTitleBarListener
{

	final DrugTradeShowActivity activity;

    public DrugTradeShowTitleBarListener(DrugTradeShowActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onBackClick()
	{
		activity.finish();
	}

	@Override
	public void onRightClick()
	{
		DrugTradeShowActivity.loadRelated(activity, "click");

	}

	@Override
	public void onExtraClick()
	{

	}

}
