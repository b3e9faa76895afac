package unnamed;

import com.meltavia.activity.InspectionMoreActivity;

/**
 * Opens InspectionDetailActivity for an inspection related to the symptom.
 */
public class InspectionMoreRelatedSymptomClickListener extends ConditionShowInspectionNameListener {

    public InspectionMoreRelatedSymptomClickListener(InspectionMoreActivity activity) {
        super(activity);
    }
}
