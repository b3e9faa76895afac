/*
 * Shows the detail page for one symptom or disease. It reads the name, id and type passed in the
 * launching intent, then fetches the record by id or, if it has no id, by name, and fills a
 * condition card plus cards of related items. Fetches are asynchronous. The callback and listener
 * objects built here reach back into the private state through the static accessors: they store
 * the loaded disease or symptom and call renderDisease, renderSymptom, showContent or showNoData.
 * onCreate must read the arguments before building views, since the title bar needs the name. It
 * must build views before loading, since callbacks draw into them. onResume resubmits a condition
 * search once a record is present.
 */
package com.meltavia.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActivity;
import com.meltavia.domain.Condition;
import com.meltavia.domain.Disease;
import com.meltavia.domain.Symptom;
import com.meltavia.myView.CardRelated;
import com.meltavia.myView.ConditionCard;
import com.meltavia.myView.ItemRelated;
import com.meltavia.myView.TitleBar;
import com.meltavia.service.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import unnamed.ConditionShowPrescriptionClickListener;
import unnamed.ConditionShowDrugNameListener;
import unnamed.ConditionShowSymptomListener;
import unnamed.ConditionShowDiseaseListener;
import unnamed.ConditionShowInspectionNameListener;
import unnamed.ConditionShowDrugSearchListener;
import unnamed.ConditionShowMoreCardListener;
import unnamed.ConditionShowInspectionCardListener;
import unnamed.ConditionShowDrugCardListener;
import unnamed.ConditionShowEsCallback;
import unnamed.ConditionShowTitleListener;
import unnamed.ConditionShowDetailCardListener;
import unnamed.SymptomLoadCallback;
import unnamed.DiseaseLoadCallback;
import unnamed.ConditionCallback;
import unnamed.RelatedConditionClickListener;
import unnamed.RelatedSymptomClickListener;
import unnamed.RelatedInspectionClickListener;
import unnamed.HandlerFactory;
import unnamed.ConditionSearchRequest;
import unnamed.AvatarLoader;
import unnamed.PreferenceStore;

public class ConditionShowActivity extends BaseActivity{
    //记录传过来的参数
    private String conditionName;
    /**
     * Id from the intent extra "id"; when it is null or empty, loadData falls back to a name
     * search.
     */
    private String conditionId;
    /**
     * Expected to be "symptom" or "disease"; it picks the loader in loadData and the branch in
     * submitQuery, and can be replaced through setReferenceType.
     */
    private String referenceType;
    private Condition condition;
    /**
     * Loaded disease, set through setDisease; renderDisease reads it, and layoutDepartments uses
     * whether it is non-null to choose the disease branch over the symptom one.
     */
    private Disease disease;
    private Symptom symptom;
    /**
     * Container below the condition card; related cards are appended in the order they are built,
     * which fixes their vertical order on screen.
     */
    private LinearLayout cardContainer;
    /**
     * Card holding the introduction text and the rows of department labels.
     */
    private ConditionCard conditionCard;

    private List<String> relatedDiseaseNames;
    private List<String> relatedSymptomNames;
    /**
     * Selection lists kept here for the outside listeners, which read and write them through the
     * static accessors.
     */
    private ArrayList<String> symptomSelection;
    private ArrayList<String> diseaseSelection;

    /**
     * Display width in pixels, taken in onCreate; layoutDepartments wraps department labels
     * against it.
     */
    private int screenWidth;
    private int screenHeight;
    private TitleBar titleBar;

    /**
     * Both come from the stored user in readArguments; userId goes into each condition search
     * request.
     */
    private String token;
    private String userId;

    /**
     * Layout shown while loading; showContent hides it and reveals scrollLayout.
     */
    private LinearLayout progressLayout;
    private ProgressBar progressBar;
    private ScrollView scrollLayout;
    private TextView noDataView;
    /**
     * Button whose clicks go to a ConditionShowPrescriptionClickListener; other classes reach it
     * through getGoButton.
     */
    private ImageView goButton;

    // Accessors used by the listener and callback classes.
    public static Disease setDisease(ConditionShowActivity activity, Disease disease) {
        // Static setters like this one store the value on the given activity and return the same
        // value, so a caller can assign and use it in one expression.
        activity.disease = disease;
        return disease;
    }

    public static Symptom setSymptom(ConditionShowActivity activity, Symptom symptom) {
        activity.symptom = symptom;
        return symptom;
    }

    public static String getConditionName(ConditionShowActivity activity) {
        return activity.conditionName;
    }

    public static ArrayList<String> setSymptomSelection(ConditionShowActivity activity, ArrayList<String> selection) {
        activity.symptomSelection = selection;
        return selection;
    }

    /**
     * Static bridges like this one let the outside callbacks and listeners run private methods on
     * the given activity.
     */
    public static void loadPrescriptions(ConditionShowActivity activity, Condition condition) {
        activity.loadPrescriptions(condition);
    }

    public static void submitQuery(ConditionShowActivity activity, String imageUrl) {
        activity.submitQuery(imageUrl);
    }

    public static Disease getDisease(ConditionShowActivity activity) {
        return activity.disease;
    }

    public static String setReferenceType(ConditionShowActivity activity, String referenceType) {
        activity.referenceType = referenceType;
        return referenceType;
    }

    public static ArrayList<String> setDiseaseSelection(ConditionShowActivity activity, ArrayList<String> selection) {
        activity.diseaseSelection = selection;
        return selection;
    }

    public static Symptom getSymptom(ConditionShowActivity activity) {
        return activity.symptom;
    }

    public static ArrayList<String> getSymptomSelection(ConditionShowActivity activity) {
        return activity.symptomSelection;
    }

    public static ArrayList<String> getDiseaseSelection(ConditionShowActivity activity) {
        return activity.diseaseSelection;
    }

    public static Condition getCondition(ConditionShowActivity activity) {
        return activity.condition;
    }

    public static void renderSymptom(ConditionShowActivity activity) {
        activity.renderSymptom();
    }

    public static void showContent(ConditionShowActivity activity) {
        activity.showContent();
    }

    public static void showNoData(ConditionShowActivity activity) {
        activity.showNoData();
    }

    public static void renderDisease(ConditionShowActivity activity) {
        activity.renderDisease();
    }

    public static ImageView getGoButton(ConditionShowActivity activity) {
        return activity.goButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen width is measured first because layoutDepartments, run later when a record
        // renders, wraps labels against it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        setContentView(R.layout.activity_condition_show);

        // Order matters: initTitleBar inside initViews reads conditionName set by readArguments,
        // and the load callbacks render into views that initViews looked up.
        readArguments();
        initViews();
        loadData();
        // Clicks on the condition card's more link are bound here, after the load request has been
        // started.
        bindCardClick();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // If the record has not arrived yet, both fields are null and nothing is sent; once a
        // symptom or disease is stored, each later resume submits a fresh condition search with an
        // empty image URL.
        if (this.symptom != null) {
            submitQuery("");
        } else if (this.disease != null) {
            submitQuery("");
        }
    }

    private void readArguments(){
        // The intent must carry extras with a "name", since getExtras is used without a null check
        // and initTitleBar calls length on the name.
        token = PreferenceStore.getUser(this).getToken();
        userId = PreferenceStore.getUser(this).getId();
        conditionName = getIntent().getExtras().getString("name");
        conditionId = getIntent().getExtras().getString("id");
        referenceType = getIntent().getExtras().getString("referenceType");
        Log.i("detail","name"+conditionName+";id"+conditionId+";referenceType"+referenceType);
    }

    private void initViews(){
        this.cardContainer = (LinearLayout) findViewById(R.id.card);
        this.conditionCard = (ConditionCard) findViewById(R.id.condition_card);
        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar3);
        scrollLayout = (ScrollView) findViewById(R.id.scroll_layout);
        noDataView = (TextView) findViewById(R.id.no_data);
        goButton = (ImageView) findViewById(R.id.btngo);
        // The go button is wired before the title bar so all view lookups are complete when the
        // load starts.
        goButton.setOnClickListener(new ConditionShowPrescriptionClickListener(this));
        initTitleBar();
    }

    private void initTitleBar(){
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        // Bar height comes from AvatarLoader.getTitleBarHeight for this context; the back and more
        // icons and the divider line are set before the title.
        titleBar.setLayoutHeight(AvatarLoader.getTitleBarHeight(this));
        titleBar.setBackImageResource(R.drawable.backnear);
        titleBar.setMoreImageResource(R.drawable.like_e);
        titleBar.setLineVisible(true);
        // Names longer than 11 characters are cut to their first 11 plus "...": a 15-character
        // name shows 11 characters and the ellipsis, while an 11-character name shows in full.
        if(conditionName.length()>11){
            titleBar.setTitleText(conditionName.substring(0,11)+"...");
        }else {
            titleBar.setTitleText(conditionName);
        }
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setOnBtnClickListener(new ConditionShowTitleListener(this));
    }

    public void bindCardClick(){

        // The listener receives this activity, so it can use the static accessors on the stored
        // record.
        this.conditionCard.setOnMoreClickListener(new ConditionShowDetailCardListener(this));

    }

    private void submitQuery(String imageUrl){
        // The branch follows referenceType rather than which record is stored: "symptom" sends the
        // symptom's id and name, and any other value sends the disease's, so the matching record
        // must already be loaded. Both build a request with the user id, title bar and this
        // activity and hand it to the handler made for "condition".
        if (referenceType.equals("symptom")) {
            ConditionSearchRequest request = new ConditionSearchRequest(this.userId, this.referenceType, titleBar, this, symptom.getId(), symptom.getName(), imageUrl);
            HandlerFactory.create("condition").handle(request);

        } else {
            ConditionSearchRequest request = new ConditionSearchRequest(this.userId, this.referenceType, titleBar, this, disease.getId(), disease.getName(), imageUrl);
            HandlerFactory.create("condition").handle(request);
        }


    }

    /**
     * 用相应接口加载数据
     */
	private void loadData(){
        // No id or no type means the record can't be fetched directly, so the name goes to the
        // combined disease-or-symptom search; with both present, a type other than "symptom" or
        // "disease" starts no request and the progress view stays up.
        if(conditionId==null||conditionId.isEmpty()
                ||referenceType==null||referenceType.isEmpty()){
            searchByName();
        }
        else {
            if (referenceType.equals("symptom")) {
                loadSymptom();
            } else if (referenceType.equals("disease")) {
                loadDisease();
            }
        }
	}

    /**
     * 加载症状
     */
    private void loadSymptom(){
        // The id is sent as the single "id" parameter; SymptomLoadCallback handles the reply,
        // holding a reference to this activity.
        Map<String,String> map = new HashMap<>();
        map.put("id",conditionId);

        ApiService.ApiServiceFactory.createService(this.getApplication())
                .getSymptom(map, new SymptomLoadCallback(this));
    }

    /**
     * 加载疾病
     */
    private void loadDisease(){
        // Same request shape as loadSymptom, answered by DiseaseLoadCallback.
        Map<String,String> map = new HashMap<>();
        map.put("id",conditionId);

        ApiService.ApiServiceFactory.createService(this.getApplication())
                .getDisease(map, new DiseaseLoadCallback(this));
    }

    /**
     * 使用名字搜索
     * 使用场景:没有id
     */
    private void searchByName(){
        // Queried by the name from the intent; ConditionCallback receives the result.
        Map<String,String> map = new HashMap<>();
        map.put("name",conditionName);

        ApiService.ApiServiceFactory.createService(this.getApplication())
                .getEsDiseaseOrSymptom(map, new ConditionCallback(this));
    }

    /**
     * 隐藏进度条，显示内容
     */
	private void showContent(){
        // Hiding the whole progress layout and showing the scroll view switches from the loading
        // state to the content.
        progressLayout.setVisibility(View.GONE);
        scrollLayout.setVisibility(View.VISIBLE);
	}

    /**
     * 没有内容，显示提示
     */
	private void showNoData(){
        // Only the spinner is hidden here; progressLayout stays visible and the scroll view stays
        // hidden, so the no-data text appears instead of the content.
        progressBar.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
	}

    private void renderDisease(){

        // Department labels go first, into the condition card; this method needs disease to be
        // set, and layoutDepartments then takes its disease branch.
        if (disease.getDepartment() != null && !disease.getDepartment().isEmpty()) {
            layoutDepartments();
        }

        this.conditionCard.setContent(disease.getIntroduction());
        this.conditionCard.setMoreText(getResources().getString(R.string.condition_more_intro));
        this.conditionCard.setMoreTextColor(getResources().getColor(R.color.text_color_more_new));


        // Related symptoms take precedence: the related-diseases card is built only when the
        // symptom list is null or empty, so at most one of the two cards appears.
        if (disease.getRelatedSymptoms() != null && !disease.getRelatedSymptoms().isEmpty()) {
            CardRelated relatedConditions = new CardRelated(this);
            relatedConditions.setLabel(getResources().getString(R.string.disease_related_symptoms));
            relatedConditions.setLabelSize(15);
            relatedConditions.setLabelColor(getResources().getColor(R.color.blue_light_title));
            // The counter caps the card at three items, and names past the third are skipped. It
            // ends at 3 only when the list had three or more names, and only then is the more link
            // labelled. For a list of five names, three items show and the more link appears.
            int conditionCount = 0;
            for (String conditionName : disease.getRelatedSymptoms()) {
                relatedSymptomNames = new ArrayList<String>();
                relatedSymptomNames.add(conditionName);
                if (conditionCount < 3) {
                    ItemRelated relatedItem = new ItemRelated(this);
                    relatedItem.setContentText(conditionName);
                    // Each item's listener gets the item's name along with it, so one listener
                    // type serves every item of the card.
                    relatedItem.setOnRCItemClickListener(new RelatedConditionClickListener(this), conditionName);
                    relatedConditions.addItem(relatedItem);
                    conditionCount++;
                }
            }
            if (conditionCount == 3) {
                relatedConditions.setMoreText(getResources().getString(R.string.condition_more_related_disease));
                relatedConditions.setMoreTextColor(getResources().getColor(R.color.text_color_more_new));
            } else {
                // Fewer than three names hide the more layout entirely.
                relatedConditions.setMoreLayoutVisiable(false);
            }
            // The more link of either related-condition card goes to
            // ConditionShowMoreCardListener.
            bindMoreCondition(relatedConditions);
            cardContainer.addView(relatedConditions);
        } else if (disease.getRelatedDiseases() != null && !disease.getRelatedDiseases().isEmpty()) {
            CardRelated relatedConditions = new CardRelated(this);
            relatedConditions.setLabel(getResources().getString(R.string.disease_related_diseases));
            relatedConditions.setLabelSize(15);
            relatedConditions.setLabelColor(getResources().getColor(R.color.blue_light_title));
            int conditionCount = 0;
            for (String conditionName : disease.getRelatedDiseases()) {
                relatedDiseaseNames = new ArrayList<String>();
                relatedDiseaseNames.add(conditionName);
                if (conditionCount < 3) {
                    ItemRelated relatedItem = new ItemRelated(this);
                    relatedItem.setContentText(conditionName);
                    relatedItem.setOnRCItemClickListener(new RelatedSymptomClickListener(this), conditionName);
                    relatedConditions.addItem(relatedItem);
                    conditionCount++;
                }
            }
            if (conditionCount == 3) {
                relatedConditions.setMoreText(getResources().getString(R.string.condition_more_related_disease));
                relatedConditions.setMoreTextColor(getResources().getColor(R.color.text_color_more_new));
            } else {
                relatedConditions.setMoreLayoutVisiable(false);
            }
            bindMoreCondition(relatedConditions);
            cardContainer.addView(relatedConditions);
        }

        // Inspections and drugs do not depend on the related-condition choice above; each card
        // appears whenever its list is non-empty, with the same three-item cap and more-link rule.
        if (disease.getRelatedInspections() != null && !disease.getRelatedInspections().isEmpty()) {
            CardRelated relatedInspections = new CardRelated(this);
            relatedInspections.setLabel(getResources().getString(R.string.disease_related_inspections));
            relatedInspections.setLabelSize(15);
            relatedInspections.setLabelColor(getResources().getColor(R.color.blue_light_title));
            int inspectionCount = 0;
            for (String inspectionName : disease.getRelatedInspections()) {
                if (inspectionCount < 3) {
                    ItemRelated relatedItem = new ItemRelated(this);
                    relatedItem.setContentText(inspectionName);
                    relatedItem.setOnRCItemClickListener(new RelatedInspectionClickListener(this), inspectionName);
                    relatedInspections.addItem(relatedItem);
                    inspectionCount++;
                }
            }
            if (inspectionCount == 3) {
                relatedInspections.setMoreText(getResources().getString(R.string.condition_more_related_inspections));
                relatedInspections.setMoreTextColor(getResources().getColor(R.color.text_color_more_new));
            } else {
                relatedInspections.setMoreLayoutVisiable(false);
            }
            // Only the disease is passed; the symptom slot is null.
            bindMoreInspections(relatedInspections, disease, null);
            this.cardContainer.addView(relatedInspections);
        }

        if (disease.getRelatedDrugs() != null && !disease.getRelatedDrugs().isEmpty()) {
            CardRelated relatedDrugs = new CardRelated(this);
            relatedDrugs.setLabel(getResources().getString(R.string.disease_related_drugs));
            relatedDrugs.setLabelSize(15);
            relatedDrugs.setLabelColor(getResources().getColor(R.color.blue_light_title));
            int drugCount = 0;
            for (String drugName : disease.getRelatedDrugs()) {
                if (drugCount < 3) {
                    ItemRelated relatedItem = new ItemRelated(this);
                    relatedItem.setContentText(drugName);
                    relatedItem.setOnRCItemClickListener(new ConditionShowDrugNameListener(this), drugName);
                    relatedDrugs.addItem(relatedItem);
                    drugCount++;
                }
            }
            if (drugCount == 3) {
                relatedDrugs.setMoreText(getResources().getString(R.string.condition_more_related_drug));
                relatedDrugs.setMoreTextColor(getResources().getColor(R.color.text_color_more_new));
            } else {
                relatedDrugs.setMoreLayoutVisiable(false);
            }
            // As with inspections, only the disease is passed to the drug card's more listener.
            bindMoreDrugs(relatedDrugs, disease,null);
            this.cardContainer.addView(relatedDrugs);
        }


    }

    /**
     * Renders a loaded symptom in the same way renderDisease renders a disease, with symptom
     * labels on the related-condition cards and other listener classes for each item kind.
     */
    private void renderSymptom(){

        // layoutDepartments picks its branch by this.disease, not by its caller, so this call lays
        // out the symptom's departments only while no disease is stored.
        if (symptom.getDepartment() != null && !symptom.getDepartment().isEmpty()) {
            layoutDepartments();
        }

        this.conditionCard.setContent(symptom.getIntroduction());
        this.conditionCard.setMoreText(getResources().getString(R.string.condition_more_intro));
        this.conditionCard.setMoreTextColor(getResources().getColor(R.color.text_color_more_new));


        // As in renderDisease, related symptoms win over related diseases, and each card holds at
        // most three items.
        if (symptom.getRelatedSymptoms() != null && !symptom.getRelatedSymptoms().isEmpty()) {
            CardRelated relatedConditions = new CardRelated(this);
            relatedConditions.setLabel(getResources().getString(R.string.symptom_related_symptoms));
            relatedConditions.setLabelSize(15);
            relatedConditions.setLabelColor(getResources().getColor(R.color.blue_light_title));
            int conditionCount = 0;
            for (String conditionName : symptom.getRelatedSymptoms()) {
                relatedSymptomNames = new ArrayList<String>();
                relatedSymptomNames.add(conditionName);
                if (conditionCount < 3) {
                    ItemRelated relatedItem = new ItemRelated(this);
                    relatedItem.setContentText(conditionName);
                    // Symptom items here use ConditionShowSymptomListener and disease items use
                    // ConditionShowDiseaseListener, while renderDisease uses the
                    // Related...ClickListener classes.
                    relatedItem.setOnRCItemClickListener(new ConditionShowSymptomListener(this), conditionName);
                    relatedConditions.addItem(relatedItem);
                    conditionCount++;
                }
            }
            if (conditionCount == 3) {
                relatedConditions.setMoreText(getResources().getString(R.string.condition_more_related_disease));
                relatedConditions.setMoreTextColor(getResources().getColor(R.color.text_color_more_new));
            } else {
                relatedConditions.setMoreLayoutVisiable(false);
            }
            bindMoreCondition(relatedConditions);
            cardContainer.addView(relatedConditions);
        } else if (symptom.getRelatedDiseases() != null && !symptom.getRelatedDiseases().isEmpty()) {
            CardRelated relatedConditions = new CardRelated(this);
            relatedConditions.setLabel(getResources().getString(R.string.symptom_related_diseases));
            relatedConditions.setLabelSize(15);
            relatedConditions.setLabelColor(getResources().getColor(R.color.blue_light_title));
            int conditionCount = 0;
            for (String conditionName : symptom.getRelatedDiseases()) {
                relatedDiseaseNames = new ArrayList<String>();
                relatedDiseaseNames.add(conditionName);
                if (conditionCount < 3) {
                    ItemRelated relatedItem = new ItemRelated(this);
                    relatedItem.setContentText(conditionName);
                    relatedItem.setOnRCItemClickListener(new ConditionShowDiseaseListener(this), conditionName);
                    relatedConditions.addItem(relatedItem);
                    conditionCount++;
                }
            }
            if (conditionCount == 3) {
                relatedConditions.setMoreText(getResources().getString(R.string.condition_more_related_disease));
                relatedConditions.setMoreTextColor(getResources().getColor(R.color.text_color_more_new));
            } else {
                relatedConditions.setMoreLayoutVisiable(false);
            }
            bindMoreCondition(relatedConditions);
            cardContainer.addView(relatedConditions);
        }

        if (symptom.getRelatedInspections() != null && !symptom.getRelatedInspections().isEmpty()) {
            CardRelated relatedInspections = new CardRelated(this);
            // The inspection and drug cards reuse the disease label strings.
            relatedInspections.setLabel(getResources().getString(R.string.disease_related_inspections));
            relatedInspections.setLabelSize(15);
            relatedInspections.setLabelColor(getResources().getColor(R.color.blue_light_title));
            int inspectionCount = 0;
            for (String inspectionName : symptom.getRelatedInspections()) {
                if (inspectionCount < 3) {
                    ItemRelated relatedItem = new ItemRelated(this);
                    relatedItem.setContentText(inspectionName);
                    relatedItem.setOnRCItemClickListener(new ConditionShowInspectionNameListener(this), inspectionName);
                    relatedInspections.addItem(relatedItem);
                    inspectionCount++;
                }
            }
            if (inspectionCount == 3) {
                relatedInspections.setMoreText(getResources().getString(R.string.condition_more_related_inspections));
                relatedInspections.setMoreTextColor(getResources().getColor(R.color.text_color_more_new));
            } else {
                relatedInspections.setMoreLayoutVisiable(false);
            }
            // Only the symptom is passed here; the disease slot is null.
            bindMoreInspections(relatedInspections, null, symptom);
            this.cardContainer.addView(relatedInspections);
        }

        if (symptom.getRelatedDrugs() != null && !symptom.getRelatedDrugs().isEmpty()) {
            CardRelated relatedDrugs = new CardRelated(this);
            relatedDrugs.setLabel(getResources().getString(R.string.disease_related_drugs));
            relatedDrugs.setLabelSize(15);
            relatedDrugs.setLabelColor(getResources().getColor(R.color.blue_light_title));
            int drugCount = 0;
            for (String drugName : symptom.getRelatedDrugs()) {
                if (drugCount < 3) {
                    ItemRelated relatedItem = new ItemRelated(this);
                    relatedItem.setContentText(drugName);
                    relatedItem.setOnRCItemClickListener(new ConditionShowDrugSearchListener(this), drugName);
                    relatedDrugs.addItem(relatedItem);
                    drugCount++;
                }
            }
            if (drugCount == 3) {
                relatedDrugs.setMoreText(getResources().getString(R.string.condition_more_related_drug));
                relatedDrugs.setMoreTextColor(getResources().getColor(R.color.text_color_more_new));
            } else {
                relatedDrugs.setMoreLayoutVisiable(false);
            }
            bindMoreDrugs(relatedDrugs, null, symptom);
            this.cardContainer.addView(relatedDrugs);
        }


    }

    /**
     * The parameter shares its name with the CardRelated type; inside the body the name refers to
     * the parameter.
     */
    public void bindMoreCondition(CardRelated CardRelated){
        CardRelated.setMoreConditionClickListener(new ConditionShowMoreCardListener(this));
    }

    public void bindMoreInspections(CardRelated CardRelated, Disease disease, Symptom symptom){
        // The listener takes the symptom before the disease, the reverse of this method's
        // parameter order; the callers pass null for one of the two.
        CardRelated.setMoreConditionClickListener(new ConditionShowInspectionCardListener(this,symptom,disease));
    }

    public void bindMoreDrugs(CardRelated CardRelated, Disease disease, Symptom symptom){
        CardRelated.setMoreConditionClickListener(new ConditionShowDrugCardListener(this,symptom,disease));
    }

    /**
     * Lays out the departments as wrapped rows of rounded labels. It builds one label per
     * department, orders the labels by text length, splits them into rows by an estimated width,
     * and adds each row to the condition card. Whether this.disease is set picks the list; both
     * branches run the same steps.
     */
    private void layoutDepartments() {
        //计算所有textview
        float sumLength = 0;
        int len = 0;
        int cur = 0;
        if (this.disease!=null){
            List<Object> tvList = new ArrayList<>();
            List<Object> lList = new ArrayList<>();
            // Each department gets its own TextView inside its own padded LinearLayout, because a
            // View can have only one parent; tvList and lList stay index-aligned.
            for (String department : disease.getDepartment()) {
                TextView cur_textView = new TextView(this);//不能在外面定义
                LinearLayout cur_linearLayout = new LinearLayout(this);

                cur_textView.setBackground(getResources().getDrawable(R.drawable.round_background_layout1));
                cur_textView.setPadding(5, 5, 5, 5);
                cur_textView.setText(department);
                cur_textView.setTextColor(Color.WHITE);
                cur_textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

                cur_linearLayout.addView(cur_textView);
                cur_linearLayout.setPadding(5, 5, 5, 5);

                tvList.add(cur_textView);
                lList.add(cur_linearLayout);
            }
            // Counting sort by text length: pass i collects, in input order, every label whose
            // text has exactly i characters, until all are placed. For "ab", "a", "abc" the passes
            // give "a" at i=1, "ab" at i=2 and "abc" at i=3. Equal lengths keep their input order,
            // and an empty list skips the loop because both sizes are 0.
            List<Object> sort_tvList = new ArrayList<>();
            List<Object> sort_lList = new ArrayList<>();
            //排序
            for (int i = 0; sort_tvList.size() < tvList.size(); i++) {
                for (int j = 0; j < tvList.size(); j++) {
                    if (((TextView) tvList.get(j)).getText().toString().length() == i) {
                        sort_tvList.add(tvList.get(j));
                        sort_lList.add(lList.get(j));
                    }
                }
            }
            List<Object> lineList = new ArrayList<>();
            for (int i = 0; i < sort_tvList.size(); i++) {
                TextView cur_textView = (TextView) sort_tvList.get(i);
                // Width estimate: characters times dipToPx(13), plus 20. A new row starts at index
                // i once the running total reaches screenWidth minus dipToPx(40), and the total
                // then restarts at that item's width. If dipToPx(13) is 39, dipToPx(40) is 120 and
                // the screen is 1080 wide, the limit is 960. Lengths 4, 6, 8 and 10 give widths
                // 176, 254, 332 and 410, and totals 176, 430, 762 and 1172, so a break is recorded
                // at index 3.
                float itemWidth =cur_textView.getText().toString().length()*AvatarLoader.dipToPx(this,13.0F)+20;
                sumLength = sumLength + itemWidth;
                if (sumLength < screenWidth - AvatarLoader.dipToPx(this,40.0F)) {
                } else {
                    sumLength = itemWidth;
                    lineList.add(i);
                }
            }
            // Each recorded break closes the row from cur up to, but not including, the break
            // index; with the break at 3, the first row holds items 0 to 2.
            for (Object item : lineList) {
                LinearLayout ll = new LinearLayout(this);
                for (int i = cur; i < (int) item; i++) {
                    // Adding a wrapper here attaches it to this row; each wrapper joins exactly
                    // one row.
                    ll.addView((View) sort_lList.get(i));
                }
                cur = (int) item;
                conditionCard.addLabelView(ll);
            }
            // The tail after the last break becomes the final row; with no breaks at all, every
            // label goes into a single row.
            if (lineList.size() - 1 != -1) {
                // Breaks are recorded only for indices inside the sorted list, so the last one is
                // below its size and this tail row has at least one label; in the example it holds
                // item 3.
                if((int) lineList.get(lineList.size() - 1)<sort_lList.size()){
                    LinearLayout ll = new LinearLayout(this);
                    for (int i = (int) lineList.get(lineList.size() - 1); i < sort_lList.size(); i++) {
                        ll.addView((View) sort_lList.get(i));
                    }
                    conditionCard.addLabelView(ll);
                }
            } else {
                LinearLayout ll = new LinearLayout(this);
                for (int i = 0; i < sort_tvList.size(); i++) {
                    ll.addView((View) sort_lList.get(i));
                }
                conditionCard.addLabelView(ll);
            }
        }
        else {
            List<Object> tvList = new ArrayList<>();
            List<Object> lList = new ArrayList<>();
            // Same steps as the disease branch, run over the symptom's departments.
            for (String department : symptom.getDepartment()) {

                TextView cur_textView = new TextView(this);//不能在外面定义
                LinearLayout cur_linearLayout = new LinearLayout(this);

                cur_textView.setBackground(getResources().getDrawable(R.drawable.round_background_layout1));
                cur_textView.setPadding(5, 5, 5, 5);
                cur_textView.setText(department);
                cur_textView.setTextColor(Color.WHITE);
                cur_textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

                cur_linearLayout.addView(cur_textView);
                cur_linearLayout.setPadding(5, 5, 5, 5);

                tvList.add(cur_textView);
                lList.add(cur_linearLayout);
            }
            List<Object> sort_tvList = new ArrayList<>();
            List<Object> sort_lList = new ArrayList<>();
            //排序
            for (int i = 0; sort_tvList.size() < tvList.size(); i++) {
                for (int j = 0; j < tvList.size(); j++) {
                    if (((TextView) tvList.get(j)).getText().toString().length() == i) {
                        sort_tvList.add(tvList.get(j));
                        sort_lList.add(lList.get(j));
                    }
                }
            }
            List<Object> lineList = new ArrayList<>();
            for (int i = 0; i < sort_tvList.size(); i++) {
                TextView cur_textView = (TextView) sort_tvList.get(i);
                float itemWidth =cur_textView.getText().toString().length()*AvatarLoader.dipToPx(this,13.0F)+20;
                sumLength = sumLength + itemWidth;
                if (sumLength < screenWidth - AvatarLoader.dipToPx(this,40.0F)) {
                } else {
                    sumLength = itemWidth;
                    lineList.add(i);
                }
            }
            for (Object item : lineList) {
                LinearLayout ll = new LinearLayout(this);
                for (int i = cur; i < (int) item; i++) {
                    ll.addView((View) sort_lList.get(i));
                }
                cur = (int) item;
                conditionCard.addLabelView(ll);
            }
            if (lineList.size() - 1 != -1) {
                if((int) lineList.get(lineList.size() - 1)<sort_lList.size()){
                    LinearLayout ll = new LinearLayout(this);
                    for (int i = (int) lineList.get(lineList.size() - 1); i < sort_lList.size(); i++) {
                        ll.addView((View) sort_lList.get(i));
                    }
                    conditionCard.addLabelView(ll);
                }
            } else {
                LinearLayout ll = new LinearLayout(this);
                for (int i = 0; i < sort_tvList.size(); i++) {
                    ll.addView((View) sort_lList.get(i));
                }
                conditionCard.addLabelView(ll);
            }
        }

    }



    /**
     * Searches shared, completed prescriptions for the disease named in the intent: the first page
     * of three results, ordered by score descending. ConditionShowEsCallback receives the reply.
     */
    private void loadPrescriptions(Condition condition){
        // Hashtable rejects null values, so put throws a NullPointerException if the intent has no
        // "name" extra.
        Map<String,String> params = new Hashtable<String,String>();
        params.put("page","0");
        params.put("size","3");
        // Takes the intent's "name" extra directly rather than the conditionName field.
        params.put("disease", getIntent().getStringExtra("name"));
        params.put("shared","true");
        params.put("status","done");
        params.put("order","score");
        params.put("direction","desc");
        ApiService.ApiServiceFactory.createService(this)
                .prescriptionSearch(params,new ConditionShowEsCallback(this));
    }

}
