/*
 * Looks up the tapped row's text among the activity's FindDrug entries by exact equality on the
 * condition and opens the drug list with the first match.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.DrugListActivity;
import com.meltavia.activity.DrugSystemListActivity;
import com.meltavia.domain.Drug;

/**
 * Opens the drug list for the tapped condition, as the current symptom finder does
 * (DrugSymptomaticItemClickListener).
 */
public class FindDrugItemClickListener implements AdapterView.OnItemClickListener {
    final DrugSystemListActivity activity;

    public FindDrugItemClickListener(DrugSystemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String clickItem = (String) parent.getItemAtPosition(position);
        // Entries arrive as plain Objects and are cast, so each must be a FindDrug with a non-null
        // condition, or the cast or equals throws.
        for (Object o : DrugSystemListActivity.getFindDrugs(activity)) {
            Drug.FindDrug d = (Drug.FindDrug) o;
            if (d.getCondition().equals(clickItem)) {
                Intent intent = new Intent(activity, DrugListActivity.class);
                Bundle bundle = new Bundle();
                // A marker string stored under its own text as key, sent beside the serialized
                // entry under "findDrug".
                bundle.putString("find drug suit the case", "find drug suit the case");
                bundle.putSerializable("findDrug", d);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                // Only the first matching entry is sent; with no match, nothing opens.
                break;
            }
        }
    }
}
