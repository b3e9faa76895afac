/*
 * Shows the signed-in user's saved favorites in seven swipeable tabs: prescriptions, conditions,
 * hospitals, doctors, drugs, inspections and surgeries. Each tab is a pull-to-load list fed by its
 * own paged request. onCreate caches the user's token and id and the requested start tab. Each
 * onResume rebuilds every page, binds its adapter and listeners, and sends a "refresh" list
 * request per type to a per-type callback built with this activity. Tab clicks and swipes both go
 * through the pager, whose page listener recolours and scrolls the tab strip. Static accessors
 * expose private lists, adapters, views, page counters and totals to outside helpers.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.meltavia.domain.Condition;
import com.meltavia.domain.Doctor;
import com.meltavia.domain.Drug;
import com.meltavia.domain.Favorite;
import com.meltavia.domain.Hospital;
import com.meltavia.domain.Inspection;
import com.meltavia.domain.PageFavoriteItem;
import com.meltavia.domain.Prescription;
import com.meltavia.domain.Surgery;
import com.meltavia.myView.XListView;
import com.meltavia.service.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FavoriteVerTwoHandler;
import unnamed.FavoriteTypeDialogListener;
import unnamed.FavoriteActionCallback;
import unnamed.FavoriteRemoveCallback;
import unnamed.FavoriteUpdateCallback;
import unnamed.FavoriteResultCallbackD;
import unnamed.FavoriteResultCallbackE;
import unnamed.FavoriteResultCallbackF;
import unnamed.FavoriteResultCallbackG;
import unnamed.FavoriteListListenerA;
import unnamed.FavoriteVerTwoConditionItemClickListener;
import unnamed.BackButtonClickListener;
import unnamed.FavoriteItemLongClickListenerA;
import unnamed.FavoriteListListenerB;
import unnamed.HospitalItemClickListener;
import unnamed.FavoriteItemLongClickListenerB;
import unnamed.FavoriteListListenerC;
import unnamed.FavoriteVerTwoDrugItemClickListener;
import unnamed.FavoriteItemLongClickListenerC;
import unnamed.FavoriteListListenerD;
import unnamed.FavoriteVerTwoInspectionItemClickListener;
import unnamed.FavoriteItemLongClickListenerD;
import unnamed.FavoritePagerAdapter;
import unnamed.FavoriteListListenerE;
import unnamed.FavoriteSurgeryClickListener;
import unnamed.FavoriteItemLongClickListener;
import unnamed.FavoriteConditionCallback;
import unnamed.FavoritePrescriptionCallback;
import unnamed.FavoriteHospitalCallback;
import unnamed.FavoriteDoctorCallback;
import unnamed.FavoriteDrugCallback;
import unnamed.FavoriteInspectionCallback;
import unnamed.FavoriteSurgeryCallback;
import unnamed.FavoriteListListener;
import unnamed.FavoriteDoctorClickListener;
import unnamed.FavoritePrescriptionLongClickListener;
import unnamed.FavoritePrescriptionListListener;
import unnamed.FavoritePrescriptionClickListener;
import unnamed.FavoriteSurgeryLongClickListener;
import unnamed.FavoriteInspectionAdapter;
import unnamed.ConditionAdapter;
import unnamed.PageFavoriteDoctorAdapter;
import unnamed.FavoriteDrugAdapter;
import unnamed.PageFavoriteHospitalAdapter;
import unnamed.PrescriptionListAdapter;
import unnamed.SurgeryListAdapter;
import unnamed.PreferenceStore;
import unnamed.NavigationHelper;

public class FavoriteVerTwoActivity extends BaseActionBarActivity {

	protected static final String TAG = PrescriptionListActivity.class.getSimpleName();
	/**
	 * Holds the seven pages. Its page index is the tab index used by TabClickListener,
	 * PageChangeListener and the typeId extra.
	 */
	private ViewPager pager;
	/**
	 * One row, icon and label per tab, in tab order. PageChangeListener marks the selected tab by
	 * giving its icon background and label the highlight colour.
	 */
	private RelativeLayout prescriptionLayout, conditionLayout,hospitalLayout,doctorLayout,drugLayout,inspectionLayout,surgeryLayout;
	private ImageView prescriptionIcon, conditionIcon,hospitalIcon,doctorIcon,drugIcon,inspectionIcon,surgeryIcon;
	private TextView prescriptionText, conditionText,hospitalText,doctorText,drugText,inspectionText,surgeryText;
	/**
	 * Horizontal strip holding the tab rows. When a page is selected it is scrolled by 100 pixels
	 * per page index.
	 */
	private HorizontalScrollView tabScroll;
	/**
	 * Page roots, all inflated from the same list layout in onResume. Each one holds the XListView
	 * that the matching init method finds by id.
	 */
	private View prescriptionView, conditionView,hospitalView,doctorView,drugView,inspectionView,surgeryView;
	/**
	 * List widgets found inside the page roots. They are replaced on every resume, together with
	 * the roots.
	 */
	private XListView prescriptionList, conditionList,hospitalList,doctorList,drugList,inspectionList,surgeryList;
	/**
	 * Each adapter is built in its init method over the matching favorites list field declared
	 * below.
	 */
	private ConditionAdapter conditionAdapter;
	private FavoriteInspectionAdapter inspectionAdapter;
	private PrescriptionListAdapter prescriptionAdapter;
	private SurgeryListAdapter surgeryAdapter;
	private PageFavoriteHospitalAdapter hospitalAdapter;
	private PageFavoriteDoctorAdapter doctorAdapter;
	private FavoriteDrugAdapter drugAdapter;
	/**
	 * Written only through setLastPosition and read only through getLastPosition.
	 */
	private int selectedPosition;
	/**
	 * Page last reported to onPageSelected. onResume returns the pager to it when no start tab is
	 * pending.
	 */
	private int currentPage;
	/**
	 * Session token, read once in onCreate and given to the doctor adapter.
	 */
	private String token;
	/**
	 * Start tab taken from the typeId extra, or -1 when the extra is absent. onResume uses it once
	 * and then sets it back to -1.
	 */
	private int initialType;

	/**
	 * Per-type page number sent as the page parameter. All start at 0 and in this class change
	 * only through the static setters.
	 */
	private Integer conditionPage = 0;
	private Integer prescriptionPage = 0;
	private Integer hospitalPage = 0;
	private Integer drugPage = 0;
	private Integer inspectionPage = 0;
	private Integer surgeryPage = 0;
	/**
	 * Per-type totals. This class stores them but does not read them; they are read and written
	 * through the static accessors.
	 */
	private Integer conditionTotal = 0;
	private Integer prescriptionTotal = 0;
	private Integer hospitalTotal = 0;
	private Integer drugTotal = 0;
	private Integer inspectionTotal = 0;
	private Integer doctorPage = 0;
	private Integer doctorTotal = 0;
	private Integer surgeryTotal = 0;

	/**
	 * Built in onCreate with one entry. Its length matters when it is passed to showCancelDialog,
	 * because only a six-entry array shifts the position.
	 */
	private String[] menuItems;
	private Integer pendingRefresh = 0;
	private Integer loadMode = 0;
	/**
	 * Sent as the size parameter of every list request. String.valueOf(Integer.MAX_VALUE) gives
	 * "2147483647", so each request asks for up to that many items in one page.
	 */
	private Integer pageSize = Integer.MAX_VALUE;
	private Integer retryCount = 0;
	/**
	 * User id cached in onCreate and used by every load method. The delete methods read the id
	 * from PreferenceStore again instead.
	 */
	private String userId;
    /**
     * Title view inside the custom action bar. It is set in initActionBar and replaced in onResume
     * when a start tab is given.
     */
    private TextView titleText;

	/**
	 * Favorites per type. Each list is passed to its adapter in the matching init method and
	 * returned by the static getters.
	 */
	private List<PageFavoriteItem<Condition>> conditions = new ArrayList<PageFavoriteItem<Condition>>();
	private List<PageFavoriteItem<Prescription>> prescriptions = new ArrayList<PageFavoriteItem<Prescription>>();
	private List<PageFavoriteItem<Hospital>> hospitals = new ArrayList<PageFavoriteItem<Hospital>>();
	private List<PageFavoriteItem<Doctor>> doctors = new ArrayList<PageFavoriteItem<Doctor>>();
	private List<PageFavoriteItem<Drug>> drugs = new ArrayList<PageFavoriteItem<Drug>>();
	private List<PageFavoriteItem<Inspection>> inspections = new ArrayList<PageFavoriteItem<Inspection>>();
	private List<PageFavoriteItem<Surgery>> surgeries = new ArrayList<PageFavoriteItem<Surgery>>();


	private String keyword;
	/**
	 * Created with this activity when the activity object is constructed. Outside code can reach
	 * it only through getHandler.
	 */
	private Handler handler = new FavoriteVerTwoHandler(this);

	/**
	 * Each static accessor from here down takes the activity as its first argument and reads or
	 * writes one of its private members for code outside this class.
	 */
	public static Handler getHandler(FavoriteVerTwoActivity activity) {
		return activity.handler;
	}

	/**
	 * Returns the array itself, so a caller that changes its entries changes what this activity
	 * holds.
	 */
	public static String[] getMenuItems(FavoriteVerTwoActivity activity) {
		return activity.menuItems;
	}

	/**
	 * Reads the value last stored by setLastPosition, which is 0 if it was never called.
	 */
	public static int getLastPosition(FavoriteVerTwoActivity activity) {
		return activity.selectedPosition;
	}

	/**
	 * Stores the position and returns it, so a caller can assign and use the value in one
	 * expression.
	 */
	public static int setLastPosition(FavoriteVerTwoActivity activity, int position) {
		activity.selectedPosition = position;
		return position;
	}

	/**
	 * Forwards to the private showCancelDialog. See that method for how the position and the item
	 * count decide whether a dialog appears.
	 */
	public static void showCancelDialog(FavoriteVerTwoActivity activity, int position, String[] items, int favorId) {
		activity.showCancelDialog(position, items, favorId);
	}

	/**
	 * The index is used as a position in the prescriptions list, so it must be in range for that
	 * list when this is called.
	 */
	public static void deletePrescriptionFavorite(FavoriteVerTwoActivity activity, int index) {
		activity.deletePrescriptionFavorite(index);
	}

	/**
	 * The mode string is passed unchanged to the prescription callback and is not sent to the
	 * server.
	 */
	public static void loadPrescriptions(FavoriteVerTwoActivity activity, String mode) {
		activity.loadPrescriptionFavorites(mode);
	}

	/**
	 * Returns the list widget of the current resume cycle. After another onResume this becomes a
	 * newly inflated widget.
	 */
	public static XListView getPrescriptionList(FavoriteVerTwoActivity activity) {
		return activity.prescriptionList;
	}

	public static View getPrescriptionView(FavoriteVerTwoActivity activity) {
		return activity.prescriptionView;
	}

	public static PrescriptionListAdapter getPrescriptionAdapter(FavoriteVerTwoActivity activity) {
		return activity.prescriptionAdapter;
	}

	/**
	 * Returns the field itself, not a copy, so callers that add or clear items change this
	 * activity's list.
	 */
	public static List<PageFavoriteItem<Prescription>> getPrescriptions(FavoriteVerTwoActivity activity) {
		return activity.prescriptions;
	}

	public static Integer getPrescriptionPage(FavoriteVerTwoActivity activity) {
		return activity.prescriptionPage;
	}

	/**
	 * Stores the page number that the next prescription load will send, and returns it.
	 */
	public static Integer setPrescriptionPage(FavoriteVerTwoActivity activity, Integer page) {
		activity.prescriptionPage = page;
		return page;
	}

	public static Integer getPrescriptionTotal(FavoriteVerTwoActivity activity) {
		return activity.prescriptionTotal;
	}

	/**
	 * Stores a total for prescriptions and returns it. Nothing in this class reads the value back.
	 */
	public static Integer setPrescriptionTotal(FavoriteVerTwoActivity activity, Integer total) {
		activity.prescriptionTotal = total;
		return total;
	}

	/**
	 * The index is used as a position in the conditions list.
	 */
	public static void deleteConditionFavorite(FavoriteVerTwoActivity activity, int index) {
		activity.deleteConditionFavorite(index);
	}

	/**
	 * Starts a condition list request for the current conditionPage, tagged with the given mode.
	 */
	public static void loadConditions(FavoriteVerTwoActivity activity, String mode) {
		activity.loadConditionFavorites(mode);
	}

	public static XListView getConditionList(FavoriteVerTwoActivity activity) {
		return activity.conditionList;
	}

	public static View getConditionView(FavoriteVerTwoActivity activity) {
		return activity.conditionView;
	}

	public static ConditionAdapter getConditionAdapter(FavoriteVerTwoActivity activity) {
		return activity.conditionAdapter;
	}

	/**
	 * Returns the live field, the same list the condition adapter was built over.
	 */
	public static List<PageFavoriteItem<Condition>> getConditions(FavoriteVerTwoActivity activity) {
		return activity.conditions;
	}

	public static Integer getConditionPage(FavoriteVerTwoActivity activity) {
		return activity.conditionPage;
	}

	/**
	 * Stores the page number that the next condition load will send, and returns it.
	 */
	public static Integer setConditionPage(FavoriteVerTwoActivity activity, Integer page) {
		activity.conditionPage = page;
		return page;
	}

	public static Integer getConditionTotal(FavoriteVerTwoActivity activity) {
		return activity.conditionTotal;
	}

	public static Integer setConditionTotal(FavoriteVerTwoActivity activity, Integer total) {
		activity.conditionTotal = total;
		return total;
	}

	/**
	 * The index is used as a position in the hospitals list.
	 */
	public static void deleteHospitalFavorite(FavoriteVerTwoActivity activity, int index) {
		activity.deleteHospitalFavorite(index);
	}

	/**
	 * Starts a hospital list request for the current hospitalPage, tagged with the given mode.
	 */
	public static void loadHospitals(FavoriteVerTwoActivity activity, String mode) {
		activity.loadHospitalFavorites(mode);
	}

	public static XListView getHospitalList(FavoriteVerTwoActivity activity) {
		return activity.hospitalList;
	}

	public static View getHospitalView(FavoriteVerTwoActivity activity) {
		return activity.hospitalView;
	}

	public static PageFavoriteHospitalAdapter getHospitalAdapter(FavoriteVerTwoActivity activity) {
		return activity.hospitalAdapter;
	}

	public static List<PageFavoriteItem<Hospital>> getHospitals(FavoriteVerTwoActivity activity) {
		return activity.hospitals;
	}

	public static Integer getHospitalPage(FavoriteVerTwoActivity activity) {
		return activity.hospitalPage;
	}

	/**
	 * Stores the page number that the next hospital load will send, and returns it.
	 */
	public static Integer setHospitalPage(FavoriteVerTwoActivity activity, Integer page) {
		activity.hospitalPage = page;
		return page;
	}

	public static Integer getHospitalTotal(FavoriteVerTwoActivity activity) {
		return activity.hospitalTotal;
	}

	public static Integer setHospitalTotal(FavoriteVerTwoActivity activity, Integer total) {
		activity.hospitalTotal = total;
		return total;
	}

	/**
	 * The index is used as a position in the doctors list.
	 */
	public static void deleteDoctorFavorite(FavoriteVerTwoActivity activity, int index) {
		activity.deleteDoctorFavorite(index);
	}

	/**
	 * Starts a doctor list request for the current doctorPage, tagged with the given mode.
	 */
	public static void loadDoctors(FavoriteVerTwoActivity activity, String mode) {
		activity.loadDoctorFavorites(mode);
	}

	public static XListView getDoctorList(FavoriteVerTwoActivity activity) {
		return activity.doctorList;
	}

	public static View getDoctorView(FavoriteVerTwoActivity activity) {
		return activity.doctorView;
	}

	public static PageFavoriteDoctorAdapter getDoctorAdapter(FavoriteVerTwoActivity activity) {
		return activity.doctorAdapter;
	}

	public static List<PageFavoriteItem<Doctor>> getDoctors(FavoriteVerTwoActivity activity) {
		return activity.doctors;
	}

	public static Integer getDoctorPage(FavoriteVerTwoActivity activity) {
		return activity.doctorPage;
	}

	/**
	 * Stores the page number that the next doctor load will send, and returns it.
	 */
	public static Integer setDoctorPage(FavoriteVerTwoActivity activity, Integer page) {
		activity.doctorPage = page;
		return page;
	}

	public static Integer getDoctorTotal(FavoriteVerTwoActivity activity) {
		return activity.doctorTotal;
	}

	public static Integer setDoctorTotal(FavoriteVerTwoActivity activity, Integer total) {
		activity.doctorTotal = total;
		return total;
	}

	/**
	 * The index is used as a position in the drugs list.
	 */
	public static void deleteDrugFavorite(FavoriteVerTwoActivity activity, int index) {
		activity.deleteDrugFavorite(index);
	}

	/**
	 * Starts a drug list request for the current drugPage, tagged with the given mode.
	 */
	public static void loadDrugs(FavoriteVerTwoActivity activity, String mode) {
		activity.loadDrugFavorites(mode);
	}

	public static XListView getDrugList(FavoriteVerTwoActivity activity) {
		return activity.drugList;
	}

	public static View getDrugView(FavoriteVerTwoActivity activity) {
		return activity.drugView;
	}

	public static FavoriteDrugAdapter getDrugAdapter(FavoriteVerTwoActivity activity) {
		return activity.drugAdapter;
	}

	public static List<PageFavoriteItem<Drug>> getDrugs(FavoriteVerTwoActivity activity) {
		return activity.drugs;
	}

	public static Integer getDrugPage(FavoriteVerTwoActivity activity) {
		return activity.drugPage;
	}

	/**
	 * Stores the page number that the next drug load will send, and returns it.
	 */
	public static Integer setDrugPage(FavoriteVerTwoActivity activity, Integer page) {
		activity.drugPage = page;
		return page;
	}

	public static Integer getDrugTotal(FavoriteVerTwoActivity activity) {
		return activity.drugTotal;
	}

	public static Integer setDrugTotal(FavoriteVerTwoActivity activity, Integer total) {
		activity.drugTotal = total;
		return total;
	}

	/**
	 * The index is used as a position in the inspections list.
	 */
	public static void deleteInspectionFavorite(FavoriteVerTwoActivity activity, int index) {
		activity.deleteInspectionFavorite(index);
	}

	/**
	 * Starts an inspection list request for the current inspectionPage, tagged with the given
	 * mode.
	 */
	public static void loadInspections(FavoriteVerTwoActivity activity, String mode) {
		activity.loadInspectionFavorites(mode);
	}

	public static XListView getInspectionList(FavoriteVerTwoActivity activity) {
		return activity.inspectionList;
	}

	public static View getInspectionView(FavoriteVerTwoActivity activity) {
		return activity.inspectionView;
	}

	public static FavoriteInspectionAdapter getInspectionAdapter(FavoriteVerTwoActivity activity) {
		return activity.inspectionAdapter;
	}

	public static List<PageFavoriteItem<Inspection>> getInspections(FavoriteVerTwoActivity activity) {
		return activity.inspections;
	}

	public static Integer getInspectionPage(FavoriteVerTwoActivity activity) {
		return activity.inspectionPage;
	}

	/**
	 * Stores the page number that the next inspection load will send, and returns it.
	 */
	public static Integer setInspectionPage(FavoriteVerTwoActivity activity, Integer page) {
		activity.inspectionPage = page;
		return page;
	}

	public static Integer getInspectionTotal(FavoriteVerTwoActivity activity) {
		return activity.inspectionTotal;
	}

	public static Integer setInspectionTotal(FavoriteVerTwoActivity activity, Integer total) {
		activity.inspectionTotal = total;
		return total;
	}

	/**
	 * The index is used as a position in the surgeries list.
	 */
	public static void deleteSurgeryFavorite(FavoriteVerTwoActivity activity, int index) {
		activity.deleteSurgeryFavorite(index);
	}

	/**
	 * Starts a surgery list request for the current surgeryPage, tagged with the given mode.
	 */
	public static void loadSurgeries(FavoriteVerTwoActivity activity, String mode) {
		activity.loadSurgeryFavorites(mode);
	}

	public static XListView getSurgeryList(FavoriteVerTwoActivity activity) {
		return activity.surgeryList;
	}

	public static View getSurgeryView(FavoriteVerTwoActivity activity) {
		return activity.surgeryView;
	}

	public static SurgeryListAdapter getSurgeryAdapter(FavoriteVerTwoActivity activity) {
		return activity.surgeryAdapter;
	}

	/**
	 * Returns the surgeries field itself. This getter's name differs from the other list getters.
	 */
	public static List<PageFavoriteItem<Surgery>> getSurgeryItems(FavoriteVerTwoActivity activity) {
		return activity.surgeries;
	}

	public static Integer getSurgeryPage(FavoriteVerTwoActivity activity) {
		return activity.surgeryPage;
	}

	/**
	 * Stores the page number that the next surgery load will send, and returns it.
	 */
	public static Integer setSurgeryPage(FavoriteVerTwoActivity activity, Integer page) {
		activity.surgeryPage = page;
		return page;
	}

	public static Integer getSurgeryTotal(FavoriteVerTwoActivity activity) {
		return activity.surgeryTotal;
	}

	public static Integer setSurgeryTotal(FavoriteVerTwoActivity activity, Integer total) {
		activity.surgeryTotal = total;
		return total;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before any findViewById call, including the tab strip
		// lookup just below.
		setContentView(R.layout.favorite_pager);
        this.tabScroll = ((HorizontalScrollView) findViewById(R.id.layout_tabs));
        // Token and id are cached here once per creation. The load methods use this cached userId.
        token = PreferenceStore.getUser(this).getToken();
		userId = PreferenceStore.getUser(this).getId();
		// Read from the "keyWord" extra. The value is null when the intent does not carry it.
		keyword = getIntent().getStringExtra("keyWord");
		initActionBar();

		// A single entry. When this array is passed as items to showCancelDialog, no position
		// shift is applied.
		menuItems = new String[] {
				getResources().getString(R.string.favor_prescription_cancle) };
		// Defaults to -1 when the extra is missing, which makes onResume restore currentPage
		// instead.
		initialType = getIntent().getIntExtra("typeId",-1);
	}

    /**
     * Replaces the action bar content with a custom view. Its title and back row can be found with
     * findViewById only after setCustomView has attached that view.
     */
    private void initActionBar(){
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_show);
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(R.string.favorite_add);
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.dakucha);
        // The back row gets a listener built with this activity. Its behaviour lives in that
        // listener class.
        backLayout.setOnClickListener(new BackButtonClickListener(this));
    }

	/**
	 * Only delegates to the superclass. currentPage and the lists stay in fields, so the next
	 * onResume picks them up.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Caches the tab rows, icons, labels and pager from the content layout. It must run before
	 * setListener, which attaches listeners to these fields. The inspection tab uses the ids
	 * ending in "check".
	 */
	private void findById() {
		prescriptionLayout = ((RelativeLayout) findViewById(R.id.layout_prescription));
		prescriptionIcon = ((ImageView) findViewById(R.id.icon_prescription));
		prescriptionText = ((TextView) findViewById(R.id.text_prescription));

		conditionLayout = ((RelativeLayout) findViewById(R.id.layout_condition));
		conditionIcon = ((ImageView) findViewById(R.id.icon_condition));
		conditionText = ((TextView) findViewById(R.id.text_condition));

		hospitalLayout = ((RelativeLayout) findViewById(R.id.layout_hospital));
		hospitalIcon = ((ImageView) findViewById(R.id.icon_hospital));
		hospitalText = ((TextView) findViewById(R.id.text_hospital));

		doctorLayout = ((RelativeLayout) findViewById(R.id.layout_doctor));
		doctorIcon = ((ImageView) findViewById(R.id.icon_doctor));
		doctorText = ((TextView) findViewById(R.id.text_doctor));

		drugLayout = ((RelativeLayout) findViewById(R.id.layout_drug));
		drugIcon = ((ImageView) findViewById(R.id.icon_drug));
		drugText = ((TextView) findViewById(R.id.text_drug));

		inspectionLayout = ((RelativeLayout) findViewById(R.id.layout_check));
		inspectionIcon = ((ImageView) findViewById(R.id.icon_check));
		inspectionText = ((TextView) findViewById(R.id.text_check));

		surgeryLayout = ((RelativeLayout) findViewById(R.id.layout_surgery));
		surgeryIcon = ((ImageView) findViewById(R.id.icon_surgery));
		surgeryText = ((TextView) findViewById(R.id.text_surgery));

		pager = ((ViewPager) findViewById(R.id.my_search_pager));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Order matters here: setListener dereferences the pager and tab rows that findById has
		// just assigned.
		findById();
		setListener();

		// One inflater, created from this activity, is used for all seven pages.
		LayoutInflater inflater = LayoutInflater.from(FavoriteVerTwoActivity.this);

		// For each page: inflate with no parent, bind the list and adapter, then request data. The
		// init call must follow inflation because it finds the list inside the newly inflated
		// view. Each resume creates new views and adapters but keeps the list fields and page
		// counters.
		prescriptionView = inflater.inflate(R.layout.xlistview_list, null);
		initPrescriptionList();
		// "refresh" is the mode handed to every callback on resume.
		loadPrescriptionFavorites("refresh");

		conditionView = inflater.inflate(R.layout.xlistview_list, null);
		initConditionList();
		loadConditionFavorites("refresh");

        hospitalView = inflater.inflate(R.layout.xlistview_list, null);
        initHospitalList();
        loadHospitalFavorites("refresh");

        doctorView = inflater.inflate(R.layout.xlistview_list, null);
        initDoctorList();
        loadDoctorFavorites("refresh");

    drugView = inflater.inflate(R.layout.xlistview_list, null);
    initDrugList();
    loadDrugFavorites("refresh");

    inspectionView = inflater.inflate(R.layout.xlistview_list, null);
    initInspectionList();
    loadInspectionFavorites("refresh");

    surgeryView = inflater.inflate(R.layout.xlistview_list, null);
    initSurgeryList();
    loadSurgeryFavorites("refresh");

		// The order of this list fixes each page index: 0 prescription, 1 condition, 2 hospital, 3
		// doctor, 4 drug, 5 inspection, 6 surgery. TabClickListener and onPageSelected use the
		// same numbering.
		final ArrayList<View> views = new ArrayList<View>();
		views.add(prescriptionView);
		views.add(conditionView);
		views.add(hospitalView);
		views.add(doctorView);
		views.add(drugView);
		views.add(inspectionView);
		views.add(surgeryView);

		// The adapter is given this activity and the page list. A new adapter replaces the
		// previous one on every resume.
		FavoritePagerAdapter pagerAdapter = new FavoritePagerAdapter(this, views);
		pager.setAdapter(pagerAdapter);

		// Sets the default look: the prescription tab is highlighted and the other six are
		// cleared, before the pager position is chosen below.
		prescriptionIcon.setBackgroundColor(getResources().getColor(
				R.color.blue_light_title));
		prescriptionText.setTextColor(getResources().getColor(
				R.color.blue_light_title));
		conditionIcon.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		conditionText.setTextColor(getResources().getColor(R.color.black));
		hospitalIcon.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		hospitalText.setTextColor(getResources().getColor(R.color.black));
		doctorIcon.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		doctorText.setTextColor(getResources().getColor(R.color.black));
		drugIcon.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		drugText.setTextColor(getResources().getColor(R.color.black));
		inspectionIcon.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		inspectionText.setTextColor(getResources().getColor(R.color.black));
		surgeryIcon.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		surgeryText.setTextColor(getResources().getColor(R.color.black));
        // A pending start tab takes priority, once. For example, typeId 3 opens the doctor page
        // and sets its title; after initialType is reset to -1, a later resume returns to the last
        // selected page instead.
        if (initialType != -1)
        {
            pager.setCurrentItem(initialType);
            // Cases 0 to 5 each set a fixed title literal for that page's type. 6 and any other
            // value reach default and keep the title set in initActionBar.
            switch (initialType){
                case 0:
                    titleText.setText("处方");
                    break;
                case 1:
                    titleText.setText("病症");
                    break;
                case 2:
                    titleText.setText("医院");
                    break;
                case 3:
                    titleText.setText("医生");
                    break;
                case 4:
                    titleText.setText("药品");
                    break;
                case 5:
                    titleText.setText("检查");
                    break;
                default:
                    break;
            }
            // Clearing the start tab here makes the typeId extra apply only to the first resume.
            initialType = -1;
        }
        else  pager.setCurrentItem(currentPage);
	}

	/**
	 * Keeps the tab strip in step with the pager. It records the page, highlights that page's tab,
	 * clears the six others, and scrolls the strip to 100 pixels times the position; position 4,
	 * for example, scrolls to x=400.
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// Recorded before the switch, so even a position outside 0 to 6 is remembered and
			// restored by onResume.
			currentPage = position;
			switch (position) {
				case 0:
					prescriptionIcon.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
					prescriptionText.setTextColor(getResources().getColor(R.color.blue_light_title));
					conditionIcon.setBackgroundColor(getResources().getColor(
							R.color.transparent));
					conditionText.setTextColor(getResources().getColor(
							R.color.black));
					hospitalIcon.setBackgroundColor(getResources().getColor(
							R.color.transparent));
					hospitalText.setTextColor(getResources().getColor(
							R.color.black));
					doctorIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					doctorText.setTextColor(getResources().getColor(R.color.black));
					drugIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					drugText.setTextColor(getResources().getColor(R.color.black));
					inspectionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					inspectionText.setTextColor(getResources().getColor(R.color.black));
					surgeryIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					surgeryText.setTextColor(getResources().getColor(R.color.black));
					// Position 0 returns the strip to its left edge.
					tabScroll.smoothScrollTo(0, 0);
					break;
				case 1:
					conditionIcon.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
					conditionText.setTextColor(getResources().getColor(R.color.blue_light_title));
					prescriptionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					prescriptionText.setTextColor(getResources().getColor(R.color.black));
					hospitalIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					hospitalText.setTextColor(getResources().getColor(R.color.black));
					doctorIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					doctorText.setTextColor(getResources().getColor(R.color.black));
					drugIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					drugText.setTextColor(getResources().getColor(R.color.black));
					inspectionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					inspectionText.setTextColor(getResources().getColor(R.color.black));
					surgeryIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					surgeryText.setTextColor(getResources().getColor(R.color.black));
					tabScroll.smoothScrollTo(100, 0);
					break;
				case 2:
                    hospitalIcon.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
                    hospitalText.setTextColor(getResources().getColor(R.color.blue_light_title));
                    doctorIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
                    doctorText.setTextColor(getResources().getColor(R.color.black));
                    prescriptionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
                    prescriptionText.setTextColor(getResources().getColor(R.color.black));
                    conditionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					conditionText.setTextColor(getResources().getColor(R.color.black));
					drugIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					drugText.setTextColor(getResources().getColor(R.color.black));
					inspectionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					inspectionText.setTextColor(getResources().getColor(R.color.black));
					surgeryIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					surgeryText.setTextColor(getResources().getColor(R.color.black));
					tabScroll.smoothScrollTo(200, 0);
					break;
				case 3:
                    doctorIcon.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
                    doctorText.setTextColor(getResources().getColor(R.color.blue_light_title));
                    hospitalIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
                    hospitalText.setTextColor(getResources().getColor(R.color.black));
                    prescriptionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
                    prescriptionText.setTextColor(getResources().getColor(R.color.black));
                    conditionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					conditionText.setTextColor(getResources().getColor(R.color.black));
					drugIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					drugText.setTextColor(getResources().getColor(R.color.black));
					inspectionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					inspectionText.setTextColor(getResources().getColor(R.color.black));
					surgeryIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					surgeryText.setTextColor(getResources().getColor(R.color.black));
					tabScroll.smoothScrollTo(300, 0);
					break;
				case 4:
                    drugIcon.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
                    drugText.setTextColor(getResources().getColor(R.color.blue_light_title));
                    prescriptionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
                    prescriptionText.setTextColor(getResources().getColor(R.color.black));
                    conditionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					conditionText.setTextColor(getResources().getColor(R.color.black));
                    hospitalIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
                    hospitalText.setTextColor(getResources().getColor(R.color.black));
					doctorIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					doctorText.setTextColor(getResources().getColor(R.color.black));
					inspectionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					inspectionText.setTextColor(getResources().getColor(R.color.black));
					surgeryIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					surgeryText.setTextColor(getResources().getColor(R.color.black));
					tabScroll.smoothScrollTo(400, 0);
					break;
				case 5:
					inspectionIcon.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
					inspectionText.setTextColor(getResources().getColor(R.color.blue_light_title));
					prescriptionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					prescriptionText.setTextColor(getResources().getColor(R.color.black));
					conditionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					conditionText.setTextColor(getResources().getColor(R.color.black));
					hospitalIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					hospitalText.setTextColor(getResources().getColor(R.color.black));
					doctorIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					doctorText.setTextColor(getResources().getColor(R.color.black));
					drugIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					drugText.setTextColor(getResources().getColor(R.color.black));
					surgeryIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					surgeryText.setTextColor(getResources().getColor(R.color.black));
					tabScroll.smoothScrollTo(500, 0);
					break;
				case 6:
					surgeryIcon.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
					surgeryText.setTextColor(getResources().getColor(R.color.blue_light_title));
					prescriptionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					prescriptionText.setTextColor(getResources().getColor(R.color.black));
					conditionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					conditionText.setTextColor(getResources().getColor(R.color.black));
					hospitalIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					hospitalText.setTextColor(getResources().getColor(R.color.black));
					doctorIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					doctorText.setTextColor(getResources().getColor(R.color.black));
					inspectionIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					inspectionText.setTextColor(getResources().getColor(R.color.black));
					drugIcon.setBackgroundColor(getResources().getColor(R.color.transparent));
					drugText.setTextColor(getResources().getColor(R.color.black));
					// The last tab scrolls furthest, 600 pixels. Positions outside 0 to 6 fall
					// through the switch with no colour change.
					tabScroll.smoothScrollTo(600, 0);
					break;
			}
		}

		/**
		 * Drag progress is ignored; all tab updates happen on page selection.
		 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Scroll state changes are not used.
		 */
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * Runs on every resume. setOnPageChangeListener keeps a single listener, so repeated calls
	 * replace it rather than add more. The tab indices passed here match the page order built in
	 * onResume.
	 */
	private void setListener() {
		pager.setOnPageChangeListener(new PageChangeListener());
		prescriptionLayout.setOnClickListener(new TabClickListener(0));
		conditionLayout.setOnClickListener(new TabClickListener(1));
		hospitalLayout.setOnClickListener(new TabClickListener(2));
		doctorLayout.setOnClickListener(new TabClickListener(3));
		drugLayout.setOnClickListener(new TabClickListener(4));
		inspectionLayout.setOnClickListener(new TabClickListener(5));
		surgeryLayout.setOnClickListener(new TabClickListener(6));
	}

	/**
	 * Moves the pager to a fixed page index. When the page changes, PageChangeListener then
	 * updates the tab colours and strip scroll.
	 */
	class TabClickListener implements View.OnClickListener {

		/**
		 * The initial value 2 is always overwritten by the constructor.
		 */
		private int position = 2;

		public TabClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			pager.setCurrentItem(position);
		}
	}

	/**
	 * The action bar home item navigates up through NavigationHelper and consumes the event. Every
	 * other item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavigationHelper.navigateUp(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

    /**
     * Binds the doctor page. Of all the adapters, only this one is built with the cached token
     * field.
     */
    private void initDoctorList() {
        doctorList = (XListView) doctorView.findViewById(R.id.list);
        doctorList.setVerticalScrollBarEnabled(false);

        doctorAdapter = new PageFavoriteDoctorAdapter(getApplicationContext(), token, doctors);
        doctorList.setAdapter(doctorAdapter);
        // Enables pull-to-load on the list. Load and refresh events go to a listener built with
        // this activity.
        doctorList.setPullLoadEnable(true);
        doctorList.setXListViewListener(new FavoriteListListener(this));
        doctorList.setOnItemClickListener(new FavoriteDoctorClickListener(this));
        doctorList.setOnItemLongClickListener(new FavoritePrescriptionLongClickListener(this));
    }

    /**
     * Binds the prescription page. This adapter reads the token from PreferenceStore again instead
     * of using the cached field.
     */
    private void initPrescriptionList() {
        prescriptionList = (XListView) prescriptionView.findViewById(R.id.list);
        prescriptionList.setVerticalScrollBarEnabled(false);

        prescriptionAdapter = new PrescriptionListAdapter(getApplicationContext(), PreferenceStore.getUser(this).getToken(), prescriptions);
        prescriptionList.setAdapter(prescriptionAdapter);
        prescriptionList.setPullLoadEnable(true);
        prescriptionList
                .setXListViewListener(new FavoritePrescriptionListListener(this));
        prescriptionList.setOnItemClickListener(new FavoritePrescriptionClickListener(this));
        prescriptionList.setOnItemLongClickListener(new FavoriteSurgeryLongClickListener(this));
    }

	/**
	 * When the item array has six entries, the position is shifted down by one. Only a resulting 0
	 * shows the dialog. For example, 1 item with position 0 shows it, 6 items with position 1
	 * shows it, and 6 items with position 0 becomes -1 and shows nothing.
	 */
	private void showCancelDialog(int position, String[] items,
			final int favorId) {
		if (items.length == 6) {
			position = position - 1;
		}
		switch (position) {
		case 0:
			// Confirming runs a listener built with this activity and favorId. The cancel button
			// has no listener and simply dismisses the dialog.
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.favor_prescription_cancle))
					.setMessage(
							getString(R.string.favor_prescription_cancle_prompt))
					.setPositiveButton(getString(R.string.ok),
							new FavoriteTypeDialogListener(this,favorId))
					.setNegativeButton(getString(R.string.cancel),
							null).show();
		default:
			break;
		}
	}

	/**
	 * favorId is a position in doctors. A value outside 0 to size-1 throws
	 * IndexOutOfBoundsException before any request is sent. The local userId hides the cached
	 * field and is read from PreferenceStore again.
	 */
	private void deleteDoctorFavorite(int favorId) {
		String referenceId = doctors.get(favorId).getSource().getId();
        String title = doctors.get(favorId).getSource().getName();
        String userId = PreferenceStore.getUser(this).getId();

		Favorite favorite = new Favorite();
		favorite.setUserId(userId);
		favorite.setReferenceType("doctor");
		favorite.setReferenceId(referenceId);
        favorite.setTitle(title);

		// Each delete creates a service from the application object and sends the Favorite. The
		// outcome is handled by a callback built with this activity.
		ApiService.ApiServiceFactory.createService(getApplication()).deleteFavorite(
				favorite, new FavoriteActionCallback(this));
	}

	/**
	 * The prescription delete sends the user id, type and reference id only; it sets no title,
	 * unlike the other types.
	 */
	private void deletePrescriptionFavorite(int favorId) {
        String userId = PreferenceStore.getUser(this).getId();
		String referenceId = prescriptions.get(favorId).getSource().getId();
		String referenceType = "prescription";

		Favorite favorite = new Favorite();
		favorite.setUserId(userId);
		favorite.setReferenceType(referenceType);
		favorite.setReferenceId(referenceId);
		ApiService.ApiServiceFactory.createService(getApplication()).deleteFavorite(
				favorite, new FavoriteRemoveCallback(this));
	}

    /**
     * The condition delete takes its reference type from the stored item rather than a fixed
     * string. The title comes from the source's name.
     */
    private void deleteConditionFavorite(int favorId) {
        String userId = PreferenceStore.getUser(this).getId();
        String referenceId = conditions.get(favorId).getSource().getId();
        String title = conditions.get(favorId).getSource().getName();
        String referenceType = conditions.get(favorId).getReferenceType();

        Favorite favorite = new Favorite();
        favorite.setUserId(userId);
        favorite.setReferenceType(referenceType);
        favorite.setReferenceId(referenceId);
        favorite.setTitle(title);
        ApiService.ApiServiceFactory.createService(getApplication()).deleteFavorite(
                favorite, new FavoriteUpdateCallback(this));
    }

    /**
     * The hospital delete identifies the favorite by user id, the fixed type "hospital", the
     * source id and its name as the title.
     */
    private void deleteHospitalFavorite(int favorId) {
        String userId = PreferenceStore.getUser(this).getId();
        String referenceId = hospitals.get(favorId).getSource().getId();
        String title = hospitals.get(favorId).getSource().getName();

        Favorite favorite = new Favorite();
        favorite.setUserId(userId);
        favorite.setReferenceType("hospital");
        favorite.setReferenceId(referenceId);
        favorite.setTitle(title);
        ApiService.ApiServiceFactory.createService(getApplication()).deleteFavorite(
                favorite, new FavoriteResultCallbackD(this));
    }

    /**
     * The drug delete uses the fixed type "drug", with the source id and name taken from the item
     * at that position.
     */
    private void deleteDrugFavorite(int favorId) {
        String userId = PreferenceStore.getUser(this).getId();
        String referenceId = drugs.get(favorId).getSource().getId();
        String title = drugs.get(favorId).getSource().getName();

        Favorite favorite = new Favorite();
        favorite.setUserId(userId);
        favorite.setReferenceType("drug");
        favorite.setReferenceId(referenceId);
        favorite.setTitle(title);
        ApiService.ApiServiceFactory.createService(getApplication()).deleteFavorite(
                favorite, new FavoriteResultCallbackE(this));
    }

    /**
     * The inspection delete uses the fixed type "inspection", with the source id and name taken
     * from the item at that position.
     */
    private void deleteInspectionFavorite(int favorId) {
        String userId = PreferenceStore.getUser(this).getId();
        String referenceId = inspections.get(favorId).getSource().getId();
        String title = inspections.get(favorId).getSource().getName();

        Favorite favorite = new Favorite();
        favorite.setUserId(userId);
        favorite.setReferenceType("inspection");
        favorite.setReferenceId(referenceId);
        favorite.setTitle(title);
        ApiService.ApiServiceFactory.createService(getApplication()).deleteFavorite(
                favorite, new FavoriteResultCallbackF(this));
    }

    /**
     * The surgery delete uses the fixed type "surgery", with the source id and name taken from the
     * item at that position.
     */
    private void deleteSurgeryFavorite(int favorId) {
        String userId = PreferenceStore.getUser(this).getId();
        String referenceId = surgeries.get(favorId).getSource().getId();
        String title = surgeries.get(favorId).getSource().getName();

        Favorite favorite = new Favorite();
        favorite.setUserId(userId);
        favorite.setReferenceType("surgery");
        favorite.setReferenceId(referenceId);
        favorite.setTitle(title);
        ApiService.ApiServiceFactory.createService(getApplication()).deleteFavorite(
                favorite, new FavoriteResultCallbackG(this));
    }

    /**
     * Binds the condition page. It must run after conditionView is inflated, because the list is
     * found inside it by id.
     */
    private void initConditionList() {
        conditionList = (XListView) conditionView.findViewById(R.id.list);
        conditionList.setVerticalScrollBarEnabled(false);

        conditionAdapter = new ConditionAdapter(getApplicationContext(),conditions);
        conditionList.setAdapter(conditionAdapter);
        conditionList.setPullLoadEnable(true);
        conditionList
                .setXListViewListener(new FavoriteListListenerA(this));

        conditionList
                .setOnItemClickListener(new FavoriteVerTwoConditionItemClickListener(this));
        conditionList.setOnItemLongClickListener(new FavoriteItemLongClickListenerA(this));
    }

    /**
     * Binds the hospital page. The adapter, pull-to-load, click and long-click listeners are all
     * wired to this activity's hospitals list.
     */
    private void initHospitalList() {
        hospitalList = (XListView) hospitalView.findViewById(R.id.list);
        hospitalList.setVerticalScrollBarEnabled(false);

        hospitalAdapter = new PageFavoriteHospitalAdapter(getApplicationContext(),hospitals);
        hospitalList.setAdapter(hospitalAdapter);
        hospitalList.setPullLoadEnable(true);
        hospitalList
                .setXListViewListener(new FavoriteListListenerB(this));

        hospitalList
                .setOnItemClickListener(new HospitalItemClickListener(this));

        hospitalList.setOnItemLongClickListener(new FavoriteItemLongClickListenerB(this));
    }

    /**
     * Binds the drug page in the same way, over the drugs list.
     */
    private void initDrugList() {
        drugList = (XListView) drugView.findViewById(R.id.list);
        drugList.setVerticalScrollBarEnabled(false);

        drugAdapter = new FavoriteDrugAdapter(getApplicationContext(),drugs);
        drugList.setAdapter(drugAdapter);
        drugList.setPullLoadEnable(true);
        drugList
                .setXListViewListener(new FavoriteListListenerC(this));

        drugList
                .setOnItemClickListener(new FavoriteVerTwoDrugItemClickListener(this));

        drugList.setOnItemLongClickListener(new FavoriteItemLongClickListenerC(this));
    }

    /**
     * Binds the inspection page in the same way, over the inspections list.
     */
    private void initInspectionList() {
        inspectionList = (XListView) inspectionView.findViewById(R.id.list);
        inspectionList.setVerticalScrollBarEnabled(false);

        inspectionAdapter = new FavoriteInspectionAdapter(getApplicationContext(),inspections);
        inspectionList.setAdapter(inspectionAdapter);
        inspectionList.setPullLoadEnable(true);
        inspectionList
                .setXListViewListener(new FavoriteListListenerD(this));

        inspectionList
                .setOnItemClickListener(new FavoriteVerTwoInspectionItemClickListener(this));

        inspectionList.setOnItemLongClickListener(new FavoriteItemLongClickListenerD(this));
    }

    /**
     * Binds the surgery page in the same way, over the surgeries list.
     */
    private void initSurgeryList() {
        surgeryList = (XListView) surgeryView.findViewById(R.id.list);
        surgeryList.setVerticalScrollBarEnabled(false);

        surgeryAdapter = new SurgeryListAdapter(getApplicationContext(),surgeries);
        surgeryList.setAdapter(surgeryAdapter);
        surgeryList.setPullLoadEnable(true);
        surgeryList
                .setXListViewListener(new FavoriteListListenerE(this));
        surgeryList
                .setOnItemClickListener(new FavoriteSurgeryClickListener(this));
        surgeryList.setOnItemLongClickListener(new FavoriteItemLongClickListener(this));
    }

	/**
	 * Builds the query from the current conditionPage, pageSize, cached userId and the fixed type
	 * "condition". With the defaults this gives page="0" and size="2147483647". The mode is not
	 * sent; it goes to the callback together with this activity.
	 */
	private void loadConditionFavorites(String mode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(conditionPage));
		params.put("size", String.valueOf(pageSize));
		params.put("userId", userId);
        params.put("referenceType", "condition");

		ApiService.ApiServiceFactory.createService(getApplication()).listFavoriteCondition(
                params, new FavoriteConditionCallback(this,mode));
	}

	/**
	 * Same query shape for prescriptions, using prescriptionPage, sent through the prescription
	 * list call.
	 */
	private void loadPrescriptionFavorites(String mode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(prescriptionPage));
		params.put("size", String.valueOf(pageSize));
		params.put("userId", userId);
        params.put("referenceType", "prescription");
		ApiService.ApiServiceFactory.createService(getApplication()).listFavoritePrescription(
				params, new FavoritePrescriptionCallback(this,mode));
	}

    /**
     * Same query shape for hospitals, using hospitalPage, sent through the hospital list call.
     */
    private void loadHospitalFavorites(String mode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(hospitalPage));
        params.put("size", String.valueOf(pageSize));
        params.put("userId", userId);
        params.put("referenceType", "hospital");

        ApiService.ApiServiceFactory.createService(getApplication()).listFavoriteHospital(
                params, new FavoriteHospitalCallback(this,mode));
    }

    /**
     * Same query shape for doctors, using doctorPage, sent through the doctor list call.
     */
    private void loadDoctorFavorites(String mode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(doctorPage));
        params.put("size", String.valueOf(pageSize));
        params.put("userId", userId);
        params.put("referenceType", "doctor");

        ApiService.ApiServiceFactory.createService(getApplication()).listFavoriteDoctor(
                params, new FavoriteDoctorCallback(this,mode));
    }

    /**
     * Same query shape for drugs, using drugPage, sent through the drug list call.
     */
    private void loadDrugFavorites(String mode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(drugPage));
        params.put("size", String.valueOf(pageSize));
        params.put("userId", userId);
        params.put("referenceType", "drug");

        ApiService.ApiServiceFactory.createService(getApplication()).listFavoriteDrug(
                params, new FavoriteDrugCallback(this,mode));
    }

    /**
     * Same query shape for inspections, using inspectionPage, sent through the inspection list
     * call.
     */
    private void loadInspectionFavorites(String mode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(inspectionPage));
        params.put("size", String.valueOf(pageSize));
        params.put("userId", userId);
        params.put("referenceType", "inspection");

        ApiService.ApiServiceFactory.createService(getApplication()).listFavoriteInspection(
                params, new FavoriteInspectionCallback(this,mode));
    }

    /**
     * Same query shape for surgeries, using surgeryPage, sent through the surgery list call.
     */
    private void loadSurgeryFavorites(String mode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(surgeryPage));
        params.put("size", String.valueOf(pageSize));
        params.put("userId", userId);
        params.put("referenceType", "surgery");

        ApiService.ApiServiceFactory.createService(getApplication()).listFavoriteSurgery(
                params, new FavoriteSurgeryCallback(this,mode));
    }
}
