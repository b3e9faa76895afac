/*
 * Click listener that passes a tap on a back view of DrugGeneralShowActivity to the activity's own
 * back-press handling.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.DrugGeneralShowActivity;

public class DrugBackClickListener implements View.OnClickListener {
    private final DrugGeneralShowActivity activity;

    public DrugBackClickListener(DrugGeneralShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
