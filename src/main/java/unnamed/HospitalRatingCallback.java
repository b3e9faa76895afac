/*
 * Shows the hospital score on the prescription picture screen from a rating response. On success
 * it takes a base score from the hospital level, blends in the average user rating when one
 * exists, and stores the truncated result with setHealthValue. It then asks the activity to update
 * the recommend rating and sets the score text, colour and comment by band. On failure it shows
 * "0" in red with the lowest-band comment. Every view and the prescription come from static
 * accessors on the activity, so those views must exist by the time the callback runs.
 */
package unnamed;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Prescription;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HospitalRatingCallback implements Callback<Prescription.PrescriptionHospitalCA> {
    final PrescriptionShowPicVer150Activity activity;

    public HospitalRatingCallback(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Prescription.PrescriptionHospitalCA prescriptionHospitalCA, Response response) {
        showHospitalRating(prescriptionHospitalCA, response);
    }

    @Override
    public void failure(RetrofitError error) {
        // Failure calls neither setHealthValue nor updateRecommendRating, so the activity keeps
        // whatever health value it had before.
        PrescriptionShowPicVer150Activity.getHospitalScoreText(this.activity).setText("0");
        PrescriptionShowPicVer150Activity.getHospitalScoreText(this.activity).setTextColor(this.activity.getResources().getColor(R.color.prescription_red));
        PrescriptionShowPicVer150Activity.getHospitalScoreComment(this.activity).setText(this.activity.getResources().getString(R.string.hospital_comment_0));
    }

    public void showHospitalRating(Prescription.PrescriptionHospitalCA hospitalCA, Response response) {
        float score;

        Prescription.PrescriptionHospitalCountAvg hospitalCountAvg = hospitalCA.getHospitalCA();
        // With no hospital or no level, the base score is 80.
        if (PrescriptionShowPicVer150Activity.getPrescription(this.activity).getHospital() == null || PrescriptionShowPicVer150Activity.getPrescription(this.activity).getHospital().getLevel() == null) {
            score = 80.0f;
        } else {
            // The score comes from AvatarLoader.getLevelScore.
            score = AvatarLoader.getLevelScore(PrescriptionShowPicVer150Activity.getPrescription(this.activity).getHospital().getLevel().intValue());
        }
        // Blending runs only when an average user rating is present. Example: base 80, avg 90 and
        // docCount 10 give (800 + 900) / 20 + 0.5 = 85.5. Without ratings the 0.5 is not added, so
        // a base of 80 stays 80.
        if (!(hospitalCountAvg == null || hospitalCountAvg.getUserRating() == null || hospitalCountAvg.getUserRating().getAvg() == null)) {
            int healthAuthCount = hospitalCountAvg.getUserRating().getDocCount();
            // the level score weighs as much as ten user ratings
            score = (score * 10.0f + hospitalCountAvg.getUserRating().getAvg().getValue() * healthAuthCount) / (healthAuthCount + 10) + 0.5f;
        }
        // The cast truncates, so with the 0.5 a non-negative blended value rounds to the nearest
        // whole number: 85.5 is stored as 85.
        PrescriptionShowPicVer150Activity.setHealthValue(this.activity, (int) score);
        PrescriptionShowPicVer150Activity.updateRecommendRating(this.activity);
        // Exactly 0 can only come from a zero base score with no blending, because a blended score
        // is at least 0.5. Here the text colour is left unchanged.
        if (score == 0.0f) {
            PrescriptionShowPicVer150Activity.getHospitalScoreText(this.activity).setText("-");
            PrescriptionShowPicVer150Activity.getHospitalScoreComment(this.activity).setText(this.activity.getResources().getString(R.string.hospital_comment_no));
            return;
        }
        PrescriptionShowPicVer150Activity.getHospitalScoreText(this.activity).setText("" + (int) score);
        // The bands test the float score, not the shown integer. A blended 0.5 shows "0" in the
        // red band, and 79.9 shows "79" in yellow. A score below 0 or above 100 sets its number
        // but keeps the previous colour and comment.
        if (score > 0.0f && score < 50.0f) {
            PrescriptionShowPicVer150Activity.getHospitalScoreText(this.activity).setTextColor(this.activity.getResources().getColor(R.color.prescription_red));
            PrescriptionShowPicVer150Activity.getHospitalScoreComment(this.activity).setText(this.activity.getResources().getString(R.string.hospital_comment_0));
        } else if (score >= 50.0f && score < 80.0f) {
            PrescriptionShowPicVer150Activity.getHospitalScoreText(this.activity).setTextColor(this.activity.getResources().getColor(R.color.prescription_yellow));
            PrescriptionShowPicVer150Activity.getHospitalScoreComment(this.activity).setText(this.activity.getResources().getString(R.string.hospital_comment_51));
        } else if (score >= 80.0f && score < 90.0f) {
            PrescriptionShowPicVer150Activity.getHospitalScoreText(this.activity).setTextColor(this.activity.getResources().getColor(R.color.prescription_green));
            PrescriptionShowPicVer150Activity.getHospitalScoreComment(this.activity).setText(this.activity.getResources().getString(R.string.hospital_comment_80));
        } else if (score >= 90.0f && score <= 100.0f) {
            PrescriptionShowPicVer150Activity.getHospitalScoreText(this.activity).setTextColor(this.activity.getResources().getColor(R.color.prescription_blue));
            PrescriptionShowPicVer150Activity.getHospitalScoreComment(this.activity).setText(this.activity.getResources().getString(R.string.hospital_comment_90));
        }
    }
}
