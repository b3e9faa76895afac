/*
 * Lists prescriptions found by a search whose filters depend on the typeId extra, which decides
 * which intent extras become search parameters. onCreate reads the extras, sets up the views, runs
 * the first search for page 0 and then attaches the pull and item-click listeners. Results come
 * back through PrescriptionListLoadCallback, and loadCommentFootprint asks for one prescription's
 * count with a callback that also carries the prescription's index. Outside listener, callback and
 * handler classes reach the paging counters, the lists and searchParams through the static
 * accessors.
 */
package com.meltavia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseFragmentActivity;
import com.meltavia.customView.xlistView.XListView;
import com.meltavia.domain.Prescription;
import com.meltavia.service.ApiService;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import unnamed.ActivityFinishClickListener;
import unnamed.PrescriptionAdapter;
import unnamed.PrescriptionCommentCountCallback;
import unnamed.PrescriptionListItemClickListener;
import unnamed.PrescriptionListMessageHandler;
import unnamed.PrescriptionListLoadCallback;
import unnamed.PrescriptionListRefreshListener;

public class PrescriptionListActivity extends BaseFragmentActivity {

    private XListView listView;
    private PrescriptionAdapter adapter;

    private String name;
    private String disease;
    private String hospital;
    private String department;
    private String doctorTitle;

    private RelativeLayout titleBar;
    private LinearLayout backButton;
    private LinearLayout bottomBar;
    private TextView titleText;

    /**
     * All four lists start null and are assigned only through their setters.
     */
    private List<Integer> selectedIds;
    private List<Integer> pendingIds;
    private List<Prescription> prescriptions;
    private List<Prescription> allPrescriptions;

    /**
     * page is sent with each search; pageCount and nextPage change only through their accessors.
     */
    private int page = 0;
    private int pageCount = 0;
    private int nextPage = 1;

    /**
     * Taken from the typeId extra in onCreate, or -1 when absent; -1 matches no branch in
     * searchPrescriptions, so no filters are added.
     */
    private int typeId;
    /**
     * One map reused for every search: types 1 to 4 clear it first, but for any other typeId,
     * entries put there earlier stay and only page and size are overwritten.
     */
    private Map<String, String> searchParams;

    /**
     * Built during field initialisation with this activity; public, so any class holding the
     * activity can post to it.
     */
    public Handler handler = new PrescriptionListMessageHandler(this);

    /**
     * Each setter stores the value and returns it, so a caller can assign and use it in one
     * expression.
     */
    public static int setPage(PrescriptionListActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static PrescriptionAdapter setAdapter(PrescriptionListActivity activity, PrescriptionAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static List setPrescriptions(PrescriptionListActivity activity, List prescriptions) {
        activity.prescriptions = prescriptions;
        return prescriptions;
    }

    public static Map getSearchParams(PrescriptionListActivity activity) {
        return activity.searchParams;
    }

    public static void triggerLoadCommentFootprint(PrescriptionListActivity activity, Prescription prescription, String mode) {
        activity.loadCommentFootprint(prescription, mode);
    }

    public static void triggerSearchPrescriptions(PrescriptionListActivity activity, Map searchParams, String action, String mode) {
        activity.searchPrescriptions(searchParams, action, mode);
    }

    public static int setNextPage(PrescriptionListActivity activity, int nextPage) {
        activity.nextPage = nextPage;
        return nextPage;
    }

    public static LinearLayout getBottomBar(PrescriptionListActivity activity) {
        return activity.bottomBar;
    }

    public static List setPendingIds(PrescriptionListActivity activity, List pendingIds) {
        activity.pendingIds = pendingIds;
        return pendingIds;
    }

    // Returns the page before incrementing it
    public static int incrementPage(PrescriptionListActivity activity) {
        return activity.page++;
    }

    public static int setPageCount(PrescriptionListActivity activity, int pageCount) {
        activity.pageCount = pageCount;
        return pageCount;
    }

    public static List setSelectedIds(PrescriptionListActivity activity, List selectedIds) {
        activity.selectedIds = selectedIds;
        return selectedIds;
    }

    public static List setAllPrescriptions(PrescriptionListActivity activity, List allPrescriptions) {
        activity.allPrescriptions = allPrescriptions;
        return allPrescriptions;
    }

    public static void triggerFinishLoading(PrescriptionListActivity activity) {
        activity.finishLoading();
    }

    public static List<Prescription> getPrescriptions(PrescriptionListActivity activity) {
        return activity.prescriptions;
    }

    public static int getTypeId(PrescriptionListActivity activity) {
        return activity.typeId;
    }

    public static String getName(PrescriptionListActivity activity) {
        return activity.name;
    }

    public static int getPageCount(PrescriptionListActivity activity) {
        return activity.pageCount;
    }

    public static XListView getListView(PrescriptionListActivity activity) {
        return activity.listView;
    }

    public static List getAllPrescriptions(PrescriptionListActivity activity) {
        return activity.allPrescriptions;
    }

    public static List getSelectedIds(PrescriptionListActivity activity) {
        return activity.selectedIds;
    }

    public static List getPendingIds(PrescriptionListActivity activity) {
        return activity.pendingIds;
    }

    public static PrescriptionAdapter getAdapter(PrescriptionListActivity activity) {
        return activity.adapter;
    }

    public static int getNextPage(PrescriptionListActivity activity) {
        return activity.nextPage;
    }

    // Returns the next page before incrementing it
    public static int incrementNextPage(PrescriptionListActivity activity) {
        return activity.nextPage++;
    }

    /**
     * Stops both the refresh and the load-more animation, whichever was running, then sets the
     * refresh label to a fixed text.
     */
    private void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_list);

        // name also titles the screen and, for types 3 and 4, is sent as the drug filter.
        name = getIntent().getStringExtra("name");
        disease = getIntent().getStringExtra("disease");
        hospital = getIntent().getStringExtra("hospital");
        department =  getIntent().getStringExtra("department");
        doctorTitle = getIntent().getStringExtra("docotrmedicaltitle");
        typeId = getIntent().getIntExtra("typeId", -1);
        searchParams = new HashMap<String, String>();

        // initViews reads name and disease, so the extras must be read first.
        initViews();
        // First search: page 0, action refresh and mode nomore.
        searchPrescriptions(searchParams, "refresh", "nomore");

        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        // Must follow initViews, which assigns listView.
        listView.setXListViewListener(new PrescriptionListRefreshListener(this));
        listView.setOnItemClickListener(new PrescriptionListItemClickListener(this));
    }

    public void initViews() {

        titleBar = (RelativeLayout) findViewById(R.id.doctor_title);
        titleText = (TextView) titleBar.findViewById(R.id.details);
        // The title prefers name over disease; when both are null the layout's own text stays.
        if (name != null) {
            titleText.setText(name);
        } else if (disease != null) {
            titleText.setText(disease);
        }
        backButton = (LinearLayout) titleBar.findViewById(R.id.title_ll_back);
        backButton.setOnClickListener(new ActivityFinishClickListener(this));

        listView = (XListView) findViewById(R.id.prescription_list);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        bottomBar = (LinearLayout) findViewById(R.id.bar);
    }

    private void searchPrescriptions(Map<String, String> searchParams, String action, String mode) {
        // Type 1 filters by name, hospital and department; type 2 by disease, ranked by score
        // descending; types 3 and 4 by drug, taken from the name extra, newest first by createAt.
        // All four add shared=true and status=done.
        if (typeId == 1) {
            searchParams.clear();
            searchParams.put("name", name);
            searchParams.put("hospital", hospital);
            searchParams.put("department", department);
            searchParams.put("shared", "true");
            searchParams.put("status", "done");
        } else if (typeId == 2) {
            searchParams.clear();
            // Reads the disease extra again rather than the disease field; both hold the same
            // value.
            searchParams.put("disease", getIntent().getStringExtra("disease"));
            searchParams.put("shared", "true");
            searchParams.put("status", "done");
            searchParams.put("order", "score");
            searchParams.put("direction", "desc");
        } else if (typeId == 3) {
            searchParams.clear();
            searchParams.put("status", "done");
            searchParams.put("shared", "true");
            searchParams.put("direction", "desc");
            searchParams.put("order", "createAt");
            searchParams.put("drug", getIntent().getStringExtra("name"));
        } else if (typeId == 4) {
            searchParams.clear();
            searchParams.put("status", "done");
            searchParams.put("shared", "true");
            searchParams.put("direction", "desc");
            searchParams.put("order", "createAt");
            searchParams.put("drug", getIntent().getStringExtra("name"));
        }
        // Set for every typeId after the filters, so these two keys always carry the current page
        // and a size of 10; with page 2 this sends page=2 and size=10.
        searchParams.put("page", "" + page);
        searchParams.put("size", "10");

        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        // The reply goes to PrescriptionListLoadCallback, built with this activity, then mode,
        // then action.
        apiService.prescriptionSearch(searchParams, new PrescriptionListLoadCallback(this, mode, action));
    }

    private void loadCommentFootprint(Prescription prescription, final String mode) {
        Map<String, String> params = new Hashtable<String, String>();
        // The prescription's id is the only parameter.
        params.put("id", prescription.getId());

        ApiService apiService = ApiService.ApiServiceFactory.createService(this);
        // A row of a further page comes after the rows already listed.
        int index = prescriptions.indexOf(prescription);
        // prescriptions and allPrescriptions must both be set first. Worked case: with 10 rows in
        // prescriptions and the item at position 2 of allPrescriptions, indexOf here gives -1 and
        // the index is 10 + 2 = 12; an item in neither list gives 10 + (-1) = 9.
        apiService.getCommentFootprintNum(params, new PrescriptionCommentCountCallback(this, mode,
                index >= 0 ? index : prescriptions.size() + allPrescriptions.indexOf(prescription)));
    }
}
