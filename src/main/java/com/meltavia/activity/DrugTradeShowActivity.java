/*
 * Shows one manufactured drug. onCreate reads the signed-in user and the intent's name, id and
 * optional photo key, sets up the title bar, then asks ApiService for the drug record with a
 * callback that is given this activity. Views that show the drug are filled only by initViews,
 * which reads the drug field without checks, so setDrug must run before bindViews. The
 * related-items request, the prescription search and the click listeners are each handed this
 * activity. The public static methods let code outside the class read and change the private
 * fields and call the private helpers.
 */
package com.meltavia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActivity;
import com.meltavia.domain.Drug;
import com.meltavia.domain.Prescription;
import com.meltavia.myView.CardRelated;
import com.meltavia.myView.DrugHeaderView;
import com.meltavia.myView.ItemRelated;
import com.meltavia.myView.TitleBar;
import com.meltavia.service.ApiService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import unnamed.AvatarLoader;
import unnamed.ConditionSearchRequest;
import unnamed.DrugTradeCardListener;
import unnamed.DrugTradePrescriptionClickListener;
import unnamed.DrugTradeShowDrugCallback;
import unnamed.DrugTradeShowEsCallback;
import unnamed.DrugTradeShowTitleBarListener;
import unnamed.HandlerFactory;
import unnamed.PreferenceStore;
import unnamed.PrescriptionListAdapter2;

public class DrugTradeShowActivity extends BaseActivity implements View.OnClickListener {

	protected static final String classTag = DrugTradeShowActivity.class
			.getSimpleName();
	private LinearLayout listLayout;
	private LinearLayout barLayout;
	/**
	 * Null until setDrug stores the fetched record; onResume, initViews and the general-name click
	 * branch depend on it.
	 */
	private Drug drug;
	private Serializable extra;
	private String drugName;
	private String drugId;

	private String relateDrugs;

	private String token;
	private LinearLayout container;

	private TextView titleText;
	private TextView nameText;
	private ImageView avatarView;
	private TextView labelText;

	private RelativeLayout generalButton;
	private TextView hospitalText;
	private TextView departmentText;
	private Bitmap bitmap;
	private ImageView registerButton;
	private DrugHeaderView headerView;
	private CardRelated generalNameCard;
	private CardRelated symptomCard;
	private List<Drug> drugs;
	private String userId;
	private boolean enabled;

	private TitleBar titleBar;
	private List<Prescription> prescriptions;
	private PrescriptionListAdapter2 helper;
	private int pageIndex;
	private int count;
	private ListView listView;
	private LinearLayout detailButton;
	private LinearLayout moreButton;
	private ImageView logoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drug_type_trade_show);
		token = PreferenceStore.getUser(this).getToken();
		userId = PreferenceStore.getUser(this).getId();
		drugName = getIntent().getStringExtra("name");
		relateDrugs = getIntent().getExtras().getString("RelateDrugs");
		drugId = getIntent().getStringExtra("id");
		String photo = getIntent().getStringExtra("photo");
		// The header image comes only from the image loader's memory cache under the photo key. It
		// stays null when there is no photo extra or no cached entry, and the header then keeps
		// its layout image.
		bitmap = photo == null ? null : ImageLoader.getInstance().getMemoryCache().get(photo);
		/**
		 * 初始化自定义titlebar
		 */
		int height = AvatarLoader.dpToPx(this, 50.0F);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setLayoutHeight(null, height);
		titleBar.setBackImageResource(R.drawable.backnear);
		titleBar.setMoreImageResource(R.drawable.like_e);
		titleBar.setTitleText(getResources().getString(R.string.drug_info));
		titleBar.setBackgroundColor(getResources().getColor(R.color.white));
		titleBar.setOnBtnClickListener(new DrugTradeShowTitleBarListener(this));
		// Called last, so the title bar is set up before the detail request goes out; the reply is
		// handled by DrugTradeShowDrugCallback, not here.
		loadDrugDetail();

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// drug stays null until the detail record has been stored, and loadRelated dereferences
		// it, so related items are requested only after that, with an empty query string.
		if(drug!=null){
			loadRelated("");
		}

	}

	private void loadRelated(String s) {
		// Bundles the user, title bar, this activity, the drug's id and name and the query text
		// with the type "drug", and passes them to the handler that HandlerFactory returns for
		// "drug".
		ConditionSearchRequest req = new ConditionSearchRequest(userId, "drug",
				titleBar, this, drug.getId(), drug.getName(), s);
		HandlerFactory.create("drug").handle(req);
	}

	private void loadDrugDetail() {
		Map<String, String> params = new HashMap<String, String>();
		// Without an id extra, the request is sent with an empty parameter map.
		if (drugId != null)
			params.put("id", drugId);
		ApiService.ApiServiceFactory.createService(getApplication()).EsGetDrug(params,
				new DrugTradeShowDrugCallback(this));

	}

	/**
	 * Precondition: drug must be set, because its name and manufacturer are read without null
	 * checks; bitmap may be null.
	 */
	private void initViews() {
		registerButton = (ImageView) findViewById(R.id.btregist);
		moreButton = (LinearLayout) findViewById(R.id.llybuttom);
		moreButton.setOnClickListener(this);
		registerButton
				.setOnClickListener(new DrugTradePrescriptionClickListener(this));

		barLayout = (LinearLayout) findViewById(R.id.bar);
		headerView = (DrugHeaderView) findViewById(R.id.drug_head_view);
		generalNameCard = (CardRelated) findViewById(R.id.drug_general_name);
		symptomCard = (CardRelated) findViewById(R.id.adjust_symptom);
		if (bitmap != null)
			headerView.setDoctorImage(bitmap);
		// The header's doctor-named setters carry drug data: the drug name goes to the hospital
		// text, the trade name to the name text and the company name to the department text.
		headerView.setDoctorHospitalText(drug.getName());
		headerView.setDoctorNameText(drug.getManufacturer().getTradeName());
		headerView.setDoctorDepartmentText(drug.getManufacturer()
				.getCompanyName());

		generalNameCard.setLabel(getResources().getString(R.string.drug_gename));
		generalNameCard.setLabelSize(15);
		generalNameCard.setLabelColor(getResources().getColor(
				R.color.blue_light_title));
		// The general-name card holds a single item with the drug name, and its more link is
		// hidden.
		ItemRelated itemRelated = new ItemRelated(this);
		itemRelated.setContentText(drug.getName());
		itemRelated.setLineVisible(false);
		itemRelated.setGoVisiable(false);
		itemRelated.setContentScaping(2, 1.0F);
		generalNameCard.addItem(itemRelated);
		generalNameCard.setMoreLayoutVisiable(false);

		symptomCard.setLabelSize(15);
		symptomCard
				.setLabel(getResources().getString(R.string.drug_indication));
		symptomCard.setLabelColor(getResources().getColor(
				R.color.blue_light_title));
		ItemRelated rel1 = new ItemRelated(this);
		// A missing detail hides the whole indication card. A null or empty indication shows
		// placeholder text instead, so the card always gets one item when detail exists.
		if (drug.getDetail() != null) {
			if (drug.getDetail().getIndication() != null) {

				if (!drug.getDetail().getIndication().isEmpty())
					rel1.setContentText(drug.getDetail().getIndication());
				else

					rel1.setContentText("暂无适应症");
			} else {
				rel1.setContentText("暂无适应症");
			}

			rel1.setLineVisible(false);
			rel1.setGoVisiable(false);
			rel1.setContentScaping(2, 1.0F);
			symptomCard.addItem(rel1);
			symptomCard.setMoreLayoutVisiable(true);
			symptomCard.setMoreText(getResources().getString(
					R.string.drug_more_intro));
			symptomCard.setMoreTextColor(getResources().getColor(
					R.color.text_color_more_new));
			// The card's more link is handled by DrugTradeCardListener.
			symptomCard.setMoreConditionClickListener(new DrugTradeCardListener(this));
		} else {
			symptomCard.setVisibility(View.GONE);
		}
		barLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// View does not override equals, so this is an identity test against the stored views;
		// moreButton is the view this listener is set on in initViews.
		if (v.equals(detailButton)) {
			Intent intent = new Intent(getApplicationContext(),
					DrugDetailShowActivity.class);
			Bundle bundle = new Bundle();
			if (drug != null)
				bundle.putSerializable("drug", drug);
			if (bundle != null) {
				intent.putExtras(bundle);
				startActivity(intent);
			}
		} else if (v.equals(moreButton)) {
			// The more list asks for prescriptions of type drug by the intent's name extra, not by
			// the fetched record's name.
			Intent intent = new Intent(getApplicationContext(),
					MoreListActivity.class);
			intent.putExtra("moreType", "prescription");
			intent.putExtra("name", drugName);
			intent.putExtra("type", "drug");

			startActivity(intent);
		} else if (v.equals(generalButton)) {
			// Sends the drug's name, id and company with the fixed drugType "manufactured"; drug
			// must be non-null here.
			Intent intent = new Intent(getApplicationContext(),
					DrugGeneralShowActivity.class);
			intent.putExtra("name", drug.getName());
			intent.putExtra("id", drug.getId());
			intent.putExtra("drugType", "manufactured");
			intent.putExtra("companyName", drug.getManufacturer()
					.getCompanyName());
			startActivity(intent);
		}
	}

	/**
	 * Asks for page 0 with size Integer.MAX_VALUE, so every match comes back in one page. Results
	 * are limited to done, shared prescriptions for drugName, newest createAt first, and the reply
	 * goes to DrugTradeShowEsCallback.
	 */
	private void loadPrescriptions(Drug drug) {

		Map<String, String> maps = new Hashtable<String, String>();

		maps.put("page", "0");
		maps.put("size", "" + Integer.MAX_VALUE);
		maps.put("status", "done");
		maps.put("shared", "true");
		maps.put("direction", "desc");
		maps.put("order", "createAt");
		// Hashtable rejects null values, so this put throws NullPointerException when the intent
		// had no name extra.
		maps.put("drug", drugName);

		ApiService.ApiServiceFactory.createService(this).prescriptionSearch(maps,
				new DrugTradeShowEsCallback(this));

	}

	/**
	 * Static accessors expose private state to code outside the class; each setter returns the
	 * value it stored.
	 */
	public static Drug getDrug(DrugTradeShowActivity activity) {
		return activity.drug;
	}

	/**
	 * Must follow setDrug; see initViews.
	 */
	public static void bindViews(DrugTradeShowActivity activity) {
		activity.initViews();
	}

	public static List setPrescriptions(DrugTradeShowActivity activity,
			List prescriptions) {
		return activity.prescriptions = prescriptions;
	}

	public static Drug setDrug(DrugTradeShowActivity activity, Drug d) {
		return activity.drug = d;
	}

	public static LinearLayout getListLayout(DrugTradeShowActivity activity) {
		return activity.listLayout;
	}

	public static LinearLayout setListLayout(DrugTradeShowActivity activity,
			LinearLayout listLayout) {
		return activity.listLayout = listLayout;
	}

	public static LinearLayout getBarLayout(DrugTradeShowActivity activity) {
		return activity.barLayout;
	}

	public static LinearLayout setBarLayout(DrugTradeShowActivity activity,
			LinearLayout barLayout) {
		return activity.barLayout = barLayout;
	}

	public static List getPrescriptions(DrugTradeShowActivity activity) {
		return activity.prescriptions;
	}

	public static void loadRelated(DrugTradeShowActivity activity, String q) {
		activity.loadRelated(q);
	}

	public static void loadPrescriptions(DrugTradeShowActivity activity,
			Drug drug) {
		activity.loadPrescriptions(drug);
	}

	public static LinearLayout getMoreButton(DrugTradeShowActivity activity) {
		return activity.moreButton;
	}

}
