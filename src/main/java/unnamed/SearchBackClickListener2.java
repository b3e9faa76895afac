package unnamed;

import android.view.View;

import com.meltavia.activity.SearchActivity;

/**
 * Routes the on-screen back button through onBackPressed, like the system key.
 */
public class SearchBackClickListener2 implements View.OnClickListener {
    final SearchActivity activity;

    public SearchBackClickListener2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
