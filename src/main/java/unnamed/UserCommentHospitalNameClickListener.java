package unnamed;

import com.meltavia.activity.PrescriptionUerCommentActivity;

/**
 * Opens the hospital page for the hospital named on the rating screen.
 */
public class UserCommentHospitalNameClickListener extends HospitalClickListener {

    public UserCommentHospitalNameClickListener(PrescriptionUerCommentActivity activity, String hospitalName) {
        super(activity, hospitalName);
    }
}
