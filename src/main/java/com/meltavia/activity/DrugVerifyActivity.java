/*
 * Shows a drug verification page whose content is picked by the intent's typeId. Types 1 and 2
 * list the strings from the infoList extra under a hint, each with its own item click listener.
 * Types 3 and 4 hide the list and show a question text instead. The custom action bar's back area
 * is wired to DrugVerifyBackClickListener.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavia.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.AvatarLoader;
import unnamed.DrugVerifyBackClickListener;
import unnamed.DrugVerifyFileItemClickListener;
import unnamed.DrugVerifyPdfItemClickListener;
import unnamed.IconListAdapter;

public class DrugVerifyActivity extends Activity {

	protected static final String classTag = DrugVerifyActivity.class
			.getSimpleName();
	private int typeId;
	private ListView docList;
	private LinearLayout questionLayout;
	private TextView questionText;
	private TextView hintText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drug_verify);

		// The action bar is set up before the content views are looked up in drug_verify.
		initActionBar();
		hintText = (TextView) findViewById(R.id.top_hint);
		docList = (ListView) findViewById(R.id.doc_list);
		questionLayout = (LinearLayout)findViewById(R.id.ll_question_drug);
		questionText = (TextView)findViewById(R.id.txt_question_drug);
		// Without the extra, typeId is -1, which matches no branch, so every view keeps its layout
		// state.
		typeId = getIntent().getIntExtra("typeId", -1);
		if (typeId == 1) {
			questionLayout.setVisibility(View.GONE);
			hintText.setText(getResources().getString(
					R.string.prescription_drug_guid_ok));
			ArrayList<String> tmpList = getIntent().getStringArrayListExtra(
					"infoList");
			// Type 1 drops duplicates and keeps first-seen order, e.g. [a, b, a] becomes [a, b].
			// It needs the infoList extra, because looping over a null list throws.
			ArrayList<String> infoList = new ArrayList<String>();
			for (String str : tmpList) {
				if (!infoList.contains(str))
					infoList.add(str);

			}
			IconListAdapter arrayAdapter = new IconListAdapter(this, infoList);
			docList.setAdapter(arrayAdapter);
			AvatarLoader.fitListViewHeight(docList);
			docList.setOnItemClickListener(new DrugVerifyPdfItemClickListener(this));
		} else if (typeId == 2) {
			questionLayout.setVisibility(View.GONE);
			hintText.setText(getResources().getString(
					R.string.prescription_drug_guid_ng));
			ArrayList<String> infoList = new ArrayList<String>();

			ArrayList<String> tmpList = getIntent().getStringArrayListExtra(
					"infoList");
			// Type 2 shows the list as given, duplicates included.
			IconListAdapter arrayAdapter = new IconListAdapter(this, tmpList);
			docList.setAdapter(arrayAdapter);
			AvatarLoader.fitListViewHeight(docList);
			docList.setOnItemClickListener(new DrugVerifyFileItemClickListener(this));
		} else if (typeId == 3) {
			docList.setVisibility(View.GONE);
			hintText.setText(getResources().getString(
					R.string.prescription_drug_guid_question));
			questionText.setText(getResources().getString(R.string.drug_ancillary_hint));
		} else if (typeId == 4) {
			// Types 3 and 4 differ only in the question text.
			docList.setVisibility(View.GONE);
			hintText.setText(getResources().getString(
					R.string.prescription_drug_guid_question));
			questionText.setText(getResources().getString(R.string.drug_duplicate_hint));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initActionBar()
	{
		ActionBar action = getActionBar();
		// Only the custom view is shown, in place of the default title and icon.
		action.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		action.setCustomView(R.layout.actionbar_show);
		// These lookups come after setCustomView so that the custom bar's views are already
		// attached to the window.
		TextView cancle = (TextView)findViewById(R.id.title);
		cancle.setText(R.string.prescription_drug_verify);
		LinearLayout yes = (LinearLayout)findViewById(R.id.dakucha);
		yes.setOnClickListener(new DrugVerifyBackClickListener(this));
	}
}
