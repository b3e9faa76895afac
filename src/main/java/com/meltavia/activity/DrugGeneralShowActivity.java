/*
 * Shows one drug by its general name, which comes with an id from the launching Intent; the stored
 * user's token and id are read at the same time. onCreate binds the views, then sends three
 * requests, none waiting on another: a detail lookup by general name, shared finished
 * prescriptions naming the drug, and manufactured drugs with that name. Each request hands its
 * results to a callback built with this activity. Those callbacks and the listeners reach the
 * drug, favorite flag, counts, adapters and views through public static methods that take the
 * activity. Favorite state is checked, added and removed through API calls keyed by user id, type
 * "drug" and drug id.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.meltavia.domain.Drug;
import com.meltavia.domain.Favorite;
import com.meltavia.domain.Prescription;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DrugBackClickListener;
import unnamed.DrugDetailCallback;
import unnamed.DrugFavoriteAddCallback;
import unnamed.DrugFavoriteRemoveCallback;
import unnamed.DrugFavoriteStatusCallback;
import unnamed.DrugPrescriptionItemClickListener;
import unnamed.DrugPrescriptionListClickListener;
import unnamed.DrugPrescriptionsCallback;
import unnamed.DrugRelatedDrugsCallback;
import unnamed.DrugListAdapter;
import unnamed.PrescriptionListAdapter2;
import unnamed.PreferenceStore;

public class DrugGeneralShowActivity extends BaseActionBarActivity implements View.OnClickListener {

	protected static final String TAG = DrugGeneralShowActivity.class.getSimpleName();
	/**
	 * Item count for the first load of both the related-drug list and the prescription list; the
	 * related-drug list can later be enlarged once, to pageSize.
	 */
	protected static final int defaultPageSize = 3;

	private LinearLayout favoriteBtn;
	private TextView generalNameText, indicationText;
	private ListView relatedDrugsList, relatedPrescriptionList;
	public DrugListAdapter relatedDrugAdapter;
	private PrescriptionListAdapter2 prescriptionAdapter;
	private List<Drug> relatedDrugs;
	private List<Prescription> relatedPrescriptions;
	private ImageView favoriteImg, registerBtn;
	private String token, drugName, drugId, pendingText;
	private boolean favorited;
	/**
	 * pageSize (10) is the size used when the related-drug list is expanded from its first three
	 * items.
	 */
	private int page, pageSize = 10;
	private int relatedDrugCount, prescriptionCount;
	private View relatedDrugHeader;
	private LinearLayout moreIntroBtn, moreRelatedDrugsBtn, morePrescriptionBtn, relatedDrugLayout;
	private String userId;
	/**
	 * Detail from the general-name lookup; it stays null until setDrug is called, and onClick
	 * checks for that before passing it on.
	 */
	private Drug drug;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drug_type_general_show);
		initActionBar();
		// The result of getUser is used without a null check, so a stored user must exist before
		// this screen opens.
		token = PreferenceStore.getUser(this).getToken();
		userId = PreferenceStore.getUser(this).getId();
		drugName = getIntent().getStringExtra("name");
		drugId = getIntent().getStringExtra("id");
		// Views and adapters are bound before any request is sent. The more-buttons are bound
		// last, so getRelatedDrugMoreView and getPrescriptionMoreView return null until
		// initMoreButtons has run.
		initMainViews();
		searchEsDrugs();
		searchPrescriptions(defaultPageSize, "refresh");
		searchDrugs(defaultPageSize);
		initMoreButtons();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * The custom layout replaces the action bar content, so the title and back views can only be
	 * found by id after setCustomView; back clicks go to an outside listener built with this
	 * activity.
	 */
	private void initActionBar() {
		ActionBar mActionbar = getActionBar();
		mActionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		mActionbar.setCustomView(R.layout.actionbar_show);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.drug_info);

		LinearLayout back = (LinearLayout) findViewById(R.id.dakucha);
		back.setOnClickListener(new DrugBackClickListener(this));
	}

	/**
	 * The favorite views are looked up here rather than in initMainViews, so getFavoriteBtn and
	 * getFavoriteIcon return null until this has run; the callback receives the same drug id that
	 * is queried.
	 */
	private void checkFavorite(String drugId) {
		favoriteBtn = (LinearLayout) findViewById(R.id.favorite_btn);
		favoriteImg = (ImageView) findViewById(R.id.favorite_img);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("referenceType", "drug");
		params.put("referenceId", drugId);
		ApiService.ApiServiceFactory.createService(getApplication()).checkFavorite(params, new DrugFavoriteStatusCallback(this, drugId));
	}

	/**
	 * Sends a Favorite carrying the user id, type "drug", the given id and the current drug name
	 * as title; deleteFavorite builds the same record and differs only in the API call and
	 * callback.
	 */
	private void addFavorite(String drugId) {
		Favorite favorite = new Favorite();
		favorite.setUserId(userId);
		favorite.setReferenceType("drug");
		favorite.setReferenceId(drugId);
		favorite.setTitle(drugName);
		ApiService.ApiServiceFactory.createService(getApplication()).createFavorite(favorite, new DrugFavoriteAddCallback(this));
	}

	private void deleteFavorite(String drugId) {
		Favorite favorite = new Favorite();
		favorite.setUserId(userId);
		favorite.setReferenceType("drug");
		favorite.setReferenceId(drugId);
		favorite.setTitle(drugName);
		ApiService.ApiServiceFactory.createService(getApplication()).deleteFavorite(favorite, new DrugFavoriteRemoveCallback(this));
	}

	/**
	 * Always asks for page 0, so a larger size returns the first results again plus more, not the
	 * next page; the query keeps manufactured drugs matching the shown name, with the trade-name
	 * filter on.
	 */
	private void searchDrugs(int pageSize2) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", "0");
		params.put("size", String.valueOf(pageSize2));
		params.put("nameFilter", drugName);
		params.put("drugType", "manufactured");
		params.put("tradeNameFilter", "true");
		ApiService.ApiServiceFactory.createService(getApplication()).DrugSearch(params, new DrugRelatedDrugsCallback(this));
	}

	/**
	 * Asks for shared, finished prescriptions naming this drug, newest first by createAt, starting
	 * at page 0; mode is passed to the callback unchanged.
	 */
	private void searchPrescriptions(int pageSize, String mode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", "0");
		params.put("size", String.valueOf(pageSize));
		params.put("status", "done");
		params.put("shared", "true");
		params.put("direction", "desc");
		params.put("order", "createAt");
		params.put("drug", drugName);
		ApiService.ApiServiceFactory.createService(getApplication()).prescriptionSearch(params, new DrugPrescriptionsCallback(this, mode));
	}

	private void searchEsDrugs() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("generalName", drugName);
		ApiService.ApiServiceFactory.createService(getApplication()).EsGetDrug(params, new DrugDetailCallback(this));
	}

	/**
	 * drug and its detail are both dereferenced, so this needs a loaded drug with a non-null
	 * detail; a null or empty indication hides its TextView instead of showing blank text.
	 */
	private void showDrugInfo() {
		generalNameText.setText(drugName);
		String indicationString = drug.getDetail().getIndication();
		if (indicationString != null && !indicationString.isEmpty()) {
			indicationText.setText(indicationString);
		} else {
			indicationText.setVisibility(View.GONE);
		}
	}

	private void initMainViews() {
		generalNameText = (TextView) findViewById(R.id.general_name);
		indicationText = (TextView) findViewById(R.id.indication);
		relatedDrugsList = (ListView) findViewById(R.id.related_drugs_list);
		relatedPrescriptionList = (ListView) findViewById(R.id.related_prescription_list);
		relatedDrugLayout = (LinearLayout) findViewById(R.id.related_drug_layout);
		relatedDrugHeader = findViewById(R.id.related_drugs);
		registerBtn = (ImageView) findViewById(R.id.btregist);
		registerBtn.setOnClickListener(new DrugPrescriptionListClickListener(this));

		relatedDrugAdapter = new DrugListAdapter(this, token, relatedDrugs);
		relatedDrugsList.setAdapter(relatedDrugAdapter);

		prescriptionAdapter = new PrescriptionListAdapter2(this, token, relatedPrescriptions);
		relatedPrescriptionList.setAdapter(prescriptionAdapter);

		// remove the divider of the list
		relatedPrescriptionList.setDivider(null);
		relatedPrescriptionList.setOnItemClickListener(new DrugPrescriptionItemClickListener(this));
	}

	private void initMoreButtons() {
		moreIntroBtn = (LinearLayout) findViewById(R.id.more_intro);
		moreRelatedDrugsBtn = (LinearLayout) findViewById(R.id.more_related_drugs);
		morePrescriptionBtn = (LinearLayout) findViewById(R.id.more_related_prescription);
		moreIntroBtn.setOnClickListener(this);
		moreRelatedDrugsBtn.setOnClickListener(this);
		morePrescriptionBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The clicked view is compared against the three more-buttons bound in initMoreButtons;
		// any other view does nothing.
		if (v.equals(moreIntroBtn)) {
			Intent intent = new Intent(getApplicationContext(), DrugDetailShowActivity.class);
			Bundle bundle = new Bundle();
			// If the detail lookup has not returned yet, drug is null and the detail screen is
			// started with an empty bundle.
			if (drug != null) {
				bundle.putSerializable("drug", drug);
			}
			if (bundle != null) {
				intent.putExtras(bundle);
				startActivity(intent);
			}
		} else if (v.equals(moreRelatedDrugsBtn)) {
			// Cleared before the larger query, which restarts at page 0 and so returns the first
			// three again; the button is then hidden, so the list grows only once, from 3 to 10
			// items.
			relatedDrugAdapter.clear();
			searchDrugs(pageSize);
			moreRelatedDrugsBtn.setVisibility(View.GONE);
		} else if (v.equals(morePrescriptionBtn)) {
			// Opens the generic list screen and asks it for the prescriptions of this drug name.
			Intent intent = new Intent(getApplicationContext(), MoreListActivity.class);
			intent.putExtra("moreType", "prescription");
			intent.putExtra("name", drugName);
			intent.putExtra("type", "drug");
			startActivity(intent);
		}
	}

	/**
	 * Each static accessor takes the activity as an argument, so listeners and callbacks built
	 * with it can read and write its private state; each setter returns the value it stored.
	 */
	public static Drug setDrug(DrugGeneralShowActivity context, Drug drug) {
		context.drug = drug;
		return drug;
	}

	public static Drug getDrug(DrugGeneralShowActivity context) {
		return context.drug;
	}

	public static void showDrug(DrugGeneralShowActivity context) {
		context.showDrugInfo();
	}

	public static void loadFavoriteStatus(DrugGeneralShowActivity context, String drugId) {
		context.checkFavorite(drugId);
	}

	public static void addFavoriteFor(DrugGeneralShowActivity context, String drugId) {
		context.addFavorite(drugId);
	}

	public static void deleteFavoriteFor(DrugGeneralShowActivity context, String drugId) {
		context.deleteFavorite(drugId);
	}

	public static LinearLayout getFavoriteBtn(DrugGeneralShowActivity context) {
		return context.favoriteBtn;
	}

	public static ImageView getFavoriteIcon(DrugGeneralShowActivity context) {
		return context.favoriteImg;
	}

	public static boolean isFavorited(DrugGeneralShowActivity context) {
		return context.favorited;
	}

	public static boolean setFavorited(DrugGeneralShowActivity context, boolean favorited) {
		context.favorited = favorited;
		return favorited;
	}

	public static String getDrugName(DrugGeneralShowActivity context) {
		return context.drugName;
	}

	public static int setRelatedDrugCount(DrugGeneralShowActivity context, int count) {
		context.relatedDrugCount = count;
		return count;
	}

	public static int getRelatedDrugCount(DrugGeneralShowActivity context) {
		return context.relatedDrugCount;
	}

	public static View getRelatedDrugHeader(DrugGeneralShowActivity context) {
		return context.relatedDrugHeader;
	}

	public static LinearLayout getRelatedDrugLayout(DrugGeneralShowActivity context) {
		return context.relatedDrugLayout;
	}

	public static ListView getRelatedDrugListView(DrugGeneralShowActivity context) {
		return context.relatedDrugsList;
	}

	public static LinearLayout getRelatedDrugMoreView(DrugGeneralShowActivity context) {
		return context.moreRelatedDrugsBtn;
	}

	public static int setPrescriptionCount(DrugGeneralShowActivity context, int count) {
		context.prescriptionCount = count;
		return count;
	}

	public static int getPrescriptionCount(DrugGeneralShowActivity context) {
		return context.prescriptionCount;
	}

	public static PrescriptionListAdapter2 getPrescriptionAdapter(DrugGeneralShowActivity context) {
		return context.prescriptionAdapter;
	}

	public static ListView getPrescriptionListView(DrugGeneralShowActivity context) {
		return context.relatedPrescriptionList;
	}

	public static LinearLayout getPrescriptionMoreView(DrugGeneralShowActivity context) {
		return context.morePrescriptionBtn;
	}
}
