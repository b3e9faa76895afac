/*
 * Shows one surgery as a column of numbered, collapsible sections and lets the signed-in user
 * favorite it. onCreate reads the surgery name and the stored user, requests the surgery through
 * SurgeryDetailCallback, finds the section views and opens the introduction. setSurgery must run
 * before showSections, because populateSections reads the surgery field and writes into the views
 * that initSectionViews found. Tapping a section opens it and closes the one opened before it,
 * which is tracked in selectedSectionView. Favorite state lives in isFavorite and in two views
 * that checkFavorite looks up, and static accessors let other classes read and change them.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.meltavia.domain.Favorite;
import com.meltavia.domain.Surgery;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SurgeryDetailBackClickListener;
import unnamed.FavoriteStatusCallback;
import unnamed.SurgeryFavoriteAddCallback;
import unnamed.UnfavoriteCallback;
import unnamed.SurgeryDetailConditionItemClickListener;
import unnamed.DiseaseClickListener2;
import unnamed.ConditionUriClickListener;
import unnamed.SurgeryDetailCallback;
import unnamed.LineListAdapter;
import unnamed.AvatarLoader;
import unnamed.PreferenceStore;

public class SurgeryDetailShowActivity extends BaseActionBarActivity implements
        View.OnClickListener {
    protected static final String TAG = SurgeryDetailShowActivity.class
            .getSimpleName();

    /**
     * surgeryName comes from the "name" extra and is used in four places: the action bar title,
     * the lookup key in loadSurgery, and the title of favorite records. token and userId are
     * copied from the stored user in onCreate.
     */
    private String surgeryName, token, userId;
    /**
     * Null until setSurgery runs; populateSections dereferences it, so calling showSections first
     * throws a NullPointerException.
     */
    private Surgery surgery;
    private boolean isFavorite;
    /**
     * Both views stay null until checkFavorite looks them up, so the static getters return null
     * before that.
     */
    private ImageView favoriteImage;
    private LinearLayout favoriteButton;

    /**
     * Each is one header-plus-body section found by id in initSectionViews. Each must contain the
     * children num, detail_title, detail, detail_layout and title_layout, which the bind and
     * toggle methods look up. selectedSectionView holds the section last opened by onClick, or
     * null when none is open.
     */
    private View introductionView, indicationView, unsuitablePopulationView,
            departmentView, siteView, anesthesiaView, durationView,
            precautionView, preparationView, procedureView, nursingView,
            complicationView, relatedSymptomsView, relatedDiseasesView,
            selectedSectionView;

    public void setSurgery(Surgery surgery) {
        this.surgery = surgery;
    }

    public Surgery getSurgery() {
        return surgery;
    }

    /**
     * Sets the title bar and fills the sections from the current surgery. Call it after
     * setSurgery, and after onCreate has run initSectionViews, since it relies on the fields that
     * both of those set.
     */
    public void showSections() {
        setupActionBar();
        populateSections();
    }

    /**
     * These static accessors expose private favorite state to other classes; each one takes the
     * activity as an explicit argument.
     */
    public static ImageView getFavoriteImage(SurgeryDetailShowActivity activity) {
        return activity.favoriteImage;
    }

    public static LinearLayout getFavoriteButton(SurgeryDetailShowActivity activity) {
        return activity.favoriteButton;
    }

    public static boolean isFavorite(SurgeryDetailShowActivity activity) {
        return activity.isFavorite;
    }

    /**
     * Returns the value it stored, so a caller can assign and test in one expression.
     */
    public static boolean setFavorite(SurgeryDetailShowActivity activity, boolean isFavorite) {
        activity.isFavorite = isFavorite;
        return isFavorite;
    }

    /**
     * Routes to the private addFavorite. deleteFavorite below routes to removeFavorite, which
     * sends the same kind of record to the delete endpoint.
     */
    public static void addFavorite(SurgeryDetailShowActivity activity, String id) {
        activity.addFavorite(id);
    }

    public static void deleteFavorite(SurgeryDetailShowActivity activity, String id) {
        activity.removeFavorite(id);
    }

    /**
     * The order matters here. The user must be read before any favorite call uses userId, and
     * initSectionViews must run before callOnClick, because introductionView is null until then.
     * callOnClick goes through onClick, so the introduction opens and becomes selectedSectionView
     * whether or not it has content yet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surgery_detail);
        surgeryName = this.getIntent().getStringExtra("name");
        token = PreferenceStore.getUser(this).getToken();
        userId = PreferenceStore.getUser(this).getId();
        loadSurgery();
        initSectionViews();
        introductionView.callOnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics needs this call paired with the one in onPause so that time spent on
        // this page is counted.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The custom layout actionbar_show becomes part of the window, so the title and back views are
     * found with the activity's findViewById. On this bar the back control is an ImageView.
     */
    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_show);
        ((TextView) findViewById(R.id.title)).setText(surgeryName);
        ((ImageView) findViewById(R.id.back))
                .setOnClickListener(new SurgeryDetailBackClickListener(
                        SurgeryDetailShowActivity.this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void checkFavorite(String surgeryId) {
        // The favorite views are looked up before the request goes out, so the static getters
        // return them from then on. The query identifies the record by user, the fixed type
        // "surgery" and the surgery id, and FavoriteStatusCallback receives both this activity and
        // that id.
        favoriteButton = (LinearLayout) findViewById(R.id.favorite_btn);
        favoriteImage = (ImageView) findViewById(R.id.favorite_img);
        Map<String, String> q = new HashMap<String, String>();
        q.put("userId", userId);
        q.put("referenceType", "surgery");
        q.put("referenceId", surgeryId);
        ApiService.ApiServiceFactory.createService(this.getApplication())
                .checkFavorite(q, new FavoriteStatusCallback(this, surgeryId));
    }

    private void addFavorite(String id) {
        // Builds the record from userId, the fixed type "surgery", the given id and surgeryName as
        // its title. removeFavorite builds an identical record and differs only in calling
        // deleteFavorite with UnfavoriteCallback.
        Favorite f = new Favorite();
        f.setUserId(userId);
        f.setReferenceType("surgery");
        f.setReferenceId(id);
        f.setTitle(surgeryName);
        ApiService.ApiServiceFactory.createService(this.getApplication())
                .createFavorite(f, new SurgeryFavoriteAddCallback(this));
    }

    private void removeFavorite(String id) {
        Favorite f = new Favorite();
        f.setUserId(userId);
        f.setReferenceType("surgery");
        f.setReferenceId(id);
        f.setTitle(surgeryName);
        ApiService.ApiServiceFactory.createService(this.getApplication())
                .deleteFavorite(f, new UnfavoriteCallback(this));
    }

    private void bindTextSection(View view, int num, String title, String detail) {
        // Writes the section number as text (num + "" turns 3 into "3"), then the title and body
        // text. The detail child must be a TextView here, whereas bindListSection expects a
        // ListView under the same id.
        TextView numView = (TextView) view.findViewById(R.id.num);
        TextView titleView = (TextView) view.findViewById(R.id.detail_title);
        TextView detailView = (TextView) view.findViewById(R.id.detail);
        numView.setText(num + "");
        titleView.setText(title);
        detailView.setText(detail);
    }

    /**
     * The details are shown as one list row each, and a tap on a row goes to
     * SurgeryDetailConditionItemClickListener with the same list. The height call comes after setAdapter, once
     * the list has its rows.
     */
    private void bindListSection(View view, int num, String title,
            List<String> details) {
        TextView numView = (TextView) view.findViewById(R.id.num);
        TextView titleView = (TextView) view.findViewById(R.id.detail_title);
        ListView detailView = (ListView) view.findViewById(R.id.detail);
        numView.setText(num + "");
        titleView.setText(title);
        detailView.setVisibility(View.VISIBLE);
        detailView.setAdapter(new LineListAdapter(this, details));
        AvatarLoader.setListViewHeight(detailView, 0);
        detailView.setOnItemClickListener(new SurgeryDetailConditionItemClickListener(this,
                details));
    }

    private void bindTagSection(View view, int num, String title,
            List<String> details) {
        // Hides the plain detail text and appends one inflated disease_click_cell per entry to
        // detail_layout, and each name hands its own string to DiseaseClickListener2. Cells are
        // added without clearing detail_layout, so calling this twice on one view shows every
        // entry twice. An empty list adds no cells but still hides the text.
        TextView numView = (TextView) view.findViewById(R.id.num);
        TextView titleView = (TextView) view.findViewById(R.id.detail_title);
        TextView detailView = (TextView) view.findViewById(R.id.detail);
        numView.setText(num + "");
        titleView.setText(title);
        detailView.setVisibility(View.GONE);
        LinearLayout detailLayout = (LinearLayout) view
                .findViewById(R.id.detail_layout);
        for (String symptom : details) {
            LinearLayout cell = (LinearLayout) View.inflate(this,
                    R.layout.disease_click_cell, null);
            TextView sTv = (TextView) cell.findViewById(R.id.name);
            sTv.setText(symptom);
            sTv.setOnClickListener(new DiseaseClickListener2(this, symptom));
            detailLayout.addView(cell);
        }
    }

    private void bindSelectableListSection(View view, int num, String title,
            List<String> details) {
        // Follows the same steps as bindListSection, except that a row tap goes to
        // ConditionUriClickListener with the list.
        TextView numView = (TextView) view.findViewById(R.id.num);
        TextView titleView = (TextView) view.findViewById(R.id.detail_title);
        ListView detailView = (ListView) view.findViewById(R.id.detail);
        numView.setText(num + "");
        titleView.setText(title);
        detailView.setVisibility(View.VISIBLE);
        detailView.setAdapter(new LineListAdapter(this, details));
        AvatarLoader.setListViewHeight(detailView, 0);
        detailView.setOnItemClickListener(new ConditionUriClickListener(this,
                details));
    }

    private void populateSections() {
        // A section gets a number only when its list is non-null and non-empty, and ++num runs
        // just before each bind, so the shown sections are numbered 1, 2, 3 with no gaps. For
        // example, if the introduction is empty and the indication is present, the indication gets
        // 1. The order of these blocks fixes the numbering, and sections skipped here keep the
        // visibility the layout gives them.
        int num = 0;
        if (surgery.getIntroduction() != null
                && !surgery.getIntroduction().isEmpty()) {
            bindListSection(introductionView, ++num,
                    getString(R.string.surgery_introduction),
                    surgery.getIntroduction());
            introductionView.setVisibility(View.VISIBLE);
        }
        if (surgery.getIndication() != null
                && !surgery.getIndication().isEmpty()) {
            bindListSection(indicationView, ++num,
                    getString(R.string.surgery_indication),
                    surgery.getIndication());
            indicationView.setVisibility(View.VISIBLE);
        }
        if (surgery.getUnsuitablePopulation() != null
                && !surgery.getUnsuitablePopulation().isEmpty()) {
            bindListSection(unsuitablePopulationView, ++num,
                    getString(R.string.surgery_unsuitable_population),
                    surgery.getUnsuitablePopulation());
            unsuitablePopulationView.setVisibility(View.VISIBLE);
        }
        if (surgery.getDepartment() != null
                && !surgery.getDepartment().isEmpty()) {
            bindListSection(departmentView, ++num,
                    getString(R.string.surgery_department),
                    surgery.getDepartment());
            departmentView.setVisibility(View.VISIBLE);
        }
        if (surgery.getSite() != null && !surgery.getSite().isEmpty()) {
            bindListSection(siteView, ++num,
                    getString(R.string.surgery_site),
                    surgery.getSite());
            siteView.setVisibility(View.VISIBLE);
        }
        if (surgery.getAnesthesia() != null
                && !surgery.getAnesthesia().isEmpty()) {
            bindListSection(anesthesiaView, ++num,
                    getString(R.string.surgery_anesthesia),
                    surgery.getAnesthesia());
            anesthesiaView.setVisibility(View.VISIBLE);
        }
        if (surgery.getDuration() != null && !surgery.getDuration().isEmpty()) {
            bindListSection(durationView, ++num,
                    getString(R.string.surgery_duration),
                    surgery.getDuration());
            durationView.setVisibility(View.VISIBLE);
        }
        if (surgery.getPrecaution() != null
                && !surgery.getPrecaution().isEmpty()) {
            bindListSection(precautionView, ++num,
                    getString(R.string.surgery_precaution),
                    surgery.getPrecaution());
            precautionView.setVisibility(View.VISIBLE);
        }
        if (surgery.getPreparation() != null
                && !surgery.getPreparation().isEmpty()) {
            bindListSection(preparationView, ++num,
                    getString(R.string.surgery_preparation),
                    surgery.getPreparation());
            preparationView.setVisibility(View.VISIBLE);
        }
        if (surgery.getProcedure() != null
                && !surgery.getProcedure().isEmpty()) {
            bindListSection(procedureView, ++num,
                    getString(R.string.surgery_procedure),
                    surgery.getProcedure());
            procedureView.setVisibility(View.VISIBLE);
        }
        if (surgery.getNursing() != null
                && !surgery.getNursing().isEmpty()) {
            bindListSection(nursingView, ++num,
                    getString(R.string.disease_nursing),
                    surgery.getNursing());
            nursingView.setVisibility(View.VISIBLE);
        }
        if (surgery.getComplication() != null
                && !surgery.getComplication().isEmpty()) {
            bindListSection(complicationView, ++num,
                    getString(R.string.surgery_complication),
                    surgery.getComplication());
            complicationView.setVisibility(View.VISIBLE);
        }
        if (surgery.getRelatedSymptoms() != null
                && !surgery.getRelatedSymptoms().isEmpty()) {
            bindListSection(relatedSymptomsView, ++num,
                    getString(R.string.surgery_related_symptoms),
                    surgery.getRelatedSymptoms());
            relatedSymptomsView.setVisibility(View.VISIBLE);
        }
        if (surgery.getRelatedDiseases() != null
                && !surgery.getRelatedDiseases().isEmpty()) {
            // Only related diseases is bound with bindSelectableListSection; every earlier section
            // uses bindListSection.
            bindSelectableListSection(relatedDiseasesView, ++num,
                    getString(R.string.surgery_related_diseases),
                    surgery.getRelatedDiseases());
            relatedDiseasesView.setVisibility(View.VISIBLE);
        }
    }

    private void initSectionViews() {
        // Every section sends its taps to this activity's onClick. Each id must exist in the
        // surgery_detail layout, or findViewById returns null and the setOnClickListener calls
        // below throw.
        introductionView = findViewById(R.id.introduction);
        indicationView = findViewById(R.id.indication);
        unsuitablePopulationView = findViewById(R.id.unsuitable);
        departmentView = findViewById(R.id.department);
        siteView = findViewById(R.id.site);
        anesthesiaView = findViewById(R.id.anesthesia);
        durationView = findViewById(R.id.duration);
        precautionView = findViewById(R.id.precaution);
        preparationView = findViewById(R.id.preparation);
        procedureView = findViewById(R.id.procedure);
        nursingView = findViewById(R.id.nursing);
        complicationView = findViewById(R.id.complication);
        relatedSymptomsView = findViewById(R.id.related_symptoms);
        relatedDiseasesView = findViewById(R.id.surgery_related_diseases);

        introductionView.setOnClickListener(this);
        indicationView.setOnClickListener(this);
        unsuitablePopulationView.setOnClickListener(this);
        departmentView.setOnClickListener(this);
        siteView.setOnClickListener(this);
        anesthesiaView.setOnClickListener(this);
        durationView.setOnClickListener(this);
        precautionView.setOnClickListener(this);
        preparationView.setOnClickListener(this);
        procedureView.setOnClickListener(this);
        nursingView.setOnClickListener(this);
        complicationView.setOnClickListener(this);
        relatedSymptomsView.setOnClickListener(this);
        relatedDiseasesView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Flips the tapped section first, then flips the previously selected one closed if it is a
        // different section. Trace: tapping A opens A and selects it. Tapping B opens B, closes A
        // and selects B. Tapping B again closes B, and the early return clears the selection.
        toggleSection(v);
        if (selectedSectionView != null) {
            if (selectedSectionView == v) {
                selectedSectionView = null;
                return;
            }
            // v was not selectedSectionView
            // toggle selectedSectionView off
            toggleSection(selectedSectionView);
        }
        selectedSectionView = v;
    }

    private void toggleSection(View v) {
        LinearLayout detailLayout = (LinearLayout) v
                .findViewById(R.id.detail_layout);
        LinearLayout titleLayout = (LinearLayout) v
                .findViewById(R.id.title_layout);
        TextView numView = (TextView) v.findViewById(R.id.num);
        // The current visibility of detail_layout decides the direction. GONE means closed, so the
        // body opens with the gray bar and blue number badge. Any other visibility closes the body
        // and restores the bordered bar and gray badge.
        if (detailLayout.getVisibility() == View.GONE) {
            titleLayout.setBackground(getResources().getDrawable(
                    R.drawable.background_gray_bar));
            numView.setBackground(getResources().getDrawable(
                    R.drawable.background_blue_round));
            detailLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setBackground(getResources().getDrawable(
                    R.drawable.background_border_gray));
            numView.setBackground(getResources().getDrawable(
                    R.drawable.background_gray_round));
            detailLayout.setVisibility(View.GONE);
        }
    }

    private void loadSurgery() {
        // Requests the surgery by name only. SurgeryDetailCallback is given this activity, whose
        // public setSurgery and showSections fill the screen.
        final Map<String, String> q = new HashMap<String, String>();
        q.put("name", surgeryName);
        ApiService.ApiServiceFactory.createService(this.getApplication())
                .getSurgery(q, new SurgeryDetailCallback(this));
    }
}
