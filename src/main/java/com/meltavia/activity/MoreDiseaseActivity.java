/*
 * Lists the disease channels available to a user on a screen titled "更多". The user id comes from
 * the launching intent. loadDiseases sends it to ApiService.moreChannel with a
 * MoreDiseaseCallback, which reaches the list view, progress bar, adapter and disease list through
 * the static accessors below. The list's pull-to-refresh and load-more are both switched off, so
 * loadDiseases, called once from onCreate, is the only fetch shown here.
 */
package com.meltavia.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseFragmentActivity;
import com.meltavia.customView.xlistView.XListView;
import com.meltavia.domain.MorePostchanneList;
import com.meltavia.service.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MoreDiseaseBackListener;
import unnamed.MoreDiseaseCallback;
import unnamed.PrescriptionGroupAdapter;

public class MoreDiseaseActivity extends BaseFragmentActivity {
    private Context context;
    private RelativeLayout rootLayout;
    private LinearLayout backLayout;
    private TextView titleText;
    private ImageView likeE;
    private ImageView likeF;
    private ProgressBar progressBar;
    private XListView listView;
    private PrescriptionGroupAdapter adapter;// 数据适配器
    private String userId;// 用户Id
    private List<MorePostchanneList> diseases = new ArrayList<MorePostchanneList>();// 频道疾病列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_more_disease);

        // This is null when the launching intent has no "userId" extra. The null then goes into
        // the request map, which a HashMap accepts as a value.
        userId = getIntent().getStringExtra("userId");

        initViews();// 初始化视图

        loadDiseases();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.moredisease);
        // The back and like views are looked up inside the root layout; both like icons are hidden
        // on this screen.
        backLayout = (LinearLayout) rootLayout.findViewById(R.id.title_ll_back);
        backLayout.setOnClickListener(new MoreDiseaseBackListener(this));
        titleText = (TextView) findViewById(R.id.details);
        titleText.setText("更多");
        likeE = (ImageView) rootLayout.findViewById(R.id.like_e);
        likeF = (ImageView) rootLayout.findViewById(R.id.like_f);
        likeE.setVisibility(View.GONE);
        likeF.setVisibility(View.GONE);
        listView = (XListView) findViewById(R.id.list);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    /**
     * 加载疾病频道列表
     */
    public void loadDiseases() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        // This service is created from the activity itself, while the other screens pass the
        // Application.
        ApiService apiService = ApiService.ApiServiceFactory.createService(this);
        apiService.moreChannel(params, new MoreDiseaseCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Like the other setters here, it returns the value it stores.
     */
    public static PrescriptionGroupAdapter setAdapter(MoreDiseaseActivity activity, PrescriptionGroupAdapter prescriptionGroupAdapter) {
        activity.adapter = prescriptionGroupAdapter;
        return prescriptionGroupAdapter;
    }

    public static List getDiseases(MoreDiseaseActivity activity) {
        return activity.diseases;
    }

    /**
     * Replaces the list object rather than filling the existing one, so anything still holding the
     * earlier list keeps its old contents.
     */
    public static List setDiseases(MoreDiseaseActivity activity, List diseases) {
        activity.diseases = diseases;
        return diseases;
    }

    public static ProgressBar getProgressBar(MoreDiseaseActivity activity) {
        return activity.progressBar;
    }

    public static PrescriptionGroupAdapter getAdapter(MoreDiseaseActivity activity) {
        return activity.adapter;
    }

    public static XListView getListView(MoreDiseaseActivity activity) {
        return activity.listView;
    }

    public static String getUserId(MoreDiseaseActivity activity) {
        return activity.userId;
    }
}
