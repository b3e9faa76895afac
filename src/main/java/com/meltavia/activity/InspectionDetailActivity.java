/*
 * Shows an inspection's details as a list of numbered, collapsible sections. The intent supplies a
 * name or an id. With a name, the title bar is set up and the inspection is fetched by name;
 * otherwise, with an id, the title bar is hidden and the inspection is fetched by id. Each
 * onResume with an id also sends an "inspection" ConditionSearchRequest. Sections arrive through
 * addItemOf, each added to detailLayout as a GroupView header followed by a hidden ChildView body.
 * The static accessors expose the private state and methods to other classes.
 */
package com.meltavia.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.base.BaseActivity;
import com.meltavia.domain.Inspection;
import com.meltavia.myView.ChildView;
import com.meltavia.myView.GroupView;
import com.meltavia.myView.TitleBar;
import com.meltavia.service.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AvatarLoader;
import unnamed.ConditionSearchRequest;
import unnamed.HandlerFactory;
import unnamed.InspectionDetailByIdCallback;
import unnamed.InspectionDetailByNameCallback;
import unnamed.InspectionDetailTitleListener;
import unnamed.InspectionGroupClickListener;
import unnamed.PreferenceStore;

public class InspectionDetailActivity extends BaseActivity {
	private TitleBar titleBar;
	private String id;
	private String name;
	private LinearLayout detailLayout;
	private LinearLayout progressLayout;
	private List<GroupView> groupViews = new ArrayList<>();
	private List<ChildView> childViews = new ArrayList<>();
	private int groupHeight;
	private String token;
	private String userId;

	public static Inspection getInspection(
			InspectionDetailActivity activity) {
		return activity.inspection;
	}

	public static Inspection setInspection(InspectionDetailActivity activity,
			Inspection inspection) {
		activity.inspection = inspection;
		return inspection;
	}

	public static String setId(InspectionDetailActivity activity, String id) {
		activity.id = id;
		return id;
	}

	public static void addItemOf(InspectionDetailActivity activity,
			String title, String content) {
		activity.addItem(title, content);
	}

	public static LinearLayout getProgressLayout(
			InspectionDetailActivity activity) {
		return activity.progressLayout;
	}

	public static void requestInspectionOf(InspectionDetailActivity activity,
			String query) {
		activity.requestInspection(query);
	}

	public static LinearLayout getDetailLayout(
			InspectionDetailActivity activity) {
		return activity.detailLayout;
	}

	public static String setName(InspectionDetailActivity activity,
			String name) {
		activity.name = name;
		return name;
	}

	/**
	 * Returns the live list with a raw type, so callers see every view addItemViews appends later;
	 * getGroupViews behaves the same way.
	 */
	public static List getChildViews(InspectionDetailActivity activity) {
		return activity.childViews;
	}

	public static void initTitleBarOf(InspectionDetailActivity activity,
			String title) {
		activity.initTitleBar(title);
	}

	public static List getGroupViews(InspectionDetailActivity activity) {
		return activity.groupViews;
	}

	public static String getName(InspectionDetailActivity activity) {
		return activity.name;
	}

	public static TitleBar getTitleBar(InspectionDetailActivity activity) {
		return activity.titleBar;
	}

	/**
	 * 初始化操作
	 *
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_condition_detail);
		this.detailLayout = ((LinearLayout) findViewById(R.id.layout1));
		this.progressLayout = ((LinearLayout) findViewById(R.id.progress_layout));
		// Header height is fixed at 50 dp, converted to pixels once here. addItemViews applies it
		// to every GroupView.
		this.groupHeight = AvatarLoader.dpToPx(this, 50.0F);
		// readIntent must run before initViews, which branches on the id and name it sets.
		readIntent();
		initViews();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The request goes out only when an id is known, either from the intent or assigned later
		// through setId.
		if (this.id != null) {
			requestInspection("");
		}
	}

	private void initViews() {
		this.titleBar = ((TitleBar) findViewById(R.id.title_bar));
		// A name takes precedence over an id. With neither, nothing is loaded and the title bar
		// keeps its layout defaults.
		if (this.name != null) {
			initTitleBar(this.name);
			loadInspectionByName(this.name);
		} else if (this.id != null) {
			this.titleBar.setVisibility(View.GONE);
			loadInspectionById(this.id);
		}
	}

	private void readIntent() {
		this.id = getIntent().getStringExtra("id");
		// Unlike the id line above, this dereferences getExtras(), so the intent must carry extras
		// even when only an id is sent.
		this.name = getIntent().getExtras().getString("name");
		this.token = PreferenceStore.getUser(this).getToken();
		this.userId = PreferenceStore.getUser(this).getId();
	}

	private void loadInspectionByName(String name) {
		Map<String, String> map = new HashMap<>();
		// A null name leaves the map empty rather than putting a null value.
		if (name != null) {
			map.put("name", name);
		}
		Log.i("name", "name++++++++++++++++++++++++++++++==" + this.name);
		ApiService.ApiServiceFactory.createService(getApplication()).getInspection(map,
				new InspectionDetailByNameCallback(this));
	}

	private void loadInspectionById(String id) {

		Map<String, String> map = new HashMap<>();
		if (id != null) {
			map.put("id", id);
		}
		Log.i("name", "name++++++++++++++++++++++++++++++==" + this.name);
		ApiService.ApiServiceFactory.createService(getApplication()).getInspection(map,
				new InspectionDetailByIdCallback(this));

	}

	private void initTitleBar(String title) {
		this.titleBar = ((TitleBar) findViewById(R.id.title_bar));
		this.titleBar.setLayoutHeight(AvatarLoader.getBarHeight(this));
		this.titleBar.setBackImageResource(R.drawable.backnear);
		this.titleBar.setMoreImageResource(R.drawable.like_e);
		// Titles longer than 11 characters are shortened: a 12-character title shows its first 11
		// characters plus "...".
		if (title.length() > 11) {
			this.titleBar.setTitleText(title.substring(0, 11) + "...");
		} else {
			this.titleBar.setTitleText(title);
		}
		this.titleBar.setBackgroundColor(getResources().getColor(R.color.white));
		this.titleBar
				.setOnBtnClickListener(new InspectionDetailTitleListener(this));
	}

	private void requestInspection(String query) {
		ConditionSearchRequest request = new ConditionSearchRequest(userId,
				"inspection", this.titleBar, this, this.id, this.name,
				query);
		HandlerFactory.create("inspection").handle(request);

	}

	int itemCount = 0;

	/**
	 * itemCount is incremented before the index is formatted, so the index text is 1-based and
	 * zero-padded below 10: the first item shows "01" and the tenth "10". setAnInt gets the
	 * 0-based value, which is 0 for the first item.
	 */
	private void addItem(String title, String content) {
		GroupView groupView = new GroupView(this);
		ChildView childView = new ChildView(this);
		groupView.setAnInt(this.itemCount);
		this.itemCount += 1;
		if (this.itemCount <= 9) {
			groupView.setIndexText("0" + this.itemCount);
		} else {
			groupView.setIndexText("" + this.itemCount);
		}
		groupView.setContentNameText(title);
		childView.setTextText(content);
		addItemViews(groupView, childView);

	}

	/**
	 * The header and body become adjacent children of detailLayout and take the same position in
	 * groupViews and childViews, so index i in both lists refers to one section. The body starts
	 * hidden, and InspectionGroupClickListener receives both views.
	 */
	private void addItemViews(GroupView groupView, ChildView childView) {
		groupView
				.setFatherClickListener(new InspectionGroupClickListener(this,
						groupView, childView));
		groupView.setFatherHeight(this.groupHeight);
		childView.setFatherVisible(false);
		this.detailLayout.addView(groupView);
		this.detailLayout.addView(childView);
		this.groupViews.add(groupView);
		this.childViews.add(childView);

	}

	private Inspection inspection;
}
