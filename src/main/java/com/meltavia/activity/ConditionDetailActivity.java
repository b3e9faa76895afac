/*
 * Shows the details of one disease or symptom passed in the intent as a numbered, collapsible
 * list. Each text field that passes its null (and for some, empty) check becomes a header view
 * (GroupView) followed by a body view (ChildView) in contentLayout. onCreate builds the list once
 * through initData, addDiseaseItems or addSymptomItems, addItem and addItemPair, and expands the
 * first entry. onResume then starts a condition search for the same item. groupViews and
 * childViews are kept index-aligned and handed to other classes through static accessors, which
 * also expose the search.
 */
package com.meltavia.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.base.BaseActivity;
import com.meltavia.domain.Disease;
import com.meltavia.domain.Symptom;
import com.meltavia.myView.ChildView;
import com.meltavia.myView.GroupView;
import com.meltavia.myView.TitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarLoader;
import unnamed.ConditionDetailTitleListener;
import unnamed.ConditionSearchRequest;
import unnamed.GroupExpandListener;
import unnamed.HandlerFactory;
import unnamed.PreferenceStore;

public class ConditionDetailActivity extends BaseActivity {
	private TitleBar titleBar;
	private LinearLayout contentLayout, progressLayout;

	/**
	 * Parallel lists: index i in groupViews and childViews always belongs to the same item, since
	 * addItemPair appends to both together.
	 */
	private List<GroupView> groupViews = new ArrayList<GroupView>();
	private List<ChildView> childViews = new ArrayList<ChildView>();

	private Disease disease;
	private Symptom symptom;
	private String token, userId;

	/**
	 * Running count of added items; it is never reset, so when both a disease and a symptom are
	 * passed their items are numbered in one sequence.
	 */
	int itemCount = 0;
	private int groupHeight;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_condition_detail);

		// Fixed height given to every header in addItemPair, taken from AvatarLoader.dipToPx for
		// 50.0.
		groupHeight = AvatarLoader.dipToPx(ConditionDetailActivity.this, 50.0F);
		contentLayout = (LinearLayout) findViewById(R.id.layout1);
		progressLayout = (LinearLayout) findViewById(R.id.progress_layout);

		// Must run after contentLayout is found, because addItemPair adds views to it.
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, not just the first, with an empty keyword; nothing is sent if
		// neither extra was passed.
		queryCondition("");

		contentLayout.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
	}


	/**
	 * 初始化布局信息
	 */
	private void initData() {
		// Either extra may be absent; if both are present both branches below run, the symptom's
		// items follow the disease's and the symptom's name becomes the title.
		disease = (Disease) getIntent().getSerializableExtra("disease");
		symptom = (Symptom) getIntent().getSerializableExtra("symptom");
		token = PreferenceStore.getUser(ConditionDetailActivity.this).getToken();
		userId = PreferenceStore.getUser(ConditionDetailActivity.this).getId();

		if (disease != null) {
			setupTitleBar(disease.getName());

			addDiseaseItems(disease);

			// Expands the first item; this needs at least one item to have been added, otherwise
			// get(0) throws IndexOutOfBoundsException.
			childViews.get(0).setFatherVisible(true);
			groupViews.get(0).setExpand(true);
			groupViews.get(0).setIndexBackground(getResources().getDrawable(R.drawable.ring));
		}

		if (symptom != null) {
			setupTitleBar(symptom.getName());

			addSymptomItems(symptom);

			// Still targets index 0, so with both extras the first disease item is the one
			// expanded, not the first symptom item.
			childViews.get(0).setFatherVisible(true);
			groupViews.get(0).setExpand(true);
			groupViews.get(0).setIndexBackground(getResources().getDrawable(R.drawable.ring));
		}
	}


	/**
	 * 初始化标题栏
	 *
	 * @param title 标题名称
	 */
	private void setupTitleBar(String title) {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setLayoutHeight(AvatarLoader.getTitleHeight(ConditionDetailActivity.this));
		titleBar.setBackImageResource(R.drawable.backnear);
		titleBar.setMoreImageResource(R.drawable.like_e);
		// Names over 11 characters are cut: a 14-character name shows its first 11 characters plus
		// "...", while an 11-character name is shown whole.
		if (title.length() > 11) {
			titleBar.setTitleText(title.substring(0, 11) + "...");
		} else {
			titleBar.setTitleText(title);
		}
		titleBar.setBackgroundColor(getResources().getColor(R.color.white));
		titleBar.setOnBtnClickListener(new ConditionDetailTitleListener(ConditionDetailActivity.this));
	}


	/**
	 * 添加疾病信息的条目
	 *
	 * @param disease 疾病信息
	 */
	private void addDiseaseItems(Disease disease) {
		// The order of these checks sets display order and numbering. Only the first four fields
		// are skipped when empty; the rest are skipped only when null, so an empty string still
		// adds an item with a blank body.
		if (disease.getIntroduction() != null && !disease.getIntroduction().isEmpty()) {
			addItem(getResources().getString(R.string.disease_introduction), disease.getIntroduction());
		}

		// getDetail() is called without a null check, so the Disease must carry a detail object.
		if (disease.getDetail().getPathogenesis() != null && !disease.getDetail().getPathogenesis().isEmpty()) {
			addItem(getResources().getString(R.string.disease_pathogenesis), disease.getDetail().getPathogenesis());
		}

		if (disease.getDetail().getDiagnosis() != null && !disease.getDetail().getDiagnosis().isEmpty()) {
			addItem(getResources().getString(R.string.disease_diagnosis), disease.getDetail().getDiagnosis());
		}

		if (disease.getDetail().getSymptom() != null && !disease.getDetail().getSymptom().isEmpty()) {
			addItem(getResources().getString(R.string.disease_symptom), disease.getDetail().getSymptom());
		}

		if (disease.getDetail().getInspection() != null) {
			addItem(getResources().getString(R.string.disease_inspection), disease.getDetail().getInspection());
		}

		if (disease.getDetail().getComplication() != null) {
			addItem(getResources().getString(R.string.disease_complication), disease.getDetail().getComplication());
		}

		if (disease.getDetail().getTreatmentType() != null) {
			addItem(getResources().getString(R.string.disease_treatment_type), disease.getDetail().getTreatmentType());
		}

		if (disease.getDetail().getTreatmentCycle() != null) {
			addItem(getResources().getString(R.string.disease_treatment_cycle), disease.getDetail().getTreatmentCycle());
		}

		if (disease.getDetail().getTreatmentCost() != null) {
			addItem(getResources().getString(R.string.disease_treatment_cost), disease.getDetail().getTreatmentCost());
		}

		if (disease.getDetail().getTreatmentPlan() != null) {
			addItem(getResources().getString(R.string.disease_treatment_plan), disease.getDetail().getTreatmentPlan());
		}

		if (disease.getDetail().getNursing() != null) {
			addItem(getResources().getString(R.string.disease_nursing), disease.getDetail().getNursing());
		}

		if (disease.getDetail().getPrevention() != null) {
			addItem(getResources().getString(R.string.disease_prevention), disease.getDetail().getPrevention());
		}

		if (disease.getDetail().getMorbidity() != null) {
			addItem(getResources().getString(R.string.disease_morbidity), disease.getDetail().getMorbidity());
		}

		if (disease.getDetail().getCureRate() != null) {
			addItem(getResources().getString(R.string.disease_cure_rate), disease.getDetail().getCureRate());
		}

		if (disease.getDetail().getSusceptiblePopulation() != null) {
			addItem(getResources().getString(R.string.disease_susceptible_population), disease.getDetail().getSusceptiblePopulation());
		}

		if (disease.getDetail().getInfectionRoute() != null) {
			addItem(getResources().getString(R.string.disease_infection_route), disease.getDetail().getInfectionRoute());
		}

		if (disease.getDetail().getPrompt() != null) {
			addItem(getResources().getString(R.string.disease_prompt), disease.getDetail().getPrompt());
		}
	}


	/**
	 * 添加症状信息的条目
	 *
	 * @param symptom 症状信息
	 */
	private void addSymptomItems(Symptom symptom) {
		// Only the introduction is also skipped when empty; the other fields are added whenever
		// they are not null.
		if (symptom.getIntroduction() != null && !symptom.getIntroduction().isEmpty()) {
			addItem(getResources().getString(R.string.symptom_introduction), symptom.getIntroduction());
		}

		if (symptom.getPathogenesis() != null) {
			addItem(getResources().getString(R.string.symptom_pathogenesis), symptom.getPathogenesis());
		}

		if (symptom.getRelief() != null) {
			addItem(getResources().getString(R.string.symptom_relief), symptom.getRelief());
		}

		if (symptom.getDiagnosis() != null) {
			addItem(getResources().getString(R.string.symptom_diagnosis), symptom.getDiagnosis());
		}

		if (symptom.getBodyPart() != null) {
			addItem(getResources().getString(R.string.symptom_body_part), symptom.getBodyPart());
		}

		if (symptom.getInspection() != null) {
			addItem(getResources().getString(R.string.symptom_inspection), symptom.getInspection());
		}
	}


	/**
	 * 向线性子布局中添加视图
	 *
	 * @param groupView 子布局中的标题
	 * @param childView 子布局中的内容
	 */
	private void addItemPair(final GroupView groupView, final ChildView childView) {
		groupView.setFatherClickListener(new GroupExpandListener(ConditionDetailActivity.this, groupView, childView));
		groupView.setFatherHeight(groupHeight);
		// Bodies start hidden; initData reveals the first one after all items exist.
		childView.setFatherVisible(false);
		// Header then body, so each body sits directly under its header in contentLayout.
		contentLayout.addView(groupView);
		contentLayout.addView(childView);
		groupViews.add(groupView);    // 保存子布局标题视图
		childViews.add(childView);    // 保存子条目中的内容视图
	}


	/**
	 * 基于关键字查询
	 *
	 * @param keyword 关键字
	 */
	private void queryCondition(String keyword) {
		// A symptom takes precedence: when both extras were passed, the search uses the symptom's
		// id and name.
		if (symptom != null) {
			ConditionSearchRequest request = new ConditionSearchRequest(userId, "symptom", titleBar, ConditionDetailActivity.this, symptom.getId(), symptom.getName(), keyword);
			HandlerFactory.create("condition").handle(request);
		} else if (disease != null) {
			ConditionSearchRequest request = new ConditionSearchRequest(userId, "disease", titleBar, ConditionDetailActivity.this, disease.getId(), disease.getName(), keyword);
			HandlerFactory.create("condition").handle(request);
		}
	}


	/**
	 * 创建信息条目，并添加到布局
	 *
	 * @param groupText 小标题
	 * @param childText 详细内容
	 */
	private void addItem(String groupText, String childText) {
		GroupView groupView = new GroupView(ConditionDetailActivity.this);
		ChildView childView = new ChildView(ConditionDetailActivity.this);
		// setAnInt gets the zero-based position while the shown index is one-based and
		// zero-padded: the first item gets 0 and "01", the tenth gets 9 and "10".
		groupView.setAnInt(itemCount); // 标记组件位置
		itemCount = itemCount + 1;
		if (itemCount <= 9) {
			groupView.setIndexText("0" + itemCount);
		} else {
			groupView.setIndexText("" + itemCount);
		}
		groupView.setContentNameText(groupText);
		childView.setTextText(childText);
		addItemPair(groupView, childView);
	}


	/**
	 * Returns the activity's own list, not a copy, so callers see and can change the live list.
	 */
	public static List getGroupViews(ConditionDetailActivity instance) {
		return instance.groupViews;
	}


	/**
	 * Lets other classes rerun the search with a keyword, using the same symptom-before-disease
	 * choice as onResume.
	 */
	public static void queryWithKeyword(ConditionDetailActivity instance, String keyword) {
		instance.queryCondition(keyword);
	}


	public static List getChildViews(ConditionDetailActivity instance) {
		return instance.childViews;
	}
}
