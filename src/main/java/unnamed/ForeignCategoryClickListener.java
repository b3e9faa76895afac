package unnamed;

import com.meltavia.activity.PrescriptionShowPicOldActivity;
import com.meltavia.domain.Guide;

/**
 * A treatment category of a foreign guide on the older prescription page, by treatment type: "surgery" opens the surgery's page, "drug" the drug list of the category; other types do
 * nothing.
 */
public class ForeignCategoryClickListener extends DomesticCategoryClickListener {

    public ForeignCategoryClickListener(PrescriptionShowPicOldActivity activity, String type, Guide.GuideTreatment treatment) {
        super(activity, type, treatment);
    }
}
