/*
 * Shows one prescription fetched from the server by the id in the launching Intent, along with
 * whether the current user has favorited and shared it. The lifecycle hooks start ApiService
 * requests, and each request gets a callback object built with this activity. The public static
 * accessors expose private fields, the favorite and share checks, and bindViews to code outside
 * the class. bindViews fills the whole screen from the stored Prescription, so setPrescription
 * must run before bindViewsOf. The shared and favorite flags hold the last known state and decide
 * whether a tap on the menu or button creates or removes a favorite, or shares or unshares.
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
import android.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Favorite;
import com.meltavia.domain.Guide;
import com.meltavia.domain.Prescription;
import com.meltavia.myView.RoundProgressBarNum;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

import unnamed.OldPrescriptionCheckFavoriteCallback;
import unnamed.OldPrescriptionGetPrescriptionCallback;
import unnamed.ShareWithoutProcessCallback;
import unnamed.OldPrescriptionCommentClickListener;
import unnamed.OldPrescriptionHospitalNameClickListener;
import unnamed.OldPrescriptionDoctorNameClickListener;
import unnamed.OldPrescriptionDoctorHospitalClickListener;
import unnamed.IllnessItemClickListener;
import unnamed.DocHospitalClickListener;
import unnamed.OldPrescriptionDrugItemClickListener;
import unnamed.PrescriptionGuideLayoutClickListener;
import unnamed.OldPrescriptionCreateFavoriteCallback;
import unnamed.DomesticCategoryClickListener;
import unnamed.DomesticRecommendationClickListener;
import unnamed.ForeignCategoryClickListener;
import unnamed.ForeignRecommendationClickListener;
import unnamed.CreateFavoriteMenuCallback;
import unnamed.OldPrescriptionDeleteFavoriteCallback;
import unnamed.OldPrescriptionDeleteFavoriteMenuCallback;
import unnamed.OldPrescriptionCheckSharedCallback;
import unnamed.OldPrescriptionFootPrintCallback;
import unnamed.FavoritePrintCallback;
import unnamed.OldPrescriptionUpdateSharedCallback;
import unnamed.PrescriptionDrugAdapter;
import unnamed.PrescriptionConditionAdapter;
import unnamed.PrescriptionDrugAdapter2;
import unnamed.AvatarLoader;
import unnamed.PreferenceStore;

/**
 * Screen for a single prescription; all state is per instance, and onCreate reads the ids again
 * from the Intent each time the activity is created.
 */
public class PrescriptionShowPicOldActivity extends Activity {
    protected static final String classTag = PrescriptionShowPicOldActivity.class.getSimpleName();

    /**
     * Id of the saved user, read in onCreate; it keys every favorite request and the favorite
     * check.
     */
    private String userId;
    /**
     * Token of the saved user; it is only handed to the first drug list adapter in bindViews.
     */
    private String token;
    /**
     * Value of the "id" Intent extra; every request this activity sends is keyed on it.
     */
    private String prescriptionId;
    /**
     * Null until setPrescription stores one; bindViews dereferences it without a check.
     */
    private Prescription prescription;

    /**
     * Assigned and read only through setHeaderView and getHeaderView.
     */
    private TextView headerTextView;
    /**
     * Assigned and read only through setFooterView and getFooterView.
     */
    private TextView footerTextView;
    /**
     * Last known shared state, false until setSharedFlag assigns it; the share menu item sends the
     * inverse of this value.
     */
    private boolean shared;
    /**
     * Last known favorite state, false until setFavorite assigns it; both the button and the menu
     * item pick create or delete from it.
     */
    private boolean favorite;
    /**
     * Read and written from outside only through isReviewed and setReviewed.
     */
    private boolean reviewed = false;
    /**
     * The 0 here is always overwritten in onCreate by the "typeId" extra, which is -1 when absent;
     * bindViews gives 1 and 2 special layouts and leaves the layout's own visibilities for any
     * other value.
     */
    private int prescriptionType = 0;

    private ListView illnessList;
    private ListView drugList;
    private Button favButton;
    private TextView hospitalNameView;
    private TextView hospitalLevelView;
    private TextView hospitalDescribView;
    private RoundProgressBarNum hospitalScoreBar;
    private TextView doctorHospitalView;
    private TextView doctorDepartView;
    private TextView doctorLevelView;
    private RoundProgressBarNum doctorScoreBar;
    private RoundProgressBarNum healthScoreBar;
    private RoundProgressBarNum drugScoreBar;
    private RoundProgressBarNum userHospitalScoreBar;
    private RoundProgressBarNum userDoctorScoreBar;
    private RoundProgressBarNum userDrugScoreBar;
    private RoundProgressBarNum userScoreBar;

    /**
     * Looked up again on every bindViews call.
     */
    private LinearLayout favoriteLayout;
    private TextView commentText;
    private LinearLayout commentLayout;
    private LinearLayout userReviewLayout;
    private LinearLayout buttonLayout;
    private RelativeLayout favoriteBrowseLayout;

    /**
     * Replaced by a freshly inflated, detached container on each bindViews call; the previous one
     * is swapped out only if it has a parent.
     */
    private LinearLayout guidesContainer;
    private LinearLayout prescriptionLayout;
    private LinearLayout guideSizeLayout;
    private TextView directionText;
    private IconTextView directionIcon;

    /**
     * Static accessors that let code outside the class read a given instance's private fields; the
     * setters below return the value they store, so a call can be used inside an expression.
     */
    public static Button getFavButton(PrescriptionShowPicOldActivity prescriptionShowActivity) {
        return prescriptionShowActivity.favButton;
    }

    public static TextView setHeaderView(PrescriptionShowPicOldActivity prescriptionShowActivity, TextView headerView) {
        prescriptionShowActivity.headerTextView = headerView;
        return headerView;
    }

    public static Prescription setPrescription(PrescriptionShowPicOldActivity prescriptionShowActivity, Prescription prescription) {
        prescriptionShowActivity.prescription = prescription;
        return prescription;
    }

    /**
     * Starts the favorite check for the given context and menu item on behalf of outside code.
     */
    public static void checkFavoriteFromMenu(PrescriptionShowPicOldActivity prescriptionShowActivity, Context that, MenuItem favoriteAdd) {
        prescriptionShowActivity.checkFavorite(that, favoriteAdd);
    }

    public static boolean setFavorite(PrescriptionShowPicOldActivity prescriptionShowActivity, boolean favorite) {
        prescriptionShowActivity.favorite = favorite;
        return favorite;
    }

    public static TextView getHeaderView(PrescriptionShowPicOldActivity prescriptionShowActivity) {
        return prescriptionShowActivity.headerTextView;
    }

    public static TextView setFooterView(PrescriptionShowPicOldActivity prescriptionShowActivity, TextView footerView) {
        prescriptionShowActivity.footerTextView = footerView;
        return footerView;
    }

    /**
     * Starts the shared check for the given menu item on behalf of outside code; the parameter
     * name is reused from the favorite variant.
     */
    public static void checkSharedFromMenu(PrescriptionShowPicOldActivity prescriptionShowActivity, Context that, MenuItem favoriteAdd) {
        prescriptionShowActivity.checkShared(that, favoriteAdd);
    }

    public static boolean setSharedFlag(PrescriptionShowPicOldActivity prescriptionShowActivity, boolean sharedFlag) {
        prescriptionShowActivity.shared = sharedFlag;
        return sharedFlag;
    }

    public static TextView getFooterView(PrescriptionShowPicOldActivity prescriptionShowActivity) {
        return prescriptionShowActivity.footerTextView;
    }

    public static boolean setReviewed(PrescriptionShowPicOldActivity prescriptionShowActivity, boolean reviewedValue) {
        prescriptionShowActivity.reviewed = reviewedValue;
        return reviewedValue;
    }

    /**
     * The only shown call of bindViews; the prescription must already be stored, and the call must
     * come on the UI thread because it touches views.
     */
    public static void bindViewsOf(PrescriptionShowPicOldActivity prescriptionShowActivity) {
        prescriptionShowActivity.bindViews();
    }

    public static Prescription getPrescription(PrescriptionShowPicOldActivity prescriptionShowActivity) {
        return prescriptionShowActivity.prescription;
    }

    public static boolean isReviewed(PrescriptionShowPicOldActivity prescriptionShowActivity) {
        return prescriptionShowActivity.reviewed;
    }

    public static LinearLayout getGuidesContainer(PrescriptionShowPicOldActivity prescriptionShowActivity) {
        return prescriptionShowActivity.guidesContainer;
    }

    public static LinearLayout getPrescriptionLayout(PrescriptionShowPicOldActivity prescriptionShowActivity) {
        return prescriptionShowActivity.prescriptionLayout;
    }

    public static LinearLayout getGuideSizeLayout(PrescriptionShowPicOldActivity prescriptionShowActivity) {
        return prescriptionShowActivity.guideSizeLayout;
    }

    public static TextView getDirectionText(PrescriptionShowPicOldActivity prescriptionShowActivity) {
        return prescriptionShowActivity.directionText;
    }

    public static IconTextView getDirectionIcon(PrescriptionShowPicOldActivity prescriptionShowActivity) {
        return prescriptionShowActivity.directionIcon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.prescription_show_pic);

        // getUser is called twice and is expected to return non-null, since getId and getToken are
        // called on its result directly.
        this.userId = PreferenceStore.getUser(this).getId();
        this.token = PreferenceStore.getUser(this).getToken();

        Intent intent = getIntent();

        this.prescriptionId = intent.getStringExtra("id");
        // When the extra is missing this yields -1, so bindViews sets none of the type-specific
        // visibilities.
        this.prescriptionType = intent.getIntExtra("typeId", -1);

        // Starts three requests one after another; none of them is passed the result of another.
        loadPrescription();
        trackFootPrint(this);
        loadFavoritePrint(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With onCreate and onResume, a fresh launch calls loadPrescription three times; coming
        // back from another screen calls it twice, in onStart and onResume, so the data is
        // refreshed.
        loadPrescription();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause below so the Umeng analytics agent can time this screen's session.
        MobclickAgent.onResume(this);
        loadPrescription();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.prescription_show_actions, menu);
        // The menu items are passed to the checks so their callbacks can reach them; findItem
        // returns null if the menu resource has no such id.
        checkShared(this, menu.findItem(R.id.share));
        checkFavorite(this, menu.findItem(R.id.favorite_add));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Signature public void (View) is the one a layout's android:onClick attribute can bind by
     * name; the toggle reads the favorite flag, so a tap before any check has run always tries to
     * create.
     */
    public void btnFav_click(View v) {
        if (favorite) {
            removeFavorite();
        } else {
            addFavorite();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the two items handled here, telling Android the selection was consumed;
        // any other item falls through to the superclass.
        boolean flag = true;
        switch (item.getItemId()) {
            case R.id.share:
                // Sends the opposite of the known state: shared true requests false, and false
                // requests true.
                if (this.shared) {
                    updateShared(this, item, false);
                } else {
                    updateShared(this, item, true);
                }
                break;
            case R.id.favorite_add:
                // Same toggle as btnFav_click, but the menu variants also hand the item and
                // context to their callbacks.
                if (this.favorite) {
                    removeFavoriteFromMenu(this, item);
                } else {
                    createFavoriteFromMenu(this, item);
                }
                break;
            default:
                flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    /**
     * Asks the server whether this user has favorited this prescription, keyed by user id, the
     * "prescription" reference type and the prescription id.
     */
    private void checkFavorite(final Context that, final MenuItem favoriteAdd) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", this.userId);
        params.put("referenceType", "prescription");
        params.put("referenceId", this.prescriptionId);

        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.checkFavorite(params, new OldPrescriptionCheckFavoriteCallback(this, favoriteAdd, that));
    }

    /**
     * Button variant: the callback gets only the activity, unlike createFavoriteFromMenu, whose
     * callback also gets the context and the menu item.
     */
    private void addFavorite() {
        // The local Favorite shadows the boolean field of the same name inside this method.
        Favorite favorite = new Favorite();
        favorite.setUserId(this.userId);
        favorite.setReferenceType("prescription");
        favorite.setReferenceId(this.prescriptionId);

        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.createFavorite(favorite, new OldPrescriptionCreateFavoriteCallback(this));

    }

    /**
     * Builds the same Favorite as addFavorite; the only difference is the callback, which receives
     * the menu item.
     */
    private void createFavoriteFromMenu(final Context that, final MenuItem favoriteAdd) {
        Favorite favorite = new Favorite();
        favorite.setUserId(this.userId);
        favorite.setReferenceType("prescription");
        favorite.setReferenceId(this.prescriptionId);

        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.createFavorite(favorite, new CreateFavoriteMenuCallback(this, that, favoriteAdd));

    }

    /**
     * Builds a Favorite with the same three keys as creation, so the server finds the record by
     * user, type and id.
     */
    private void removeFavorite() {
        Favorite favorite = new Favorite();
        favorite.setUserId(this.userId);
        favorite.setReferenceType("prescription");
        favorite.setReferenceId(this.prescriptionId);

        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.deleteFavorite(favorite, new OldPrescriptionDeleteFavoriteCallback(this));

    }

    /**
     * Menu variant of removeFavorite; the callback gets the context and the item as well.
     */
    private void removeFavoriteFromMenu(final Context that, final MenuItem favoriteAdd) {
        Favorite favorite = new Favorite();
        favorite.setUserId(this.userId);
        favorite.setReferenceType("prescription");
        favorite.setReferenceId(this.prescriptionId);

        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.deleteFavorite(favorite, new OldPrescriptionDeleteFavoriteMenuCallback(this, that, favoriteAdd));

    }

    /**
     * Queries only the "shared" field of this prescription, by id.
     */
    private void checkShared(final Context that, final MenuItem shareItem) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", this.prescriptionId);
        params.put("field", "shared");

        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.checkPrescription(params, new OldPrescriptionCheckSharedCallback(this, shareItem, that));

    }

    /**
     * Reports a visit, keyed resourceId and resourceType; only this activity is passed to the
     * callback.
     */
    private void trackFootPrint(Context that) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("resourceId", this.prescriptionId);
        params.put("resourceType", "prescription");
        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.footPrint(params, new OldPrescriptionFootPrintCallback(this));
    }

    /**
     * Uses the key referenceId alongside resourceType, unlike trackFootPrint, which sends
     * resourceId.
     */
    private void loadFavoritePrint(Context that) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("referenceId", this.prescriptionId);
        params.put("resourceType", "prescription");
        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.favoritePrint(params, new FavoritePrintCallback(this));
    }

    /**
     * Sends a Prescription carrying only the id and the new shared value; the callback receives
     * sharedStatus together with the context and menu item.
     */
    private void updateShared(final Context that, final MenuItem shareItem, final Boolean sharedStatus) {
        Prescription prescription = new Prescription();
        prescription.setId(this.prescriptionId);
        prescription.setShared(sharedStatus);

        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.updatePrescription(prescription, new OldPrescriptionUpdateSharedCallback(this, sharedStatus, that, shareItem));

    }

    /**
     * Fetches the full prescription by id; onCreate, onStart and onResume each call this.
     */
    private void loadPrescription() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", this.prescriptionId);

        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.getPrescription(params, new OldPrescriptionGetPrescriptionCallback(this));
    }

    /**
     * Always requests shared = true, through updateWithoutProcessPrescription rather than
     * updatePrescription, and passes no menu item to its callback.
     */
    private void shareWithoutProcessing() {
        Prescription prescription = new Prescription();
        prescription.setId(this.prescriptionId);
        prescription.setShared(true);

        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.updateWithoutProcessPrescription(prescription, new ShareWithoutProcessCallback(this));

    }

    /**
     * Ends this screen, returning to whatever Activity is below it on the back stack.
     */
    public void btnBack_click(View v) {
        finish();
    }

    public void btnShare_click(View v) {
        shareWithoutProcessing();
    }

    /**
     * Fills every section of the screen from prescription. It expects prescription and its
     * hospital, doctor and score to be non-null, because several of their getters are called
     * unchecked below. It can run more than once, and views are looked up again each time.
     */
    private void bindViews() {

        this.favoriteLayout = (LinearLayout) findViewById(R.id.ll_fav);
        this.commentText = (TextView) findViewById(R.id.tt_comment);

        this.favoriteBrowseLayout = (RelativeLayout) findViewById(R.id.rr_liulanshoucang);
        this.buttonLayout = (LinearLayout) findViewById(R.id.ll_button);
        this.userReviewLayout = (LinearLayout) findViewById(R.id.ll_user_review);
        this.commentLayout = (LinearLayout) findViewById(R.id.ll_comment);

        // Type 2: favorite areas are hidden and the comment text is clickable. With a review
        // present it shows the review and hides the buttons; with no review, or with rating or
        // isReviewed missing, it shows the hint and the buttons.
        if (this.prescriptionType == 2) {
            if (this.prescription.getRating() != null && this.prescription.getRating().getIsReviewed() != null) {
                if (prescription.getRating().getIsReviewed()) {
                    this.userReviewLayout.setVisibility(View.VISIBLE);
                    this.commentText.setText(prescription.getRating().getReview());
                    this.buttonLayout.setVisibility(View.GONE);
                } else {
                    this.userReviewLayout.setVisibility(View.GONE);
                    this.commentText.setText(getResources().getText(R.string.usr_comment_hint));
                    this.buttonLayout.setVisibility(View.VISIBLE);
                }
            } else {
                this.userReviewLayout.setVisibility(View.GONE);
                this.commentText.setText(getResources().getText(R.string.usr_comment_hint));
                this.buttonLayout.setVisibility(View.VISIBLE);
            }
            this.favoriteLayout.setVisibility(View.GONE);
            this.favoriteBrowseLayout.setVisibility(View.GONE);
            this.commentText.setOnClickListener(new OldPrescriptionCommentClickListener(this));
        } else if (this.prescriptionType == 1) {
            this.favoriteLayout.setVisibility(View.VISIBLE);
            if (this.prescription.getRating() != null && this.prescription.getRating().getIsReviewed() != null) {
                if (prescription.getRating().getIsReviewed()) {
                    this.userReviewLayout.setVisibility(View.VISIBLE);
                    this.commentText.setText(prescription.getRating().getReview());
                } else {
                    this.userReviewLayout.setVisibility(View.GONE);
                    this.commentText.setVisibility(View.GONE);
                    this.commentLayout.setVisibility(View.GONE);
                }
            } else {
                this.userReviewLayout.setVisibility(View.GONE);
                this.commentText.setVisibility(View.GONE);
                this.commentLayout.setVisibility(View.GONE);
            }
        }


        this.hospitalScoreBar = (RoundProgressBarNum) findViewById(R.id.roundProgressBarHospital);
        // A null score leaves the bar at whatever progress it already had.
        if (this.prescription.getHospital() != null && this.prescription.getHospital().getScore() != null ) {
            this.hospitalScoreBar.setProgress(this.prescription.getHospital().getScore());
        }
        this.hospitalDescribView = (TextView) findViewById(R.id.hospital_describ);
        this.hospitalNameView = (TextView) findViewById(R.id.hospital_name);
        this.hospitalNameView.setText(this.prescription.getHospital().getName());
        this.hospitalNameView.setOnClickListener(new OldPrescriptionHospitalNameClickListener(this));
        this.hospitalLevelView = (TextView) findViewById(R.id.hospital_level);

        // Levels 1 to 6 map to the hospital_level strings; any other value, or a missing level,
        // leaves the text as it was, for example from an earlier call.
        if (this.prescription.getHospital() != null && this.prescription.getHospital().getLevel() != null) {
            if (this.prescription.getHospital().getLevel() == 6) {
                this.hospitalLevelView.setText(getResources().getString(R.string.hospital_level_6));
            } else if (this.prescription.getHospital().getLevel() == 5) {
                this.hospitalLevelView.setText(getResources().getString(R.string.hospital_level_5));
            } else if (this.prescription.getHospital().getLevel() == 4) {
                this.hospitalLevelView.setText(getResources().getString(R.string.hospital_level_4));
            } else if (this.prescription.getHospital().getLevel() == 3) {
                this.hospitalLevelView.setText(getResources().getString(R.string.hospital_level_3));
            } else if (this.prescription.getHospital().getLevel() == 2) {
                this.hospitalLevelView.setText(getResources().getString(R.string.hospital_level_2));
            } else if (this.prescription.getHospital().getLevel() == 1) {
                this.hospitalLevelView.setText(getResources().getString(R.string.hospital_level_1));
            }
        }

        this.doctorScoreBar = (RoundProgressBarNum) findViewById(R.id.roundProgressBarDoctor);
        if (this.prescription.getDoctor() != null && this.prescription.getDoctor().getScore() != null) {
            this.doctorScoreBar.setProgress(this.prescription.getDoctor().getScore());
        }

        this.doctorLevelView = (TextView) findViewById(R.id.doctor_level);
        // Medical levels 1 to 4 map to the doctor_title strings; any other value leaves the text
        // unchanged.
        if (this.prescription.getDoctor().getMedicalLevel() != null) {
            if (this.prescription.getDoctor().getMedicalLevel() == 4) {
                this.doctorLevelView.setText(getResources().getString(R.string.doctor_title_4));
            } else if (this.prescription.getDoctor().getMedicalLevel() == 3) {
                this.doctorLevelView.setText(getResources().getString(R.string.doctor_title_3));
            } else if (this.prescription.getDoctor().getMedicalLevel() == 2) {
                this.doctorLevelView.setText(getResources().getString(R.string.doctor_title_2));
            } else if (this.prescription.getDoctor().getMedicalLevel() == 1){
                this.doctorLevelView.setText(getResources().getString(R.string.doctor_title_1));
            }
        }

        this.doctorHospitalView = (TextView) findViewById(R.id.doctor_hospital);
        this.doctorHospitalView.setText(this.prescription.getHospital().getName());
        this.doctorDepartView = (TextView) findViewById(R.id.doctor_depart);
        this.doctorDepartView.setText(this.prescription.getDepartment());
        String doctorName = this.prescription.getDoctor().getName();
        // The name view keeps its layout text when the name is null or empty, and in that case it
        // gets no click listener.
        if (doctorName != null && !doctorName.isEmpty()) {
            TextView doctor_name = (TextView) findViewById(R.id.doctor_name);
            doctor_name.setText(doctorName);

           doctor_name.setOnClickListener(new OldPrescriptionDoctorNameClickListener(this, doctorName));
        }
        this.doctorHospitalView.setOnClickListener(new OldPrescriptionDoctorHospitalClickListener(this));

        this.healthScoreBar = (RoundProgressBarNum) findViewById(R.id.roundProgressBarHealth);
        this.prescription.getScore().getCondition();
        this.healthScoreBar.setProgress(prescription.getScore().getCondition());

        this.drugScoreBar = (RoundProgressBarNum) findViewById(R.id.roundProgressBarDrug);
        this.drugScoreBar.setProgress(this.prescription.getScore().getDrug());

        // Each missing user rating counts as 0, so it lowers the combined score below instead of
        // being left out.
        int userHospitalScore = 0;
        if (this.prescription.getHospital() != null && this.prescription.getHospital().getUserRating() != null) {
            userHospitalScore = this.prescription.getHospital().getUserRating();
        }

        int userDoctorScore = 0;
        if (this.prescription.getDoctor() != null && this.prescription.getDoctor().getUserRating() != null) {
            userDoctorScore = this.prescription.getDoctor().getUserRating();
        }
        // Drugs with a null rating add nothing to the sum but still count in the divisor. For
        // example, ratings 4, null and 5 give 9 / 3 = 3 with integer division.
        int userDrugScore = 0;
        if (this.prescription.getDrugs() != null) {
            for (int i=0;i<this.prescription.getDrugs().size();i++) {
                if (this.prescription.getDrugs().get(i).getUserRating() != null) {
                    userDrugScore += this.prescription.getDrugs().get(i).getUserRating();
                }
            }
            // The size check keeps an empty drug list from dividing by zero; the score then stays
            // 0.
            if (this.prescription.getDrugs() != null && this.prescription.getDrugs().size() != 0) {
                userDrugScore = (int)userDrugScore / this.prescription.getDrugs().size();
            }
        }

        // Integer mean of the three parts, truncated: 5, 4 and 4 give 13 / 3 = 4.
        int userAllScore = (int)(userHospitalScore + userDoctorScore + userDrugScore)/3;
        this.userScoreBar = (RoundProgressBarNum) findViewById(R.id.roundProgressBarUser);
        this.userScoreBar.setProgress(userAllScore);

        this.userHospitalScoreBar = (RoundProgressBarNum) findViewById(R.id.roundProgressBarUserHospital);
        this.userHospitalScoreBar.setProgress(userHospitalScore);

        this.userDoctorScoreBar = (RoundProgressBarNum) findViewById(R.id.roundProgressBarUserDoctor);
        this.userDoctorScoreBar.setProgress(userDoctorScore);

        this.userDrugScoreBar = (RoundProgressBarNum) findViewById(R.id.roundProgressBarUserDrug);
        this.userDrugScoreBar.setProgress(userDrugScore);


        this.illnessList = (ListView) findViewById(R.id.illness_list);
        PrescriptionConditionAdapter illnessAdapter = new PrescriptionConditionAdapter(this, this.prescription.getConditions());

        this.illnessList.setAdapter(illnessAdapter);
        this.illnessList.setOnItemClickListener(new IllnessItemClickListener(this));

        // Called after setAdapter so the adapter's rows exist when it runs.
        AvatarLoader.setListViewHeightBasedOnChildren(this.illnessList);

        this.drugList = (ListView) findViewById(R.id.drugs_list);
        // The adapter receives the whole prescription and the user token as well as the drug list.
        PrescriptionDrugAdapter drugAdapter = new PrescriptionDrugAdapter(this, this.token, this.prescription.getDrugs(), this.prescription);
        this.drugList.setAdapter(drugAdapter);

        AvatarLoader.setListViewHeightBasedOnChildren(this.drugList);
        this.favButton = (Button) findViewById(R.id.btn_fav);
        RatingBar recommendLevel = (RatingBar) findViewById(R.id.recommendLevel);
        // Only the total score is guarded here; getScore was already dereferenced above for the
        // health and drug bars.
        if (this.prescription.getScore() != null) {
            recommendLevel.setRating(Float.valueOf(this.prescription.getScore().getTotal()));
        }

        // Each section includes the same header layout, so list_header is looked up inside that
        // section's view to reach the right header.
        TextView infoHeader = (TextView) findViewById(R.id.info).findViewById(R.id.list_header);
        infoHeader.setText(R.string.prescription_info_info);
        String gender = this.prescription.getGender();
        // "male" and "female" map to localized strings; any other non-empty value shows an empty
        // string.
        if (gender != null && !gender.isEmpty()) {
            String genderStr = "";
            if (gender.equals("male")) {
                genderStr = getString(R.string.male);
            } else if (gender.equals("female")) {
                genderStr = getString(R.string.female);
            }
            TextView genderV = (TextView) findViewById(R.id.gender);
            genderV.setText(genderStr);
        }
        Integer age = this.prescription.getAge();
        if (age != null) {
            TextView ageV = (TextView) findViewById(R.id.age);
            ageV.setText(String.valueOf(age));
        }
        String issueAt = this.prescription.getIssueAt();
        // Shows only the first ten characters, so the value must be at least ten characters long
        // or substring throws StringIndexOutOfBoundsException.
        if (issueAt != null && !issueAt.isEmpty()) {
            TextView iAt = (TextView) findViewById(R.id.issue_at);
            iAt.setText(issueAt.substring(0, 10));
        }

        TextView doctorHeader = (TextView) findViewById(R.id.doctor_i).findViewById(R.id.list_header);
        doctorHeader.setText(R.string.doctor);
        String docHospital = this.prescription.getHospital().getName();
        if (docHospital != null && !docHospital.isEmpty()) {
            TextView docH = (TextView) findViewById(R.id.doc_hospital);
            docH.setText(docHospital);
            docH.setOnClickListener(new DocHospitalClickListener(this, docHospital));
        }
        // The level is used directly as an index into the doctor_medical_title array, so it must
        // be within that array's bounds; level 0 selects the first entry.
        if (this.prescription.getDoctor() != null && this.prescription.getDoctor().getMedicalLevel() != null) {
            int mLevel = this.prescription.getDoctor().getMedicalLevel();
            TextView docMTitle = (TextView) findViewById(R.id.doc_medical_title);
            docMTitle.setText(getResources().getStringArray(R.array.doctor_medical_title)[mLevel]);

        }
        String depart = prescription.getDepartment();

        TextView conditionHeader = (TextView) findViewById(R.id.condition_i).findViewById(R.id.list_header);
        conditionHeader.setText(R.string.condition);
        ListView illnessV = (ListView) findViewById(R.id.condition_listView);
        TextView drugHeader = (TextView) findViewById(R.id.drug_i).findViewById(R.id.list_header);
        drugHeader.setText(R.string.drug);
        ListView drugListV = (ListView) findViewById(R.id.drug_listView);
        // A second drug list bound to the same drugs with a different adapter, sized by
        // setListViewHeight and clickable per item.
        List<Prescription.PrescriptionDrug> drugs = prescription.getDrugs();
        drugListV.setAdapter(new PrescriptionDrugAdapter2(this, drugs));
        AvatarLoader.setListViewHeight(drugListV, 0);
        drugListV.setOnItemClickListener(new OldPrescriptionDrugItemClickListener(this));


        List<Prescription.PrescriptionGuide> guides = this.prescription.getGuides();
        // Stays 0 when there are no guides, so the counter shows "0".
        Integer guideSize = 0;
        if (guides != null && !guides.isEmpty()) {
            guideSize = guides.size();
        }
        TextView guideSizeText = (TextView) findViewById(R.id.guide_size);
        guideSizeText.setText(String.valueOf(guideSize));

        this.directionText = (TextView) findViewById(R.id.text_direction);
        this.directionIcon = (IconTextView) findViewById(R.id.icon_direction);
        this.guideSizeLayout = (LinearLayout) findViewById(R.id.layout_guide_size);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated detached (null root, attachToRoot false), so it is not on screen until
        // something adds it to a parent. Each call builds a new container; one from a previous
        // call that is on screen is swapped for it at the end.
        LinearLayout shownGuides = this.guidesContainer;
        this.guidesContainer = (LinearLayout) inflater.inflate(R.layout.prescription_guides, null, false);
        this.prescriptionLayout = (LinearLayout) findViewById(R.id.layout_prescription);
        // The guide-count area gets a listener built with this activity, which has access to the
        // container and direction views through the static getters.
        this.guideSizeLayout.setOnClickListener(new PrescriptionGuideLayoutClickListener(this));

        // 循环插入指南
        if (guides != null && !guides.isEmpty()) {
            // Each guide becomes one inflated prescription_guide view holding the disease and two
            // parallel sections, domestic and foreign, built the same way.
            for (Prescription.PrescriptionGuide prescriptionGuide: guides) {
                String disease = prescriptionGuide.getDisease();
                Guide domesticGuide = prescriptionGuide.getDomesticGuide();
                Guide criotGuide = prescriptionGuide.getForeignGuide();
                LinearLayout directionGuide = (LinearLayout) View.inflate(this, R.layout.prescription_guide, null);
                TextView diseaseView = (TextView) directionGuide.findViewById(R.id.disease);
                diseaseView.setText(disease);
                TextView domesticGuideName = (TextView) directionGuide.findViewById(R.id.guide_name_domestic);
                // Both guide objects are dereferenced unchecked, so every guide needs a domestic
                // and a foreign guide.
                String dGuideName = domesticGuide.getName();
                domesticGuideName.setText(dGuideName);

                LinearLayout domesticTreatmentsLayout = (LinearLayout) directionGuide.findViewById(R.id.layout_treatments_domestic);
                List<Guide.GuideTreatment> domesticTreatments = domesticGuide.getTreatments();
                if (domesticTreatments != null) {
                    // One treatment row per entry, with type label, category, recommendation chips
                    // and description, appended in list order.
                    for (Guide.GuideTreatment guideTreatment: domesticTreatments) {
                        LinearLayout domesticTreatment = (LinearLayout) View.inflate(this, R.layout.prescription_guide_treatment, null);
                        String treatmentType = guideTreatment.getTreatmentType();
                        String hinglishTreatmentType = "";
                        // treatmentType must be non-null; "drug" and "surgery" get localized
                        // labels, and any other type shows an empty label while its raw value
                        // still goes to the category listener.
                        if (treatmentType.equals("drug")) {
                            hinglishTreatmentType = getString(R.string.guide_treatment_type_drug);
                        } else if (treatmentType.equals("surgery")) {
                            hinglishTreatmentType = getString(R.string.guide_treatment_type_surgery);
                        }
                        TextView treatmentTypeV = (TextView) domesticTreatment.findViewById(R.id.treatment_type);
                        treatmentTypeV.setText(hinglishTreatmentType);

                        TextView standardCategoryV = (TextView) domesticTreatment.findViewById(R.id.standard_category);
                        standardCategoryV.setText(guideTreatment.getStandardCategory());
                        // The listener gets both the raw type and the whole treatment; foreign
                        // rows use a different listener class below.
                        standardCategoryV.setOnClickListener(new DomesticCategoryClickListener(this, treatmentType, guideTreatment));

                        List<String> recommendationsList = guideTreatment.getRecommendations();
                        // An empty or null list leaves the FlowLayout with no children.
                        if (recommendationsList != null && recommendationsList.size() > 0) {
                            FlowLayout recommendationsLayout = (FlowLayout) domesticTreatment.findViewById(R.id.recommendations);
                            for (String recommendation: recommendationsList) {
                                // Each recommendation is inflated without a parent and added to
                                // the FlowLayout, which lays the chips out in wrapping rows.
                                LinearLayout recommendationLayout = (LinearLayout) View.inflate(this, R.layout.prescription_guide_treatment_recommendation, null);
                                TextView recommendationV = (TextView) recommendationLayout.findViewById(R.id.recommendation);
                                recommendationV.setText(recommendation);
                                recommendationV.setOnClickListener(new DomesticRecommendationClickListener(this, recommendation));
                                recommendationsLayout.addView(recommendationLayout);
                            }
                        }
                        TextView descV = (TextView) domesticTreatment.findViewById(R.id.desc);
                        descV.setText(guideTreatment.getDesc());
                        domesticTreatmentsLayout.addView(domesticTreatment);
                    }
                }

                // Mirrors the domestic block, using the foreign view ids and the Foreign listener
                // classes.
                TextView criotGuideName = (TextView) directionGuide.findViewById(R.id.guide_name_foreign);
                String cGuideName = criotGuide.getName();
                criotGuideName.setText(cGuideName);
                LinearLayout criotTreatmentsLayout = (LinearLayout) directionGuide.findViewById(R.id.layout_treatments_foreign);
                List<Guide.GuideTreatment> criotTreatments = criotGuide.getTreatments();
                if (criotTreatments != null) {
                    for (Guide.GuideTreatment guideTreatment: criotTreatments) {
                        LinearLayout criotTreatment = (LinearLayout) View.inflate(this, R.layout.prescription_guide_treatment, null);
                        String treatmentType = guideTreatment.getTreatmentType();
                        String hinglishTreatmentType = "";
                        if (treatmentType.equals("drug")) {
                            hinglishTreatmentType = getString(R.string.guide_treatment_type_drug);
                        } else if (treatmentType.equals("surgery")) {
                            hinglishTreatmentType = getString(R.string.guide_treatment_type_surgery);
                        }
                        TextView treatmentTypeV = (TextView) criotTreatment.findViewById(R.id.treatment_type);
                        treatmentTypeV.setText(hinglishTreatmentType);

                        TextView standardCategoryV = (TextView) criotTreatment.findViewById(R.id.standard_category);
                        standardCategoryV.setText(guideTreatment.getStandardCategory());
                        standardCategoryV.setOnClickListener(new ForeignCategoryClickListener(this, treatmentType, guideTreatment));

                        List<String> recommendationsList = guideTreatment.getRecommendations();
                        if (recommendationsList != null && recommendationsList.size() > 0) {
                            FlowLayout recommendationsLayout = (FlowLayout) criotTreatment.findViewById(R.id.recommendations);
                            for (String recommendation: recommendationsList) {
                                LinearLayout recommendationLayout = (LinearLayout) View.inflate(this, R.layout.prescription_guide_treatment_recommendation, null);
                                TextView recommendationV = (TextView) recommendationLayout.findViewById(R.id.recommendation);
                                recommendationV.setText(recommendation);
                                recommendationV.setOnClickListener(new ForeignRecommendationClickListener(this, recommendation));
                                recommendationsLayout.addView(recommendationLayout);
                            }
                        }
                        TextView descV = (TextView) criotTreatment.findViewById(R.id.desc);
                        descV.setText(guideTreatment.getDesc());
                        criotTreatmentsLayout.addView(criotTreatment);
                    }
                }
                // Guides go into the detached container, so none of this is visible until the
                // container is attached.
                this.guidesContainer.addView(directionGuide);
            }
        }
        // Only a previous container that is on screen gets swapped. On the first call shownGuides
        // is null and the new container stays detached here; addView appends it as the last child
        // of prescriptionLayout.
        if (shownGuides != null && shownGuides.getParent() != null) {
            this.prescriptionLayout.removeView(shownGuides);
            this.prescriptionLayout.addView(this.guidesContainer);
        }
    }

}
