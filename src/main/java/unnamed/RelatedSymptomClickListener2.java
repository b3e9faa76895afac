package unnamed;

import android.content.Intent;

import com.meltavia.activity.InspectionDetailActivity;
import com.meltavia.activity.InspectionMoreActivity;
import com.meltavia.myView.ItemRelated;

/**
 * Opens InspectionDetailActivity for an inspection related to the symptom.
 */
public class RelatedSymptomClickListener2 implements ItemRelated.OnItemClickListener {
    final InspectionMoreActivity activity;

    public RelatedSymptomClickListener2(InspectionMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String name) {
        Intent intent = new Intent(activity, InspectionDetailActivity.class);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }
}
