/*
 * Shows the signed-in user's prescriptions in three swipeable tabs. Each tab is a paged,
 * pull-to-refresh list with its own backing list, adapter and page counter. onCreate builds every
 * tab and starts a first "refresh" load for each. It then places the three views in a ViewPager at
 * positions 0 (shared), 1 (status done) and 2 (status waiting) and opens the tab named by the
 * tabType extra. The same indices drive the header clicks and the header highlighting, so all
 * three places must stay in step. loadShared, loadDone and loadWaiting each send one page request,
 * then in the Retrofit callback advance or roll back their counter and replace or append rows.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.domain.Es;
import com.meltavia.domain.Prescription;
import com.meltavia.service.ApiService;
import com.raltaren.superlistview.SuperListview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import unnamed.NavigationHelper;
import unnamed.AvatarLoader;
import unnamed.OnLoadMoreListener;
import unnamed.PrescriptionListAdapter2;
import unnamed.PreferenceStore;
import unnamed.ViewListPagerAdapter;

public class MyprescriptionListActivity extends Activity {
    protected static final String TAG = PrescriptionListActivity.class.getSimpleName();
    private View processView;//定义要加入到ViewPager中的View
    private View regView;
    private View shareView;
    private SuperListview processList;
    private SuperListview regList;
    private SuperListview shareList;
    private String token;
    private String userId;
    private ImageView processIcon;
    private ImageView regIcon;
    private ImageView shareIcon;
    private RelativeLayout processLayout;
    private RelativeLayout regLayout;
    private RelativeLayout shareLayout;
    private TextView processText;
    private TextView regText;
    private TextView shareText;
    private PrescriptionListAdapter2 processAdapter;
    private PrescriptionListAdapter2 regAdapter;
    private PrescriptionListAdapter2 shareAdapter;
    /**
     * Next page to request for the waiting tab: it starts at 0, pull-to-refresh resets it to 0,
     * and it only stays advanced after a non-empty page arrives. donePage and sharePage follow the
     * same scheme.
     */
    private Integer waitingPage = 0;
    /**
     * Page size sent with each waiting request; the done and share requests also use 10.
     */
    private Integer waitingSize = 10;
    private Integer donePageLoaded = 0;
    private Integer donePage = 0;
    private Integer doneSize = 10;
    private Integer waitingPageLoaded = 0;
    private Integer sharePage = 0;
    private Integer shareSize = 10;
    private Integer sharePageLoaded = 0;
    private List<Prescription> allItems = new ArrayList<Prescription>();
    /**
     * These lists are handed to the adapters by reference, so the loaders mutate them in place and
     * then call notifyDataSetChanged. Item clicks index into them by row position.
     */
    private List<Prescription> shareItems = new ArrayList<Prescription>();
    private List<Prescription> regItems = new ArrayList<Prescription>();
    private List<Prescription> processItems = new ArrayList<Prescription>();
    private ViewPager pager;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_prescription_pager);
        final float scale = getResources().getDisplayMetrics().density;
        // The token goes to every adapter; the user id is sent only with the waiting-tab query.
        token = PreferenceStore.getUser(this).getToken();
        userId = PreferenceStore.getUser(this).getId();
        // Both extras are required. A missing listType throws on equals below, and tabType must be
        // a decimal integer string, because Integer.valueOf at the end throws on null or
        // non-numeric text.
        String type = getIntent().getStringExtra("listType");
        String tabType = getIntent().getStringExtra("tabType");
        ActionBar ab = getActionBar();
        // The custom action bar layout holds the title view, so it is looked up only after
        // setCustomView.
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ab.setCustomView(R.layout.actionbar);
        TextView title = (TextView) findViewById(R.id.title);

        // Only "my" sets a title; any other value keeps the layout's own text.
        if (type.equals("my")) {
            title.setText(R.string.prescription_my);
        }

        // bindViews must run first, because bindPagerListeners attaches listeners to the pager and
        // header fields it fills.
        bindViews();
        bindPagerListeners();
        LayoutInflater mLi = LayoutInflater.from(this);
        //各个页面
        shareView = mLi.inflate(R.layout.prescription_list, null);
        // Every tab inflates the same list layout, so each view holds its own SuperListview under
        // R.id.list.
        shareList = (SuperListview) shareView.findViewById(R.id.list);
        shareAdapter = new PrescriptionListAdapter2(this, token, shareItems);
        shareList.setAdapter(shareAdapter);
        shareList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rewinding to page 0 makes the reply go into the refresh branch, which replaces
                // the shared rows instead of appending them.
                sharePage = 0;
                loadShared("refresh");
            }
        });
        shareList.setupMoreListener(new OnLoadMoreListener() {
            @Override
            public void onListScroll(int numberOfItems, int numberBeforeMore, int currentItemPos) {
                // Load-more asks for the current sharePage, which after each non-empty reply
                // already points one past the last page received.
                loadShared("loadMore");

            }
        }, 0);
        shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is parsed from the row's prescriptionId text view, so the adapter must
                // render it as a plain integer or Integer.valueOf throws. The treatment is taken
                // from the backing list at the same position.
                // The prescription page of this version reads the id and typeId 2 (own prescription),
                // as the Me tab's list opens it.
                Intent intent = new Intent(getApplication(), PrescriptionShowPicVer150Activity.class);
                intent.putExtra("id", shareItems.get(position).getId());
                intent.putExtra("typeId", 2);
                startActivity(intent);
            }
        });
        // 加载已享用药规则：
        loadShared("refresh");


        regView = mLi.inflate(R.layout.prescription_list, null);
        regList = (SuperListview) regView.findViewById(R.id.list);
        regAdapter = new PrescriptionListAdapter2(this, token, regItems);
        regList.setAdapter(regAdapter);
        regList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same rewind as the shared tab, for the done list at pager position 1.
                donePage = 0;
                loadDone("refresh");
            }
        });
        regList.setupMoreListener(new OnLoadMoreListener() {
            @Override
            public void onListScroll(int numberOfItems, int numberBeforeMore, int currentItemPos) {
                loadDone("loadMore");

            }
        }, 0);
        regList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The prescription page of this version reads the id and typeId 2 (own prescription),
                // as the Me tab's list opens it.
                Intent intent = new Intent(getApplication(), PrescriptionShowPicVer150Activity.class);
                intent.putExtra("id", regItems.get(position).getId());
                intent.putExtra("typeId", 2);
                startActivity(intent);
            }
        });
        // 加载已收用药规则：
        loadDone("refresh");



        processView = mLi.inflate(R.layout.prescription_list, null);
        processList = (SuperListview) processView.findViewById(R.id.list);
        processAdapter = new PrescriptionListAdapter2(this, token, processItems);
        processList.setAdapter(processAdapter);
        processList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same rewind for the waiting list at pager position 2.
                waitingPage = 0;
                // 加载最新的药谱
                loadWaiting("refresh");
            }
        });
        processList.setupMoreListener(new OnLoadMoreListener() {
            @Override
            public void onListScroll(int numberOfItems, int numberBeforeMore, int currentItemPos) {
                loadWaiting("loadMore");

            }
        }, 0);
        processList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The prescription page of this version reads the id and typeId 2 (own prescription),
                // as the Me tab's list opens it.
                Intent intent = new Intent(getApplication(), PrescriptionShowPicVer150Activity.class);
                intent.putExtra("id", processItems.get(position).getId());
                intent.putExtra("typeId", 2);
                startActivity(intent);
            }
        });
        // 加载获取中的用药规则：
        loadWaiting("refresh");


        // The order of this list fixes the pager positions: shared 0, done 1, waiting 2. These
        // match the TabClickListener indices and the PageChangeListener cases.
        final ArrayList<View> viewsList = new ArrayList<View>();// 将要分页显示的View装入数组中
        viewsList.add(shareView);
        viewsList.add(regView);
        viewsList.add(processView);

        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(MyprescriptionListActivity.this, viewsList);
        pager.setAdapter(pagerAdapter);
        // For example, a tabType of "1" opens the done tab.
        pager.setCurrentItem(Integer.valueOf(tabType));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to Umeng analytics, paired with the MobclickAgent.onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Recolours the tab headers when a page is selected. The selected tab's icon background and
     * text turn blue_light_title, and the other two get a transparent icon background and gray
     * text. Positions outside 0 to 2 change nothing.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    shareIcon.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
                    shareText.setTextColor(getResources().getColor(R.color.blue_light_title));
                    regIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
                    regText.setTextColor(getResources().getColor(R.color.gray_text));
                    processIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
                    processText.setTextColor(getResources().getColor(R.color.gray_text));
                    break;
                case 1:
                    regIcon.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
                    regText.setTextColor(getResources().getColor(R.color.blue_light_title));
                    shareIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
                    shareText.setTextColor(getResources().getColor(R.color.gray_text));
                    processIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
                    processText.setTextColor(getResources().getColor(R.color.gray_text));
                    break;
                case 2:
                    processIcon.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
                    processText.setTextColor(getResources().getColor(R.color.blue_light_title));
                    regIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
                    regText.setTextColor(getResources().getColor(R.color.gray_text));
                    shareIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
                    shareText.setTextColor(getResources().getColor(R.color.gray_text));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * ids
     */
    private void bindViews() {
        // Fills the header layout, icon and text fields for each tab, plus the pager, from the
        // activity's content view; bindPagerListeners and PageChangeListener rely on every one of
        // them.
        shareLayout = (RelativeLayout) findViewById(R.id.layout_share);
        shareIcon = (ImageView) findViewById(R.id.icon_share);
        shareText = (TextView) findViewById(R.id.text_share);

        regLayout = (RelativeLayout) findViewById(R.id.layout_reg);
        regIcon = (ImageView) findViewById(R.id.icon_reg);
        regText = (TextView) findViewById(R.id.text_reg);

        processLayout = (RelativeLayout) findViewById(R.id.layout_process);
        processIcon = (ImageView) findViewById(R.id.icon_process);
        processText = (TextView) findViewById(R.id.text_process);

        pager = (ViewPager) findViewById(R.id.my_prescription_pager);
    }

    // 把不同的页面加到不同的流中、
    private void inflateTabs() {
        LayoutInflater mLi = LayoutInflater.from(this);
        shareView = mLi.inflate(R.layout.wiki_list, null);
        regView = mLi.inflate(R.layout.prescription, null);
        processView = mLi.inflate(R.layout.me, null);

    }

    /*
       * 绑定页面事件
       */
    private void bindPagerListeners() {
        // Header clicks and swipes meet here: a click calls setCurrentItem, and the resulting page
        // change recolours the headers through PageChangeListener.
        pager.setOnPageChangeListener(new PageChangeListener());
        shareLayout.setOnClickListener(new TabClickListener(0));
        regLayout.setOnClickListener(new TabClickListener(1));
        processLayout.setOnClickListener(new TabClickListener(2));
    }

    /*
     * 手工实现点击事件
     */
    class TabClickListener implements View.OnClickListener {
        /**
         * The constructor always overwrites the default of 2, so the field holds whichever index
         * was passed.
         */
        private int tabIndex = 2;

        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            pager.setCurrentItem(tabIndex);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button navigates up through NavigationHelper and consumes the event; other
        // items get the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                NavigationHelper.navigateUp(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sends the waiting-status query filtered by userId, which loadDone and loadShared do not
     * send, and does not call showProgress first. A loadType of "refresh" makes a non-empty reply
     * replace processItems; any other value appends it.
     */
    private void loadWaiting(final String loadType) {
        Map<String, String> values2 = new HashMap<String, String>();
        values2.put("page", String.valueOf(waitingPage));
        values2.put("size", String.valueOf(waitingSize));
        values2.put("userId", userId);
        values2.put("status", "waiting");
        ApiService.ApiServiceFactory.createService(getApplication()).prescriptionSearch(values2, new Callback<Es>() {


            @Override
            public void success(Es es, retrofit.client.Response response) {
                // Converts the search hits to Prescription objects; their count decides which
                // branch runs below.
                final List<Prescription> prescriptions = AvatarLoader.toPrescriptions(es.getResult().getHits().getHits());
                waitingPageLoaded = 0;
                // 有结果传回后，分页计数器加1
                waitingPage ++;
                if (prescriptions.size() != 0) {
                    // Old rows are cleared only when the new page has results, so a refresh that
                    // returns nothing leaves the previous rows on screen.
                    if (loadType.equals("refresh")) {
                        processItems.clear();
                        processAdapter.notifyDataSetChanged();
                    }
                    processItems.addAll(prescriptions);
                    processAdapter.notifyDataSetChanged();
                } else {
                    // The counter is rolled back so the same page is asked for again. For example,
                    // after pages 0 and 1 arrived waitingPage is 2; an empty load-more bumps it to
                    // 3 and this line returns it to 2, so the next scroll asks for page 2 again.
                    waitingPage --;
                    // With rows already shown, an empty page means the end was reached. With no
                    // rows and page 0 the user has no records, and the method returns at once, so
                    // the loadComplete below is not reached.
                    if (processItems.size() > 0) {
                        processList.loadComplete();
                        Toast.makeText(MyprescriptionListActivity.this, "没有更多的复方用药记录!", Toast.LENGTH_SHORT).show();
                    } else if (waitingPage == 0){
                        Toast.makeText(MyprescriptionListActivity.this, "暂无复方用药记录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Ends the list's loading state after rows were added or the end was reported.
                processList.loadComplete();
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure leaves the counter and rows untouched, so the next refresh or scroll
                // asks for the same page.
                processList.loadComplete();
            }
        });
    }
    /**
     * Same flow as loadWaiting, for the done status with regItems, regAdapter and donePage. It
     * shows the list's progress indicator before the request and sends no userId.
     */
    private void loadDone(final String loadType) {
        Map<String, String> values3 = new HashMap<String, String>();
        values3.put("page", String.valueOf(donePage));
        values3.put("size", String.valueOf(doneSize));
        values3.put("status", "done");
        regList.showProgress();
        ApiService.ApiServiceFactory.createService(getApplication()).prescriptionSearch(values3, new Callback<Es>() {


            @Override
            public void success(Es es, retrofit.client.Response response) {
                final List<Prescription> prescriptions = AvatarLoader.toPrescriptions(es.getResult().getHits().getHits());
                donePageLoaded = 0;
                // 有结果传回后，分页计数器加1
                donePage ++;
                if (prescriptions.size() != 0) {
                    if (loadType.equals("refresh")) {
                        regItems.clear();
                        regAdapter.notifyDataSetChanged();
                    }
                    regItems.addAll(prescriptions);
                    regAdapter.notifyDataSetChanged();

                } else {
                    // Same rollback as the waiting tab: an empty reply keeps donePage on the page
                    // just asked for.
                    donePage --;
                    if (regItems.size() > 0) {
                        regList.loadComplete();
                        Toast.makeText(MyprescriptionListActivity.this, "没有更多的复方用药记录!", Toast.LENGTH_SHORT).show();
                    } else if (donePage == 0){
                        Toast.makeText(MyprescriptionListActivity.this, "暂无复方用药记录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                regList.loadComplete();
            }

            @Override
            public void failure(RetrofitError error) {
                regList.loadComplete();
            }
        });
    }

    /**
     * Same flow for the shared tab, but it queries shared=true instead of a status and pages with
     * sharePage.
     */
    private void loadShared(final String loadType) {
        Map<String, String> values1 = new HashMap<String, String>();
        values1.put("page", String.valueOf(sharePage));
        values1.put("size", String.valueOf(shareSize));
        values1.put("shared", "true");
        shareList.showProgress();
        ApiService.ApiServiceFactory.createService(getApplication()).prescriptionSearch(values1, new Callback<Es>() {


            @Override
            public void success(Es es, retrofit.client.Response response) {
                final List<Prescription> prescriptions = AvatarLoader.toPrescriptions(es.getResult().getHits().getHits());
                sharePageLoaded = 0;
                // 有结果传回后，分页计数器加1
                sharePage ++;
                if (prescriptions.size() != 0) {
                    if (loadType.equals("refresh")) {
                        shareItems.clear();
                        shareAdapter.notifyDataSetChanged();
                    }
                    shareItems.addAll(prescriptions);
                    shareAdapter.notifyDataSetChanged();

                } else {
                    // Same rollback, so an empty reply keeps sharePage on the page just asked for.
                    sharePage --;
                    if (shareItems.size() > 0) {
                        shareList.loadComplete();
                        Toast.makeText(MyprescriptionListActivity.this, "没有更多的复方用药记录!", Toast.LENGTH_SHORT).show();
                    } else if (sharePage == 0){
                        Toast.makeText(MyprescriptionListActivity.this, "暂无复方用药记录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                shareList.loadComplete();
            }

            @Override
            public void failure(RetrofitError error) {
                shareList.loadComplete();
            }
        });
    }

}
