/*
 * Lists related symptom and disease names received in the intent as clickable items in one card
 * under a title bar. onCreate reads the extras first because initRelatedCards iterates them.
 * Symptom items use ConditionMoreNameListener and disease items ConditionMoreNameClickListener,
 * each passed the item's name.
 */
package com.meltavia.activity;

import android.os.Bundle;

import com.meltavia.R;
import com.meltavia.base.BaseActivity;
import com.meltavia.myView.CardRelated;
import com.meltavia.myView.ItemRelated;
import com.meltavia.myView.TitleBar;

import java.util.ArrayList;

import unnamed.AvatarLoader;
import unnamed.ConditionMoreNameClickListener;
import unnamed.ConditionMoreNameListener;
import unnamed.ConditionMoreTitleListener;

public class ConditionMoreActivity extends BaseActivity {
	private TitleBar titleBar;
	private CardRelated cardRelated;

	private ArrayList<String> symptomNames;
	private ArrayList<String> diseaseNames;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_more_condition);

		// Must come before initViews, which reads symptomNames and diseaseNames.
		loadExtras();
		initViews();
	}


	/**
	 * 初始化主界面组件
	 */
	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		cardRelated = (CardRelated) findViewById(R.id.card_related);

		initTitleBar();
		initRelatedCards();
	}


	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setLayoutHeight(AvatarLoader.getTitleHeight(ConditionMoreActivity.this));
		titleBar.setBackImageResource(R.drawable.backgo);
		titleBar.setMoreImageVisiable(false);
		titleBar.setTitleText(getResources().getString(R.string.disease_related_symptoms));
		titleBar.setTitleTextColor(getResources().getColor(R.color.white));
		titleBar.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
		titleBar.setOnBtnClickListener(new ConditionMoreTitleListener(ConditionMoreActivity.this));
	}


	/**
	 * 初始化相关推荐组件
	 */
	private void initRelatedCards() {
		// The card label uses the same string as the title bar.
		cardRelated.setLabel(getResources().getString(R.string.disease_related_symptoms));
		cardRelated.setLabelSize(18);
		cardRelated.setLabelColor(getResources().getColor(R.color.blue_light_title));

		// 添加已关联的症状名
		for (String symptomName : symptomNames) {
			ItemRelated item = new ItemRelated(ConditionMoreActivity.this);
			item.setContentText(symptomName);
			item.setOnRCItemClickListener(new ConditionMoreNameListener(ConditionMoreActivity.this), symptomName);
			cardRelated.addItem(item);
		}

		// 添加已关联的疾病名
		for (String diseaseName : diseaseNames) {
			ItemRelated item = new ItemRelated(ConditionMoreActivity.this);
			item.setContentText(diseaseName);
			item.setOnRCItemClickListener(new ConditionMoreNameClickListener(ConditionMoreActivity.this), diseaseName);
			cardRelated.addItem(item);
		}

		// 隐藏“更多”按钮
		cardRelated.setMoreLayoutVisiable(false);
	}


	/**
	 * 加载传入的额外信息
	 */
	public void loadExtras() {
		// Both keys are read as string lists; a key absent from the intent gives null.
		symptomNames = getIntent().getStringArrayListExtra("symptom");
		diseaseNames = getIntent().getStringArrayListExtra("disease");
	}
}
