/*
 * Lists the inspections related to a symptom or a disease, passed as the serializable intent
 * extras "symptom" and "disease". onCreate reads the extras before building the views, then fills
 * one CardRelated with an ItemRelated row per related inspection name. Symptom rows and disease
 * rows get different click listener classes, and each listener is told its row's inspection name.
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

import java.util.Iterator;

import unnamed.AvatarLoader;
import unnamed.InspectionMoreRelatedSymptomClickListener;
import unnamed.InspectionMoreTitleListener;
import unnamed.RelatedDiseaseClickListener;

public class InspectionMoreActivity extends BaseActivity {
	private TitleBar titleBar;
	private CardRelated relatedCard;
	private Symptom symptom;
	private Disease disease;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_condition);
		// Must run before initViews, because initRelatedItems checks symptom and disease.
		readExtras();
		initViews();
	}

	private void initViews() {
		this.titleBar = ((TitleBar) findViewById(R.id.title_bar));
		this.relatedCard = ((CardRelated) findViewById(R.id.card_related));
		initTitleBar();
		initRelatedItems();
	}

	private void initTitleBar() {
		this.titleBar = ((TitleBar) findViewById(R.id.title_bar));
		this.titleBar.setLayoutHeight(AvatarLoader.getBarHeight(this));
		this.titleBar.setBackImageResource(R.drawable.backgo);
		this.titleBar.setMoreImageVisiable(false);
		this.titleBar.setTitleText(getResources().getString(
				R.string.disease_related_inspections));
		this.titleBar.setTitleTextColor(getResources().getColor(R.color.white));
		this.titleBar.setBackgroundColor(getResources().getColor(
				R.color.blue_light_title));
		this.titleBar
				.setOnBtnClickListener(new InspectionMoreTitleListener(this));

	}

	private void initRelatedItems() {
		this.relatedCard.setLabel(getResources().getString(
				R.string.disease_related_inspections));
		this.relatedCard.setLabelSize(18);
		this.relatedCard.setLabelColor(getResources().getColor(
				R.color.blue_light_title));
		Iterator iterator;
		ItemRelated itemRelated;
		String inspectionName;
		
		// Both extras may be present. Symptom rows are added first, then disease rows, each in the
		// iteration order of its collection. With neither extra, the card holds only its label.
		if (this.symptom != null) {
			iterator = this.symptom.getRelatedInspections().iterator();
			while (iterator.hasNext()) {
				itemRelated = new ItemRelated(this);
				// Each element is cast to String, so a non-string element throws
				// ClassCastException.
				itemRelated.setContentText(inspectionName = (String) iterator.next());
				itemRelated.setOnRCItemClickListener(
						new InspectionMoreRelatedSymptomClickListener(this),
						inspectionName);
				this.relatedCard.addItem(itemRelated);
			}
		}
		if (this.disease != null) {
			iterator = this.disease.getRelatedInspections().iterator();
			while (iterator.hasNext()) {
				itemRelated = new ItemRelated(this);
				itemRelated.setContentText(inspectionName = (String) iterator.next());
				itemRelated
						.setOnRCItemClickListener(
								new RelatedDiseaseClickListener(this), inspectionName);
				this.relatedCard.addItem(itemRelated);
				
			}
			// The card's more section is hidden only when a disease was passed; with a symptom
			// alone it keeps its default visibility.
			this.relatedCard.setMoreLayoutVisiable(false);
		}
	}

	public void readExtras() {
		// getSerializableExtra returns null for a missing key, which the null checks in
		// initRelatedItems handle. A value of another type throws on the cast.
		this.symptom = ((Symptom) getIntent().getSerializableExtra("symptom"));
		this.disease = ((Disease) getIntent().getSerializableExtra("disease"));
	}
}
