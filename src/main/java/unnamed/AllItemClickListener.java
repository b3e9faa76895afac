/*
 * Opens InspectionShowActivity for a tapped row, passing that row's Inspection id and name as the
 * "id" and "name" extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.InspectionShowActivity;
import com.meltavia.domain.Inspection;

/**
 * A row opens the older inspection page (InspectionShowActivity) for it.
 */
public class AllItemClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;

    public AllItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads through the list's own adapter, so the position already counts any header rows.
        Inspection item = (Inspection) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity.getApplicationContext(), InspectionShowActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("name", item.getName());
        activity.startActivity(intent);
    }
}
