/*
 * Opens SettingActivity when the settings row is tapped, building the intent from the context
 * returned by AppUtils rather than from the fragment's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavia.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener {
    final MeFragment fragment;

    SettingClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(AppUtils.getAppContext(), SettingActivity.class);
        fragment.startActivity(intent);
    }
}
