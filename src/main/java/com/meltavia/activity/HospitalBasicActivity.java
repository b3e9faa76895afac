/*
 * Builds a two-page hospital screen and fills it from server requests: the hospital's details, its
 * department types, pages of its doctors, and a favourite check, add and remove. onCreate reads
 * the hospital name and the stored user's token and id. It builds the action bar, the pager pages
 * and the department panel, and only then sends the detail and department-type requests. The
 * static accessors are how outside callbacks and listeners read and write this activity's private
 * state, and several pairs of them write the same field. showHospital needs the hospital set
 * first, and loadDoctors reads page, pageSize and the selected department at call time, so set
 * those before calling it.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Doctor;
import com.meltavia.domain.Favorite;
import com.meltavia.domain.Hospital;
import com.meltavia.service.ApiService;
import com.raltaren.superlistview.SuperListview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DepartmentListItemClickListener;
import unnamed.DepartmentPanelClickListener;
import unnamed.DepartmentTypeItemClickListener;
import unnamed.DepartmentTypesCallback;
import unnamed.DoctorAdapter;
import unnamed.DoctorsCallback;
import unnamed.FavoriteSaveCallback;
import unnamed.FavoriteStateCallback;
import unnamed.FilterToggleClickListener;
import unnamed.HospitalBasicBackClickListener;
import unnamed.HospitalDetailCallback;
import unnamed.HospitalPagerAdapter;
import unnamed.LikeResultCallback;
import unnamed.LoadMoreListener;
import unnamed.PreferenceStore;
import unnamed.RefreshListener;
import unnamed.SimpleListAdapter;

/**
 * The older one-screen hospital page: the hospital named by the "hospital" extra, its doctors
 * (paged, narrowed by the department panel) on the first page and its basic information on the
 * second, with the heart in the action bar. The static accessors serve its listeners and callbacks.
 */
public class HospitalBasicActivity extends Activity {

	/**
	 * Taken from the "hospital" extra. It is the action bar title, the key for the detail and
	 * department-type requests, and the favourite title. It can be replaced through
	 * setHospitalName.
	 */
	private String hospitalName;
	private String hospitalId;
	/**
	 * Null until setHospital is called. showHospitalInfo dereferences it, so it must be set before
	 * showHospital runs.
	 */
	private Hospital hospital;
	/**
	 * Read once in onCreate and handed to the doctor adapter, so initPages must run after it is
	 * set.
	 */
	private String token;
	/**
	 * Sent as the user of every favourite check, add and remove.
	 */
	private String userId;

	private ViewPager viewPager;
	private View doctorPageView;
	private View basicPageView;
	/**
	 * The doctor list on the first pager page. Its pull-to-refresh and load-more are both routed
	 * to listeners that hold this activity.
	 */
	private SuperListview listView;
	private DoctorAdapter doctorAdapter;
	/**
	 * page is zero-based; each request asks for pageSize doctors.
	 */
	private int page = 0;
	/**
	 * Sent as "size" with each doctor request. With page 3, a request asks for page=3, size=10.
	 */
	private int pageSize = 10;
	/**
	 * Held for outside code through setDoctorCount and getTotalCount.
	 */
	private int totalCount = 0;

	private View departmentPanel;
	private ListView departmentTypeList;
	private ListView departmentList;
	private TextView departmentTitle;
	private IconTextView arrowIcon;
	private View filterOverlay;
	/**
	 * Null until a department is picked. Both null and the "all" label send no department filter.
	 */
	private String selectedDepartment;
	/**
	 * The five lists start empty and are replaced, not copied, by their setters. Their getters
	 * hand out the live list, so changes made through a getter show in the activity.
	 */
	private List<String> allDepartments = new ArrayList<String>();
	private List<String> internalDepartments = new ArrayList<String>();
	private List<String> surgicalDepartments = new ArrayList<String>();
	private List<String> gpDepartments = new ArrayList<String>();
	private List<String> otherDepartments = new ArrayList<String>();

	private LinearLayout favoriteButton;
	private ImageView favoriteIcon;
	/**
	 * Whether the hospital is among the user's favourites. Both setFavorited and setCanLike write
	 * it.
	 */
	private boolean favorited;

	public static Hospital getHospital(HospitalBasicActivity activity) {
		return activity.hospital;
	}

	public static Hospital setHospital(HospitalBasicActivity activity, Hospital hospital) {
		activity.hospital = hospital;
		return hospital;
	}

	public static void showHospital(HospitalBasicActivity activity) {
		activity.showHospitalInfo();
	}

	public static String setHospitalId(HospitalBasicActivity activity, String hospitalId) {
		activity.hospitalId = hospitalId;
		return hospitalId;
	}

	public static String setHospitalName(HospitalBasicActivity activity, String hospitalName) {
		activity.hospitalName = hospitalName;
		return hospitalName;
	}

	/**
	 * Writes the same page field as setPage.
	 */
	public static int setPageIndex(HospitalBasicActivity activity, int page) {
		activity.page = page;
		return page;
	}

	public static int setPage(HospitalBasicActivity activity, int page) {
		activity.page = page;
		return page;
	}

	public static int getPage(HospitalBasicActivity activity) {
		return activity.page;
	}

	public static int getPageSize(HospitalBasicActivity activity) {
		return activity.pageSize;
	}

	public static int getTotalCount(HospitalBasicActivity activity) {
		return activity.totalCount;
	}

	/**
	 * Stores a doctor count into totalCount.
	 */
	public static int setDoctorCount(HospitalBasicActivity activity, int count) {
		activity.totalCount = count;
		return count;
	}

	/**
	 * Uses the name passed in, not the field, as the "hospital" parameter of the request.
	 */
	public static void loadDoctors(HospitalBasicActivity activity, String hospitalName, String loadMode) {
		activity.requestDoctors(hospitalName, loadMode);
	}

	public static DoctorAdapter getDoctorAdapter(HospitalBasicActivity activity) {
		return activity.doctorAdapter;
	}

	public static SuperListview getDoctorListView(HospitalBasicActivity activity) {
		return activity.listView;
	}

	/**
	 * Returns the same list view as getDoctorListView.
	 */
	public static SuperListview getListView(HospitalBasicActivity activity) {
		return activity.listView;
	}

	public static View getDoctorPageView(HospitalBasicActivity activity) {
		return activity.doctorPageView;
	}

	public static ViewPager getViewPager(HospitalBasicActivity activity) {
		return activity.viewPager;
	}

	public static View getDepartmentPanel(HospitalBasicActivity activity) {
		return activity.departmentPanel;
	}

	public static ListView getDepartmentTypeList(HospitalBasicActivity activity) {
		return activity.departmentTypeList;
	}

	public static ListView getDepartmentList(HospitalBasicActivity activity) {
		return activity.departmentList;
	}

	public static TextView getDepartmentTitle(HospitalBasicActivity activity) {
		return activity.departmentTitle;
	}

	public static IconTextView getArrowIcon(HospitalBasicActivity activity) {
		return activity.arrowIcon;
	}

	public static String getSelectedDepartment(HospitalBasicActivity activity) {
		return activity.selectedDepartment;
	}

	public static String setSelectedDepartment(HospitalBasicActivity activity, String department) {
		activity.selectedDepartment = department;
		return department;
	}

	public static List<String> getAllDepartments(HospitalBasicActivity activity) {
		return activity.allDepartments;
	}

	public static List<String> setAllDepartments(HospitalBasicActivity activity, List<String> departments) {
		activity.allDepartments = departments;
		return departments;
	}

	public static List<String> getInternalDepartments(HospitalBasicActivity activity) {
		return activity.internalDepartments;
	}

	public static List<String> setInternalDepartments(HospitalBasicActivity activity, List<String> departments) {
		activity.internalDepartments = departments;
		return departments;
	}

	public static List<String> getSurgicalDepartments(HospitalBasicActivity activity) {
		return activity.surgicalDepartments;
	}

	public static List<String> setSurgicalDepartments(HospitalBasicActivity activity, List<String> departments) {
		activity.surgicalDepartments = departments;
		return departments;
	}

	public static List<String> getGpDepartments(HospitalBasicActivity activity) {
		return activity.gpDepartments;
	}

	public static List<String> setGpDepartments(HospitalBasicActivity activity, List<String> departments) {
		activity.gpDepartments = departments;
		return departments;
	}

	public static List<String> getOtherDepartments(HospitalBasicActivity activity) {
		return activity.otherDepartments;
	}

	public static List<String> setOtherDepartments(HospitalBasicActivity activity, List<String> departments) {
		activity.otherDepartments = departments;
		return departments;
	}

	public static ImageView getFavoriteIcon(HospitalBasicActivity activity) {
		return activity.favoriteIcon;
	}

	public static View getFavoriteButton(HospitalBasicActivity activity) {
		return activity.favoriteButton;
	}

	public static boolean isFavorited(HospitalBasicActivity activity) {
		return activity.favorited;
	}

	public static boolean setFavorited(HospitalBasicActivity activity, boolean favorited) {
		activity.favorited = favorited;
		return favorited;
	}

	public static void addFavorite(HospitalBasicActivity activity, String referenceId) {
		activity.createFavorite(referenceId);
	}

	public static void removeFavorite(HospitalBasicActivity activity, String referenceId) {
		activity.deleteFavorite(referenceId);
	}

	/**
	 * The like reply is the answer to removing the favourite: "Ok" turns the heart back to empty.
	 */
	public static View getLikeButton(HospitalBasicActivity activity) {
		return activity.favoriteButton;
	}

	public static ImageView getLikeImage(HospitalBasicActivity activity) {
		return activity.favoriteIcon;
	}

	/**
	 * Writes the same favorited flag as setFavorited.
	 */
	public static boolean setCanLike(HospitalBasicActivity activity, boolean canLike) {
		activity.favorited = canLike;
		return canLike;
	}

	/**
	 * The filter is the department panel: the panel, its department list, the dimmed area under
	 * the lists and the tab's arrow.
	 */
	public static View getFilterView(HospitalBasicActivity activity) {
		return activity.departmentPanel;
	}

	public static View getTagSelectView(HospitalBasicActivity activity) {
		return activity.departmentList;
	}

	public static View getFilterOverlay(HospitalBasicActivity activity) {
		return activity.filterOverlay;
	}

	public static IconTextView getFilterToggleIcon(HospitalBasicActivity activity) {
		return activity.arrowIcon;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById in the init methods that follow.
		setContentView(R.layout.hospital_pager);
		this.hospitalName = getIntent().getStringExtra("hospital");
		// getUser is called twice, once for each value.
		this.token = PreferenceStore.getUser(this).getToken();
		this.userId = PreferenceStore.getUser(this).getId();

		// The order matters. The title needs hospitalName, the doctor adapter needs token, and the
		// requests go out last so their callbacks find the views already built.
		initActionBar();
		initPages();
		initDepartmentPanel();

		// No doctor page is requested here, so the list stays empty until loadDoctors runs.
		loadHospital();
		loadDepartmentTypes();
	}

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		// With only DISPLAY_SHOW_CUSTOM set, the action bar shows the custom view in place of its
		// default title and home.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_show);
		((TextView) findViewById(R.id.title)).setText(this.hospitalName);
		findViewById(R.id.dakucha).setOnClickListener(new HospitalBasicBackClickListener(this));
		// The heart button and its image live in the custom action bar view, so they are looked up
		// after setCustomView.
		this.favoriteButton = (LinearLayout) findViewById(R.id.favorite_btn);
		this.favoriteIcon = (ImageView) findViewById(R.id.favorite_img);
	}

	private void initPages() {
		// Both pages are inflated without a parent; the pager adapter places them.
		this.doctorPageView = getLayoutInflater().inflate(R.layout.hospital_doctor_page, null);
		this.basicPageView = getLayoutInflater().inflate(R.layout.fragment_hospital_information, null);

		this.listView = (SuperListview) this.doctorPageView.findViewById(R.id.list);
		// The adapter starts with an empty list and the token read in onCreate.
		this.doctorAdapter = new DoctorAdapter(this, token, new ArrayList<Doctor>());
		this.listView.setAdapter(this.doctorAdapter);
		// Pull-down refresh and load-more each go to a listener that is given this activity.
		this.listView.setRefreshListener(new RefreshListener(this));
		this.listView.setupMoreListener(new LoadMoreListener(this), 0);

		// The page order is fixed: index 0 is the doctor list and index 1 the basic information.
		ArrayList<View> pages = new ArrayList<View>();
		pages.add(this.doctorPageView);
		pages.add(this.basicPageView);
		this.viewPager = (ViewPager) findViewById(R.id.hospital_pager);
		this.viewPager.setAdapter(new HospitalPagerAdapter(this, pages));
	}

	private void initDepartmentPanel() {
		this.departmentPanel = findViewById(R.id.department_selection);
		this.departmentTypeList = (ListView) findViewById(R.id.department_type);
		this.departmentList = (ListView) findViewById(R.id.department);
		this.departmentTitle = (TextView) findViewById(R.id.department_select);
		this.arrowIcon = (IconTextView) findViewById(R.id.up_down);
		this.filterOverlay = findViewById(R.id.transparent_tv);

		// Five entries in the order all, internal, surgical, GP, other, matching the five
		// department lists held above. The "all" label is also the value requestDoctors treats as
		// no filter.
		List<String> types = Arrays.asList(getString(R.string.department_type_all),
				getString(R.string.department_type_internal), getString(R.string.department_type_surgical),
				getString(R.string.department_type_gp), getString(R.string.department_type_other));
		this.departmentTypeList.setAdapter(new SimpleListAdapter(this, types));
		this.departmentTypeList.setOnItemClickListener(new DepartmentTypeItemClickListener(this));
		this.departmentList.setOnItemClickListener(new DepartmentListItemClickListener(this));
		// Tapping the department tab goes to DepartmentPanelClickListener, and tapping the dimmed
		// overlay goes to FilterToggleClickListener.
		findViewById(R.id.layout_department).setOnClickListener(new DepartmentPanelClickListener(this));
		this.filterOverlay.setOnClickListener(new FilterToggleClickListener(this));
	}

	private void loadHospital() {
		// The hospital is looked up by the name from the extra.
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", this.hospitalName);
		ApiService.ApiServiceFactory.createService(getApplication()).getHospital(map,
				new HospitalDetailCallback(this));
	}

	private void loadDepartmentTypes() {
		Map<String, String> map = new HashMap<String, String>();
		// Department types are asked for with the same name, under the "hospital" key.
		map.put("hospital", this.hospitalName);
		ApiService.ApiServiceFactory.createService(getApplication()).DepartmentListType(map,
				new DepartmentTypesCallback(this));
	}

	/**
	 * Fills the basic-information page and asks whether the user keeps this hospital as a
	 * favourite.
	 */
	private void showHospitalInfo() {
		((TextView) this.basicPageView.findViewById(R.id.hospital_name)).setText(this.hospital.getName());
		((TextView) this.basicPageView.findViewById(R.id.detail)).setText(this.hospital.getAddress());
		((TextView) this.basicPageView.findViewById(R.id.telephone)).setText(this.hospital.getPhone());
		((TextView) this.basicPageView.findViewById(R.id.introduction)).setText(this.hospital.getIntroduction());

		// Asks whether this hospital is the user's favourite. The callback is given the same
		// hospital id.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", this.userId);
		params.put("referenceType", "hospital");
		params.put("referenceId", this.hospital.getId());
		ApiService.ApiServiceFactory.createService(getApplication()).checkFavorite(params,
				new FavoriteStateCallback(this, this.hospital.getId()));
	}

	/**
	 * One page of the hospital's doctors; the "all" entry of the department list means no
	 * department.
	 */
	private void requestDoctors(String hospitalName, String loadMode) {
		Map<String, String> params = new HashMap<String, String>();
		// page is sent as is, zero-based, and pageSize as "size", so page 0 with size 10 asks for
		// the first page of ten.
		params.put("page", String.valueOf(this.page));
		params.put("size", String.valueOf(this.pageSize));
		params.put("hospital", hospitalName);
		// The value is compared against the localized "all" label, so the selected value must
		// equal that string exactly to mean no filter. Any other non-null value is sent as the
		// department.
		if (this.selectedDepartment != null
				&& !this.selectedDepartment.equals(getString(R.string.department_type_all))) {
			params.put("department", this.selectedDepartment);
		}
		// The progress indicator is shown before the request, and the mode string goes to the
		// callback unchanged.
		this.listView.showProgress();
		ApiService.ApiServiceFactory.createService(getApplication()).getEsDoctor(params,
				new DoctorsCallback(this, loadMode));
	}

	/**
	 * The favourite is keyed by user, the fixed "hospital" type and the given id, with the
	 * hospital name as its title.
	 */
	private void createFavorite(String referenceId) {
		Favorite favorite = new Favorite();
		favorite.setUserId(this.userId);
		favorite.setReferenceType("hospital");
		favorite.setReferenceId(referenceId);
		favorite.setTitle(this.hospitalName);
		ApiService.ApiServiceFactory.createService(getApplication()).createFavorite(favorite,
				new FavoriteSaveCallback(this));
	}

	/**
	 * Builds the same favourite as createFavorite; the delete reply goes to LikeResultCallback.
	 */
	private void deleteFavorite(String referenceId) {
		Favorite favorite = new Favorite();
		favorite.setUserId(this.userId);
		favorite.setReferenceType("hospital");
		favorite.setReferenceId(referenceId);
		favorite.setTitle(this.hospitalName);
		ApiService.ApiServiceFactory.createService(getApplication()).deleteFavorite(favorite,
				new LikeResultCallback(this));
	}
}
