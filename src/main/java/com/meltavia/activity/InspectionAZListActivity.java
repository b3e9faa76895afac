/*
 * Shows inspections as a pull-to-refresh, load-more list with a letter side bar, fetching them in
 * pages of 30 sorted ascending by namePinyin. onCreate reads the stored user's token, installs a
 * custom action bar, then wires the side bar, list and adapter and sends a first "refresh"
 * request. Listener and callback objects get this activity and reach its private state only
 * through the static accessors at the end. Those accessors read or replace page and offset, expose
 * the adapter, list view, handler and item list, start another request with loadData and close the
 * loading indicators with refreshList.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Inspection;
import com.meltavia.myView.ClearEditText;
import com.meltavia.myView.MySideBar;
import com.meltavia.myView.XListView;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.InspectionBackClickListener;
import unnamed.InspectionSearchClickListener;
import unnamed.InspectionSideBarListener;
import unnamed.InspectionListViewListener;
import unnamed.InspectionAZItemClickListener;
import unnamed.InspectionAZSearchCallback;
import unnamed.InspectionAdapter;
import unnamed.AppDataManager;
import unnamed.PagingHelper;
import unnamed.PreferenceStore;

public class InspectionAZListActivity extends Activity {
	protected static final String TAG = InspectionAZListActivity.class.getSimpleName();

    private XListView listView;
    private Handler handler;
    private InspectionAdapter adapter;
    private MySideBar sideBar;
    private TextView dialogText;
    private ClearEditText searchEdit;

    /**
     * Backing list handed to the adapter in initViews; getItems returns this same instance.
     */
    private List<Inspection> items = new ArrayList<Inspection>();
    
    /**
     * Page index sent with each request; it starts at 0 and changes only through setPage.
     */
    private Integer page = 0;
    /**
     * Sent as the "size" query value, so every request asks for 30 rows.
     */
    private Integer pageSize = 30;
    private Integer offset = 0;

    private PagingHelper pagingHelper;
    private AppDataManager dataManager;

    private String token;


    /**
     * The content layout must be set before initViews looks up the side bar and list, and
     * initViews ends by issuing the first request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.azlist_main);

        token = PreferenceStore.getUser(this).getToken();

        initActionBar();
        initViews();
    }



    /**
     * Paired with onPause so the analytics agent records the span this screen is in the
     * foreground.
     */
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
     * The title, back and search views live in the custom action bar layout, so they are looked up
     * only after setCustomView.
     */
    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_wiki);
        ((TextView)findViewById(R.id.title)).setText(R.string.inspection);

        ((IconTextView)findViewById(R.id.back)).setOnClickListener(new InspectionBackClickListener(this));
        ((ImageView)findViewById(R.id.search)).setOnClickListener(new InspectionSearchClickListener(this));
    }

    private void initViews() {
        dataManager = AppDataManager.getInstance();
        pagingHelper = new PagingHelper();

        sideBar = (MySideBar)findViewById(R.id.side_bar);
        dialogText = (TextView)findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new InspectionSideBarListener(this));

        listView = (XListView)findViewById(R.id.my_list);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new InspectionListViewListener(this));
        // Created on the main thread during onCreate, so it is bound to the main looper and
        // anything posted to it runs on the UI thread.
        handler = new Handler();
        listView.setOnItemClickListener(new InspectionAZItemClickListener(this));

        // The adapter must be attached before the first request, since finishRefresh reads its
        // letters to build the side bar.
        adapter = new InspectionAdapter(this, items);
        listView.setAdapter(adapter);
        requestList("refresh");
    }

    
    /**
     * Stops both the pull-down and load-more indicators, whichever was running, stamps a fixed
     * refresh-time label, rebuilds the side bar letters from the adapter's current content and
     * forces a redraw.
     */
    private void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        sideBar.setIndexLetters(adapter.getLetters());
        sideBar.invalidate();
    }

    
    /**
     * Query values are read at call time, so a caller wanting another page calls setPage before
     * loadData; with page 2 this sends page=2, size=30, direction=asc, order=namePinyin. The
     * action string goes unchanged to the callback together with this activity.
     */
    private void requestList(String action) {
    	Map<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("page", String.valueOf(page));
        queryMap.put("size", String.valueOf(pageSize));
        queryMap.put("direction", "asc");
        queryMap.put("order", "namePinyin");
        ApiService.ApiServiceFactory.createService(getApplication()).InspectionSearch(queryMap, new InspectionAZSearchCallback(this, action));
    }

    
    public static InspectionAdapter getAdapter(InspectionAZListActivity obj) {
        return obj.adapter;
    }

    /**
     * Assigns and returns the new value, so it can be used inline; setPage(a, getPage(a) + 1)
     * returns 1 when page was 0.
     */
    public static Integer setPage(InspectionAZListActivity obj, Integer x) {
        obj.page = x;
        return obj.page;
    }

    public static void loadData(InspectionAZListActivity obj, String action) {
        obj.requestList(action);
    }

    public static XListView getListView(InspectionAZListActivity obj) {
        return obj.listView;
    }

    /**
     * Replaces the stored offset and returns the new value, in the same way as setPage.
     */
    public static Integer setOffset(InspectionAZListActivity obj, Integer x) {
        obj.offset = x;
        return obj.offset;
    }

    public static Handler getHandler(InspectionAZListActivity obj) {
        return obj.handler;
    }

    /**
     * Raw List view of the same instance the adapter was built on.
     */
    public static List getItems(InspectionAZListActivity obj) {
        return obj.items;
    }

    public static Integer getOffset(InspectionAZListActivity obj) {
        return obj.offset;
    }

    public static Integer getPage(InspectionAZListActivity obj) {
        return obj.page;
    }

    /**
     * Lets the callback end the loading state and refresh the side bar after a response.
     */
    public static void refreshList(InspectionAZListActivity obj) {
        obj.finishRefresh();
    }
}
