/*
 * Hosts the condition wiki screen: a blue title bar, a two-tab switcher and a fragment area.
 * onCreate sets these up in order, ending with showFragment, which creates the all-conditions and
 * common-conditions fragments but adds only the all-conditions one.
 */
package com.meltavia.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.base.BaseFragmentActivity;
import com.meltavia.myView.TabView;
import com.meltavia.myView.TitleBar;

import unnamed.AllConditionsFragment;
import unnamed.CommonConditionFragment;
import unnamed.CommonUtils;
import unnamed.ConditionMainTitleListener;
import unnamed.TabSwitchListener;
import unnamed.AvatarLoader;

public class ConditionMainActivity extends BaseFragmentActivity {
	private TitleBar titleBar;
	private TabView tabView;
	private LinearLayout container;

	/**
	 * Public so other classes can reach the fragments and the manager; normalFragment is created
	 * in showFragment but not added there.
	 */
	public CommonConditionFragment normalFragment;
	public AllConditionsFragment allFragment;
	public FragmentManager fragmentManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_condition_main);

		initTitleBar();
		initTabView();
		// Runs last, after the title bar and tabs are set up.
		showFragment();
	}


	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setLayoutHeight(AvatarLoader.getTitleHeight(ConditionMainActivity.this));
		titleBar.setBackImageResource(R.drawable.backgo);
		titleBar.setMoreImageResource(R.drawable.search_a);
		titleBar.setTitleText(getResources().getString(R.string.condition_wiki));
		titleBar.setTitleTextColor(getResources().getColor(R.color.white));
		titleBar.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
		titleBar.setOnBtnClickListener(new ConditionMainTitleListener(ConditionMainActivity.this));
	}


	/**
	 * 初始化标签视图
	 */
	private void initTabView() {
		// The left tab starts selected: its line and text use leftColor, while the right tab gets
		// the grey line and black text. The tab listener receives both colours.
		int leftColor = getResources().getColor(R.color.blue_light_title);
		int rightColor = getResources().getColor(R.color.gray_frame);

		tabView = (TabView) findViewById(R.id.tab_view);
		tabView.setLayoutHeight(AvatarLoader.getTitleHeight(ConditionMainActivity.this));
		tabView.setLayoutBackground(getResources().getColor(R.color.white));
		tabView.setLeftText(getResources().getString(R.string.condition_all));
		tabView.setRightText(getResources().getString(R.string.condition_normal));

		tabView.setLeftLineDisplay(leftColor);
		tabView.setRightLineDisplay(rightColor);
		tabView.setLeftTextColor(leftColor);
		tabView.setRightTextColor(Color.BLACK);

		tabView.setOnTabClickListener(new TabSwitchListener(ConditionMainActivity.this, leftColor, rightColor));
	}


	/**
	 * 显示主页面碎片
	 */
	public void showFragment() {
		allFragment = new AllConditionsFragment();
		normalFragment = new CommonConditionFragment();
		fragmentManager = getSupportFragmentManager();
		// Places allFragment into the R.id.fragment container as the first page shown.
		CommonUtils.beginTransactionWithoutRestored(fragmentManager, R.id.fragment).add(R.id.fragment, allFragment).commit();
	}


	@Override
	protected void onStart() {
		super.onStart();
	}


	/**
	 * Static accessor giving other classes this activity's tab view.
	 */
	public static TabView getTabView(ConditionMainActivity instance) {
		return instance.tabView;
	}
}
