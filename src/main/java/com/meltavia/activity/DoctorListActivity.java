/*
 * Shows a paged list of doctors filtered by the hospital and department passed in the launching
 * intent. The activity keeps the page cursor, page size and total. The refresh listener, load-more
 * listener and DoctorPageCallback read and write these through static accessors and trigger new
 * loads with startLoading. Each load sends the current cursor to ApiService.getEsDoctor and tags
 * the callback with a refresh type.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Doctor;
import com.meltavia.service.ApiService;
import com.raltaren.superlistview.SuperListview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DoctorAdapter;
import unnamed.PreferenceStore;
import unnamed.DoctorRefreshListener;
import unnamed.DoctorLoadMoreListener;
import unnamed.DoctorListRowClickListener;
import unnamed.DoctorPageCallback;

public class DoctorListActivity extends Activity {

    private SuperListview listView;
    private DoctorAdapter adapter;
    protected static final String TAG = DoctorListActivity.class.getSimpleName();
    private String token;
    private String userId;
    private String userType;
    private String hospital;
    private String department;
    /**
     * Page cursor sent to the server. It starts at 0 and is changed only through setPage.
     */
    private Integer page = 0;
    /**
     * Fixed at 10 rows per request.
     */
    private Integer pageSize = 10;
    private Integer total = 0;
    private List<Doctor> doctors = new ArrayList<Doctor>();

    // Accessors used by the listeners and callbacks
    public static Integer getTotal(DoctorListActivity activity) {
        return activity.total;
    }

    /**
     * Returns the value it stores so callers can assign and use it in one expression.
     */
    public static Integer setPage(DoctorListActivity activity, Integer page) {
        activity.page = page;
        return page;
    }

    /**
     * Lets outside listeners trigger a load, which otherwise is private to this class.
     */
    public static void startLoading(DoctorListActivity activity, String refreshType) {
        activity.loadDoctors(refreshType);
    }

    public static Integer getPage(DoctorListActivity activity) {
        return activity.page;
    }

    public static Integer setTotal(DoctorListActivity activity, Integer total) {
        activity.total = total;
        return total;
    }

    public static SuperListview getListView(DoctorListActivity activity) {
        return activity.listView;
    }

    public static String getHospital(DoctorListActivity activity) {
        return activity.hospital;
    }

    public static String getDepartment(DoctorListActivity activity) {
        return activity.department;
    }

    public static DoctorAdapter getAdapter(DoctorListActivity activity) {
        return activity.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_list);
        // The stored user is read three times. token goes to the adapter, while userId and
        // userType are kept but not used by the code shown here.
        token = PreferenceStore.getUser(this).getToken();
        userId = PreferenceStore.getUser(this).getId();
        userType = PreferenceStore.getUser(this).getUserType();

        ActionBar actionBar = getActionBar();
        // 显示自定义view，只显示自定义view
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar);
        TextView actionBarTitle = (TextView) findViewById(R.id.title);
        actionBarTitle.setText(R.string.doctor_list);
        // Either extra may be null if the caller did not set it. The null value is still put into
        // the request map, which HashMap allows.
        hospital = getIntent().getStringExtra("hospital");
        department = getIntent().getStringExtra("department");

        listView = (SuperListview) findViewById(R.id.list);
        adapter = new DoctorAdapter(this, token, doctors);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new DoctorRefreshListener(this));
        // Load-more events are routed to DoctorLoadMoreListener, which can call startLoading
        // again.
        listView.setupMoreListener(new DoctorLoadMoreListener(this), 0);
        listView.setOnItemClickListener(new DoctorListRowClickListener(this));
        // The first load is tagged "refresh" so the callback can tell it apart from a load-more.
        loadDoctors("refresh");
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


    @Override
    public void onStart() {
        super.onStart();

    }

    private void loadDoctors(String refreshType){

        Map<String, String> params = new HashMap<String, String>();

        // The numbers are sent as strings; for example, page 2 with the default size sends
        // "page"="2" and "size"="10".
        params.put("page", String.valueOf(this.page));
        params.put("size", String.valueOf(this.pageSize));
        params.put("hospital", this.hospital);
        params.put("department", this.department);

        // start
        this.listView.showProgress();

        ApiService.ApiServiceFactory.createService(getApplication()).getEsDoctor(params, new DoctorPageCallback(this, refreshType));


    }
}
