package unnamed;

import com.meltavia.activity.PrescriptionShowPicOldActivity;

/**
 * Opens the hospital page for the hospital named in the older prescription page's doctor line.
 */
public class DocHospitalClickListener extends HospitalClickListener {

    public DocHospitalClickListener(PrescriptionShowPicOldActivity activity, String hospitalName) {
        super(activity, hospitalName);
    }
}
