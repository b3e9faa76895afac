/*
 * Shows a doctor's profile page. onCreate reads the current user id and several intent extras,
 * binds the views, and requests the doctor from ApiService with a DoctorCallback. Separately,
 * onResume sends a "doctor" ConditionSearchRequest through HandlerFactory once both hospital and
 * doctorId are known. The private views, the Doctor and the doctor id are reachable from other
 * classes only through the static accessors at the bottom. loadAvatars and the prescription lookup
 * read the stored Doctor, so setDoctor must come before them.
 */
package com.meltavia.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.base.BaseActivity;
import com.meltavia.domain.Doctor;
import com.meltavia.myView.CardRelated;
import com.meltavia.myView.DoctorHeadVIew;
import com.meltavia.myView.TitleBar;
import com.meltavia.service.ApiService;

import java.util.HashMap;
import java.util.Map;

import unnamed.AvatarLoader;
import unnamed.ConditionSearchRequest;
import unnamed.DoctorCallback;
import unnamed.DoctorEsCallback;
import unnamed.DoctorImageLoader;
import unnamed.DoctorTitleBarListener;
import unnamed.HandlerFactory;
import unnamed.IntentKeys;
import unnamed.PreferenceStore;

/**
 * 医生详细信息显示页面
 */
public class DoctorDetailsActivity extends BaseActivity {

    private Doctor doctor;

    private ImageView avatarView;

    private DoctorHeadVIew headView;

    private DoctorHeadVIew secondHeadView;

    public int loadCount = 0;

    private Context context;

    private CardRelated relatedCardOne;

    private CardRelated relatedCardTwo;

    private LinearLayout progressLayout;

    private LinearLayout noDataLayout;

    private TitleBar titleBar;

    private String hospital;

    private String department;

    private String title;

    private String doctorId;

    private String source;

    private int count, index;

    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_doctor_details);
        context = this;
        // Read before any view is bound. The user id goes into every ConditionSearchRequest built
        // in submitSearch.
        userId = PreferenceStore.getUser(this).getId();

        bindViews();
        // Each extra lands in a field whose name differs from its key: KEY_NAME into hospital,
        // KEY_HOSPITAL into department, KEY_DEPARTMENT into title. fetchDoctor puts each value
        // back under the key it came from, so the request mirrors the intent one to one.
        hospital = this.getIntent().getStringExtra(IntentKeys.KEY_NAME);
        department = this.getIntent().getStringExtra(IntentKeys.KEY_HOSPITAL);
        title = this.getIntent().getStringExtra(IntentKeys.KEY_DEPARTMENT);
        doctorId = this.getIntent().getStringExtra(IntentKeys.KEY_ID);
        source = this.getIntent().getStringExtra(IntentKeys.KEY_TOKEN);

        fetchDoctor();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only after onCreate, always with an empty
        // query. It is skipped while hospital or doctorId is null; checkFavorite can supply the id
        // later.
        if (hospital != null && doctorId != null) {
            submitSearch("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void bindViews() {
        initTitleBar();
        avatarView = (ImageView)this.findViewById(R.id.doctor_pre);
        headView = (DoctorHeadVIew)this.findViewById(R.id.doctor_head);
        secondHeadView = (DoctorHeadVIew)this.findViewById(R.id.doctor_head1);
        relatedCardOne = (CardRelated) findViewById(R.id.card1);
        relatedCardTwo = (CardRelated) findViewById(R.id.card2);
        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data);
    }

    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.doctor_details);
        titleBar.setLayoutHeight(AvatarLoader.getStatusBarHeight(this));
        titleBar.setBackImageResource(R.drawable.backnear);
        titleBar.setMoreImageResource(R.drawable.like_e);
        titleBar.setTitleText(getResources().getString(R.string.doctor_details));
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setLineVisible(true);
        titleBar.setOnBtnClickListener(new DoctorTitleBarListener(this));
    }


    /**
     * The handler is picked by the "doctor" type string. The request carries the title bar and
     * this activity along with the user id, doctor id, hospital and query. onResume passes an
     * empty query and updateFavorite passes its own.
     */
    private void submitSearch(String query) {
        ConditionSearchRequest request = new ConditionSearchRequest(userId, "doctor", titleBar, this, doctorId, hospital, query);
        HandlerFactory.create("doctor").handle(request);
    }

    /**
     * Loads the same avatar into both header views at 130 by 130. This throws if setDoctor has not
     * stored a Doctor yet.
     */
    public void loadAvatars() {
        DoctorImageLoader.loadDoctorImage(this.doctor.getAvatar(), this.context, headView.getDoctorImageView(),130,130);
        DoctorImageLoader.loadDoctorImage(this.doctor.getAvatar(), this.context, secondHeadView.getDoctorImageView(),130,130);
    }

    private void fetchDoctor() {
        Map<String, String> params = new HashMap<>();
        params.put(IntentKeys.KEY_NAME, hospital);
        params.put(IntentKeys.KEY_HOSPITAL, department);
        params.put(IntentKeys.KEY_DEPARTMENT, title);

        ApiService.ApiServiceFactory.createService(this.getApplication()).getDoctor(params, new DoctorCallback(this));
    }

    /**
     * Asks for page 0 with size 3 of shared prescriptions with status done. Prescriptions are
     * matched by doctor name rather than id, and the same Doctor is handed to DoctorEsCallback.
     */
    private void loadPrescriptions(Doctor doctor) {
        Map<String, String> params = new HashMap<>();
        params.put("doctor", doctor.getName());
        params.put("shared", "true");
        params.put("page", "0");
        params.put("size", "3");
        params.put("status", "done");
        ApiService.ApiServiceFactory.createService(this.getApplication()).prescriptionSearch(params, new DoctorEsCallback(this, doctor));
    }

    public static Doctor setDoctor(DoctorDetailsActivity activity, Doctor doctor) {
        activity.doctor = doctor;
        return doctor;
    }

    public static Doctor getDoctor(DoctorDetailsActivity activity) {
        return activity.doctor;
    }

    /**
     * The favourite is keyed by the doctor id; it is null until the id is known.
     */
    public static String getFavorite(DoctorDetailsActivity activity) {
        return activity.doctorId;
    }

    /**
     * Despite its name, this only overwrites doctorId and returns it. Once it is set, and hospital
     * is non-null, the next onResume submits the search.
     */
    public static String checkFavorite(DoctorDetailsActivity activity, String doctorId) {
        activity.doctorId = doctorId;
        return doctorId;
    }

    public static void updateFavorite(DoctorDetailsActivity activity, String query) {
        activity.submitSearch(query);
    }

    public static DoctorHeadVIew getDoctorHeader(DoctorDetailsActivity activity) {
        return activity.headView;
    }

    public static DoctorHeadVIew getStickyDoctorHeader(DoctorDetailsActivity activity) {
        return activity.secondHeadView;
    }

    /**
     * Static bridge to the private overload, so that other classes can start the prescription
     * query for a given doctor.
     */
    public static void loadPrescriptions(DoctorDetailsActivity activity, Doctor doctor) {
        activity.loadPrescriptions(doctor);
    }

    public static CardRelated getIntroductionItem(DoctorDetailsActivity activity) {
        return activity.relatedCardOne;
    }

    public static CardRelated getSpecialtyItem(DoctorDetailsActivity activity) {
        return activity.relatedCardTwo;
    }

    public static LinearLayout getEmptyView(DoctorDetailsActivity activity) {
        return activity.noDataLayout;
    }

    public static LinearLayout getLoadingView(DoctorDetailsActivity activity) {
        return activity.progressLayout;
    }

    /**
     * Returns the image view bound to R.id.doctor_pre, the same view held in avatarView.
     */
    public static ImageView getPrescriptionView(DoctorDetailsActivity activity) {
        return activity.avatarView;
    }
}
