/*
 * Shows a drug's details as a numbered accordion of up to ten sections. onCreate takes the Drug
 * from the intent extras, binds the section views and sets up the title bar. It then fills and
 * reveals only the sections whose text is present, numbering them in display order, and simulates
 * a click on the indication section so the page opens with it expanded. onClick and toggleSection
 * keep one section open at a time by tracking it in expandedSection. onResume, and updateFavorite
 * with its own query, send a "drug" ConditionSearchRequest through HandlerFactory.
 */
package com.meltavia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActivity;
import com.meltavia.domain.Drug;
import com.meltavia.domain.Symptom;
import com.meltavia.myView.TitleBar;
import com.umeng.analytics.MobclickAgent;

import unnamed.AvatarLoader;
import unnamed.ConditionSearchRequest;
import unnamed.DrugTitleBarListener;
import unnamed.HandlerFactory;
import unnamed.PreferenceStore;

public class DrugDetailShowActivity extends BaseActivity implements View.OnClickListener {
    protected static final String TAG = DrugDetailShowActivity.class.getSimpleName();
    private ImageView imageView;
    private LinearLayout detailContainer;
    private Drug drug;
    private Symptom symptom;
    private TitleBar titleBar;
    private boolean isLoaded;
    private String token;
    private String userId;

    private  View indicationSection;
    private  View ingredientSection;
    private  View adverseReactionSection;
    private  View contraindicationSection;
    private  View precautionSection;
    private  View interactionSection;
    private  View mechanismSection;
    private  View storageSection;
    private  View specificPopulationSection;
    private  View pharmacokineticsSection;

    /**
     * Holds the section currently open, or null. onClick uses it to close the previous section
     * when another one is opened.
     */
    private View expandedSection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drug_detail);

        Intent intent = getIntent();
        // getExtras() returns null when the intent has no extras, and setupTitleBar reads
        // drug.getName() unchecked. So this screen must be started with a serializable "drug"
        // extra, even though setupSections is guarded.
        Bundle data = intent.getExtras();
        this.token = PreferenceStore.getUser(this).getToken();
        this.userId = PreferenceStore.getUser(this).getId();
        drug = (Drug) data.getSerializable("drug");
        // The section views and their click listeners must exist before setupSections fills them
        // and before callOnClick below. callOnClick only reaches onClick when a listener is set.
        bindSectionViews();
        setupTitleBar();
        if (null != drug) {
            setupSections();
        }
        // Runs onClick on the indication section so it starts expanded and becomes
        // expandedSection. This happens even when setupSections did not make that section visible.
        indicationSection.callOnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Repeats on every resume with an empty query. updateFavorite sends the same request with
        // a query supplied by the caller.
        if (drug != null) {
            requestDrugDetail("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void setupTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLayoutHeight(AvatarLoader.getStatusBarHeight(this));
        titleBar.setBackImageResource(R.drawable.backnear);
        titleBar.setMoreImageResource(R.drawable.like_e);
        titleBar.setTitleText(drug.getName());
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setOnBtnClickListener(new DrugTitleBarListener(this));
    }

    public static void updateFavorite(DrugDetailShowActivity activity, String query) {
        activity.requestDrugDetail(query);
    }

    private void requestDrugDetail(String query) {
        // The handler is picked by the "drug" type string. The request carries the title bar and
        // this activity along with the user id, drug id, drug name and query.
        ConditionSearchRequest request = new ConditionSearchRequest(userId, "drug", titleBar, this, drug.getId(), drug.getName(), query);
        HandlerFactory.create("drug").handle(request);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The parameter named imageView is a whole section view. Its num, detail_title and detail
     * children are looked up inside it, so each section layout must contain all three ids.
     */
    private void fillSection(View imageView, int num, String title, String detail) {
        TextView label = (TextView) imageView.findViewById(R.id.num);
        TextView titleView = (TextView) imageView.findViewById(R.id.detail_title);
        TextView detailView = (TextView) imageView.findViewById(R.id.detail);
        // Concatenating with "" selects setText(CharSequence). Passing the int directly would call
        // setText(int), which treats it as a string resource id.
        label.setText(num + "");
        titleView.setText(title);
        detailView.setText(detail);
    }

    private void setupSections() {

        indicationSection.setOnClickListener(this);
        ingredientSection.setOnClickListener(this);
        adverseReactionSection.setOnClickListener(this);
        contraindicationSection.setOnClickListener(this);
        precautionSection.setOnClickListener(this);
        interactionSection.setOnClickListener(this);
        mechanismSection.setOnClickListener(this);
        storageSection.setOnClickListener(this);
        specificPopulationSection.setOnClickListener(this);
        pharmacokineticsSection.setOnClickListener(this);

        // Only the sections actually shown are numbered, counting up from 1 in this fixed order.
        // For example, with no indication text but with ingredient and adverse reaction present,
        // ingredient gets 1 and adverse reaction gets 2.
        int order = 1;
        if (drug.getDetail().getIndication() != null && !drug.getDetail().getIndication().isEmpty()) {
            fillSection(indicationSection, order, getString(R.string.drug_indication), drug.getDetail().getIndication());
            indicationSection.setVisibility(View.VISIBLE);
            order += 1;
        }

        // Ingredient is read from the drug itself, while the other sections except storage come
        // from getDetail(). getDetail() must be non-null or this method throws before reaching
        // here.
        if (drug.getIngredient() != null && !drug.getIngredient().isEmpty()) {
            fillSection(ingredientSection, order, getString(R.string.drug_ingredient), drug.getIngredient());
            ingredientSection.setVisibility(View.VISIBLE);
            order += 1;
        }

        if (drug.getDetail().getAdverseReaction() != null && !drug.getDetail().getAdverseReaction().isEmpty()) {
            fillSection(adverseReactionSection, order, getString(R.string.drug_adverse_reaction), drug.getDetail().getAdverseReaction());
            adverseReactionSection.setVisibility(View.VISIBLE);
            order += 1;
        }

        if (drug.getDetail().getContraindication() != null && !drug.getDetail().getContraindication().isEmpty()) {
            fillSection(contraindicationSection, order, getString(R.string.drug_contraindication), drug.getDetail().getContraindication());
            contraindicationSection.setVisibility(View.VISIBLE);
            order += 1;
        }

        if (drug.getDetail().getPrecaution() != null && !drug.getDetail().getPrecaution().isEmpty()) {
            fillSection(precautionSection, order, getString(R.string.drug_precaution), drug.getDetail().getPrecaution());
            precautionSection.setVisibility(View.VISIBLE);
            order += 1;
        }

        if (drug.getDetail().getInteraction() != null && !drug.getDetail().getInteraction().isEmpty()) {
            fillSection(interactionSection, order, getString(R.string.drug_interaction), drug.getDetail().getInteraction());
            interactionSection.setVisibility(View.VISIBLE);
            order += 1;
        }

        if (drug.getDetail().getMechanism() != null && !drug.getDetail().getMechanism().isEmpty()) {
            fillSection(mechanismSection, order, getString(R.string.drug_mechanism), drug.getDetail().getMechanism());
            mechanismSection.setVisibility(View.VISIBLE);
            order += 1;
        }

        // Storage comes from getManufacturer(), which must also be non-null.
        if (drug.getManufacturer().getStorage() != null && !drug.getManufacturer().getStorage().isEmpty()) {
            fillSection(storageSection, order, getString(R.string.drug_storage), drug.getManufacturer().getStorage());
            storageSection.setVisibility(View.VISIBLE);
            order += 1;
        }

        if (drug.getDetail().getSpecificPopulation() != null && !drug.getDetail().getSpecificPopulation().isEmpty()) {
            fillSection(specificPopulationSection, order, getString(R.string.drug_specific_population), drug.getDetail().getSpecificPopulation());
            specificPopulationSection.setVisibility(View.VISIBLE);
            order += 1;
        }

        if (drug.getDetail().getPharmacokinetics() != null && !drug.getDetail().getPharmacokinetics().isEmpty()) {
            fillSection(pharmacokineticsSection, order, getString(R.string.drug_pharmacokinetics), drug.getDetail().getPharmacokinetics());
            pharmacokineticsSection.setVisibility(View.VISIBLE);
            order += 1;
        }
    }

    private void bindSectionViews() {
        indicationSection  = findViewById(R.id.include1);
        ingredientSection  = findViewById(R.id.include2);
        adverseReactionSection  = findViewById(R.id.include3);
        contraindicationSection  = findViewById(R.id.include4);
        precautionSection  = findViewById(R.id.include5);
        interactionSection  = findViewById(R.id.include6);
        mechanismSection  = findViewById(R.id.include7);
        storageSection  = findViewById(R.id.include8);
        specificPopulationSection  = findViewById(R.id.include9);
        pharmacokineticsSection  = findViewById(R.id.include10);

        indicationSection.setOnClickListener(this);
        ingredientSection.setOnClickListener(this);
        adverseReactionSection.setOnClickListener(this);
        contraindicationSection.setOnClickListener(this);
        precautionSection.setOnClickListener(this);
        interactionSection.setOnClickListener(this);
        mechanismSection.setOnClickListener(this);
        storageSection.setOnClickListener(this);
        specificPopulationSection.setOnClickListener(this);
        pharmacokineticsSection.setOnClickListener(this);
    }

    /**
     * The clicked view is flipped first. If nothing was open, it becomes the tracked section; a
     * second click on the open section clears the tracker; otherwise the previously open section
     * is flipped shut. For example, with A open, tapping B expands B, collapses A and sets
     * expandedSection to B.
     */
    @Override
    public void onClick(View v) {
        toggleSection(v);

        if (null == expandedSection) {
            expandedSection = v;
        } else if (expandedSection == v) {
            expandedSection = null;
        } else {
            toggleSection(expandedSection);
            expandedSection = v;
        }
    }

    /**
     * Decides from the detail layout's current visibility, so it flips the state rather than
     * setting one. A detail that is VISIBLE or INVISIBLE is collapsed to GONE. Each section must
     * contain detail_layout, title_layout and num.
     */
    private void toggleSection(View v) {
        LinearLayout detailLayout = (LinearLayout) v.findViewById(R.id.detail_layout);
        LinearLayout titleLayout = (LinearLayout) v.findViewById(R.id.title_layout);
        TextView number = (TextView) v.findViewById(R.id.num);

        // The expanded look is a gray bar title with a blue round number. The collapsed look below
        // uses a gray border and a gray round number.
        if (detailLayout.getVisibility() ==  View.GONE) {
            titleLayout.setBackground(getResources().getDrawable(R.drawable.background_gray_bar));
            number.setBackground(getResources().getDrawable(R.drawable.background_blue_round));
            detailLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setBackground(getResources().getDrawable(R.drawable.background_border_gray));
            number.setBackground(getResources().getDrawable(R.drawable.background_gray_round));
            detailLayout.setVisibility(View.GONE);
        }
    }
}
