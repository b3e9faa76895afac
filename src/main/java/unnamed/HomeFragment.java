/*
 * Home screen fragment that shows an auto-scrolling banner built from the hosting activity's
 * intent extras, four popular doctors, and up to three nearby pharmacies, and opens a screen for
 * each of four category tiles. onActivityCreated looks up the views, builds a NetworkMonitor with
 * its callbacks, sends the doctor request and starts the banner. Each onResume starts a new Baidu
 * LocationClient and registers the monitor. A fix with non-zero coordinates starts the pharmacy
 * search while locationPending is true and then stops the client. onPause clears the coordinates,
 * stops location and unregisters the monitor. Helper classes write their results back into the
 * package-private fields.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.meltavia.R;
import com.meltavia.activity.ConditionMainActivity;
import com.meltavia.activity.DrugMainActivity;
import com.meltavia.activity.HospitalMainActivity;
import com.meltavia.activity.InspectionMainActivity;
import com.meltavia.domain.Advertisingentity;
import com.meltavia.domain.PopularDoctorHit;
import com.meltavia.domain.Pharmacy;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;

public class HomeFragment extends BaseFragment {
    /**
     * Read once in onCreate and sent as an intent extra by the doctor click listeners, so a token
     * change is not seen until the fragment is recreated.
     */
    String token;
    /**
     * Set by PopularDoctorCallback from the server hits; it can be null or hold fewer than four
     * entries.
     */
    List<PopularDoctorHit> doctorHits;
    AlertDialog.Builder dialogBuilder;
    View rootView;

    private LinearLayout pharmacyLayout;
    ImageView phoneIcon;
    private ImageView shopLowIcon,pharmacyPhoto;
    private TextView distanceText,pharmacyName,pharmacyAddress;

    private ImageView recogniseIcon, distributeIcon, insuranceIcon, unionPayIcon;
    private LinearLayout searchLayout;
    private ImageView diseaseLayout;
    private ImageView drugLayout;
    private ImageView inspectionLayout;
    private ImageView hospitalLayout;
    private LinearLayout shopMoreLayout;
    private View emptyView;
    /**
     * Both coordinates stay zero until a fix arrives and go back to zero in onPause; the location
     * listener treats zero as having no fix.
     */
    double longitude=0;
    double latitude=0;



    /**
     * 轮播
     */
    private AutoScrollViewPager bannerPager;
    private LinearLayout dotContainer;
    int bannerIndex;
    private List<Advertisingentity> adverts;
    private List<String> bannerUrls;
    /**
     * Holds one indicator dot per advert, rebuilt by addBannerDots.
     */
    ArrayList<ImageView> dotViews;



    /*屏幕分辨率*/
    int screenWidth;
    private int screenHeight;
    private SharedPreferences.Editor prefsEditor;
    /*先定位*/
    private LocationClient locationClient;
    /**
     * Created in onActivityCreated, which runs before onResume, so the register and unregister
     * calls in onResume and onPause always find it set.
     */
    NetworkMonitor homeDataLoader;



    /*控件引用*/
    LinearLayout firstDoctorLayout, secondDoctorLayout, thirdDoctorLayout, fourthDoctorLayout;
    ImageView firstDoctorPhoto, secondDoctorPhoto, thirdDoctorPhoto, fourthDoctorPhoto;
    TextView firstDoctorName, secondDoctorName, thirdDoctorName, fourthDoctorName;
    TextView firstDoctorDepartment, secondDoctorDepartment, thirdDoctorDepartment, fourthDoctorDepartment;
    private ImageView uploadButton;
    LinearLayout firstPharmacyLayout, secondPharmacyLayout, thirdPharmacyLayout;
    /**
     * Starts true. HomePharmacyCallback sets it to false when no network is reported, and after
     * that location fixes no longer start the pharmacy search.
     */
    boolean locationPending = true;
    /**
     * Set from cache by HomePharmacyCallback before each row is bound.
     */
    Pharmacy firstPharmacy, secondPharmacy, thirdPharmacy;
    List<Pharmacy> pharmacies;
    private SharedPreferences prefs;
    private List<Double> distanceList;

    //fragment和activity建立关联的时候调用
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    // 初始化fragment的时候调用
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取屏幕分辨率
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        // PreferenceStore.getUser is used without a null check, so a stored user must already
        // exist when the fragment is created.
        token = PreferenceStore.getUser(AppUtils.getAppContext()).getToken();

    }

    //为fragment创建View（加载布局）时执行
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_homepage, container, false);
    }

    // 确保与fragment相、 关联的活动一定已经创建完毕的时候调用
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // CacheStore is opened first because the callbacks built below and the doctor request both
        // read and write it.
        CacheStore.open(getActivity(), "HOMEFRAGMENT");
        // getView() is usable here because onCreateView has already returned the inflated layout.
        initViews();
        // HomePharmacyCallback binds cached pharmacies when the monitor reports no network.
        homeDataLoader = new NetworkMonitor(getActivity(),new HomePharmacyCallback(this),new FlagSetterCallbackA(this),new FlagSetterCallbackB(this));
        loadPopularDoctors();
        // Reads the adverts from the hosting activity's intent, so that activity must supply the
        // extras.
        initBanner();


    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomePageFragment");
        /* 开始定位 */
        locationClient = new LocationClient(AppUtils.getAppContext());
        HomeLocationListener homeLocationListener = new HomeLocationListener();
        locationClient.registerLocationListener(homeLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 1000 ms. Polling goes on until the listener sees non-zero
        // coordinates or the fragment pauses.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
        /* 数据加载 */
        homeDataLoader.register();


    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomePageFragment");
        // Clearing the coordinates makes the next resume wait for a new fix instead of reusing the
        // old position.
        latitude=0;
        longitude=0;
        if (locationClient != null) {
            locationClient.stop();
        }
        homeDataLoader.unregister();
    }

    /*界面不可见，*/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /*Fragment和Activity解除关联的时候调用*/
    @Override
    public void onDetach() {
        super.onDetach();
    }



    /* 绑定部分点击事件  */
    private void initViews() {
        // Every lookup goes through getView(), so this method must run after onCreateView. The
        // four category tiles use the fragment itself as their listener and are handled in
        // onClick.
        searchLayout = (LinearLayout) getView().findViewById(R.id.layout_search);
        searchLayout.setOnClickListener(new SearchClickListener(this));
        firstDoctorLayout = (LinearLayout) getView().findViewById(R.id.doctor1);
        secondDoctorLayout = (LinearLayout) getView().findViewById(R.id.doctor2);
        thirdDoctorLayout = (LinearLayout) getView().findViewById(R.id.doctor3);
        fourthDoctorLayout = (LinearLayout) getView().findViewById(R.id.doctor4);
        firstDoctorPhoto = (ImageView) getView().findViewById(R.id.doctor_photo1);
        secondDoctorPhoto = (ImageView) getView().findViewById(R.id.doctor_photo2);
        thirdDoctorPhoto = (ImageView) getView().findViewById(R.id.doctor_photo3);
        fourthDoctorPhoto = (ImageView) getView().findViewById(R.id.doctor_photo4);
        firstDoctorName = (TextView) getView().findViewById(R.id.tv_doctor_name1);
        secondDoctorName = (TextView) getView().findViewById(R.id.tv_doctor_name2);
        thirdDoctorName = (TextView) getView().findViewById(R.id.tv_doctor_name3);
        fourthDoctorName = (TextView) getView().findViewById(R.id.tv_doctor_name4);
        firstDoctorDepartment = (TextView) getView().findViewById(R.id.tv_doctor_department1);
        secondDoctorDepartment = (TextView) getView().findViewById(R.id.tv_doctor_department2);
        thirdDoctorDepartment = (TextView) getView().findViewById(R.id.tv_doctor_department3);
        fourthDoctorDepartment = (TextView) getView().findViewById(R.id.tv_doctor_department4);
        uploadButton = (ImageView) getView().findViewById(R.id.layout_upload);
        uploadButton.setOnClickListener(new RefreshClickListener(this));
        diseaseLayout = (ImageView) getView().findViewById(R.id.disease_layout);
        drugLayout = (ImageView) getView().findViewById(R.id.drug_layout);
        inspectionLayout = (ImageView) getView().findViewById(R.id.inspection_layout);
        hospitalLayout = (ImageView) getView().findViewById(R.id.hospital_layout);
        diseaseLayout.setOnClickListener(this);
        drugLayout.setOnClickListener(this);
        inspectionLayout.setOnClickListener(this);
        hospitalLayout.setOnClickListener(this);
        shopMoreLayout= (LinearLayout) getView().findViewById(R.id.shop_more);
        firstPharmacyLayout = (LinearLayout) getView().findViewById(R.id.pharmacy_item_one);
        secondPharmacyLayout = (LinearLayout) getView().findViewById(R.id.pharmacy_item_two);
        thirdPharmacyLayout = (LinearLayout) getView().findViewById(R.id.pharmacy_item_three);
        // The banner pager and dot container must be found before initBanner and addBannerDots use
        // them.
        bannerPager = (AutoScrollViewPager) getView().findViewById(R.id.view_pager);
        dotContainer = (LinearLayout) getView().findViewById(R.id.ll_point_container);


    }

    /**
     * Called by PopularDoctorCallback after a successful load. Each of the four listeners receives
     * the same list reference, which may be null or hold fewer than four hits.
     */
    final void bindDoctorClicks(List<PopularDoctorHit> doctorHits) {
        firstDoctorLayout.setOnClickListener(new FirstHitDoctorClickListener(this, doctorHits));
        secondDoctorLayout.setOnClickListener(new SecondHitDoctorClickListener(this, doctorHits));
        thirdDoctorLayout.setOnClickListener(new ThirdHitDoctorClickListener(this, doctorHits));
        fourthDoctorLayout.setOnClickListener(new FourthHitDoctorClickListener(this, doctorHits));
    }


    @Override
    public void onClick(View v) {

        // Only the four category tile ids start an activity; any other id does nothing.
        switch (v.getId()) {
            case R.id.disease_layout:
                Intent intentCondition = new Intent(AppUtils.getAppContext(),ConditionMainActivity.class);
                startActivity(intentCondition);
                break;
            case R.id.hospital_layout:
                Intent intentHospital = new Intent(AppUtils.getAppContext(),HospitalMainActivity.class);
                startActivity(intentHospital);
                break;
            case R.id.inspection_layout:
                Intent intentInspection = new Intent(AppUtils.getAppContext(),InspectionMainActivity.class);
                startActivity(intentInspection);
                break;
            case R.id.drug_layout:
                Intent intentDrug = new Intent(AppUtils.getAppContext(),DrugMainActivity.class);
                startActivity(intentDrug);
                break;
        }
    }


    /**
     * Asks for page 0 with size 4 so the result fits the four doctor slots. PopularDoctorCallback
     * handles both the success and the failure reply.
     */
    public void loadPopularDoctors() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(0));
        map.put("size", String.valueOf(4));
        Context context = getActivity().getApplicationContext();
        ApiService doctorService = ApiService.ApiServiceFactory.createService(context);
        Callback callback = new PopularDoctorCallback(this);
        doctorService.popularDoctor(map, callback);
    }

    /**
     * Asks for the first page of three pharmacies within 20km of the given point, sorted by
     * location in ascending order, which fits the three pharmacy rows. PharmacySearchCallback
     * receives the result.
     */
    public void loadNearbyPharmacies(Double lat, Double lon) {
        Map map = new HashMap();
        map.clear();
        map.put("page", "0");
        map.put("size", "3");
        map.put("distance", "20km");
        // String concatenation turns the coordinate into text, so 31.2 is sent as 31.2 and a null
        // Double is sent as null.
        map.put("lat", "" + lat);
        map.put("lon", "" + lon);
        map.put("order", "location");
        map.put("direction", "asc");
        ApiService.ApiServiceFactory.createService(AppUtils.getAppContext()).pharmacySearchDistance(map, new PharmacySearchCallback(this));
    }

    /**
     * Fills one pharmacy row. The child views are found inside the given row but stored in shared
     * fields, so after each call those fields point at the row bound last.
     */
    void bindPharmacyItem(LinearLayout pharmacyLayout, Pharmacy pharmacy) {
        distanceText = (TextView) pharmacyLayout.findViewById(R.id.distance);
        pharmacyName = (TextView) pharmacyLayout.findViewById(R.id.pharmacy_name);
        pharmacyAddress = (TextView) pharmacyLayout.findViewById(R.id.tt_pharmacy_address);
        phoneIcon = (ImageView) pharmacyLayout.findViewById(R.id.img_phone);
        distanceText = (TextView) pharmacyLayout.findViewById(R.id.distance);
        shopLowIcon = (ImageView)pharmacyLayout.findViewById(R.id.shop_low);
        pharmacyPhoto = (ImageView)pharmacyLayout.findViewById(R.id.pharmacy_photo);
        this.pharmacyLayout = (LinearLayout)pharmacyLayout.findViewById(R.id.ll_pharmacy);
        Double dd = pharmacy.getSort();
        // getSort is divided by 1000 and truncated to four characters, with no rounding. For
        // example, 1234.0 becomes 1.234 and then 1.23km, 1239.0 gives 1.23km, and 15000.0 gives
        // 15.0km.
        String dist = "" + dd / 1000;
        dist = dist.substring(0, Math.min(4, dist.length()));
        distanceText.setText(dist + "km");
        pharmacyName.setText(pharmacy.getName());
        pharmacyAddress.setText(pharmacy.getAddress().getDetailAddress());
        DoctorImageLoader.loadStoreImage(pharmacy.getPhoto(),AppUtils.getAppContext(),pharmacyPhoto,40,40);
        // A non-empty phone number shows the telephone drawable and anything else shows the today
        // drawable. The click listener is attached in both cases.
        if (pharmacy.getPhone() != null&&!pharmacy.getPhone().isEmpty()) {
            phoneIcon.setBackgroundResource(R.drawable.telephone);
        } else {
            phoneIcon.setBackgroundResource(R.drawable.today);
        }
        phoneIcon.setOnClickListener(new HomePharmacyPhoneClickListener(this, pharmacy));
        recogniseIcon = (ImageView) pharmacyLayout.findViewById(R.id.tt_isrecognise);
        distributeIcon = (ImageView) pharmacyLayout.findViewById(R.id.tt_distribute);
        insuranceIcon = (ImageView) pharmacyLayout.findViewById(R.id.tt_insurance);
        unionPayIcon = (ImageView) pharmacyLayout.findViewById(R.id.tt_unionpay);
        // Each of the four badges is shown or set to GONE from its flag; GONE takes up no space,
        // so the remaining badges close up.
        if (pharmacy.getIsRecognised()) {
            recogniseIcon.setVisibility(View.VISIBLE);
        } else {
            recogniseIcon.setVisibility(View.GONE);
        }
        if (pharmacy.getDistributionEnable()) {
            distributeIcon.setVisibility(View.VISIBLE);
        } else {
            distributeIcon.setVisibility(View.GONE);
        }
        if (pharmacy.getInsuranceEnable()) {
            insuranceIcon.setVisibility(View.VISIBLE);
        } else {
            insuranceIcon.setVisibility(View.GONE);
        }
        if (pharmacy.getBankcardEnable()) {
            unionPayIcon.setVisibility(View.VISIBLE);
        } else {
            unionPayIcon.setVisibility(View.GONE);
        }
        // The listener goes on the row that was passed in, not on the inner ll_pharmacy view
        // stored in the field.
        pharmacyLayout.setOnClickListener(new HomePharmacyDetailsClickListener(this, pharmacy));
    }
    // 选择拍照或从相册选取
    public void showPhotoChoiceDialog() {
        // Asks the user to choose between capturing and picking a picture, with each button's
        // listener handed the dialog.
        RelativeLayout dialogLayout = (RelativeLayout) AppUtils.inflateView(R.layout.dialog_choose_action);
        Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        // Because the dialog is not cancelable, neither the back key nor an outside tap closes it.
        dialog.setCancelable(false);
        dialog.show();
        // The content is set on the window after show(), because an AlertDialog installs its own
        // layout when it is first shown.
        dialog.getWindow().setContentView(dialogLayout);
        Button captureButton = (Button) dialogLayout.findViewById(R.id.image_capture);
        captureButton.setOnClickListener(new PictureUploadOneClickListener(this, dialog));
        Button pickButton = (Button) dialogLayout.findViewById(R.id.image_pick);
        pickButton.setOnClickListener(new PictureUploadTwoClickListener(this, dialog));
        Button cancelButton = (Button) dialogLayout.findViewById(R.id.dialog_cancel);
        cancelButton.setOnClickListener(new DialogDismissClickListener(this, dialog));
    }

    /**
     * Writes each Baidu fix straight into the enclosing fragment's coordinate fields.
     */
    public class HomeLocationListener implements BDLocationListener {
        final HomeFragment homeFragment = HomeFragment.this;
        public void handleLocation(BDLocation bdLocation) {

        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
            // A zero latitude or longitude counts as no fix, and the client keeps polling. On the
            // first real fix, the pharmacy search runs only while locationPending is true, the
            // more-pharmacies row becomes clickable, and the client stops until the next resume.
            if (latitude != 0 && longitude != 0) {
                if (locationPending) {
                    loadNearbyPharmacies(latitude, longitude);
                }
                shopMoreLayout.setOnClickListener(new PharmacyListClickListener(this));
                locationClient.stop();
            }
        }
    }

    /*初始化轮播广告栏*/
    private void initBanner() {
        List<Object> dataList = new ArrayList<>();
        Bundle bundleDataList = getActivity().getIntent().getExtras();
        // When no adverts arrive under getShufflingFigureData, the pager and dots stay empty.
        adverts= (List<Advertisingentity>)bundleDataList.getSerializable("getShufflingFigureData");
        if (adverts != null) {
            List<String> bannerUrls = new ArrayList<String>();
            List<ImageView> imgList = new ArrayList<ImageView>();
            // URLs, image views and adverts are added at the same index, so the adapter can pair
            // them by position.
            for (Advertisingentity a : adverts) {
                bannerUrls.add(a.getPhotoUrl());
                imgList.add(new ImageView(getActivity()));
                dataList.add(a);
            }
            addBannerDots();
            bannerPager.setInterval(5000);//设置图片滚动的时间间隔
            bannerPager.setCycle(true);//循环播放
            bannerPager.setBorderAnimation(true);//设置边界动画
            bannerPager.setStopScrollWhenTouch(true);//触摸后停止滚动
            bannerPager.startAutoScroll();
            BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(getActivity(), bannerUrls, imgList, dataList, 1);
            bannerPager.setAdapter(bannerPagerAdapter);
            bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
            // The start position is Integer.MAX_VALUE / 2 (2147483647 / 2 = 1073741823), which
            // leaves equal room on either side.
            bannerPager.setCurrentItem(1073741823);
        }
    }

    // 根据轮播图数量生成点
    private void addBannerDots() {
        // Relies on adverts being non-null, which initBanner checks before calling this method.
        dotViews = new ArrayList<ImageView>();
        for (int i = 0; i < adverts.size(); i++) {
            ImageView dot = new ImageView(getActivity());
            dot.setBackgroundResource(R.drawable.lunbotu_dot);
            // 把每一个点添加到集合
            dotViews.add(dot);
            //第0个点是亮的，默认
            if (i == 0) {
                dot.setEnabled(true);
            } else {
                dot.setEnabled(false);
            }
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are raw pixels, so the dots sit 16 pixels apart whatever the
            // screen density.
            params.leftMargin = 8;
            params.rightMargin = 8;
            dot.setLayoutParams(params);
            dotContainer.addView(dot);
        }
    }

}
