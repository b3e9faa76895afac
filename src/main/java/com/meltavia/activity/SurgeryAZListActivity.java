/*
 * Shows surgeries as a pull-to-refresh, load-more list with a letter side bar, requesting pages of
 * 30 sorted ascending by namePinyin. onCreate reads the stored user's token, sets up the custom
 * action bar and then wires the side bar, list and adapter before the first "refresh" request. The
 * listener, item-click and callback objects are given this activity and use the static accessors
 * at the bottom to read or replace page and offset, to reach the adapter, list view, handler and
 * items, to request again with loadData and to end loading with refreshList.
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
import com.meltavia.domain.Surgery;
import com.meltavia.myView.ClearEditText;
import com.meltavia.myView.MySideBar;
import com.meltavia.myView.XListView;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SurgeryBackClickListener;
import unnamed.SurgerySearchClickListener;
import unnamed.SurgerySideBarListener;
import unnamed.SurgeryListViewListener;
import unnamed.SurgeryItemClickListener;
import unnamed.SurgeryAZSearchCallback;
import unnamed.SurgeryAdapter;
import unnamed.AppDataManager;
import unnamed.PagingHelper;
import unnamed.PreferenceStore;

public class SurgeryAZListActivity extends Activity {
	protected static final String TAG = SurgeryAZListActivity.class.getSimpleName();

    private XListView listView;
    private Handler handler;
    private SurgeryAdapter adapter;
    private MySideBar sideBar;
    private TextView dialogText;
    private ClearEditText searchEdit;

    /**
     * The adapter is constructed over this list, and getItems hands out the same instance.
     */
    private List<Surgery> items = new ArrayList<Surgery>();
    
    /**
     * Page index put into each request; it starts at 0 and only setPage changes it.
     */
    private Integer page = 0;
    /**
     * Becomes the "size" query value, so each request asks for 30 rows.
     */
    private Integer pageSize = 30;
    private Integer offset = 0;

    private PagingHelper pagingHelper;
    private AppDataManager dataManager;

    private String token;


    /**
     * setContentView comes first because initViews finds the side bar and list in that layout;
     * initViews also fires the first request.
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
     * Matches the onPause call so the analytics agent tracks when this screen is visible.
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
     * The title, back and search views belong to the custom action bar layout, which is why they
     * are found only after setCustomView.
     */
    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_wiki);
        ((TextView)findViewById(R.id.title)).setText(R.string.surgery);

        ((IconTextView)findViewById(R.id.back)).setOnClickListener(new SurgeryBackClickListener(this));
        ((ImageView)findViewById(R.id.search)).setOnClickListener(new SurgerySearchClickListener(this));
    }

    private void initViews() {
        dataManager = AppDataManager.getInstance();
        pagingHelper = new PagingHelper();

        sideBar = (MySideBar)findViewById(R.id.side_bar);
        dialogText = (TextView)findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SurgerySideBarListener(this));

        listView = (XListView)findViewById(R.id.my_list);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new SurgeryListViewListener(this));
        // Built on the main thread in onCreate, so it uses the main looper and posted work runs on
        // the UI thread.
        handler = new Handler();
        listView.setOnItemClickListener(new SurgeryItemClickListener(this));

        // Must be attached before requestList, because finishRefresh asks the adapter for the side
        // bar letters.
        adapter = new SurgeryAdapter(this, items);
        listView.setAdapter(adapter);
        requestList("refresh");
    }

    
    /**
     * Ends both the refresh and load-more indicators, sets a fixed refresh-time text, reloads the
     * side bar letters from what the adapter now holds and redraws it.
     */
    private void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        sideBar.setIndexLetters(adapter.getLetters());
        sideBar.invalidate();
    }

    
    /**
     * page and pageSize are read when called, so setPage has to run before loadData to fetch a
     * different page; page 1 yields page=1, size=30, direction=asc, order=namePinyin. The action
     * is forwarded as given to the callback.
     */
    private void requestList(String action) {
    	Map<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("page", String.valueOf(page));
        queryMap.put("size", String.valueOf(pageSize));
        queryMap.put("direction", "asc");
        queryMap.put("order", "namePinyin");
        ApiService.ApiServiceFactory.createService(getApplication()).SurgerySearch(queryMap, new SurgeryAZSearchCallback(this, action));
    }

    
    public static SurgeryAdapter getAdapter(SurgeryAZListActivity obj) {
        return obj.adapter;
    }

    /**
     * Returns the value it just stored, e.g. setPage(a, 0) returns 0, so it can stand in an
     * expression.
     */
    public static Integer setPage(SurgeryAZListActivity obj, Integer x) {
        obj.page = x;
        return obj.page;
    }

    public static void loadData(SurgeryAZListActivity obj, String action) {
        obj.requestList(action);
    }

    public static XListView getListView(SurgeryAZListActivity obj) {
        return obj.listView;
    }

    /**
     * Stores the new offset and returns it, like setPage.
     */
    public static Integer setOffset(SurgeryAZListActivity obj, Integer x) {
        obj.offset = x;
        return obj.offset;
    }

    public static Handler getHandler(SurgeryAZListActivity obj) {
        return obj.handler;
    }

    /**
     * Unparameterized List over the same instance the adapter uses.
     */
    public static List getItems(SurgeryAZListActivity obj) {
        return obj.items;
    }

    public static Integer getOffset(SurgeryAZListActivity obj) {
        return obj.offset;
    }

    public static Integer getPage(SurgeryAZListActivity obj) {
        return obj.page;
    }

    /**
     * Called from outside so the callback can stop the indicators and update the side bar once
     * data arrives.
     */
    public static void refreshList(SurgeryAZListActivity obj) {
        obj.finishRefresh();
    }
}
