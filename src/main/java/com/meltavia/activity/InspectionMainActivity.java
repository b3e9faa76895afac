/*
 * Builds the inspection screen titled by the inspection_wiki string: a title bar and a two-tab bar
 * with the left (all) tab highlighted. After that, onCreate starts an InspectionMainLoadRunnable
 * on a new thread. The fragments are created, and the all-inspections fragment is added to
 * R.id.fragment, only when the public initFragments is called; onCreate does not call it directly.
 * The handler, the fragments and the fragment manager are public fields, and the tab view is
 * reachable through a static getter.
 */
package com.meltavia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.meltavia.R;
import com.meltavia.base.BaseFragmentActivity;
import com.meltavia.myView.TabView;
import com.meltavia.myView.TitleBar;

import unnamed.AvatarLoader;
import unnamed.CommonUtils;
import unnamed.InspectionAllFragment;
import unnamed.InspectionMainHandler;
import unnamed.InspectionMainLoadRunnable;
import unnamed.InspectionMainTabListener;
import unnamed.InspectionMainTitleListener;
import unnamed.InspectionNormalFragment;

public class InspectionMainActivity extends BaseFragmentActivity {
	/**
	 * InspectionMainHandler is constructed with the activity during field initialization, before
	 * onCreate runs.
	 */
	public Handler handler = new InspectionMainHandler(this);
	private TitleBar titleBar;
	private TabView tabView;
	public static TabView getTabView(
			InspectionMainActivity inspectionMainActivity) {
		return inspectionMainActivity.tabView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_condition_main);
		initTitleBar();
		initTabView();

		new Thread(new InspectionMainLoadRunnable(this)).start();
	}

	private void initTitleBar() {
		this.titleBar = ((TitleBar) findViewById(R.id.title_bar));
		this.titleBar.setLayoutHeight(AvatarLoader.getBarHeight(this));
		this.titleBar.setBackImageResource(R.drawable.backgo);
		this.titleBar.setMoreImageResource(R.drawable.search_a);
		this.titleBar.setTitleText(getResources().getString(
				R.string.inspection_wiki));
		this.titleBar.setTitleTextColor(getResources().getColor(R.color.white));
		this.titleBar.setBackgroundColor(getResources().getColor(
				R.color.blue_light_title));
		this.titleBar.setOnBtnClickListener(new InspectionMainTitleListener(
				this));

	}

	private void initTabView() {
		int selectedColor = getResources().getColor(R.color.blue_light_title);
		int normalColor = getResources().getColor(R.color.gray_frame);
		this.tabView = ((TabView) findViewById(R.id.tab_view));
		this.tabView.setLayoutHeight(AvatarLoader.getBarHeight(this));
		this.tabView.setLayoutBackground(getResources().getColor(R.color.white));
		this.tabView.setLeftText(getResources().getString(
				R.string.inspection_all));
		this.tabView.setRightText(getResources().getString(
				R.string.inspection_normal));
		// Initial state: the left underline and text use the selected color, the right underline
		// uses the normal color and the right text uses a fixed color literal. The same two colors
		// are passed to InspectionMainTabListener.
		this.tabView.setLeftLineDisplay(selectedColor);
		this.tabView.setRightLineDisplay(normalColor);
		this.tabView.setLeftTextColor(selectedColor);
		this.tabView.setRightTextColor(-16777216);
		this.tabView
				.setOnTabClickListener(new InspectionMainTabListener(this, selectedColor, normalColor));

	}

	public InspectionNormalFragment normalFragment;
	public InspectionAllFragment allFragment;
	public FragmentManager fragmentManager;

	/**
	 * Creates both fragments but attaches only allFragment. normalFragment is only kept in its
	 * field.
	 */
	public void initFragments() {
		this.allFragment = new InspectionAllFragment();
		this.normalFragment = new InspectionNormalFragment();
		this.fragmentManager = getSupportFragmentManager();
		CommonUtils.beginTransactionWithoutRestored(this.fragmentManager, R.id.fragment).add(R.id.fragment, this.allFragment).commit();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}
}
