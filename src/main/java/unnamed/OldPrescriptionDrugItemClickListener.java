package unnamed;

import com.meltavia.activity.PrescriptionShowPicOldActivity;

/**
 * Opens the drug page for a row of the older prescription page's drug list (the page calls it
 * DrugItemClickListener; that name belongs to the search screen's listener).
 */
public class OldPrescriptionDrugItemClickListener extends PrescriptionDrugItemClickListener {

    public OldPrescriptionDrugItemClickListener(PrescriptionShowPicOldActivity activity) {
        super(activity);
    }
}
