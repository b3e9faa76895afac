/*
 * Displays a doctor's name, hospital and department from the intent at once, then fills in the
 * rest when the server answers. Each onResume sends two requests: the first page of this doctor's
 * shared, finished prescriptions, and the doctor record, looked up by name, hospital and
 * department. The callbacks store their results through the static setters and call showDoctor to
 * bind the record into the header and the collapsible introduction and specialty sections. The
 * favorite helpers send requests with this user's id, the type "doctor" and a reference id, and
 * their callbacks update the favorite state and image through the accessors.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Doctor;
import com.meltavia.domain.Favorite;
import com.meltavia.domain.Prescription;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PrescriptionListAdapter2;
import unnamed.AvatarLoader;
import unnamed.PreferenceStore;
import unnamed.DoctorShowBackClickListener;
import unnamed.DoctorFavoriteCheckCallback;
import unnamed.DoctorShowCreateFavoriteCallback;
import unnamed.DoctorShowDeleteFavoriteCallback;
import unnamed.DoctorFetchCallback;
import unnamed.RegisterClickListener;
import unnamed.PrescriptionSearchCallback;

/**
 *
 * A profile page which shows details of a doctor.
 *
 */
public class DoctorShowActivity extends Activity {

    protected static final String TAG = DoctorShowActivity.class.getSimpleName();
    /**
     * Number of related prescriptions requested on each resume.
     */
    protected static final  int pageSize = 3;
    private Doctor doctor;
    private TextView nameView;
    private TextView hospitalView;
    private TextView titleView;
    private TextView departmentView;
    private ImageView userImageView;
    private ImageView avatarView;
    private ImageView registerButton;
    private LinearLayout relatedLayout;
    private PrescriptionListAdapter2 prescriptionAdapter;
    private List<Prescription> prescriptions;
    private LinearLayout layout;
    private ImageView verifiedImage;
    private LinearLayout favoriteLayout;
    private ImageView favoriteImage;
    private String token;
    private boolean favorite;
    private String userId;
    /**
     * Set from outside through setCount. bindDoctor uses its own local count for numbering
     * sections, which hides this field there.
     */
    private int count;
    private String name;
    private String hospital;
    private String department;
    private String referenceId;

    // Accessors used by the listeners and callbacks
    public static int setCount(DoctorShowActivity activity, int count) {
        activity.count = count;
        return count;
    }

    public static ImageView getFavoriteImage(DoctorShowActivity activity) {
        return activity.favoriteImage;
    }

    public static LinearLayout setLayout(DoctorShowActivity activity, LinearLayout layout) {
        activity.layout = layout;
        return layout;
    }

    /**
     * Setters return the value they store so callbacks can assign and use it in one step.
     */
    public static Doctor setDoctor(DoctorShowActivity activity, Doctor doctor) {
        activity.doctor = doctor;
        return doctor;
    }

    public static void removeFavorite(DoctorShowActivity activity, String referenceId) {
        activity.deleteFavorite(referenceId);
    }

    public static boolean setFavorite(DoctorShowActivity activity, boolean favorite) {
        activity.favorite = favorite;
        return favorite;
    }

    public static void addFavorite(DoctorShowActivity activity, String referenceId) {
        activity.createFavorite(referenceId);
    }

    public static boolean isFavorite(DoctorShowActivity activity) {
        return activity.favorite;
    }

    public static LinearLayout getFavoriteLayout(DoctorShowActivity activity) {
        return activity.favoriteLayout;
    }

    /**
     * Gives the callbacks access to the private checkFavorite method. getFavoriteLayout and
     * getFavoriteImage return null until this has run, because that method is where those views
     * are looked up.
     */
    public static void checkFavorite(DoctorShowActivity activity, String referenceId) {
        activity.checkFavorite(referenceId);
    }

    public static String setReferenceId(DoctorShowActivity activity, String referenceId) {
        activity.referenceId = referenceId;
        return referenceId;
    }

    /**
     * Called from the fetch callback once a doctor has been stored with setDoctor.
     */
    public static void showDoctor(DoctorShowActivity activity) {
        activity.bindDoctor();
    }

    public static Doctor getDoctor(DoctorShowActivity activity) {
        return activity.doctor;
    }

    public static String getName(DoctorShowActivity activity) {
        return activity.name;
    }

    public static String getHospital(DoctorShowActivity activity) {
        return activity.hospital;
    }

    public static String getDepartment(DoctorShowActivity activity) {
        return activity.department;
    }

    public static String getReferenceId(DoctorShowActivity activity) {
        return activity.referenceId;
    }

    public static int getCount(DoctorShowActivity activity) {
        return activity.count;
    }

    public static ImageView getRegisterButton(DoctorShowActivity activity) {
        return activity.registerButton;
    }

    public static PrescriptionListAdapter2 getPrescriptionAdapter(DoctorShowActivity activity) {
        return activity.prescriptionAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_show);

        // Action bar
        setupActionBar();

        // initViews must come first so the text views exist before the extras are written into
        // them.
        initViews();
        name = getIntent().getStringExtra("name");

        hospital = getIntent().getStringExtra("hospital");

        department = getIntent().getStringExtra("department");

        token = PreferenceStore.getUser(this).getToken();
        userId = PreferenceStore.getUser(this).getId();

        // Each extra is shown only when present, so the layout's default text stays for any
        // missing one.
        if(name != null){
            nameView.setText(name);
        }
        if(hospital != null){
            hospitalView.setText(hospital);
        }
        if(department != null){
            departmentView.setText(department);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume, not only the first, so both lists are reloaded each time the user
        // returns to this screen.
        loadPrescriptions(pageSize, "refresh");
        loadDoctor();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void setupActionBar() {
        // Action bar
        ActionBar actionBar = getActionBar();
        // 显示自定义view，只显示自定义view
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_show);
        TextView actionBarTitle = (TextView) findViewById(R.id.title);
        actionBarTitle.setText(R.string.doctor_info);
        LinearLayout personBack = (LinearLayout) findViewById(R.id.dakucha);
        personBack.setOnClickListener(new DoctorShowBackClickListener(this));
    }


    private void checkFavorite(String referenceId){
        // The favorite views are looked up here, not in initViews, so they are available to the
        // callbacks only after a check has been requested.
        favoriteLayout = (LinearLayout) findViewById(R.id.favorite_btn);
        favoriteImage = (ImageView) findViewById(R.id.favorite_img);
        Map<String, String> params = new HashMap<String, String>();

        params.put("userId",userId);
        params.put("referenceType","doctor");
        params.put("referenceId",referenceId);

        ApiService.ApiServiceFactory.createService(getApplication()).checkFavorite(params, new DoctorFavoriteCheckCallback(this, referenceId));
    }

    /**
     * The title of the favorite is the name from the intent, not the name in the fetched doctor
     * record.
     */
    private void createFavorite(String referenceId){
        Favorite favorite = new Favorite();
        favorite.setUserId(userId);
        favorite.setReferenceType("doctor");
        favorite.setReferenceId(referenceId);
        favorite.setTitle(name);
        ApiService.ApiServiceFactory.createService(getApplication()).createFavorite(favorite, new DoctorShowCreateFavoriteCallback(this));
    }

    /**
     * Builds the same Favorite fields as createFavorite; only the API call and its callback
     * differ.
     */
    private void deleteFavorite(String referenceId){
        Favorite favorite = new Favorite();
        favorite.setUserId(userId);
        favorite.setReferenceType("doctor");
        favorite.setReferenceId(referenceId);
        favorite.setTitle(name);
        ApiService.ApiServiceFactory.createService(getApplication()).deleteFavorite(favorite, new DoctorShowDeleteFavoriteCallback(this));
    }

    /**
     * Load the doctor
     */

    private void loadDoctor(){

        Map<String, String> params = new HashMap<String, String>();

        // The doctor is identified only by these three intent extras, with no id.
        params.put("name", this.name);
        params.put("hospital", this.hospital);
        params.put("department", this.department);

        ApiService.ApiServiceFactory.createService(getApplication()).getDoctor(params, new DoctorFetchCallback(this));

    }

    private void initViews(){

        nameView = (TextView) this.findViewById(R.id.doctor_name);
        hospitalView = (TextView) this.findViewById(R.id.doc_hospital);
        titleView = (TextView) this.findViewById(R.id.doc_medical_title);
        departmentView = (TextView) this.findViewById(R.id.doc_department);
        avatarView = (ImageView) this.findViewById(R.id.doctor_avata);
        verifiedImage = (ImageView) this.findViewById(R.id.comment_user_img_v);
        userImageView = (ImageView) this.findViewById(R.id.comment_user_img);
        relatedLayout = (LinearLayout) this.findViewById(R.id.more_related_prescription);

        registerButton = (ImageView) findViewById(R.id.btregist);
        registerButton.setOnClickListener(new RegisterClickListener(this));
        // The adapter is created with the current values of token and prescriptions at this
        // moment.
        prescriptionAdapter = new PrescriptionListAdapter2(this, token, prescriptions);
    }

    private void bindDoctor(){

        if (doctor != null) {

            nameView.setText(doctor.getName());
            hospitalView.setText(doctor.getHospital());
            titleView.setText(doctor.getMedicalTitle());
            departmentView.setText(doctor.getDepartment());

            // The avatar is loaded into userImageView at 200 by 200, not into avatarView.
            AvatarLoader.loadAvatar(doctor.getAvatar(), this,  userImageView, 200, 200);

            // The verified image is hidden only for recognised doctors; in every other case its
            // visibility is left as the layout defines it.
            if (doctor.isRecognised()){
                verifiedImage.setVisibility(View.GONE);
            }
        }

        LinearLayout introductionLayout = (LinearLayout) findViewById(R.id.introduction);
        // Each call attaches a new toggle listener, which replaces any listener set on an earlier
        // bind.
        introductionLayout.setOnClickListener(new SectionToggleListener());
         // Numbers only the sections actually shown. If the introduction is empty, the specialty
         // is labeled 1; if both are present, they are labeled 1 and 2.
         int count = 0;

        if (doctor.getIntroduction() != null && !doctor.getIntroduction().isEmpty()) {
            count += 1;
            fillSection(introductionLayout, count, getString(R.string.doctor_introduction), doctor.getIntroduction());
            introductionLayout.setVisibility(View.VISIBLE);

        }


         LinearLayout specialtyLayout = (LinearLayout) findViewById(R.id.specialty);
         specialtyLayout.setOnClickListener(new SectionToggleListener());

         if (doctor.getSpecialty() != null && !doctor.getSpecialty().isEmpty()) {
            count += 1;
            fillSection(specialtyLayout, count, getString(R.string.doctor_specialty), doctor.getSpecialty());
            specialtyLayout.setVisibility(View.VISIBLE);

         }


    }

    public class SectionToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
             LinearLayout detailLayout = (LinearLayout) v.findViewById(R.id.detail_layout);
             LinearLayout titleLayout = (LinearLayout) v.findViewById(R.id.title_layout);
             TextView numView = (TextView) v.findViewById(R.id.num);

             // The section's detail is expanded or collapsed based on its current visibility.
             // Expanding swaps in the gray bar title and blue round number, and collapsing
             // restores the bordered title and gray number.
             if (detailLayout.getVisibility() == View.GONE){
                 titleLayout.setBackground(getResources().getDrawable(R.drawable.background_gray_bar));
                 numView.setBackground(getResources().getDrawable(R.drawable.background_blue_round));

                 detailLayout.setVisibility(View.VISIBLE);
             } else {
                 titleLayout.setBackground(getResources().getDrawable(R.drawable.background_border_gray));
                 numView.setBackground(getResources().getDrawable(R.drawable.background_gray_round));

                 detailLayout.setVisibility(View.GONE);
             }

        }
    }

    /**
     * Fills one collapsible section, whose layout holds num, detail_title and detail views.
     */
    private void fillSection(View section, int num, String title, String detail){
         TextView numView = (TextView) section.findViewById(R.id.num);
         TextView titleView = (TextView) section.findViewById(R.id.detail_title);
         TextView detailView = (TextView) section.findViewById(R.id.detail);

         // The number is turned into a string because TextView.setText(int) would treat it as a
         // string resource id.
         numView.setText(""+num);
         titleView.setText(title);
         detailView.setText(detail);
    }


    private void loadPrescriptions(int size, String type){
        Map<String, String> params = new HashMap<String, String>();

        params.put("doctor", this.name);
        params.put("shared", "true");
        // Always asks for the first page; size controls how many rows come back, for example 3
        // from onResume.
        params.put("page", "0");
        params.put("size", String.valueOf(size));
        params.put("status", "done");

        // The type string, such as "refresh", is passed on to the callback.
        ApiService.ApiServiceFactory.createService(getApplication()).prescriptionSearch(params, new PrescriptionSearchCallback(this, type));

    }


}
