package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.DiseaseShowActivity;
import com.meltavia.activity.PrescriptionUerCommentActivity;

/**
 * A recommendation of a foreign guide on the rating screen: opens the disease page of that name.
 */
public class UserCommentForeignRecommendationClickListener implements View.OnClickListener {

    final PrescriptionUerCommentActivity activity;
    final String name;

    public UserCommentForeignRecommendationClickListener(PrescriptionUerCommentActivity activity, String name) {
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
