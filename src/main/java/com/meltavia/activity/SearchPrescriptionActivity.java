/*
 * Provides the prescription search screen: it reuses the generic search layout, hides its wiki
 * panel and hint texts, and puts a search box in the action bar prefilled with the keyword from
 * the launching intent. Saved search history from PreferenceStore becomes the box's drop-down
 * suggestions. onCreate must call setupActionBar before setupSuggestions, because only
 * setupActionBar looks up the search box. Static accessors expose the box and let the keyword be
 * replaced from outside, and openResultsList forwards the current keyword to
 * SearchPrescriptionResultsListActivity.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.NavigationHelper;
import unnamed.PreferenceStore;
import unnamed.SearchPrescriptionBackClickListener;
import unnamed.SearchPrescriptionEditorActionListener;
import unnamed.SearchPrescriptionKeyListener;

public class SearchPrescriptionActivity extends BaseActionBarActivity {

	@SuppressWarnings("unused")
	protected final static String className = SearchPrescriptionActivity.class.getSimpleName();

	private TextView pointWordText;
	private TextView roundText;
	private TextView hintText;
	private String keyWord;
	private AutoCompleteTextView searchView;

	/**
	 * Returns the value it stores, so a caller can assign and use the keyword in one expression.
	 */
	public static String setKeyWord(SearchPrescriptionActivity activity, String keyWord) {
		activity.keyWord = keyWord;
		return keyWord;
	}

	public static AutoCompleteTextView getSearchView(SearchPrescriptionActivity activity) {
		return activity.searchView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.search);

		// Null when the intent carries no "keyWord" extra; that null is what openResultsList
		// forwards unless setKeyWord replaces it.
		this.keyWord = this.getIntent().getStringExtra("keyWord");

		// The shared search layout also has a wiki section, which this screen does not use.
		LinearLayout firstLayout = (LinearLayout) findViewById(R.id.wiki);
		firstLayout.setVisibility(View.GONE);

		pointWordText = (TextView) findViewById(R.id.textView6);
		pointWordText.setText(getResources().getString(R.string.prescription_point_word));
		pointWordText.setVisibility(View.GONE);

		roundText = (TextView) findViewById(R.id.search_round);
		roundText.setVisibility(View.GONE);

		hintText = (TextView) findViewById(R.id.textView4);
		hintText.setVisibility(View.GONE);

		// Order matters: setupSuggestions attaches its adapter to the searchView that
		// setupActionBar assigns.
		setupActionBar();
		setupSuggestions();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause so the analytics library can time the session.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void setupSuggestions() {
		String[] suggestions = PreferenceStore.getAllSearchAll(SearchPrescriptionActivity.this);

		// With no saved history no adapter is set and the box shows no drop-down.
		if (suggestions != null) {
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, suggestions);
			searchView.setAdapter(arrayAdapter);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Handles the action bar's up item itself and consumes the event; any other item falls
		// through to the superclass.
		case android.R.id.home:
			NavigationHelper.navigateUp(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	private void setupActionBar() {
		ActionBar actionBar = getActionBar();

		// setDisplayOptions(int) replaces every option, so only the custom view is shown.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_search);

		// The box lives in the action bar's custom view, which findViewById also reaches.
		searchView = (AutoCompleteTextView) findViewById(R.id.wiki_search);
		searchView.setHint(getResources().getString(R.string.prescription_point_word));
		searchView.requestFocus();
		searchView.setText(keyWord);

		TextView cancelBtn = (TextView) findViewById(R.id.cancel_bar_btn);
		cancelBtn.setOnClickListener(new SearchPrescriptionBackClickListener(this));

		// Shows a search key on the soft keyboard, whose action id reaches the editor-action
		// listener.
		searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchView.setOnKeyListener(new SearchPrescriptionKeyListener(this));

		searchView.setOnEditorActionListener(new SearchPrescriptionEditorActionListener(this));
	}

	public void openResultsList() {
		Intent detailIntent = new Intent(getApplicationContext(), SearchPrescriptionResultsListActivity.class);
		// Sends the keyword as it stands now, which may differ from the one read in onCreate.
		detailIntent.putExtra("keyWord", keyWord);
		startActivity(detailIntent);
	}

}
