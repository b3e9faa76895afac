/*
 * Shows one hospital's screen with a department-selection tab and a basic-information tab, driven
 * by the intent extras "hospital", "id" and "which". onCreate reads the hospital name, the id and
 * the signed-in user. It looks the hospital up by name when no id was passed, builds the title and
 * tab bars, and starts a DelayedFinishRunnable thread. Fragments are added only when initFragments
 * is called, which none of this class's lifecycle methods do. Each onResume sends a "hospital"
 * ConditionSearchRequest once both id and name are known, and fetched department lists become a
 * two-level popup anchored under the tab bar.
 */
package com.meltavia.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.os.Handler;

import com.meltavia.R;
import com.meltavia.base.BaseFragmentActivity;
import com.meltavia.myView.TabView;
import com.meltavia.myView.TitleBar;
import com.meltavia.service.ApiService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import unnamed.AvatarLoader;
import unnamed.CommonUtils;
import unnamed.ConditionSearchRequest;
import unnamed.DelayedFinishRunnable;
import unnamed.DepartmentCallback;
import unnamed.DepartmentFilterItemClickListener;
import unnamed.HospitalShowDepartmentTypeClickListener;
import unnamed.DepartmentDismissListener;
import unnamed.DoctorListFragment;
import unnamed.FilterButtonClickListener;
import unnamed.HandlerFactory;
import unnamed.HospitalBasicInfoFragment;
import unnamed.HospitalCallback;
import unnamed.PopupSelector;
import unnamed.PreferenceStore;
import unnamed.ShowHandler;
import unnamed.ShowTabListener;
import unnamed.ShowTitleBarListener;

public class HospitalShowActivity extends BaseFragmentActivity {
	private TitleBar titleBar;
	private TabView tabView;
	public HospitalBasicInfoFragment basicFragment;
	public DoctorListFragment departmentFragment;

	private String hospitalName;
	private String hospitalId;
	private PopupSelector departmentPopup;
	/**
	 * These lists are not assigned in this class. buildDepartmentPopup calls isEmpty on the four
	 * category lists and hands allDepartments to the popup, so all five must be set before it
	 * runs.
	 */
	public List<String> internalDepartments;
	public List<String> surgicalDepartments;
	public List<String> gpDepartments;
	public List<String> otherDepartments;
	public List<String> allDepartments;
	public static TabView getTabView(HospitalShowActivity activity) {
		return activity.tabView;
	}

	/**
	 * Static bridges to private members for the helper classes that receive this activity.
	 * setHospitalId returns the value it stored.
	 */
	public static void requestHospitalDataOf(HospitalShowActivity activity,
			String query) {
		activity.requestHospitalData(query);
	}

	public static String setHospitalId(HospitalShowActivity activity,
			String hospitalId) {
		activity.hospitalId = hospitalId;
		return hospitalId;
	}

	public static void loadDepartments(HospitalShowActivity activity) {
		activity.fetchDepartmentList();
	}

	public static void showDepartmentPopup(HospitalShowActivity activity) {
		activity.buildDepartmentPopup();

	}

	public static PopupSelector getDepartmentPopup(HospitalShowActivity activity) {
		return activity.departmentPopup;

	}

	private String token;
	private String userId;

	public static String getHospitalName(HospitalShowActivity activity) {
		return activity.hospitalName;
	}

	public FragmentManager fragmentManager;

	/**
	 * ShowHandler receives this activity when the activity object is constructed, before onCreate
	 * runs.
	 */
	public Handler handler = new ShowHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_condition_main);
		// getExtras() is dereferenced directly, so the activity must be started with extras. A
		// missing "hospital" leaves hospitalName null, and initTitleBar then throws on length().
		this.hospitalName = getIntent().getExtras().getString("hospital");
		this.hospitalId = getIntent().getExtras().getString("id");
		this.token = PreferenceStore.getUser(this).getToken();
		this.userId = PreferenceStore.getUser(this).getId();
		loadHospital();
		initTitleBar();
		initTabView();
		new Thread(new DelayedFinishRunnable(this)).start();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skipped until both values are known. When only a name was passed, this waits until
		// hospitalId is assigned, which the static setHospitalId can do.
		if ((this.hospitalId != null) && (this.hospitalName != null)) {
			requestHospitalData("");
		}
	}

	private void requestHospitalData(String query) {
		// Packs the user id, the "hospital" type tag, the title bar, the activity, the id, the
		// name and the query into one request. HandlerFactory picks the handler by the same
		// "hospital" tag.
		ConditionSearchRequest request = new ConditionSearchRequest(userId,
				"hospital", this.titleBar, this, this.hospitalId,
				this.hospitalName, query);
		HandlerFactory.create("hospital").handle(request);
	}

	private void initTitleBar() {
		this.titleBar = ((TitleBar) findViewById(R.id.title_bar));
		this.titleBar.setLayoutHeight(AvatarLoader.getBarHeight(this));
		this.titleBar.setBackImageResource(R.drawable.backgo);
		this.titleBar.setMoreImageResource(R.drawable.like_kong);
		// Names longer than 11 characters are cut to their first 11 plus "...", so a 15-character
		// name is shown as 14 characters.
		if (this.hospitalName.length() > 11) {
			this.titleBar.setTitleText(this.hospitalName.substring(0, 11)
					+ "...");
		} else {
			this.titleBar.setTitleText(this.hospitalName);
		}
		this.titleBar.setTitleTextColor(getResources().getColor(R.color.white));
		this.titleBar.setBackgroundColor(getResources().getColor(
				R.color.blue_light_title));
		this.titleBar.setOnBtnClickListener(new ShowTitleBarListener(this));

	}

	private void initTabView() {
		int selectedColor = getResources().getColor(R.color.blue_light_title);
		int normalColor = getResources().getColor(R.color.gray_frame);
		this.tabView = ((TabView) findViewById(R.id.tab_view));
		this.tabView.setLayoutHeight(AvatarLoader.getBarHeight(this));
		this.tabView.setLayoutBackground(getResources().getColor(R.color.white));
		this.tabView.setLeftText(getResources().getString(
				R.string.department_selection));
		this.tabView.setRightText(getResources().getString(
				R.string.hospital_basic));
		// The "which" extra picks the initially selected tab. "1" highlights the left (department
		// selection) tab and "2" the right (basic information) tab. Any other value leaves both
		// tabs unstyled, and a missing extra throws on equals.
		boolean showDepartments = getIntent().getExtras().getString("which")
				.equals("1");
		if (showDepartments) {
			this.tabView.setLeftLineDisplay(selectedColor);
			this.tabView.setRightLineDisplay(normalColor);
			this.tabView.setLeftTextColor(selectedColor);
			this.tabView.setRightTextColor(-16777216);
			// The icon is shown in both cases, but it is tinted with the selected color only when
			// the department tab is active.
			this.tabView.setIconVisible(true);
			this.tabView.setIconColor(getResources().getColor(
					R.color.blue_light_title));
		}
		boolean showBasic = getIntent().getExtras().getString("which")
				.equals("2");
		if (showBasic) {
			this.tabView.setLeftLineDisplay(normalColor);
			this.tabView.setRightLineDisplay(selectedColor);
			this.tabView.setLeftTextColor(-16777216);
			this.tabView.setRightTextColor(selectedColor);
			this.tabView.setIconVisible(true);
			this.tabView.setIconColor(-16777216);
		}
		this.tabView.setOnTabClickListener(new ShowTabListener(this, selectedColor, normalColor));

	}

	/**
	 * Both fragments receive the same Bundle, which carries the hospital name under "hospital".
	 * The same "which" rule as in initTabView decides which fragment goes into R.id.fragment, so
	 * the visible fragment matches the highlighted tab.
	 */
	public void initFragments() {
		this.departmentFragment = new DoctorListFragment();

		Bundle bundle = new Bundle();
		bundle.putString("hospital", this.hospitalName);
		this.departmentFragment.setArguments(bundle);
		this.basicFragment = new HospitalBasicInfoFragment();
		this.basicFragment.setArguments(bundle);

		this.fragmentManager = getSupportFragmentManager();

		boolean showDepartments = getIntent().getExtras().getString("which")
				.equals("1");
		if (showDepartments) {
			CommonUtils.beginTransactionWithoutRestored(this.fragmentManager, R.id.fragment).add(R.id.fragment, this.departmentFragment)
					.commit();
		}
		boolean showBasic = getIntent().getExtras().getString("which")
				.equals("2");
		if (showBasic) {
			CommonUtils.beginTransactionWithoutRestored(this.fragmentManager, R.id.fragment).add(R.id.fragment, this.basicFragment)
					.commit();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Asks the service for this hospital's department list, keyed by name. The result reaches the
	 * activity only through DepartmentCallback.
	 */
	private void fetchDepartmentList() {
		Map<String, String> map = new Hashtable<>();
		map.put("hospital", this.hospitalName);
		ApiService.ApiServiceFactory.createService(getApplication()).DepartmentListType(map,
				new DepartmentCallback(this));
	}

	int emptyCount = 0;
	/**
	 * Reused across popup builds: buildDepartmentPopup clears it first, so entries from an earlier
	 * call are not carried over.
	 */
	List<String> departmentTypes = new ArrayList<>();

	/**
	 * The type column always ends up with five entries: "all", then a label for each non-empty
	 * category in the order internal, surgical, GP, other, then one empty string per empty
	 * category. For example, with surgical and GP empty the list is [all, internal, other, "", ""]
	 * and emptyCount is 2.
	 */
	private void buildDepartmentPopup() {

		this.departmentTypes.clear();
		emptyCount = 0;
		this.departmentTypes.add(getResources().getString(
				R.string.department_type_all));
		if (!this.internalDepartments.isEmpty()) {
			this.departmentTypes.add(getResources().getString(
					R.string.department_type_internal));
		} else {
			emptyCount += 1;

		}
		if (!this.surgicalDepartments.isEmpty()) {
			this.departmentTypes.add(getResources().getString(
					R.string.department_type_surgical));
		} else {
			emptyCount += 1;
		}
		if (!this.gpDepartments.isEmpty()) {
			this.departmentTypes.add(getResources().getString(
					R.string.department_type_gp));
		} else {
			emptyCount += 1;
		}
		if (!this.otherDepartments.isEmpty()) {
			this.departmentTypes.add(getResources().getString(
					R.string.department_type_other));
		} else {
			emptyCount += 1;
		}
		for (int i = 0; i < emptyCount; i++) {
			this.departmentTypes.add("");
		}

		// A new popup is built on every call from the type labels and the full department list.
		// Once it is shown, the tab icon flips to angle-up, and collapseIcon restores angle-down.
		this.departmentPopup = new PopupSelector(this, this.departmentTypes,
				this.allDepartments);
		AvatarLoader.setupListView(this.departmentPopup.getTypeListView());
		AvatarLoader.setupListView(this.departmentPopup.getValueListView());
		this.departmentPopup.createPopup(-1);

		this.departmentPopup.show(this.tabView);

		this.tabView.setIcon("{fa-angle-up}");
		this.departmentPopup.setTypeItemClickListener(new HospitalShowDepartmentTypeClickListener(this));
		this.departmentPopup.setOnDismissListener(new DepartmentDismissListener(this));

		this.departmentPopup.setFooterClickListener(new FilterButtonClickListener(this));
		this.departmentPopup.setValueItemClickListener(new DepartmentFilterItemClickListener(this));
	}
	int counter = 0;
	public void collapseIcon() {
		this.tabView.setIcon("{fa-angle-down}");
	}

	/**
	 * Runs only when a name arrived without an id. HospitalCallback receives the activity to
	 * handle the looked-up hospital.
	 */
	private void loadHospital() {
		if ((this.hospitalId == null) && (this.hospitalName != null)) {
			Map<String, String> map = new Hashtable<>();
			map.put("name", this.hospitalName);
			ApiService.ApiServiceFactory.createService(this).getHospital(map,
					new HospitalCallback(this));
		}
	}


}
