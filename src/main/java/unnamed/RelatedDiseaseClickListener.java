package unnamed;

import android.content.Intent;

import com.meltavia.activity.InspectionDetailActivity;
import com.meltavia.activity.InspectionMoreActivity;
import com.meltavia.myView.ItemRelated;

/**
 * Opens InspectionDetailActivity for an inspection related to the disease.
 */
public class RelatedDiseaseClickListener implements ItemRelated.OnItemClickListener {
    final InspectionMoreActivity activity;

    public RelatedDiseaseClickListener(InspectionMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String name) {
        Intent intent = new Intent(activity, InspectionDetailActivity.class);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }
}
