package unnamed;

import com.meltavia.activity.PrescriptionUerCommentActivity;
import com.meltavia.domain.Guide;

/**
 * A treatment category of a domestic guide on the rating screen, by treatment type: "surgery" opens the surgery's page, "drug" the drug list of the category; other types do
 * nothing.
 */
public class DomesticTreatmentClickListener extends DomesticCategoryClickListener {

    public DomesticTreatmentClickListener(PrescriptionUerCommentActivity activity, String type, Guide.GuideTreatment treatment) {
        super(activity, type, treatment);
    }
}
