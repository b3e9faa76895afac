/*
 * A tap on a row of the A-Z surgery list opens the surgery page for that row's Surgery, identified
 * only by its name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.SurgeryAZListActivity;
import com.meltavia.activity.SurgeryShowActivity;
import com.meltavia.domain.Surgery;

/**
 * A row opens the older surgery page (SurgeryShowActivity) for it.
 */
public class SurgeryItemClickListener implements AdapterView.OnItemClickListener {
    final SurgeryAZListActivity activity;

    public SurgeryItemClickListener(SurgeryAZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter view at the tapped position, so it follows the list's
        // current contents.
        Surgery item = (Surgery) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity.getApplicationContext(), SurgeryShowActivity.class);
        // Only the name is passed, under the extra key "name".
        intent.putExtra("name", item.getName());
        activity.startActivity(intent);
    }
}
