/*
 * Search entry screen: an action-bar text field prefilled from the keyWord extra, with drop-down
 * suggestions from the searches that PreferenceStore returns. startSearchResults records the
 * current keyWord in that store and opens SearchResultsListActivity with it. The listener classes
 * attached in initSearchBar get this activity and reach the field, keyWord and loadSuggestions
 * through the static methods. A focus handler is messaged one second after each resume, and the
 * soft keyboard is hidden on pause.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.NavigationHelper;
import unnamed.PreferenceStore;
import unnamed.SearchEntryBackClickListener;
import unnamed.SearchEntryEditorActionListener;
import unnamed.SearchEntryKeyListener;
import unnamed.SearchEntryTextWatcher;
import unnamed.SearchFocusChangeListener;
import unnamed.SearchFocusHandler;

public class SearchActivity extends BaseActionBarActivity {

    protected static final String TAG = SearchActivity.class.getSimpleName();
    private AutoCompleteTextView searchInput;

    private String keyWord;

    /**
     * Built during field initialisation with this activity; it receives the delayed message posted
     * in onResume.
     */
    private Handler handler = new SearchFocusHandler(this);

    public static AutoCompleteTextView getSearchInput(SearchActivity activity) {
        return activity.searchInput;
    }

    public static String setKeyWord(SearchActivity activity, String keyWord) {
        activity.keyWord = keyWord;
        return keyWord;
    }

    public static void triggerLoadSuggestions(SearchActivity activity) {
        activity.loadSuggestions();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);

        // Read before initSearchBar, which puts it into the field.
        keyWord = getIntent().getStringExtra("keyWord");
        initSearchBar();
        // Needs searchInput, so it must follow initSearchBar.
        loadSuggestions();
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Posts message 0 after a 1000 ms delay on every resume, not only the first.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void initSearchBar() {
        // Custom search bar using custom view
        final ActionBar actionBar = getActionBar();
        // Sets only the custom-view flag, so the action bar shows the custom search layout and not
        // its title or home items.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_search);

        // Looked up after setCustomView, because the field sits in the action-bar layout.
        searchInput = (AutoCompleteTextView) findViewById(R.id.wiki_search);
        searchInput.clearFocus();
        searchInput.setText(keyWord);
        searchInput.setCompoundDrawablePadding(10);

        // "Cancel" action on search bar
        TextView cancelButton = (TextView) findViewById(R.id.cancel_bar_btn);
        cancelButton.setOnClickListener(new SearchEntryBackClickListener(this));

        // Show the search button on the keyboard
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setThreshold(0);
        searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        searchInput.setOnKeyListener(new SearchEntryKeyListener(this));
        searchInput.setOnEditorActionListener(new SearchEntryEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchEntryTextWatcher(this));
    }

    private void loadSuggestions() {
        String[] allSearchResults = PreferenceStore.getAllSearchAll(this);
        // When the store returns null, whatever adapter the field already has is left in place.
        if(allSearchResults!=null){
            ArrayAdapter<String> allSearchAdapter = new ArrayAdapter<String>(this, R.layout.drop_down_item, allSearchResults);
            searchInput.setAdapter(allSearchAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                NavigationHelper.navigateUp(this);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Show search result
    public void startSearchResults() {
        Intent intent = new Intent(getApplicationContext(), SearchResultsListActivity.class);
        // keyWord holds the value last set by the outside listeners, or the starting extra if none
        // set one.
        intent.putExtra("keyWord", keyWord);
        PreferenceStore.addAllSearchAll(this, keyWord);
        startActivity(intent);
    }
}
