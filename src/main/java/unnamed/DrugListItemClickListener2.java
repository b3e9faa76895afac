package unnamed;

import com.meltavia.activity.PrescriptionUerCommentActivity;

/**
 * Opens the drug page for a row of the rating screen's prescription drug list.
 */
public class DrugListItemClickListener2 extends PrescriptionDrugItemClickListener {

    public DrugListItemClickListener2(PrescriptionUerCommentActivity activity) {
        super(activity);
    }
}
