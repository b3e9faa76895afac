package unnamed;

import android.app.Activity;

/**
 * A recommendation of a domestic guide, on the older prescription page and on the rating screen: opens
 * the disease page of that name.
 */
public class DomesticRecommendationClickListener extends DiseaseClickListener {

    public DomesticRecommendationClickListener(Activity activity, String name) {
        super(activity, name);
    }
}
