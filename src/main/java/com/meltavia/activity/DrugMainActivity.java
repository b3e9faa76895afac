/*
 * Drug home screen made of a blue title bar, a two-tab bar (category search on the left,
 * symptomatic medicine on the right) and one fragment container. onCreate sets up the title bar,
 * then the tabs, then the fragments. Both fragments are created, but only the category fragment is
 * added at start. Tab clicks go to DrugMainTabListener, built with this activity and both line
 * colors; the fragments and manager are public fields, and the tab view is reached through
 * getTabView.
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

import unnamed.AvatarLoader;
import unnamed.CommonUtils;
import unnamed.DrugCategoryFragment;
import unnamed.DrugMainTabListener;
import unnamed.DrugMainTitleBarListener;
import unnamed.DrugSymptomaticFragment;

public class DrugMainActivity extends BaseFragmentActivity  {

	/**
	 * Created in initFragments and held in public fields, so any code that holds this activity can
	 * reach them.
	 */
	public DrugCategoryFragment classifyFragment;
	public DrugSymptomaticFragment symptomFragment;
	public FragmentManager fragmentManager;
	private LinearLayout rootLayout;
	private TitleBar titleBar ;
	private TabView tabView ;

	public static TabView getTabView(DrugMainActivity context) {
		return context.tabView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_condition_main);
		initTitleBar();
		initTabView();
		initFragments();
	}
	
	private void initTitleBar() {
			int layoutHeight = AvatarLoader.getActionBarHeight(this);
			titleBar = (TitleBar) findViewById(R.id.title_bar);
			titleBar.setLayoutHeight(layoutHeight);
			titleBar.setBackImageResource(R.drawable.backgo);
			titleBar.setMoreImageResource(R.drawable.search_a);
			titleBar.setTitleText(getResources().getString(R.string.drug_wiki));
			titleBar.setTitleTextColor(getResources().getColor(R.color.white));
			titleBar.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
			titleBar.setOnBtnClickListener(new DrugMainTitleBarListener(this));
		}
	
	private void initTabView() {
		int _left_line_color = getResources().getColor(R.color.blue_light_title);
		int _right_line_color = getResources().getColor(R.color.gray_frame);
		tabView = (TabView) findViewById(R.id.tab_view);
		tabView.setLayoutHeight(AvatarLoader.getActionBarHeight(this));
		tabView.setLayoutBackground(getResources().getColor(R.color.white));
		tabView.setLeftText(getResources().getString(R.string.drug_classify_search));
		tabView.setRightText(getResources().getString(R.string.drug_symptomatic_for_medicine));
		// The left tab starts selected: its line and text take the title blue, while the right tab
		// gets a gray line and black text.
		tabView.setLeftLineDisplay(_left_line_color);
		tabView.setRightLineDisplay(_right_line_color);
		tabView.setLeftTextColor(_left_line_color);
		tabView.setRightTextColor(Color.BLACK);
		tabView.setOnTabClickListener(new DrugMainTabListener(this ,_left_line_color, _right_line_color));
	}
	
	public void initFragments() {
		classifyFragment = new DrugCategoryFragment();
		symptomFragment = new DrugSymptomaticFragment();
		fragmentManager = getSupportFragmentManager();
		// Only the category fragment is added to R.id.fragment here; this class creates the
		// symptom fragment but never attaches it.
		CommonUtils.beginTransactionWithoutRestored(fragmentManager, R.id.fragment).add(R.id.fragment, classifyFragment).commit();
	}
	
    @Override
    protected void onStart() {
    	super.onStart();
    }
}
