/*
 * Shows the details of one pharmacy passed in through the launching Intent: name, address, service
 * badges, an optional promotion photo and a short list of drug quotes. onCreate reads the
 * Pharmacy, copies the fields it needs into instance state, sets up the views, and starts an
 * asynchronous quote search whose callback receives this activity. The phone number, coordinates
 * and region names kept in fields are later used by the click handlers to open a call dialog, the
 * route screen or the store's drug list. Static accessors take the activity as an argument and
 * expose its phone, quote list, list view and count.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.meltavia.R;
import com.meltavia.domain.Address;
import com.meltavia.domain.DrugQuote;
import com.meltavia.domain.Pharmacy;
import com.meltavia.service.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LowPriceBackClickListener;
import unnamed.CancelClickListener;
import unnamed.DrugQuoteCallback;
import unnamed.OkClickListener;
import unnamed.PreferenceStore;

import com.squareup.picasso.Picasso;

/**
 * Screen for one pharmacy, built entirely from the Pharmacy extra; it holds no data of its own
 * beyond what onCreate copies out.
 */
public class LowPricePharmacyActivity extends Activity {

	private LocationClient locationClient = null;
	private Pharmacy pharmacy;
	private Address address;
	private TextView timeView;

	private View dialogView;
	private LayoutInflater layoutInflater;
	private AlertDialog.Builder dialogBuilder;

	private TextView nameView;
	private TextView addressView;
	private String phone;
	private String promotionPhoto;
	private String provinceName;
	private String cityName;
	private Double lon;
	private Double lat;
	private boolean recognised;
	private boolean bankcardEnable;
	private ImageView telephoneButton;
	private AlertDialog.Builder alertBuilder;

	private Context context;
	private LinearLayout promotionLayout;
	private ImageView promotionImage;
	
	private LinearLayout pharmacyLayout;
	private LinearLayout identificationLayout;
	private LinearLayout dispatchingLayout;
	private LinearLayout unionpayLayout;
	private LinearLayout insuranceLayout;

	private ListView listView;
	/**
	 * Starts empty and is handed out through getDrugQuotes.
	 */
	private List<DrugQuote> drugQuotes = new ArrayList<DrugQuote>();

	/**
	 * Starts at 0 and is changed only through the static setCount.
	 */
	private Integer count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView runs before initActionBar and every findViewById, so the views being
		// looked up already exist.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drugstore_details);
		initActionBar();
		context = this;
		telephoneButton = (ImageView) findViewById(R.id.telephone);
		// The launching Intent must carry a serializable Pharmacy under the key "pharmacy". It is
		// read without a check and dereferenced right away.
		pharmacy = (Pharmacy) getIntent().getExtras().getSerializable(
				"pharmacy");
		promotionPhoto = pharmacy.getPromotionPhoto();

		pharmacy.getDistributionEnable();
		pharmacy.getIsRecognised();
		pharmacy.getInsuranceEnable();
		pharmacy.getBankcardEnable();
		lon = pharmacy.getLocation().getLon();
		lat = pharmacy.getLocation().getLat();
		bankcardEnable = pharmacy.getBankcardEnable();

		pharmacyLayout = (LinearLayout) findViewById(R.id.llyaodain);
		promotionLayout = (LinearLayout) findViewById(R.id.ll_cuxiao);
		promotionImage = (ImageView) findViewById(R.id.im_cuxiao);
		identificationLayout = (LinearLayout) findViewById(R.id.identification);
		dispatchingLayout = (LinearLayout) findViewById(R.id.dispatching);
		unionpayLayout = (LinearLayout) findViewById(R.id.unionpay);
		insuranceLayout = (LinearLayout) findViewById(R.id.insurance);
		timeView = (TextView) findViewById(R.id.low_pharmacy_time);
		
		recognised = pharmacy.getIsRecognised();
		
		// The badge container appears when at least one of the four services is offered. Each
		// badge inside it is shown only for its own flag, so a pharmacy that only accepts bank
		// cards shows the container with just the card badge.
		if (pharmacy.getDistributionEnable() || pharmacy.getIsRecognised()
				|| pharmacy.getInsuranceEnable()
				|| pharmacy.getBankcardEnable()) {
			pharmacyLayout.setVisibility(View.VISIBLE);

			if (pharmacy.getDistributionEnable()) {
				dispatchingLayout.setVisibility(View.VISIBLE);
			}

			if (pharmacy.getIsRecognised()) {
				identificationLayout.setVisibility(View.VISIBLE);

			}
			if (pharmacy.getInsuranceEnable()) {
				insuranceLayout.setVisibility(View.VISIBLE);
			}
			if (pharmacy.getBankcardEnable()) {
				unionpayLayout.setVisibility(View.VISIBLE);
			}

		}
		
		// A bank-card-enabled pharmacy also makes the container visible through this separate
		// check.
		if (bankcardEnable) {
			pharmacyLayout.setVisibility(View.VISIBLE);
		}
		
		String name = pharmacy.getName();
		address = pharmacy.getAddress();
		cityName = address.getCityName();
		String fullAddress = address.getDetailAddress();
		provinceName = address.getProvinceName();
		address.getDistrictName();
		phone = pharmacy.getPhone();
		// The telephone icon changes only for a non-empty number. callphone applies the same test
		// before it shows its dialog.
		if (phone != null && !phone.isEmpty()) {
			telephoneButton.setBackgroundResource(R.drawable.telephone);
	}
		
		nameView = (TextView) findViewById(R.id.low_pharmacy_name);
		addressView = (TextView) findViewById(R.id.low_pharmacy_address);
		nameView.setText(name);
		addressView.setText(fullAddress);
		listView = (ListView) findViewById(R.id.list);
		// The quote request is sent here, before the promotion section is set up, and its result
		// arrives later through the callback.
		loadDrugQuotes();
		//隐藏或显示药店促销信息
		LinearLayout ll_cuxiao = (LinearLayout) findViewById(R.id.ll_cuxiao);
		ImageView im_cuxiao = (ImageView) findViewById(R.id.im_cuxiao);
		LinearLayout ll_xian = (LinearLayout) findViewById(R.id.ll_xian);
		if (promotionPhoto != null && !promotionPhoto.isEmpty()) {
			ll_cuxiao.setVisibility(View.VISIBLE);
			ll_xian.setVisibility(View.VISIBLE);
			// Loads the promotion image from its URL asynchronously, scaled to 500 by 500 pixels
			// and center-cropped, so the picture fills a square without distortion.
			Picasso.with(context).load(promotionPhoto).resize(500, 500).centerCrop().into(im_cuxiao);
		}
	}

	/**
	 * A click handler with a View parameter. Each call builds a new dialog that shows the phone
	 * number, with OK and cancel listeners that receive the dialog. The dialog is shown only when
	 * a number exists.
	 */
	public void callphone(View view) {
		dialogBuilder = new AlertDialog.Builder(this);
		layoutInflater = getLayoutInflater();
		dialogView = layoutInflater.inflate(R.layout.dialog, null);
		TextView content = (TextView) dialogView.findViewById(R.id.message);
		content.setText(phone);
		dialogBuilder.setView(dialogView);

		final AlertDialog dialog = dialogBuilder.create();

		LinearLayout ok = (LinearLayout) dialogView.findViewById(R.id.ok);
		LinearLayout cancel = (LinearLayout) dialogView
				.findViewById(R.id.cancel);

		ok.setOnClickListener(new OkClickListener(this, dialog));
		cancel.setOnClickListener(new CancelClickListener(this, dialog));

		if (phone != null && !phone.isEmpty()) {
			dialog.show();
		}
	}

	public static String getPhone(LowPricePharmacyActivity activity) {
		return activity.phone;
	}

	/**
	 * Opens the route screen with the pharmacy's coordinates under "LON" and "LAT" and its city
	 * and province under "cityname" and "proname". The receiving screen must read these exact
	 * keys.
	 */
	public void showBaiduMap(View view) {
		Intent intent = new Intent(getApplicationContext(),
				RoutePlanDemo.class);
		Bundle data = new Bundle();
		data.putDouble("LON", lon);
		data.putDouble("LAT", lat);
		data.putString("cityname", cityName);
		data.putString("proname", provinceName);

		intent.putExtras(data);
		startActivity(intent);
	}

	/**
	 * Passes only the pharmacy id under "id"; the drug list screen works from that id.
	 */
	public void showOtherDrugs(View view) {
		Intent intent = new Intent(getApplicationContext(),
				DrugListStoreActivity.class);
		intent.putExtra("id", pharmacy.getId());
		startActivity(intent);
	}

	public void btnBack_click(View view) {
		this.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * setCustomView must come before the two findViewById calls, because the back button and title
	 * belong to the custom bar layout and not to the content view.
	 */
	private void initActionBar() {
		ActionBar bar = getActionBar();
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setCustomView(R.layout.actionbar_two);
		LinearLayout drlBack = (LinearLayout) findViewById(R.id.dakucha);
		TextView mTitle = (TextView) findViewById(R.id.titlenear);
		mTitle.setText("药店详情");
		drlBack.setOnClickListener(new LowPriceBackClickListener(this));
	}

	/**
	 * Requests the first page (page 0) with at most 2 quotes for this pharmacy. A prescription id
	 * is added only when the stored pharmacy type equals "prescriptionShowPicActivity" and a
	 * stored id exists; otherwise the search has just the three parameters.
	 */
	private void loadDrugQuotes() {
		Map<String, String> params = new HashMap<String, String>();

		int page = 0;
		params.put("page", String.valueOf(page));
		int length = 2;
		params.put("size", String.valueOf(length));
		params.put("pharmacyId", pharmacy.getId());
		if (PreferenceStore.getPharmacyType(this).equals("prescriptionShowPicActivity")) {
			if (PreferenceStore.getPrescriptionId(this) != null) {
				params.put("prescriptionId", PreferenceStore.getPrescriptionId(this));
			}
		}

		// The call returns at once; DrugQuoteCallback gets this activity and handles the response.
		ApiService.ApiServiceFactory
				.createService(getApplication())
				.DrugQuoteSearch(params, new DrugQuoteCallback(this));
	}

	public static List getDrugQuotes(LowPricePharmacyActivity activity) {
		return activity.drugQuotes;
	}

	/**
	 * Stores the value and returns the same value it was given.
	 */
	public static Integer setCount(LowPricePharmacyActivity activity,
			Integer count) {
		activity.count = count;
		return count;

	}

	public static ListView getListView(LowPricePharmacyActivity activity) {
		return activity.listView;
	}

	public static Integer getCount(LowPricePharmacyActivity activity) {
		return activity.count;
	}
}
