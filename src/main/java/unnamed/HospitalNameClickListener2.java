package unnamed;

import com.meltavia.activity.PrescriptionUerCommentActivity;

/**
 * Opens the hospital page for the hospital named on the rating screen.
 */
public class HospitalNameClickListener2 extends HospitalClickListener {

    public HospitalNameClickListener2(PrescriptionUerCommentActivity activity, String hospitalName) {
        super(activity, hospitalName);
    }
}
