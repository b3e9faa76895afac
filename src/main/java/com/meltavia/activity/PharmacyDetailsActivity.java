/*
 * Shows one pharmacy passed in the launching intent: its photo, name, address, service badges and
 * promotion image, plus a short list of its drug quotes. onCreate binds the views, reads the
 * Pharmacy from a bundle extra, fills the header through showPharmacy and then requests the
 * quotes. showPharmacy also caches the coordinates and city names that showBaiduMap forwards to
 * NavigationActivity. The static getters let code outside the class, such as the quote callback,
 * reach the pharmacy, list view, other-drugs layout and quote list.
 */
package com.meltavia.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseFragmentActivity;
import com.meltavia.domain.DrugQuote;
import com.meltavia.domain.Pharmacy;
import com.meltavia.service.ApiService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DialogDismissListener;
import unnamed.PharmacyDetailsBackListener;
import unnamed.PharmacyDetailsCallback;
import unnamed.PreferenceStore;
import unnamed.AppUtils;
import unnamed.DoctorImageLoader;

public class PharmacyDetailsActivity extends BaseFragmentActivity {
    private Context context;
    private RelativeLayout titleLayout;
    private LinearLayout promotionLayout, identificationLayout, dispatchingLayout,
            unionpayLayout, insuranceLayout, otherDrugsLayout, pharmacyLayout;
    private ImageView backgroundImage, likeIconOne, likeIconTwo, promotionImage, phoneIcon, backIcon;
    private TextView titleText, nameText, addressText, timeText;
    private Pharmacy pharmacy;
    /**
     * 地址、经度、纬度
     */
    private String cityName, provinceName;
    private Double longitude, latitude;
    private ListView listView;
    /**
     * Returned as the same instance by getDrugQuotes, so whoever holds it shares this list with
     * the activity.
     */
    private List<DrugQuote> drugQuotes = new ArrayList<>();
    private AlertDialog.Builder dialogBuilder;
    private View dialogView;

    /**
     * Static accessors that take the activity as an argument, so helpers outside the class can
     * reach its private views and data.
     */
    public static Pharmacy getPharmacy(PharmacyDetailsActivity pharmacyDetailsActivity) {
        return pharmacyDetailsActivity.pharmacy;
    }

    public static ListView getListView(PharmacyDetailsActivity pharmacyDetailsActivity) {
        return pharmacyDetailsActivity.listView;
    }

    public static LinearLayout getOtherDrugsLayout(PharmacyDetailsActivity activity) {
        return activity.otherDrugsLayout;
    }

    /**
     * Returned as a raw List, so callers get no element type checking.
     */
    public static List getDrugQuotes(PharmacyDetailsActivity pharmacyDetailsActivity) {
        return pharmacyDetailsActivity.drugQuotes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharmacy_details);
        context = this;
        initViews();
        // The pharmacy must arrive as a Serializable under "pharmacy" inside a Bundle extra named
        // "intent"; showPharmacy and searchDrugQuotes both dereference it.
        Bundle bundle = getIntent().getBundleExtra("intent");
        if (bundle != null) {
            pharmacy = (Pharmacy) bundle.getSerializable("pharmacy");
            // The phone icon gets the telephone drawable only when a number exists.
            if (pharmacy.getPhone() != null) {
                phoneIcon.setBackgroundResource(R.drawable.telephone);
            }
        }
        // Order matters: views are bound before showPharmacy writes to them, and the pharmacy is
        // read before the search needs its id.
        showPharmacy(pharmacy);
        searchDrugQuotes();
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        /*以下是标题栏的内容*/
        titleLayout = (RelativeLayout) this.findViewById(R.id.pharmacy_details);
        backIcon = (ImageView) titleLayout.findViewById(R.id.iv_backing_out);
        titleText = (TextView) titleLayout.findViewById(R.id.details);
        titleText.setText(R.string.LowPrice_pharmacy_title);
        likeIconOne = (ImageView) titleLayout.findViewById(R.id.like_e);
        likeIconTwo = (ImageView) titleLayout.findViewById(R.id.like_f);
        // The shared title layout has two like icons, and both are hidden on this screen.
        likeIconOne.setVisibility(View.GONE);
        likeIconTwo.setVisibility(View.GONE);
        backIcon.setOnClickListener(new PharmacyDetailsBackListener(this));

        /*以下是药店信息的内容*/
        pharmacyLayout = (LinearLayout) this.findViewById(R.id.llyaodian);
        promotionLayout = (LinearLayout) this.findViewById(R.id.ll_cuxiao);
        promotionImage = (ImageView) this.findViewById(R.id.im_cuxiao);
        backgroundImage = (ImageView) this.findViewById(R.id.bg_img);
        nameText = (TextView) this.findViewById(R.id.low_pharmacy_name);
        addressText = (TextView) this.findViewById(R.id.low_pharmacy_address);
        identificationLayout = (LinearLayout) this.findViewById(R.id.identification);
        dispatchingLayout = (LinearLayout) this.findViewById(R.id.dispatching);
        unionpayLayout = (LinearLayout) this.findViewById(R.id.unionpay);
        insuranceLayout = (LinearLayout) this.findViewById(R.id.insurance);
        timeText = (TextView) this.findViewById(R.id.low_pharmacy_time);
        phoneIcon = (ImageView) this.findViewById(R.id.telephone);

        /*以下是详细药品信息的内容*/
        listView = (ListView) this.findViewById(R.id.list);
        otherDrugsLayout = (LinearLayout) this.findViewById(R.id.layout_other);
    }

    /**
     * 展示药店信息
     */
    private void showPharmacy(Pharmacy pharmacy) {
        // Loads the store photo into the background image at 40 by 40.
        DoctorImageLoader.loadStoreImage(pharmacy.getPhoto(), context, backgroundImage, 40, 40);
        nameText.setText(pharmacy.getName());
        addressText.setText(pharmacy.getAddress().getDetailAddress());
        // The badge row is shown if at least one of the four flags is true, and each badge is then
        // shown on its own; for example, only insurance true shows the row with just the insurance
        // badge.
        if (pharmacy.getDistributionEnable() == true ||
                pharmacy.getIsRecognised() == true ||
                pharmacy.getInsuranceEnable() == true ||
                pharmacy.getBankcardEnable() == true) {
            pharmacyLayout.setVisibility(View.VISIBLE);
            if (pharmacy.getDistributionEnable() == true) {
                dispatchingLayout.setVisibility(View.VISIBLE);
            }
            if (pharmacy.getIsRecognised() == true) {
                identificationLayout.setVisibility(View.VISIBLE);
            }
            if (pharmacy.getInsuranceEnable() == true) {
                insuranceLayout.setVisibility(View.VISIBLE);
            }
            if (pharmacy.getBankcardEnable() == true) {
                unionpayLayout.setVisibility(View.VISIBLE);
            }
        }
        // Cached for showBaiduMap, which unboxes these Doubles when it puts them into the bundle.
        longitude = pharmacy.getLocation().getLon();
        latitude = pharmacy.getLocation().getLat();
        provinceName = pharmacy.getAddress().getProvinceName();
        cityName = pharmacy.getAddress().getCityName();
        // The promotion image is fetched only when its URL is non-null, then resized to 500 by 500
        // and centre-cropped.
        if (pharmacy.getPromotionPhoto() != null) {
            promotionLayout.setVisibility(View.VISIBLE);
            promotionImage.setVisibility(View.VISIBLE);
            Picasso.with(context).load(pharmacy.getPromotionPhoto()).resize(500, 500).centerCrop().into(promotionImage);
        }
    }

    public void callphone(View v) {
        // A new dialog is built on every tap but shown only when the phone number is non-null and
        // non-empty; both buttons are given a dismiss listener.
        dialogBuilder = new AlertDialog.Builder(this);
        dialogView = AppUtils.inflateView(R.layout.dialog);
        TextView dialogTell = (TextView) dialogView.findViewById(R.id.message);
        dialogTell.setText(pharmacy.getPhone());
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        LinearLayout ok = (LinearLayout) dialogView.findViewById(R.id.ok);
        ok.setOnClickListener(new DialogDismissListener(this, dialog));
        LinearLayout cancel = (LinearLayout) dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new DialogDismissListener(this, dialog));
        if (pharmacy.getPhone() != null && !pharmacy.getPhone().isEmpty()) {
            dialog.show();
        }
    }

    public void showBaiduMap(View view) {
        // Sends only the upper-case LAT/LON plus cityname and proname; with no lower-case lat
        // extra, NavigationActivity's intentLat is 0 and it routes to these values.
        Intent intent = new Intent(getApplicationContext(), NavigationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("LON", longitude);
        bundle.putDouble("LAT", latitude);
        bundle.putString("cityname", cityName);
        bundle.putString("proname", provinceName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 获取其他药品
     */
    public void showOtherDrugs(View view) {
        // The full drug list screen receives the pharmacy id under "id".
        Intent intent = new Intent(getApplicationContext(), DrugListStoreActivity.class);
        intent.putExtra("id", pharmacy.getId());
        startActivity(intent);
    }

    /**
     * 根据药店id查询药品报价列表
     */
    private void searchDrugQuotes() {
        // Requests page 0 with size 2, so only the first two quotes are fetched; showOtherDrugs
        // opens the full list.
        Map<String, String> map = new HashMap<>();
        map.put("page", "0");
        map.put("size", "2");
        map.put("pharmacyId", pharmacy.getId());
        // The prescriptionId filter is added only when the stored pharmacy type equals
        // prescriptionShowPicActivity and a prescription id is stored.
        if (PreferenceStore.getPharmacyType(this).equals("prescriptionShowPicActivity")) {
            if (PreferenceStore.getPrescriptionId(this) != null) {
                map.put("prescriptionId", PreferenceStore.getPrescriptionId(this));
            }
        }

        // The response goes to a PharmacyDetailsCallback built with this activity.
        ApiService.ApiServiceFactory.createService(getApplication()).DrugQuoteSearch(map, new PharmacyDetailsCallback(this));
    }
}
