/*
 * Makes a tapped title act as the Back key by calling the list activity's onBackPressed.
 */
package unnamed;

import android.view.View;

import com.meltavia.activity.DrugSystemListActivity;

public class DrugWikiTitleClickListener implements View.OnClickListener {
    final DrugSystemListActivity activity;

    public DrugWikiTitleClickListener(DrugSystemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
