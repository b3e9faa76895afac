/*
 * Receives the doctor and hospital rating response and blends a base doctor score with user
 * ratings into an integer score. It writes that score into the prescription activity's score text,
 * colour and comment. success delegates to handleDoctorRating, which reads the activity's
 * prescription, stores the score on the activity and triggers its recommendation refresh before
 * touching the views. failure skips the store and the refresh and shows a "0" score with the
 * lowest comment. Each displayed comment is built from the doctor's initial plus the hospital and
 * doctor level texts already shown on the activity.
 */
package unnamed;

import com.meltavia.R;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Prescription;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DoctorRatingCallback implements Callback<Prescription.PrescriptionDoctorCA> {

    final PrescriptionShowPicVer150Activity activity;

    public DoctorRatingCallback(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Prescription.PrescriptionDoctorCA prescriptionDoctorCA, Response response) {
        handleDoctorRating(prescriptionDoctorCA, response);
    }

    /**
     * Precondition: prescriptionDoctorCA and the activity's prescription are non-null. Only the
     * hospital data, the doctor and the doctor's medical level are null-checked.
     */
    public void handleDoctorRating(Prescription.PrescriptionDoctorCA prescriptionDoctorCA,
                                   Response response) {
        Prescription.PrescriptionHospitalCountAvg prescriptionHospitalCountAvg =
                prescriptionDoctorCA.getHospitalCA();
        // A default base score of 85 is used when the prescription has no doctor or the doctor has
        // no medical level.
        float tmpDoctorRating = 85;
        if (PrescriptionShowPicVer150Activity.getPrescription(activity).getDoctor() != null &&
                PrescriptionShowPicVer150Activity.getPrescription(activity).getDoctor().
                        getMedicalLevel() != null) {
            // The doctor's medical level replaces the default through
            // AvatarLoader.ratingForMedicalLevel.
            tmpDoctorRating = AvatarLoader.ratingForMedicalLevel(PrescriptionShowPicVer150Activity.
                    getPrescription(activity).getDoctor().getMedicalLevel());
        }
        // User ratings are blended in only when the hospital data, its user rating and its average
        // are all present. Otherwise the base score stands as is, with no 0.5 added.
        if (prescriptionHospitalCountAvg != null && prescriptionHospitalCountAvg.getUserRating()
                != null && prescriptionHospitalCountAvg.getUserRating().getAvg() != null) {
            //assign weight of 10 to doctor stated rating, rest of the weight go to normal user's ratings
            int userCount = prescriptionHospitalCountAvg.getUserRating().getDocCount();
            // Worked example: base 85 with an average of 70 over 5 ratings gives (850 + 350) / 15
            // = 80, plus 0.5 is 80.5, shown as 80. With 0 ratings it is 850 / 10 + 0.5 = 85.5,
            // shown as 85. Adding 0.5 before the later int casts rounds non-negative scores to the
            // nearest integer.
            tmpDoctorRating = (tmpDoctorRating * 10.0f + prescriptionHospitalCountAvg.getUserRating().
                    getAvg().getValue() * userCount) / (userCount + 10) + 0.5f;

        }
        // The int cast drops the fraction, so the stored score equals the number displayed below.
        // The recommendation refresh is triggered only after this store.
        PrescriptionShowPicVer150Activity.setUserHospitalRating(activity, (int) tmpDoctorRating);
        PrescriptionShowPicVer150Activity.updateRecommendRating(activity);
        // A score of 0, including any value that truncates to 0, shows "-" in red with the
        // no-comment text instead of a number.
        if ((int) tmpDoctorRating == 0) {
            PrescriptionShowPicVer150Activity.getDoctorScoreText(activity).setText("-");
            PrescriptionShowPicVer150Activity.getDoctorScoreComment(activity).setText(
                    activity.getResources().getString(R.string.doctor_comment_no));
            PrescriptionShowPicVer150Activity.getDoctorScoreText(activity).setTextColor(
                    activity.getResources().getColor(R.color.prescription_red));
        } else {
            // Nonzero scores show the number, then pick the colour and closing comment by band:
            // 1–50 red, 51–79 yellow, 80–89 green, 90–100 blue. A score above 100 or below 0 gets
            // the number only and leaves colour and comment as they were.
            PrescriptionShowPicVer150Activity.getDoctorScoreText(activity).setText((int) tmpDoctorRating + "");
            if ((int) tmpDoctorRating > 0 && (int) tmpDoctorRating <= 50) {
                PrescriptionShowPicVer150Activity.getDoctorScoreText(activity).setTextColor(
                        activity.getResources().getColor(R.color.prescription_red));
                // The comment is the doctor's first character (empty without a doctor or name) plus
                // the hospital and doctor level texts.
                PrescriptionShowPicVer150Activity.getDoctorScoreComment(activity).setText(
                        doctorInitial() +
                                activity.getResources().getString(R.string.doctor_part1) +
                                PrescriptionShowPicVer150Activity.getHospitalLevelText(activity).getText().toString() +
                                activity.getResources().getString(R.string.doctor_part2) +
                                PrescriptionShowPicVer150Activity.getDoctorLevelText(activity).getText().toString() +
                                activity.getResources().getString(R.string.doctor_comment_0));
            } else if ((int) tmpDoctorRating > 50 && (int) tmpDoctorRating <= 79) {
                PrescriptionShowPicVer150Activity.getDoctorScoreText(activity).setTextColor(
                        activity.getResources().getColor(R.color.prescription_yellow));
                PrescriptionShowPicVer150Activity.getDoctorScoreComment(activity).setText(
                        doctorInitial() +
                                activity.getResources().getString(R.string.doctor_part1) +
                                PrescriptionShowPicVer150Activity.getHospitalLevelText(activity).getText().toString() +
                                activity.getResources().getString(R.string.doctor_part2) +
                                PrescriptionShowPicVer150Activity.getDoctorLevelText(activity).getText().toString() +
                                activity.getResources().getString(R.string.doctor_comment_51));
            } else if ((int) tmpDoctorRating > 79 && (int) tmpDoctorRating <= 89) {
                PrescriptionShowPicVer150Activity.getDoctorScoreText(activity).setTextColor(
                        activity.getResources().getColor(R.color.prescription_green));
                PrescriptionShowPicVer150Activity.getDoctorScoreComment(activity).setText(
                        doctorInitial() +
                                activity.getResources().getString(R.string.doctor_part1) +
                                PrescriptionShowPicVer150Activity.getHospitalLevelText(activity).getText().toString() +
                                activity.getResources().getString(R.string.doctor_part2) +
                                PrescriptionShowPicVer150Activity.getDoctorLevelText(activity).getText().toString() +
                                activity.getResources().getString(R.string.doctor_comment_80));
            } else if ((int) tmpDoctorRating > 89 && (int) tmpDoctorRating <= 100) {
                PrescriptionShowPicVer150Activity.getDoctorScoreText(activity).setTextColor(
                        activity.getResources().getColor(R.color.prescription_blue));
                PrescriptionShowPicVer150Activity.getDoctorScoreComment(activity).setText(
                        doctorInitial() +
                                activity.getResources().getString(R.string.doctor_part1) +
                                PrescriptionShowPicVer150Activity.getHospitalLevelText(activity).getText().toString() +
                                activity.getResources().getString(R.string.doctor_part2) +
                                PrescriptionShowPicVer150Activity.getDoctorLevelText(activity).getText().toString() +
                                activity.getResources().getString(R.string.doctor_comment_90));
            }
        }

    }

    /**
     * On request failure the score shows "0" in red with the lowest band's comment. Nothing is
     * stored and updateRecommendRating is not called, unlike the success path.
     */
    @Override
    public void failure(RetrofitError error) {
        PrescriptionShowPicVer150Activity.getDoctorScoreText(activity).setText("0");
        PrescriptionShowPicVer150Activity.getDoctorScoreText(activity).setTextColor(
                activity.getResources().getColor(R.color.prescription_red));
        PrescriptionShowPicVer150Activity.getDoctorScoreComment(activity).setText(
                doctorInitial() +
                        activity.getResources().getString(R.string.doctor_part1) +
                        PrescriptionShowPicVer150Activity.getHospitalLevelText(activity).getText().toString() +
                        activity.getResources().getString(R.string.doctor_part2) +
                        PrescriptionShowPicVer150Activity.getDoctorLevelText(activity).getText().toString() +
                        activity.getResources().getString(R.string.doctor_comment_0));
    }

    /**
     * Returns the doctor's first character, for example "A" for the name "Abc". It returns an
     * empty string when the prescription has no doctor or the name is null or empty.
     */
    private String doctorInitial() {
        if (PrescriptionShowPicVer150Activity.getPrescription(activity).getDoctor() == null) {
            return "";
        }
        String name = PrescriptionShowPicVer150Activity.getPrescription(activity).getDoctor().getName();
        return name == null || name.isEmpty() ? "" : name.substring(0, 1);
    }
}
