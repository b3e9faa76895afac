/*
 * Click listener that hands a tap on a back view of DiseaseShowActivity to the activity's own
 * back-press handling.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.DiseaseShowActivity;

public class DiseaseBackClickListener implements View.OnClickListener {
    private final DiseaseShowActivity activity;

    public DiseaseBackClickListener(DiseaseShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
