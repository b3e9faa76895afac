package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DiseaseShowActivity;

/**
 * A recommendation of a domestic guide, on the older prescription page and on the rating screen: opens
 * the disease page of that name.
 */
public class DomesticRecommendationClickListener implements View.OnClickListener {

    final Activity activity;
    final String name;

    public DomesticRecommendationClickListener(Activity activity, String name) {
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
