/*
 * Shows the user's prescription channels in an XListView. The list header holds an auto-scrolling
 * banner and three recommendation sections, and the footer opens more diseases. onCreate reads
 * userId; onActivityCreated then finds the views, fetches recommendations and channels unless it
 * already holds them, and builds the banner from the hosting activity's intent. The
 * package-private fields are the state that the callback and listener classes, each given this
 * fragment, read and change.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.meltavia.R;
import com.meltavia.customView.xlistView.XListView;
import com.meltavia.domain.AdvertisingentityTwo;
import com.meltavia.domain.Bear;
import com.meltavia.domain.Commendation;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrescriptionFragment extends BaseFragment{
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private LinearLayout newestLayout;
    private LinearLayout hottestLayout;
    private LinearLayout famousDoctorLayout;
    TextView famousDoctor1, famousDoctor2, hot1, hot2;
    TextView newest1, newest2;
    XListView listView;
    ConditionListAdapter prescriptionAdapter;
    /**
     * Read once in onCreate. It is sent with the channel list and delete requests, and passed to
     * the activities opened by the footer and the famous-doctor section.
     */
    String userId;
    /**
     * When this is already set at onActivityCreated, the adapter is built from it without a new
     * request; commendations follows the same reuse rule for the header sections.
     */
    List<Bear> bears;
    List<Commendation> commendations;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private String postChannel;
    private ImageView searchButton;
    private ProgressBar progressBar;
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    String channelId, pendingChannelId;
    private AutoScrollViewPager viewPager;
    private LinearLayout pointContainer;
    private List<AdvertisingentityTwo> pictureData;
    /**
     * Holds one dot per banner picture, filled by addPageIndicators. PageChangeListener switches
     * which dot is enabled.
     */
    ArrayList<ImageView> dotViews;
    /**
     * Index of the enabled dot, already reduced modulo dotViews.size() by PageChangeListener. It
     * starts at 0, matching the dot that addPageIndicators enables.
     */
    int currentPosition;
    private int currentPage = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = PreferenceStore.getUser(AppUtils.getAppContext()).getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_prescription, container, false);
        return rootView;
    }

    /**
     * Uses getView(), so it can only run after onCreateView. The sections, banner and dot
     * container live in the header, so they are looked up in headerLayout rather than in the
     * fragment view.
     */
    private void initViews() {
        listView = (XListView) getView().findViewById(R.id.list_of_prescriptions);
        //禁用滚动条
        listView.setVerticalScrollBarEnabled(false);
        //为ListView添加头布局与尾布局
        headerLayout = (LinearLayout) AppUtils.inflateView(R.layout.fragment_prescription_header);
        footerLayout = (LinearLayout) AppUtils.inflateView(R.layout.adapter_prescription_list_footer);
        //init搜索按钮
        searchButton = (ImageView) getView().findViewById(R.id.layout_search_pre);
        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar);
        searchButton.setOnClickListener(new PrescriptionSearchClickListener(this));
        //初始化popular list 控件
        famousDoctorLayout = (LinearLayout) headerLayout.findViewById(R.id.famous_doctor);
        famousDoctor1 = (TextView) famousDoctorLayout.findViewById(R.id.famous_doctors1);
        famousDoctor2 = (TextView) famousDoctorLayout.findViewById(R.id.famous_doctors2);
        hottestLayout = (LinearLayout) headerLayout.findViewById(R.id.hottest);
        hot1 = (TextView) hottestLayout.findViewById(R.id.hot1);
        hot2 = (TextView) hottestLayout.findViewById(R.id.hot2);
        newestLayout = (LinearLayout) headerLayout.findViewById(R.id.newest);
        newest1 = (TextView) newestLayout.findViewById(R.id.didiwei1);
        newest2 = (TextView) newestLayout.findViewById(R.id.didiwei2);
        viewPager = (AutoScrollViewPager) headerLayout.findViewById(R.id.view_pager);
        pointContainer = (LinearLayout) headerLayout.findViewById(R.id.ll_point_container);
        listView.addHeaderView(headerLayout);
        listView.addFooterView(footerLayout);
        // MoreDiseaseClickListener starts its activity for result, which is what makes
        // onActivityResult reload the list.
        footerLayout.setOnClickListener(new MoreDiseaseClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CacheStore.open(getActivity(), "PRESCRIPTIONFRAGMENT");
        // initViews must come first, because setChannelClickListeners, setupAdapter and
        // initAdvertisements all use the views it finds.
        initViews();
        prefs = AppUtils.getAppContext().getSharedPreferences("postChannel", 0);
        postChannel = prefs.getString("postchannel", " ");
        prefsEditor = prefs.edit();
        //为三栏布局插入图片
        if (commendations == null) {
            loadPopularRecommendations();
        } else {
            setChannelClickListeners(commendations);
        }
        // Both pull gestures are off, so the list neither refreshes nor pages by itself.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        if (bears == null)
            loadPrescriptions("first");
        else
            setupAdapter();
        initAdvertisements();
    }

    /**
     * Requires the hosting activity's intent to carry extras. Without a "getPrescriptionPicData"
     * list, no dots, adapter or page listener are set.
     */
    private void initAdvertisements() {
        pictureData = (List<AdvertisingentityTwo>) getActivity().getIntent().getExtras().getSerializable("getPrescriptionPicData");
        if (pictureData != null) {
            List<Object> links = new ArrayList<>();
            List<String> urls = new ArrayList<>();
            List<ImageView> vists = new ArrayList<>();
            // The three lists are filled in step, so index i of urls, vists and links always
            // describes the same picture.
            for (AdvertisingentityTwo item : pictureData) {
                urls.add(item.getPhotoUrl());
                vists.add(new ImageView(getActivity()));
                links.add(item);
            }
            // Dots are created before the page listener is attached, so dotViews exists by the
            // time PageChangeListener first reads it.
            addPageIndicators();

            viewPager.setInterval(5000);
            viewPager.setCycle(true);
            viewPager.setBorderAnimation(true);
            viewPager.setStopScrollWhenTouch(true);
            viewPager.startAutoScroll();
            //自己的转换器
            BannerPagerAdapter pictureAdapter = new BannerPagerAdapter(getActivity(), urls, vists, links, 2);
            viewPager.setAdapter(pictureAdapter);
            viewPager.setOnPageChangeListener(new PageChangeListener(this));
            // Starting at Integer.MAX_VALUE / 2 = 1073741823 leaves room to swipe both ways. With
            // 3 pictures, 1073741823 % 3 = 0, so PageChangeListener lands on the first dot, the
            // one addPageIndicators enabled.
            viewPager.setCurrentItem(Integer.MAX_VALUE / 2);

        }
    }

    private void addPageIndicators() {
        dotViews = new ArrayList<>();
        for (int i = 0; i < pictureData.size(); i++) {
            ImageView dot = new ImageView(getActivity());
            dot.setBackgroundResource(R.drawable.lunbotu_dot);

            dotViews.add(dot);
            if (i == 0)
                dot.setEnabled(true);
            else
                dot.setEnabled(false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 8;
            layoutParams.rightMargin = 8;
            dot.setLayoutParams(layoutParams);
            pointContainer.addView(dot);
        }
    }

    void setChannelClickListeners(List<Commendation> commendations) {
        // All three sections get the same list; ChannelClickListener uses its first entry.
        famousDoctorLayout.setOnClickListener(new ChannelClickListener(this, commendations));
        hottestLayout.setOnClickListener(new SectionOneClickListener(this, commendations));
        newestLayout.setOnClickListener(new SectionTwoClickListener(this, commendations));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visit is reported to MobclickAgent as a start
        // and an end.
        MobclickAgent.onPageStart("PrescriptionFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code and result code. Returning from any activity started for
        // result therefore reloads the channels with mode "two", while the first load uses
        // "first".
        loadPrescriptions("two");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PrescriptionFragment");
    }

    //load channels
    public void loadPrescriptions(String mode) {
        final Map<String, String> params = new HashMap<>();

        // String.valueOf turns a null userId into the text "null". removeChannel, by contrast,
        // puts userId in as is.
        params.put("userId", String.valueOf(userId));
        ApiService.ApiServiceFactory.createService(AppUtils.getAppContext()).prescriptionOfDisease(params, new ChannelListCallback(this, mode));
    }


    //init channel adapter
    public void setupAdapter() {
        // The adapter wraps the bears list held here. DeleteChannelCallback later calls
        // notifyDataSetChanged on it, so this must run before a channel is deleted.
        prescriptionAdapter = new ConditionListAdapter(bears);
        listView.setAdapter(prescriptionAdapter);
        listView.setOnItemClickListener(new PrescriptionChannelItemClickListener(this));
        listView.setOnItemLongClickListener(new ChannelItemLongClickListener(this));
    }

    //load populate list's content
    public void loadPopularRecommendations() {
        ApiService.ApiServiceFactory.createService(getActivity()).popularrecommendation(new RecommendCallback(this));
    }

    //remove the selected channel
    public void removeChannel() {
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("channelId", channelId);
        ApiService.ApiServiceFactory.createService(getActivity()).deleteChannel(params, new DeleteChannelCallback(this));
    }
}
