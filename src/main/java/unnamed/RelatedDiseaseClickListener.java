package unnamed;

import com.meltavia.activity.InspectionMoreActivity;

/**
 * Opens InspectionDetailActivity for an inspection related to the disease.
 */
public class RelatedDiseaseClickListener extends ConditionShowInspectionNameListener {

    public RelatedDiseaseClickListener(InspectionMoreActivity activity) {
        super(activity);
    }
}
