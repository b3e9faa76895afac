package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DiseaseShowActivity;
import com.meltavia.activity.PrescriptionShowPicOldActivity;

/**
 * A recommendation of a foreign guide on the older prescription page: opens the disease page of
 * that name.
 */
public class ForeignRecommendationClickListener implements View.OnClickListener {

    final PrescriptionShowPicOldActivity activity;
    final String name;

    public ForeignRecommendationClickListener(PrescriptionShowPicOldActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), DiseaseShowActivity.class);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }
}
