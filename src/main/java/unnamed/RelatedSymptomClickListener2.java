package unnamed;

import com.meltavia.activity.InspectionMoreActivity;

/**
 * Opens InspectionDetailActivity for an inspection related to the symptom.
 */
public class RelatedSymptomClickListener2 extends ConditionShowInspectionNameListener {

    public RelatedSymptomClickListener2(InspectionMoreActivity activity) {
        super(activity);
    }
}
