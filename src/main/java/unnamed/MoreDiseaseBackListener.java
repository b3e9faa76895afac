/*
 * Closes the disease screen by finishing its activity when the back view is clicked, returning to
 * the previous screen in the task.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.MoreDiseaseActivity;

public class MoreDiseaseBackListener implements View.OnClickListener {
    private final MoreDiseaseActivity activity;

    public MoreDiseaseBackListener(MoreDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
