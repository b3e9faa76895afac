/*
 * Shows a prescription so the user can rate its hospital, its doctor and each drug, then submit
 * those ratings as a shared review. An options menu toggles the prescription's shared flag and the
 * user's favorite on the server. onCreate reads the Prescription from the launching intent and
 * binds the hospital and doctor views and a DrugReviewAdapter. The rating buttons fill
 * hospitalRating and doctorRating, and submitReview checks these and the adapter's per-drug
 * ratings before sending. Each server request builds a fresh ApiService and passes a callback
 * object holding this activity, which can reach private fields and methods through the public
 * static accessors. bindPrescriptionInfo, reached through bindPrescriptionInfoOf, builds a
 * detailed view of the patient, doctor, drugs and guideline treatments.
 */
package com.meltavia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.domain.Drug;
import com.meltavia.domain.Favorite;
import com.meltavia.domain.Guide;
import com.meltavia.domain.Prescription;
import com.meltavia.domain.PrescriptionReview;
import com.meltavia.myView.RoundProgressBarNum;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

import unnamed.UserCommentDrugItemClickListener;
import unnamed.UserCommentUpdateSharedCallback;
import unnamed.ReviewSubmitCallback;
import unnamed.LoadPrescriptionCallback;
import unnamed.UserCommentHospitalNameClickListener;
import unnamed.DoctorNameInfoClickListener;
import unnamed.UserCommentPrescriptionDrugItemClickListener;
import unnamed.UserCommentGuideLayoutClickListener;
import unnamed.DomesticTreatmentClickListener;
import unnamed.ForeignTreatmentClickListener;
import unnamed.DomesticRecommendationClickListener;
import unnamed.UserCommentForeignRecommendationClickListener;
import unnamed.DoctorNameSearchClickListener;
import unnamed.UserCommentDoctorHospitalClickListener;
import unnamed.UserCommentCheckFavoriteCallback;
import unnamed.UserCommentCreateFavoriteCallback;
import unnamed.UserCommentCreateFavoriteMenuCallback;
import unnamed.UserCommentDeleteFavoriteCallback;
import unnamed.UserCommentDeleteFavoriteMenuCallback;
import unnamed.UserCommentCheckSharedCallback;
import unnamed.PrescriptionDrugAdapter2;
import unnamed.DrugReviewAdapter;
import unnamed.AvatarLoader;
import unnamed.PreferenceStore;

public class PrescriptionUerCommentActivity extends Activity {

    protected static final String TAG = PrescriptionUerCommentActivity.class.getSimpleName();
    /**
     * Adapter over the prescription's drugs that collects one rating per row. submitReview reads
     * its ratings and any Drug stored in a row, and onActivityResult writes into it. It is created
     * only when the launching intent carries a prescription.
     */
    private DrugReviewAdapter drugAdapter;
    /**
     * Drug rating list whose height is recomputed from its rows after setup and again after each
     * returned result.
     */
    private ListView drugsListView;
    /**
     * Last Drug delivered through onActivityResult; returnedPosition below holds the adapter row
     * it belongs to.
     */
    private Drug returnedDrug;

    /**
     * Defaults to -1 when the result carries no "position" extra.
     */
    private int returnedPosition;
    private Button hospitalGoodButton;
    private Button hospitalMiddleButton;
    private Button hospitalNgButton;
    private Button doctorGoodButton;
    private Button doctorMiddleButton;
    private Button doctorNgButton;

    private TextView hospitalNameText, hospitalLevelText;
    private TextView doctorNameText, doctorLevelText, doctorHospitalText, doctorDepartText;

    /**
     * Set from the intent in onCreate and replaceable through setPrescription. submitReview and
     * bindPrescriptionInfo read hospital, doctor and drugs from whatever it holds when they run.
     */
    private Prescription prescription;

    /**
     * Copied from the prescription in onCreate and sent as the id or referenceId of every
     * favorite, shared and review request.
     */
    private String prescriptionId;
    /**
     * Id of the user stored in PreferenceStore, sent as userId in the favorite requests.
     */
    private String userId;
    private String userName;
    private Button submitButton;
    private RelativeLayout actionLayout;
    private ListView conditionListView;

    private int index = 0;
    /**
     * 0 means no hospital button has been pressed. The hospital buttons set 100, 60 or 30, and
     * submitReview refuses to send while it stays 0.
     */
    private int hospitalRating = 0;
    /**
     * 0 means no doctor button has been pressed yet, and submitReview refuses to send while it
     * stays 0. The doctor buttons set 100, 60 or 30.
     */
    private int doctorRating = 0;

    private boolean canComment = false;
    private TextView headerText;
    private LinearLayout sectionLayout, infoLayout;
    private RoundProgressBarNum progressBar1, progressBar2, progressBar3, progressBar4,
            progressBar5, progressBar6, progressBar7, progressBar8;

    /**
     * Last shared state stored through setSharedFlag; the share menu item always sends its
     * opposite.
     */
    private boolean shared;
    /**
     * Last favorite state stored through setFavorite, the only place that writes it; the favorite
     * button and menu item choose add or remove from it.
     */
    private boolean favorite;
    /**
     * Container that receives one child per guide in bindPrescriptionInfo. This class never
     * attaches it to the window; it is handed out through getGuidesContainer.
     */
    private LinearLayout guideLayout;
    private LinearLayout guideSizeLayout;
    private TextView directionText;
    private IconTextView directionIcon;
    private LinearLayout prescriptionLayout;

    /**
     * Static accessors for the callback and listener classes in another package, named as on the
     * older prescription page.
     */
    public static Prescription setPrescription(PrescriptionUerCommentActivity activity, Prescription prescription) {
        // Returns the value it stores, so a callback can assign and use it in one expression.
        activity.prescription = prescription;
        return prescription;
    }

    public static Prescription getPrescription(PrescriptionUerCommentActivity activity) {
        return activity.prescription;
    }

    public static void bindPrescriptionInfoOf(PrescriptionUerCommentActivity activity) {
        // Runs the detailed binding only on request; onCreate never calls bindPrescriptionInfo
        // itself.
        activity.bindPrescriptionInfo();
    }

    public static boolean setFavorite(PrescriptionUerCommentActivity activity, boolean favorite) {
        activity.favorite = favorite;
        return favorite;
    }

    public static boolean setSharedFlag(PrescriptionUerCommentActivity activity, boolean shared) {
        activity.shared = shared;
        return shared;
    }

    public static void checkFavoriteFromMenu(PrescriptionUerCommentActivity activity, Context context, MenuItem item) {
        // Lets a callback re-run the server favorite check for a menu item, since checkFavorite is
        // private.
        activity.checkFavorite(context, item);
    }

    public static void checkSharedFromMenu(PrescriptionUerCommentActivity activity, Context context, MenuItem item) {
        activity.checkShared(context, item);
    }

    public static LinearLayout getGuidesContainer(PrescriptionUerCommentActivity activity) {
        // This and the view getters below return null until bindPrescriptionInfo has run, because
        // only that method assigns these fields.
        return activity.guideLayout;
    }

    public static LinearLayout getPrescriptionLayout(PrescriptionUerCommentActivity activity) {
        return activity.prescriptionLayout;
    }

    public static LinearLayout getGuideSizeLayout(PrescriptionUerCommentActivity activity) {
        return activity.guideSizeLayout;
    }

    public static TextView getDirectionText(PrescriptionUerCommentActivity activity) {
        return activity.directionText;
    }

    public static IconTextView getDirectionIcon(PrescriptionUerCommentActivity activity) {
        return activity.directionIcon;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 0 are handled; other codes reach only the superclass.
        if (requestCode == 0) {
            if (data != null) {
                // The result intent must carry extras: "return" holds the chosen Drug and
                // "position" the adapter row it replaces.
                returnedDrug = (Drug) data.getExtras().getSerializable(
                        "return");
                returnedPosition = data.getIntExtra("position", -1);

                // Marks the row with state 1, stores the Drug there and redraws. That Drug later
                // supplies the trade and company names in submitReview.
                drugAdapter.setState(returnedPosition, 1);
                drugAdapter.setDrug(returnedPosition, returnedDrug);
                drugAdapter.notifyDataSetChanged();
                // Row contents have changed, so the list height is recomputed from its children
                // again.
                AvatarLoader.setListViewHeightBasedOnChildren(drugsListView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to the analytics agent; each resume is paired with the pause report
        // in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.prescription_user_comment);
        // Assumes a user is stored in preferences; its id is kept for the favorite requests.
        userId = PreferenceStore.getUser(this).getId();


        // The six rating buttons are looked up before the prescription check, so the click
        // handlers find them even when no prescription was passed.
        hospitalGoodButton = (Button) findViewById(R.id.btn_hospital_good);
        hospitalMiddleButton = (Button) findViewById(R.id.btn_hospital_middle);
        hospitalNgButton = (Button) findViewById(R.id.btn_hospital_ng);
        doctorGoodButton = (Button) findViewById(R.id.btn_doctor_good);
        doctorMiddleButton = (Button) findViewById(R.id.btn_doctor_middle);
        doctorNgButton = (Button) findViewById(R.id.btn_doctor_ng);

        // getExtras must be non-null here. A missing "prescriptioninfo" extra gives null and skips
        // all binding below, leaving drugAdapter and the text fields unset.
        prescription = (Prescription) getIntent().getExtras()
                .getSerializable("prescriptioninfo");

        if (prescription != null) {
            prescriptionId = prescription.getId();

            drugsListView = (ListView) findViewById(R.id.drugs_list);
            drugAdapter = new DrugReviewAdapter(this,
                    prescription.getDrugs());
            drugsListView.setAdapter(drugAdapter);
            // Sizes the list to all its rows right after the adapter is attached.
            AvatarLoader.setListViewHeightBasedOnChildren(drugsListView);
            // Tapping a drug row goes to a listener that holds this activity.
            drugsListView.setOnItemClickListener(new UserCommentDrugItemClickListener(this));
            hospitalNameText = (TextView) findViewById(R.id.hospital_name);
            hospitalLevelText = (TextView) findViewById(R.id.hospital_level);
            if (prescription.getHospital() != null) {
                hospitalNameText.setText(prescription.getHospital().getName());
                // Levels 6 down to 1 each pick their own string; any other level leaves the text
                // as laid out.
                if (prescription.getHospital().getLevel() != null) {
                    if (prescription.getHospital().getLevel() == 6) {
                        hospitalLevelText.setText(getResources().getString(R.string.hospital_level_6));
                    } else if (prescription.getHospital().getLevel() == 5) {
                        hospitalLevelText.setText(getResources().getString(R.string.hospital_level_5));
                    } else if (prescription.getHospital().getLevel() == 4) {
                        hospitalLevelText.setText(getResources().getString(R.string.hospital_level_4));
                    } else if (prescription.getHospital().getLevel() == 3) {
                        hospitalLevelText.setText(getResources().getString(R.string.hospital_level_3));
                    } else if (prescription.getHospital().getLevel() == 2) {
                        hospitalLevelText.setText(getResources().getString(R.string.hospital_level_2));
                    } else if (prescription.getHospital().getLevel() == 1) {
                        hospitalLevelText.setText(getResources().getString(R.string.hospital_level_1));
                    }
                }
            }

            doctorNameText = (TextView) findViewById(R.id.doctor_name);
            // getDoctor must be non-null on this path, while getHospital is checked first.
            doctorNameText.setText(prescription.getDoctor().getName());
            doctorLevelText = (TextView) findViewById(R.id.doctor_level);
            // Medical levels 4 down to 1 each pick a title string; other values leave the text
            // unchanged.
            if (prescription.getDoctor().getMedicalLevel() != null) {
                if (prescription.getDoctor().getMedicalLevel() == 4) {
                    doctorLevelText.setText(getResources().getString(R.string.doctor_title_4));
                } else if (prescription.getDoctor().getMedicalLevel() == 3) {
                    doctorLevelText.setText(getResources().getString(R.string.doctor_title_3));
                } else if (prescription.getDoctor().getMedicalLevel() == 2) {
                    doctorLevelText.setText(getResources().getString(R.string.doctor_title_2));
                } else if (prescription.getDoctor().getMedicalLevel() == 1) {
                    doctorLevelText.setText(getResources().getString(R.string.doctor_title_1));
                }
            }

            doctorHospitalText = (TextView) findViewById(R.id.doctor_hospital);
            // Shows the hospital name a second time, inside the doctor block.
            if (prescription.getHospital() != null) {
                doctorHospitalText.setText(prescription.getHospital().getName());
            }
            doctorDepartText = (TextView) findViewById(R.id.doctor_depart);
            doctorDepartText.setText(prescription.getDepartment());
            String doctorName = prescription.getDoctor().getName();
            // The name is written again only when it is non-empty, this time with a click listener
            // carrying the name. A null or empty name leaves the view without a listener.
            if (doctorName != null && !doctorName.isEmpty()) {
                TextView textView = (TextView) findViewById(R.id.doctor_name);
                textView.setText(doctorName);
                textView.setOnClickListener(new DoctorNameSearchClickListener(this, doctorName));
            }
            // Set whether or not a hospital is known.
            doctorHospitalText.setOnClickListener(new UserCommentDoctorHospitalClickListener(this));
        }

    }










    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.prescription_show_actions, menu);
        // Both server checks start each time the menu is created. Their callbacks receive the menu
        // items and this activity, so they can act on them when the answers arrive.
        checkShared(this, menu.findItem(R.id.share));
        checkFavorite(this, menu.findItem(R.id.favorite_add));
        return super.onCreateOptionsMenu(menu);
    }



    /**
     * Selects rating 100. All three buttons first get the plain drawable and the other two get
     * grey text. Only then does the chosen button get green and white, since a later setBackground
     * would erase the highlight. Example: tapping good after middle leaves middle with grey text
     * on the drawable and good with white text on green.
     */
    public void btnHospitalGood_click(View view) {
        hospitalRating = 100;
        hospitalGoodButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        hospitalMiddleButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        hospitalNgButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        hospitalMiddleButton.setTextColor(getResources().getColor(R.color.gray_dark_per_txt));
        hospitalNgButton.setTextColor(getResources().getColor(R.color.gray_dark_per_txt));
        hospitalGoodButton.setBackgroundColor(getResources().getColor(R.color.btn_green));
        hospitalGoodButton.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Same pattern with rating 60 for the middle button.
     */
    public void btnHospitalMiddle_click(View view) {
        hospitalRating = 60;
        hospitalGoodButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        hospitalMiddleButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        hospitalNgButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        hospitalGoodButton.setTextColor(getResources().getColor(R.color.gray_dark_per_txt));
        hospitalNgButton.setTextColor(getResources().getColor(R.color.gray_dark_per_txt));
        hospitalMiddleButton.setBackgroundColor(getResources().getColor(R.color.btn_green));
        hospitalMiddleButton.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Same pattern with rating 30 for the third button.
     */
    public void btnHospitalNg_click(View view) {
        hospitalRating = 30;
        hospitalGoodButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        hospitalMiddleButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        hospitalNgButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        hospitalGoodButton.setTextColor(getResources().getColor(R.color.gray_dark_per_txt));
        hospitalMiddleButton.setTextColor(getResources().getColor(R.color.gray_dark_per_txt));
        hospitalNgButton.setBackgroundColor(getResources().getColor(R.color.btn_green));
        hospitalNgButton.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Doctor buttons follow the hospital pattern and fill doctorRating, here with 100.
     */
    public void btnDoctorGood_click(View view) {
        doctorRating = 100;
        doctorGoodButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        doctorMiddleButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        doctorNgButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        doctorMiddleButton.setTextColor(getResources().getColor(R.color.gray_dark_per_txt));
        doctorNgButton.setTextColor(getResources().getColor(R.color.gray_dark_per_txt));
        doctorGoodButton.setBackgroundColor(getResources().getColor(R.color.btn_green));
        doctorGoodButton.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Middle doctor button, rating 60.
     */
    public void btnDoctorMiddle_click(View view) {
        doctorRating = 60;
        doctorGoodButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        doctorMiddleButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        doctorNgButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        doctorGoodButton.setTextColor(getResources().getColor(R.color.gray_dark_per_txt));
        doctorNgButton.setTextColor(getResources().getColor(R.color.gray_dark_per_txt));
        doctorMiddleButton.setBackgroundColor(getResources().getColor(R.color.btn_green));
        doctorMiddleButton.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Third doctor button, rating 30.
     */
    public void btnDoctorNg_click(View view) {
        doctorRating = 30;
        doctorGoodButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        doctorMiddleButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        doctorNgButton.setBackground(getResources().getDrawable(R.drawable.button_pressed));
        doctorGoodButton.setTextColor(getResources().getColor(R.color.gray_dark_per_txt));
        doctorMiddleButton.setTextColor(getResources().getColor(R.color.gray_dark_per_txt));
        doctorNgButton.setBackgroundColor(getResources().getColor(R.color.btn_green));
        doctorNgButton.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Chooses by the last stored favorite state, using the variants whose callbacks get no menu
     * item.
     */
    public void btnFav_click(View view) {
        if (favorite) {
            removeFavorite();
        } else {
            addFavorite();
        }

    }

    /**
     * The share button sends the full review, which submitReview marks as shared.
     */
    public void btnShare_click(View view) {
        submitReview();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;
        switch (item.getItemId()) {
            case R.id.share:
                // Sends the opposite of the stored flag; shared itself changes only when a
                // callback calls setSharedFlag. Both menu cases return true to mark the tap as
                // handled.
                if (shared) {
                    updateShared(this, item, false);
                } else {
                    updateShared(this, item, true);
                }
                success = true;
                break;
            case R.id.favorite_add:
                // Same toggle for favorites, using the variants that pass the menu item to the
                // callback.
                if (favorite) {
                    removeFavoriteUpdateMenu(this, item);
                } else {
                    addFavoriteUpdateMenu(this, item);
                }
                success = true;
                break;
            // Any other item goes to the superclass, whose answer is returned.
            default:
                success = super.onOptionsItemSelected(item);
        }
        return success;
    }
    private void checkFavorite(final Context context, final MenuItem item) {
        // Asks whether this user has a favorite with reference type "prescription" and this
        // prescription's id. The answer reaches a callback holding the item and context.
        Map<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("userId", userId);
        queryMap.put("referenceType", "prescription");
        queryMap.put("referenceId", prescriptionId);
        // A new service is built from the application for each request; none is kept in a field.
        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.checkFavorite(queryMap, new UserCommentCheckFavoriteCallback(this, item, context));

    }
    private void addFavorite() {
        // The same three fields identify the favorite in all four add and remove methods; only the
        // request and the callback differ.
        Favorite favorite = new Favorite();
        favorite.setUserId(userId);
        favorite.setReferenceType("prescription");
        favorite.setReferenceId(prescriptionId);

        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.createFavorite(favorite, new UserCommentCreateFavoriteCallback(this));
    }
    private void addFavoriteUpdateMenu(final Context context, final MenuItem item) {
        Favorite favorite = new Favorite();
        favorite.setUserId(userId);
        favorite.setReferenceType("prescription");
        favorite.setReferenceId(prescriptionId);

        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        // The menu variant hands the context and item to its callback.
        apiService.createFavorite(favorite, new UserCommentCreateFavoriteMenuCallback(this, context, item));
    }
    private void removeFavorite() {
        Favorite favorite = new Favorite();
        favorite.setUserId(userId);
        favorite.setReferenceType("prescription");
        favorite.setReferenceId(prescriptionId);

        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.deleteFavorite(favorite, new UserCommentDeleteFavoriteCallback(this));
    }
    private void removeFavoriteUpdateMenu(final Context context, final MenuItem item) {
        Favorite favorite = new Favorite();
        favorite.setUserId(userId);
        favorite.setReferenceType("prescription");
        favorite.setReferenceId(prescriptionId);

        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.deleteFavorite(favorite, new UserCommentDeleteFavoriteMenuCallback(this, context, item));

    }
    private void checkShared(final Context context, final MenuItem item) {
        Map<String, String> queryMap = new HashMap<String, String>();
        // Asks the server for only the "shared" field of this prescription.
        queryMap.put("id", prescriptionId);
        queryMap.put("field", "shared");
        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.checkPrescription(queryMap, new UserCommentCheckSharedCallback(this, item, context));
    }
    private void updateShared(final Context context, final MenuItem item, Boolean bo) {
        // Sends a Prescription holding just the id and the new shared value; the callback also
        // receives that value.
        Prescription updatePrescription = new Prescription();
        updatePrescription.setId(prescriptionId);
        updatePrescription.setShared(bo);

        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.updatePrescription(updatePrescription, new UserCommentUpdateSharedCallback(this, bo, context, item));
    }

    private void submitReview() {
        // Checks run in order: hospital, then doctor, then each drug. The first failure shows its
        // hint and sends nothing. Example: hospital 100, doctor 60 and drug ratings {80, 0} pass
        // both overall checks, then the loop stops at index 1 with the drug hint.
        if (hospitalRating == 0) {
            Toast.makeText(getApplicationContext(), R.string.hospital_comment_hint, Toast.LENGTH_LONG).show();
        } else if (doctorRating == 0) {
            Toast.makeText(getApplicationContext(), R.string.doctor_comment_hint, Toast.LENGTH_LONG).show();
        } else {
            EditText editText = (EditText) findViewById(R.id.comment_edit);
            // getRatings gives one value per drug row, with 0 meaning unrated.
            int[] intarray = drugAdapter.getRatings();
            // every drug must be rated before the review is sent
            for (int i = 0; i < intarray.length; i++) {
                if (intarray[i] == 0) {
                    Toast.makeText(getApplicationContext(), R.string.drug_comment_hint, Toast.LENGTH_LONG).show();
                    return;
                }
            }

            PrescriptionReview prescriptionReview = new PrescriptionReview();
            // The review repeats the prescription id and the hospital and doctor names next to the
            // chosen ratings; getHospital must be non-null here.
            prescriptionReview.setId(prescription.getId());
            prescriptionReview.setHospital(new PrescriptionReview.PrescriptionHospitalReview());
            prescriptionReview.getHospital().setName(prescription.getHospital().getName());
            prescriptionReview.getHospital().setUserRating(hospitalRating);

            prescriptionReview.setDoctor(new PrescriptionReview.PrescriptionDoctorReview());
            prescriptionReview.getDoctor().setName(prescription.getDoctor().getName());
            prescriptionReview.getDoctor().setUserRating(doctorRating);

            prescriptionReview.setPrescriptionRating(new PrescriptionReview.PrescriptionRating());
            prescriptionReview.getPrescriptionRating().setIsReviewed(true);
            // Empty comment text leaves the review field unset instead of sending an empty string.
            if (!editText.getText().toString().equals("")) {
                prescriptionReview.getPrescriptionRating().setReview(editText.getText().toString());
            }

            // The review's drug list is taken from the prescription, and entry i gets rating i.
            // The ratings array and the drug list must therefore line up one to one, in the same
            // order.
            prescriptionReview.setDrugs(prescription.getDrugs());
            for (int i = 0; i < intarray.length; i++) {
                prescriptionReview.getDrugs().get(i).setUserRating(intarray[i]);
                // Rows that hold a Drug, such as one stored by onActivityResult, also supply the
                // trade name and the manufacturer's company name.
                if (drugAdapter.getDrug(i) != null) {
                    prescriptionReview.getDrugs().get(i).setTradeName(drugAdapter.getDrug(i).getName());
                    prescriptionReview.getDrugs().get(i).setCompanyName(drugAdapter.getDrug(i).getManufacturer().getCompanyName());
                }
            }
            // Submitting always marks the prescription shared; ReviewSubmitCallback handles the
            // reply.
            prescriptionReview.setShared(true);
            ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
            apiService.reviewSharePrescription(prescriptionReview, new ReviewSubmitCallback(this));
        }

    }
    private void loadPrescription() {
        Map<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("id", prescriptionId);
        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.getPrescription(queryMap, new LoadPrescriptionCallback(this));
    }
    public void btnBack_click(View view) {
        // Finishing returns to the previous screen without sending anything.
        this.finish();
    }

    private void bindPrescriptionInfo() {
        // Each section includes a header with the same list_header id. The lookup first finds the
        // section container and then searches inside it, to reach the right header.
        TextView prescriptioinTitle = (TextView) findViewById(R.id.info).findViewById(R.id.list_header);
        prescriptioinTitle.setText(R.string.prescription_info_info);

        String pg = prescription.getGender();
        // Only "male" and "female" are mapped; any other non-empty value writes an empty string.
        if (pg != null && !pg.isEmpty()) {
            String gender = "";
            if (pg.equals("male")) {
                gender = getString(R.string.male);
            }
            if (pg.equals("female")) {
                gender = getString(R.string.female);
            }
            TextView genderTextView = (TextView) findViewById(R.id.gender);
            genderTextView.setText(gender);
        }

        Integer age = prescription.getAge();
        if (age != null) {
            TextView ageTextView = (TextView) findViewById(R.id.age);
            ageTextView.setText(String.valueOf(age));
        }
        String issueAt = prescription.getIssueAt();
        if (issueAt != null && !issueAt.isEmpty()) {
            TextView issueTextView = (TextView) findViewById(R.id.issue_at);
            // Keeps only the first ten characters of the issue time string.
            issueTextView.setText(issueAt.substring(0, 10));
        }

        TextView docTitle = (TextView) findViewById(R.id.doctor_i).findViewById(R.id.list_header);
        docTitle.setText(R.string.doctor);

        // Null when there is no hospital; the name is reused below for the doctor listener.
        String hos = prescription.getHospital() != null ? prescription.getHospital().getName() : null;
        if (hos != null && !hos.isEmpty()) {
            TextView hospital = (TextView) findViewById(R.id.hospital);
            hospital.setText(hos);
            hospital.setOnClickListener(new UserCommentHospitalNameClickListener(this, hos));
        }
        if (prescription.getDoctor() != null) {
            // The level is unboxed, so it must be non-null here. It is then used directly as an
            // index into the doctor_medical_title array, so it must fall within that array.
            int medicalLevel = prescription.getDoctor().getMedicalLevel();
            String[] medicalLevelStrs = getResources().getStringArray(R.array.doctor_medical_title);
            TextView medicalTitle = (TextView) findViewById(R.id.doc_medical_title);
            medicalTitle.setText(medicalLevelStrs[medicalLevel]);
        }

        String department = prescription.getDepartment();
        String doctor = prescription.getDoctor() != null ? prescription.getDoctor().getName() : null;
        if (doctor != null && !doctor.isEmpty()) {
            TextView textView = (TextView) findViewById(R.id.doctor_name);
            textView.setText(doctor);
            // Replaces the click listener set on the same view in onCreate; this one also carries
            // the hospital and the department.
            textView.setOnClickListener(new DoctorNameInfoClickListener(this, doctor, hos, department));
        }

        TextView conditionTitle = (TextView) findViewById(R.id.condition_i).findViewById(R.id.list_header);
        // The condition section only gets its header text here.
        conditionTitle.setText(R.string.condition);
        ListView conditionListView = (ListView) findViewById(R.id.condition_listView);

        TextView drugTitle = (TextView) findViewById(R.id.drug_i).findViewById(R.id.list_header);
        drugTitle.setText(R.string.drug);
        ListView drugListView = (ListView) findViewById(R.id.drug_listView);
        List<Prescription.PrescriptionDrug> drugs = prescription.getDrugs();
        // The second drug list shows the same drugs through PrescriptionDrugAdapter2, and its row
        // taps go to a listener holding this activity.
        drugListView.setAdapter(new PrescriptionDrugAdapter2(this, drugs));
        AvatarLoader.setListViewHeight(drugListView, 0);
        drugListView.setOnItemClickListener(new UserCommentPrescriptionDrugItemClickListener(this));

        // Stays 0 when the guide list is null or empty, so the count view shows "0".
        Integer guideSize = 0;
        List<Prescription.PrescriptionGuide> guides = prescription.getGuides();
        if (guides != null && !guides.isEmpty()) {
            guideSize = guides.size();
        }
        TextView textView = (TextView) findViewById(R.id.guide_size);
        textView.setText(String.valueOf(guideSize));
        directionText = (TextView) findViewById(R.id.text_direction);
        directionIcon = (IconTextView) findViewById(R.id.icon_direction);
        guideSizeLayout = (LinearLayout) findViewById(R.id.layout_guide_size);
        // Inflated without a parent, so it stays off screen until something adds it. It and the
        // views stored around it reach other classes only through the static getters.
        guideLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.prescription_guides, null, false);
        prescriptionLayout = (LinearLayout) findViewById(R.id.layout_prescription);


        // Tapping the count area goes to a listener that gets this activity, through which it can
        // reach guideLayout and the direction views.
        guideSizeLayout.setOnClickListener(new UserCommentGuideLayoutClickListener(this));

        if (guides != null && !guides.isEmpty()) {
            // Each guide yields one inflated block, appended to guideLayout in list order. The
            // block holds the disease, then the domestic guideline and its treatments, then the
            // foreign guideline and its treatments.
            for (Prescription.PrescriptionGuide g : guides) {
                String d = g.getDisease();
                Guide dg = g.getDomesticGuide();
                Guide fg = g.getForeignGuide();

                LinearLayout layout = (LinearLayout) View.inflate(this, R.layout.prescription_guide, null);


                TextView disease = (TextView) layout.findViewById(R.id.disease);
                disease.setText(d);

                TextView domesticGuideName = (TextView) layout.findViewById(R.id.guide_name_domestic);
                // getDomesticGuide must be non-null for each guide. Only its treatment list may be
                // null, which skips the treatments.
                domesticGuideName.setText(dg.getName());
                LinearLayout treatmentsDomestic = (LinearLayout) layout.findViewById(R.id.layout_treatments_domestic);
                List<Guide.GuideTreatment> dts = dg.getTreatments();

                if (dts != null) {
                    for (Guide.GuideTreatment gt : dts) {
                        LinearLayout treatmentLayout = (LinearLayout) View.inflate(this, R.layout.prescription_guide_treatment, null);


                        String treatmentType = gt.getTreatmentType();
                        String treatmentTypeDisplay = "";
                        // Only "drug" and "surgery" have labels, and any other type shows an empty
                        // label. The type must be non-null, since equals is called on it.
                        if (treatmentType.equals("drug")) {
                            treatmentTypeDisplay = getString(R.string.guide_treatment_type_drug);
                        } else if (treatmentType.equals("surgery")) {
                            treatmentTypeDisplay = getString(R.string.guide_treatment_type_surgery);
                        }
                        TextView domesticTreatmentType = (TextView) treatmentLayout.findViewById(R.id.treatment_type);
                        domesticTreatmentType.setText(treatmentTypeDisplay);

                        TextView standardCategory = (TextView) treatmentLayout.findViewById(R.id.standard_category);
                        standardCategory.setText(gt.getStandardCategory());
                        // The listener receives the raw type and the whole treatment, not the
                        // displayed label.
                        standardCategory.setOnClickListener(new DomesticTreatmentClickListener(this, treatmentType, gt));

                        List<String> recommendations = gt.getRecommendations();
                        // Each recommendation becomes its own inflated view in the flow layout,
                        // clickable with its text. A null or empty list adds none.
                        if (recommendations != null && recommendations.size() > 0) {

                            FlowLayout recommendationsLayout = (FlowLayout) treatmentLayout.findViewById(R.id.recommendations);

                            for (String r : recommendations) {
                                LinearLayout recommendationLayout = (LinearLayout) View.inflate(this, R.layout.prescription_guide_treatment_recommendation, null);

                                TextView recommendation = (TextView) recommendationLayout.findViewById(R.id.recommendation);
                                recommendation.setText(r);
                                recommendation.setOnClickListener(new DomesticRecommendationClickListener(this, r));

                                recommendationsLayout.addView(recommendationLayout);
                            }
                        }
                        TextView desc = (TextView) treatmentLayout.findViewById(R.id.desc);
                        desc.setText(gt.getDesc());
                        treatmentsDomestic.addView(treatmentLayout);
                    }
                }

                TextView foreignGuideName = (TextView) layout.findViewById(R.id.guide_name_foreign);
                // The foreign block repeats the domestic steps and differs only in its listener
                // classes; it likewise needs a non-null foreign guide.
                foreignGuideName.setText(fg.getName());
                LinearLayout treatmentsForeign = (LinearLayout) layout.findViewById(R.id.layout_treatments_foreign);
                List<Guide.GuideTreatment> fts = fg.getTreatments();
                if (fts != null) {
                    for (Guide.GuideTreatment gt : fts) {
                        LinearLayout treatmentLayout = (LinearLayout) View.inflate(this, R.layout.prescription_guide_treatment, null);

                        String treatmentType = gt.getTreatmentType();
                        String treatmentTypeDisplay = "";
                        if (treatmentType.equals("drug")) {
                            treatmentTypeDisplay = getString(R.string.guide_treatment_type_drug);
                        } else if (treatmentType.equals("surgery")) {
                            treatmentTypeDisplay = getString(R.string.guide_treatment_type_surgery);
                        }
                        TextView foreignTreatmentType = (TextView) treatmentLayout.findViewById(R.id.treatment_type);
                        foreignTreatmentType.setText(treatmentTypeDisplay);

                        TextView standardCategory = (TextView) treatmentLayout.findViewById(R.id.standard_category);
                        standardCategory.setText(gt.getStandardCategory());
                        standardCategory.setOnClickListener(new ForeignTreatmentClickListener(this, treatmentType, gt));

                        List<String> recommendations = gt.getRecommendations();
                        if (recommendations != null && recommendations.size() > 0) {
                            FlowLayout recommendationsLayout = (FlowLayout) treatmentLayout.findViewById(R.id.recommendations);
                            for (String r : recommendations) {
                                LinearLayout recommendationLayout = (LinearLayout) View.inflate(this, R.layout.prescription_guide_treatment_recommendation, null);
                                TextView recommendation = (TextView) recommendationLayout.findViewById(R.id.recommendation);
                                recommendation.setText(r);
                                recommendation.setOnClickListener(new UserCommentForeignRecommendationClickListener(this, r));
                                recommendationsLayout.addView(recommendationLayout);
                            }
                        }
                        TextView desc = (TextView) treatmentLayout.findViewById(R.id.desc);
                        desc.setText(gt.getDesc());
                        treatmentsForeign.addView(treatmentLayout);
                    }
                }
                // Adds the finished block to the detached guides container.
                guideLayout.addView(layout);
            }
        }

    }
}
