package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.DrugListActivity;
import com.meltavia.domain.Drug;

/**
 * Opens the drug list for the tapped row. The row text is matched against owner.findDrugs by exact
 * string equality on getCondition().
 */
class DrugSymptomaticItemClickListener implements AdapterView.OnItemClickListener {
    final DrugSymptomaticFragment owner;

    DrugSymptomaticItemClickListener(DrugSymptomaticFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String clickItem = (String) parent.getItemAtPosition(position);
        Log.i("clickItem", clickItem);
        // Only the first FindDrug with an equal condition is sent. If no entry matches, the tap
        // does nothing.
        for (Drug.FindDrug d : owner.findDrugs) {
            Log.i("d", d.getCondition());
            if (d.getCondition().equals(clickItem)) {
                Log.i("d.getCondition()", d.getCondition());
                Intent intent = new Intent(owner.getActivity(), DrugListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("find drug suit the case", "find drug suit the case");
                if (d != null) {
                    bundle.putSerializable("findDrug", d);
                    intent.putExtras(bundle);
                    owner.startActivity(intent);
                }
                break;
            }
        }
    }
}
