package unnamed;

import com.meltavia.activity.PrescriptionUerCommentActivity;

/**
 * Opens the drug page for a row of the rating screen's prescription drug list.
 */
public class UserCommentPrescriptionDrugItemClickListener extends PrescriptionDrugItemClickListener {

    public UserCommentPrescriptionDrugItemClickListener(PrescriptionUerCommentActivity activity) {
        super(activity);
    }
}
