/*
 * Back button of the low-price pharmacy page; it calls onBackPressed, like the system back key.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.LowPricePharmacyActivity;

public class LowPriceBackClickListener implements View.OnClickListener {
    final LowPricePharmacyActivity activity;

    public LowPriceBackClickListener(LowPricePharmacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
