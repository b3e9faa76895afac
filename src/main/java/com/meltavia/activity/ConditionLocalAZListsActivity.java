/*
 * Shows medical conditions in two swipeable pages, each holding an A–Z side bar and a list
 * inflated from the same layout, with two tabs above the pager to switch between them. Each page
 * starts a background thread that reads its list from a RawResourceLoader and posts the result
 * back to the UI thread through an updater object. The listener and updater classes live outside
 * this class and reach its private views and adapters through the static accessors. Page position
 * 0 is the "all" list and position 1 the "normal" list, and the tabs and page-change listener
 * follow that same mapping.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Condition;
import com.meltavia.myView.MySideBar;
import com.meltavia.myView.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConditionAzAdapter;
import unnamed.RawResourceLoader;
import unnamed.ConditionBackClickListener;
import unnamed.ConditionMapClickListener;
import unnamed.ViewListPagerAdapter;
import unnamed.ConditionFirstSideBarListener;
import unnamed.ConditionLocalItemClickListener;
import unnamed.ConditionSecondSideBarListener;
import unnamed.ConditionListUpdater;
import unnamed.NormalConditionsUpdater;

public class ConditionLocalAZListsActivity extends Activity {

    protected static final String TAG = ConditionLocalAZListsActivity.class.getSimpleName();

    private ViewPager viewPager = null;
    private View firstPage = null;
    private View secondPage = null;
    private LinearLayout tab1Layout = null;
    private TextView tab1Text = null;
    private TextView tab1Line = null;
    private LinearLayout tab2Layout = null;
    private TextView tab2Text = null;
    private TextView tab2Line = null;
    private MySideBar firstSideBar = null;
    private TextView firstDialog = null;
    private MySideBar secondSideBar = null;
    private TextView secondDialog = null;
    private XListView firstListView = null;
    private XListView secondListView = null;
    private ConditionAzAdapter firstAdapter = null;
    private ConditionAzAdapter secondAdapter = null;
    /**
     * Both adapters are constructed with this same list object at initFirstPage and
     * initSecondPage.
     */
    private List<Condition> conditions = new ArrayList<Condition>();
    private List<Condition.ConditionGroupCategory> conditionCategories = new ArrayList<Condition.ConditionGroupCategory>();

    // Accessors used by the listeners and updaters
    public static ConditionAzAdapter getFirstAdapter(ConditionLocalAZListsActivity activity) {
        return activity.firstAdapter;
    }

    public static XListView getFirstListView(ConditionLocalAZListsActivity activity) {
        return activity.firstListView;
    }

    public static ConditionAzAdapter getSecondAdapter(ConditionLocalAZListsActivity activity) {
        return activity.secondAdapter;
    }

    public static XListView getSecondListView(ConditionLocalAZListsActivity activity) {
        return activity.secondListView;
    }

    public static MySideBar getSecondSideBar(ConditionLocalAZListsActivity activity) {
        return activity.secondSideBar;
    }

    public static MySideBar getFirstSideBar(ConditionLocalAZListsActivity activity) {
        return activity.firstSideBar;
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.system_list);

        // Action bar
        setupActionBar();

        // initTabs inflates firstPage and secondPage, so it must run before initFirstPage and
        // initSecondPage, which search inside those views.
        initTabs();

        // use local data to do first page
        initFirstPage();

        initSecondPage();

        // Runs last because it needs viewPager and both tab layouts, which initTabs assigns.
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void setupActionBar() {
        // Action bar
        ActionBar actionBar = getActionBar();
        // 显示自定义view，只显示自定义view
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_wiki);
        // The title is found through the activity because setCustomView has already put the custom
        // action bar view into the window.
        TextView actionBarTitle = (TextView) findViewById(R.id.title);
        actionBarTitle.setText(R.string.condition_wiki);

        LinearLayout wikiBack = (LinearLayout) findViewById(R.id.dakucha3);
        // The back and map listeners get this activity so they can act on it when clicked.
        wikiBack.setOnClickListener(new ConditionBackClickListener(this));

        ImageView mapButton = (ImageView) findViewById(R.id.dakuchamap);
        mapButton.setVisibility(View.VISIBLE);
        mapButton.setOnClickListener(new ConditionMapClickListener(this));
    }

    private void initTabs() {
        tab1Layout = (LinearLayout) findViewById(R.id.list_title_tv1_layout);
        tab1Text = (TextView) findViewById(R.id.list_title_tv1);
        tab1Line = (TextView) findViewById(R.id.list_title_tv1_line);

        tab2Layout = (LinearLayout) findViewById(R.id.list_title_tv2_layout);
        tab2Text = (TextView) findViewById(R.id.list_title_tv2);
        tab2Line = (TextView) findViewById(R.id.list_title_tv2_line);

        tab2Text.setText(R.string.condition_normal);
        tab1Text.setText(R.string.condition_all);

        LayoutInflater flater = LayoutInflater.from(this);
        // Both pages come from the same layout, so they contain identical ids; every later lookup
        // of side_bar, dialog and my_list must go through the page view, not the activity.
        firstPage = flater.inflate(R.layout.azlist_main, null);
        secondPage = flater.inflate(R.layout.azlist_main, null);
        // 将要分页显示的View装入数组中
        ArrayList<View> pageViewList = new ArrayList<View>();
        // secondPage goes in at position 0 and firstPage at position 1. Tab 1 ("all", index 0)
        // therefore shows secondPage, which loads the full list, and tab 2 ("normal", index 1)
        // shows firstPage, which loads the normal conditions.
        pageViewList.add(secondPage);
        pageViewList.add(firstPage);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // 数据适配器
        ViewListPagerAdapter mPagerAdapter = new ViewListPagerAdapter(this, pageViewList);
        viewPager.setAdapter(mPagerAdapter);
    }

    private void setupListeners() {
        // 设置viewPage的滑动监听
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // These indices are ViewPager positions: 0 is secondPage and 1 is firstPage.
        tab1Layout.setOnClickListener(new TabClickListener(0));
        tab2Layout.setOnClickListener(new TabClickListener(1));
    }

    private void initFirstPage(){
        // 字母导航部件
        firstSideBar = (MySideBar) firstPage.findViewById(R.id.side_bar);
        // 浮动窗口提示控件:a-z多少？
        firstDialog = (TextView) firstPage.findViewById(R.id.dialog);
        // The dialog TextView is handed to the side bar as the popup for the letter being touched.
        firstSideBar.setTextView(firstDialog);
        // 设置触摸屏幕监听事件
        firstSideBar.setOnTouchingLetterChangedListener(new ConditionFirstSideBarListener(this));

        firstListView = (XListView) firstPage.findViewById(R.id.my_list);
        // Pull-to-refresh and load-more are both turned off because the data comes from bundled
        // resources and is loaded once.
        firstListView.setPullLoadEnable(false);
        firstListView.setPullRefreshEnable(false);

        // 设置点击事件
        firstListView.setOnItemClickListener(new ConditionLocalItemClickListener(this));

        // get adapter
        firstAdapter = new ConditionAzAdapter(this, conditions);
        firstListView.setAdapter(firstAdapter);
        // The load runs off the main thread. The thread starts before setupListeners, and its
        // result reaches the views later through NormalConditionsUpdater on the UI thread.
        new NormalConditionsThread().start();
    }

    private void initSecondPage(){
        // 字母导航部件
        secondSideBar = (MySideBar) secondPage.findViewById(R.id.side_bar);
        // 浮动窗口提示控件:a-z多少？
        secondDialog = (TextView) secondPage.findViewById(R.id.dialog);
        secondSideBar.setTextView(secondDialog);
        // 设置触摸屏幕监听事件
        secondSideBar.setOnTouchingLetterChangedListener(new ConditionSecondSideBarListener(this));

        secondListView = (XListView) secondPage.findViewById(R.id.my_list);
        secondListView.setPullLoadEnable(false);
        secondListView.setPullRefreshEnable(false);

        // 设置点击事件
        secondListView.setOnItemClickListener(new ConditionLocalItemClickListener(this));

        // get adapter
        secondAdapter = new ConditionAzAdapter(this, conditions);
        secondListView.setAdapter(secondAdapter);
        // Loads the full condition list in the background for the page at position 0.
        new ConditionLoadThread().start();
    }

    /**
     * 加载全部病症列表
     */
    private void loadConditions() {
        // 加载数据
        RawResourceLoader loader = new RawResourceLoader(this.getApplicationContext(), "condition list");
        // This runs on ConditionLoadThread, so the read stays off the UI thread. The views may
        // only be changed on the main thread, so the result is handed to ConditionListUpdater
        // through runOnUiThread.
        List<Condition> tempConditions = loader.loadConditionsDelimited();
        runOnUiThread(new ConditionListUpdater(this, tempConditions));
    }

    /**
     * 加载常见病症及分类
     */
    private void loadNormalConditions() {
        // 加载数据
        List<Condition> tempConditions = new RawResourceLoader(this.getApplicationContext(), "conditions normal").loadConditionsPinyinFirst();
        // A second loader is created for the same resource name to read the category strings. The
        // conditions and categories are then delivered together in one UI-thread update.
        List<String> tempCategories = new RawResourceLoader(this.getApplicationContext(), "conditions normal").getCategories();
        runOnUiThread(new NormalConditionsUpdater(this, tempConditions, tempCategories));
    }

    // 加载数据的线程
    public class NormalConditionsThread extends Thread {
        public void run() {
            loadNormalConditions();
        }

    }

    // 加载数据的线程
    public class ConditionLoadThread extends Thread {
        public void run() {
            loadConditions();
        }

    }

    class TabClickListener implements View.OnClickListener {

        private int tabIndex = 2;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            // Setting the current item makes the pager fire onPageSelected, which recolors the
            // tabs.
            viewPager.setCurrentItem(tabIndex);
        }

    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Position 0 colors tab 1's underline and text with the highlight color and resets tab
            // 2, and position 1 does the reverse. Any other position leaves the colors as they
            // are.
            switch (position) {
                case 0: {
                    tab1Line.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
                    tab1Text.setTextColor(getResources().getColor(R.color.blue_light_title));

                    tab2Line.setBackgroundColor(getResources().getColor(R.color.transparent));
                    tab2Text.setTextColor(getResources().getColor(R.color.text_color));
                    break;
                }
                case 1: {
                    tab2Line.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
                    tab2Text.setTextColor(getResources().getColor(R.color.blue_light_title));

                    tab1Line.setBackgroundColor(getResources().getColor(R.color.transparent));
                    tab1Text.setTextColor(getResources().getColor(R.color.text_color));
                    break;
                }

                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
