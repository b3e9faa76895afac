/*
 * Shows a "more" list for one disease or drug. The launching intent supplies moreType, which picks
 * the list; type and name, which say what to search by; and, for the condition list, the names to
 * display. showList either binds those names directly or sends a drug or prescription search whose
 * callback receives this activity and the action string. Callbacks and listeners then drive
 * paging, counts, adapters and the refresh listeners through the static accessors at the end of
 * the class. Without a moreType, the list is hidden and no request is made.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.meltavia.domain.Condition;
import com.meltavia.domain.Prescription;
import com.meltavia.domain.RelateDrugs;
import com.meltavia.service.ApiService;
import com.raltaren.superlistview.SuperListview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MoreListBackListener;
import unnamed.MoreListRefreshListener;
import unnamed.MoreListScrollListener;
import unnamed.MoreListLinkClickListener;
import unnamed.MoreListDrugClickListener;
import unnamed.MoreListPrescriptionClickListener;
import unnamed.RelateDrugsCallback;
import unnamed.EsSearchCallback;
import unnamed.DoctorPicAdapter;
import unnamed.RelateDrugsAdapter;
import unnamed.LineListAdapter;
import unnamed.PrescriptionListAdapter2;
import unnamed.PreferenceStore;
import unnamed.NavigationHelper;

public class MoreListActivity extends BaseActionBarActivity {

    protected static final String TAG = MoreListActivity.class.getSimpleName();

    private SuperListview listView;
    private String token;
    private int pageIndex;// 页面编码
    private int pageSize;// 列表长度
    private int pageNumber;// 每页数量
    private String moreType;// 列表类型（condition,prescription,drug）
    private String type;// condition或者其他
    private String name; // 疾病或者药物名称
    private List<Condition> conditions;// 相关疾病
    public List<RelateDrugs.Buckets> buckets;// 药物集合
    public List<Prescription> prescriptions;// 处方集合
    private LineListAdapter conditionAdapter;// 相关疾病适配器
    private DoctorPicAdapter relatedAdapter;// 关联疾病适配器
    private RelateDrugsAdapter drugAdapter;// 药物适配器
    private PrescriptionListAdapter2 prescriptionAdapter; // 处方适配器

    private int totalCount;// 数据总数
    private int resultCount;// 结果总数

    /**
     * The initial empty list is replaced in onCreate by the intent's "list" extra, which is null
     * when that extra is absent.
     */
    private List<String> names = new ArrayList<String>();// 相关疾病名称＋相关药品／处方名称集合

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_show_inner);
        // pageSize is set here, but both searches send their own size of 100.
        pageSize = 20;
        // token
        token = PreferenceStore.getUser(this).getToken();
        conditions = new ArrayList<Condition>();
        prescriptions = new ArrayList<Prescription>();

        names = getIntent().getStringArrayListExtra("list");

        moreType = getIntent().getStringExtra("moreType");
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");

        // better listview
        listView = (SuperListview) findViewById(R.id.list);

        // Both adapters are built up front, so callbacks can fetch them through
        // getPrescriptionAdapter and getDrugAdapter. The prescription adapter is given the
        // activity's own prescriptions list object.
        prescriptionAdapter = new PrescriptionListAdapter2(getApplicationContext(), token, prescriptions);

        drugAdapter = new RelateDrugsAdapter(getApplicationContext(), token, buckets);

        // 恢复默认配置，刷新列表...
        pageIndex = 0;

        // pageIndex is reset to 0 just above. A non-empty moreType triggers the first load with
        // the action "refresh".
        if (moreType != null && !moreType.isEmpty()) {
            showList("refresh");
        } else {
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen's resume and pause to the Umeng analytics agent in matching pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void setupActionBar() {
        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_show);
        TextView tv = (TextView) findViewById(R.id.title);

        // Any moreType other than the three listed leaves the title text unchanged.
        if (moreType.equals("condition")) {
            tv.setText(getResources().getString(R.string.disease_related_diseases));
        } else if (moreType.equals("drug")) {
            tv.setText(getResources().getString(R.string.condition_related_drug));
        } else if (moreType.equals("prescription")) {
            tv.setText(getResources().getString(R.string.condition_related_prescription));
        }

        final LinearLayout back = (LinearLayout) findViewById(R.id.dakucha);
        back.setOnClickListener(new MoreListBackListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home/up item is handed to NavigationHelper.navigateUp and consumed; every other
            // item goes to the superclass.
            case android.R.id.home:
                NavigationHelper.navigateUp(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupListeners() {
        // Installs the pull-to-refresh and load-more listeners; this runs only when the static
        // setListeners is called.
        listView.setRefreshListener(new MoreListRefreshListener(this));
        int footerLayoutId = 0;
        listView.setupMoreListener(new MoreListScrollListener(this), footerLayoutId);
    }

    private void showList(String action) {
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
        // Clears every child of the container and re-adds the list, so the list ends up as its
        // only child.
        layout.removeAllViews();
        layout.addView(listView);
        listView.setVisibility(View.VISIBLE);

        // The condition list needs no request: it binds an adapter over the intent's names. Drug
        // and prescription lists send a search and set their own item click listener. Any other
        // moreType shows the list with no adapter change.
        if (moreType.equals("condition")) {
            conditionAdapter = new LineListAdapter(getApplicationContext(), names);
            listView.setAdapter(conditionAdapter);
            listView.setOnItemClickListener(new MoreListLinkClickListener(this));// condition
        } else if (moreType.equals("drug")) {
            searchDrugs(100, action);
            listView.setOnItemClickListener(new MoreListDrugClickListener(this));
        } else if (moreType.equals("prescription")) {
            searchPrescriptions(100, action);
            listView.setOnItemClickListener(new MoreListPrescriptionClickListener(this));
        }
    }

    // 搜索药物
    private void searchDrugs(int size, String action) {
        Map<String, String> map = new HashMap<String, String>();
        // A type of "condition" sends name under the key "disease", and "drug" sends it under
        // "drug". Any other type sends a map with neither key.
        if (type.equals("condition")) { // 根据疾病名称搜索 name:表示疾病名称
            map.put("disease", name);
        } else if (type.equals("drug")) { // 根据关联的药品名字搜索
            map.put("drug", name);
        }

        ApiService apiSerivce = ApiService.ApiServiceFactory.createService(this.getApplication());
        apiSerivce.EsGetRelatedDrug(map, new RelateDrugsCallback(this, action));
    }

    // 搜索处方
    private void searchPrescriptions(int size, String action) {
        Map<String, String> map = new HashMap<String, String>();
        if (type.equals("condition")) {
            map.put("disease", name);
        } else if (type.equals("drug")) {
            map.put("drug", name);
        }
        // Always asks for page 0 with the given size, restricted to shared prescriptions with
        // status done and sorted by score, highest first.
        map.put("page", 0 + "");
        map.put("size", size + "");
        map.put("shared", "true"); // 查询shared的处方
        map.put("status", "done"); // 查询状态为done的处方
        map.put("order", "score");
        map.put("direction", "desc");

        ApiService apiSerivce = ApiService.ApiServiceFactory.createService(this.getApplication());
        apiSerivce.prescriptionSearch(map, new EsSearchCallback(this, action));
    }

    public static int getPageNumber(MoreListActivity activity) {
        return activity.pageNumber;
    }

    /**
     * Returns the value it stores, as the other setters do.
     */
    public static int setPageIndex(MoreListActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
        return pageIndex;
    }

    public static void showList(MoreListActivity activity, String action) {
        activity.showList(action);
    }

    public static int nextPageIndex(MoreListActivity activity) {
        // Post-increment returns the old index. Example: with pageIndex at 0, this returns 0 and
        // leaves the field at 1.
        return activity.pageIndex++;
    }

    public static int setResultCount(MoreListActivity activity, int resultCount) {
        activity.resultCount = resultCount;
        return resultCount;
    }

    public static int setTotalCount(MoreListActivity activity, int totalCount) {
        activity.totalCount = totalCount;
        return totalCount;
    }

    public static SuperListview getListView(MoreListActivity activity) {
        return activity.listView;
    }

    public static RelateDrugsAdapter getDrugAdapter(MoreListActivity activity) {
        return activity.drugAdapter;
    }

    public static void setListeners(MoreListActivity activity) {
        activity.setupListeners();
    }

    public static PrescriptionListAdapter2 getPrescriptionAdapter(MoreListActivity activity) {
        return activity.prescriptionAdapter;
    }
}
