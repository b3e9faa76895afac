/*
 * Starts SearchActivity from the fragment on each click, building the intent with the application
 * context and no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.SearchActivity;

class SearchClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    SearchClickListener(HomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(AppUtils.getAppContext(), SearchActivity.class);
        fragment.startActivity(intent);
    }
}
