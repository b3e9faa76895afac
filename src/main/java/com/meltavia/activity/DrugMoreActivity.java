/*
 * Lists drug names related to a symptom, a disease, or both, which arrive as serializable
 * "symptom" and "disease" extras. readIntentExtras runs before initViews, because initRelatedItems
 * decides from those extras which items to add. Each name becomes an ItemRelated in one card.
 * Symptom entries click through to DrugMoreItemRelatedListener and disease entries to
 * DrugMoreItemRelatedSearchListener; if both extras are present, both sets go into the same card,
 * symptoms first.
 */
package com.meltavia.activity;

import android.os.Bundle;

import com.meltavia.R;
import com.meltavia.base.BaseActivity;
import com.meltavia.domain.Disease;
import com.meltavia.domain.Symptom;
import com.meltavia.myView.CardRelated;
import com.meltavia.myView.ItemRelated;
import com.meltavia.myView.TitleBar;

import unnamed.AvatarLoader;
import unnamed.DrugMoreItemRelatedListener;
import unnamed.DrugMoreItemRelatedSearchListener;
import unnamed.DrugMoreTitleBarListener;

public class DrugMoreActivity extends BaseActivity {
	
	private TitleBar titleBar ;
	private CardRelated relatedCard;
	private Symptom symptom ;
	private Disease disease ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_condition);
		// Extras must be read before the views are built, since the item list depends on them.
		readIntentExtras();
		initViews();
	}
	
	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		relatedCard = (CardRelated) findViewById(R.id.card_related);
		initTitleBar();
		initRelatedItems();
	}
	
	private void initTitleBar() {
			int layoutHeight = AvatarLoader.getActionBarHeight(this);
			titleBar = (TitleBar) findViewById(R.id.title_bar);
			titleBar.setLayoutHeight(layoutHeight);
			titleBar.setBackImageResource(R.drawable.backgo);
			titleBar.setMoreImageVisiable(false);
			titleBar.setTitleText(getResources().getString(R.string.symptom_related_drugs));
			titleBar.setTitleTextColor(getResources().getColor(R.color.white));
			titleBar.setBackgroundColor(getResources().getColor(R.color.blue_light_title));
			titleBar.setOnBtnClickListener(new DrugMoreTitleBarListener(this));
		}
	
	private void initRelatedItems() {
		ItemRelated itemRelated  ;
		relatedCard.setLabel(getResources().getString(R.string.disease_related_drugs));
		relatedCard.setLabelSize(18);
		relatedCard.setLabelColor(getResources().getColor(R.color.blue_light_title));
		if (symptom != null){
			// getRelatedDrugs must return a non-null list, or the loop fails.
			for(String s : symptom.getRelatedDrugs())
			{
				itemRelated = new ItemRelated(this);
				itemRelated.setContentText(s);
				itemRelated.setOnRCItemClickListener(new DrugMoreItemRelatedListener(this), s);
				relatedCard.addItem(itemRelated);
			}
		}	
		if (disease != null){
			// As with the symptom, the disease's related-drug list is iterated without a null
			// check; these entries use the search listener instead.
			for(String s : disease.getRelatedDrugs())
			{
				itemRelated = new ItemRelated(this);
				itemRelated.setContentText(s);
				itemRelated.setOnRCItemClickListener(new DrugMoreItemRelatedSearchListener(this), s);
				relatedCard.addItem(itemRelated);
			}
			// The card's more-layout is hidden only when a disease was passed; a symptom alone
			// leaves it as the card set it.
			relatedCard.setMoreLayoutVisiable(false);
		}	
	}
	
	
	public void readIntentExtras() {
	
		symptom = (Symptom) getIntent().getSerializableExtra("symptom");
		disease = (Disease) getIntent().getSerializableExtra("disease");
	}
}
