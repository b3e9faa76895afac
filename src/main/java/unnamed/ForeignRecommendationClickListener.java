package unnamed;

import com.meltavia.activity.PrescriptionShowPicOldActivity;

/**
 * A recommendation of a foreign guide on the older prescription page: opens the disease page of
 * that name.
 */
public class ForeignRecommendationClickListener extends DiseaseClickListener {

    public ForeignRecommendationClickListener(PrescriptionShowPicOldActivity activity, String name) {
        super(activity, name);
    }
}
