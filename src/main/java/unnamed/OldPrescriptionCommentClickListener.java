package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.PrescriptionShowPicOldActivity;
import com.meltavia.activity.PrescriptionUerCommentActivity;

/**
 * The older prescription page's comment line, on the user's own prescriptions (the page calls it
 * CommentClickListener; that name belongs to the comment list's listener): until the prescription
 * is reviewed, a tap opens the rating screen with the prescription in the "prescriptioninfo" extra.
 * The page loads the prescription again when it comes back to the front, so a review sent there
 * shows here.
 */
public class OldPrescriptionCommentClickListener implements View.OnClickListener {

    final PrescriptionShowPicOldActivity activity;

    public OldPrescriptionCommentClickListener(PrescriptionShowPicOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!PrescriptionShowPicOldActivity.isReviewed(activity)) {
            Intent intent = new Intent(activity.getApplicationContext(), PrescriptionUerCommentActivity.class);
            intent.putExtra("prescriptioninfo", PrescriptionShowPicOldActivity.getPrescription(activity));
            activity.startActivity(intent);
        }
    }
}
