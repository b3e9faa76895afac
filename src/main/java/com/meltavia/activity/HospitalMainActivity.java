/*
 * Sets up the hospital-and-doctor main screen: a title bar, a three-tab bar and a fragment
 * container that starts with the area fragment. onCreate inflates the layout first and then
 * configures the title bar, the tabs and the fragments, in that order, because each init step
 * looks up views in the inflated layout. The three fragments, the fragment manager and, through a
 * static getter, the tab view are exposed outside the class. The tab listener is built with the
 * activity and the same selected and normal colors used for the initial highlight.
 */
package com.meltavia.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.base.BaseFragmentActivity;
import com.meltavia.myView.TabViewThreeTab;
import com.meltavia.myView.TitleBar;

import unnamed.AvatarLoader;
import unnamed.CommonUtils;
import unnamed.ComprehensiveRankingFragment;
import unnamed.DepartmentRankingFragment;
import unnamed.HospitalAreaFragment;
import unnamed.MainTabListener;
import unnamed.MainTitleBarListener;

public class HospitalMainActivity extends BaseFragmentActivity {
	private TitleBar titleBar;
	private TabViewThreeTab tabView;
	private LinearLayout contentLayout;
	public HospitalAreaFragment basicFragment;
	public DepartmentRankingFragment departmentFragment;
	public ComprehensiveRankingFragment rankingFragment;
	public FragmentManager fragmentManager;
	/**
	 * Static accessor for the private tab view. It returns whatever initTabView stored, so it
	 * yields null if called before onCreate has run.
	 */
	public static TabViewThreeTab getTabView(HospitalMainActivity activity) {
		return activity.tabView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the init calls, because findViewById in them returns null until this
		// layout is inflated.
		setContentView(R.layout.activity_hospital_main);
		initTitleBar();
		initTabView();
		initFragments();
	}

	private void initTitleBar() {
		this.titleBar = ((TitleBar) findViewById(R.id.title_bar));
		this.titleBar.setLayoutHeight(AvatarLoader.getBarHeight(this));
		this.titleBar.setBackImageResource(R.drawable.backgo);
		this.titleBar.setMoreImageResource(R.drawable.search_a);
		this.titleBar.setTitleText(getResources().getString(
				R.string.hospital_doctor));
		this.titleBar.setTitleTextColor(getResources().getColor(R.color.white));
		this.titleBar.setBackgroundColor(getResources().getColor(
				R.color.blue_light_title));
		this.titleBar.setOnBtnClickListener(new MainTitleBarListener(this));
	}

	private void initTabView() {
		int selectedColor = getResources().getColor(R.color.blue_light_title);
		int normalColor = getResources().getColor(R.color.gray_frame);
		this.tabView = ((TabViewThreeTab) findViewById(R.id.tab_view));
		this.tabView.setLayoutHeight(AvatarLoader.getBarHeight(this));
		this.tabView.setLayoutBackground(getResources().getColor(R.color.white));
		this.tabView.setLeftText(getResources().getString(R.string.area_search));
		this.tabView.setMiddleText(getResources().getString(
				R.string.comprehensive_ranking));
		this.tabView.setRightText(getResources().getString(
				R.string.department_ranking));
		// Only the left (area search) tab starts highlighted: its underline and text use the
		// selected color, while the middle and right underlines use the normal color.
		this.tabView.setLeftLineDisplay(selectedColor);
		this.tabView.setMiddleLineDisplay(normalColor);
		this.tabView.setRightLineDisplay(normalColor);
		this.tabView.setLeftTextColor(selectedColor);
		this.tabView.setRightTextColor(-16777216);
		this.tabView.setOnTabClickListener(new MainTabListener(this, selectedColor, normalColor));

	}

	/**
	 * Creates all three fragments up front but adds only the area fragment to the R.id.fragment
	 * container. The ranking and department fragments are only kept in their public fields.
	 */
	public void initFragments() {
		this.basicFragment = new HospitalAreaFragment();
		this.rankingFragment = new ComprehensiveRankingFragment();
		this.departmentFragment = new DepartmentRankingFragment();

		this.fragmentManager = getSupportFragmentManager();
		CommonUtils.beginTransactionWithoutRestored(this.fragmentManager, R.id.fragment).add(R.id.fragment, this.basicFragment).commit();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
