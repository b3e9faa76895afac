/*
 * Builds the settings screen: onCreate inflates the layout, sets up a custom action bar, and gives
 * each settings row its own listener object built with this activity. The update check runs
 * through checkUpdate, which posts the device type and app version to the API and hands the reply
 * to SettingUpdateCheckCallback. The static accessors let those outside listener and callback
 * classes start the check and read or set the two pending flags, which last as long as the
 * activity does.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.meltavia.service.ApiService;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppDetailClickListener;
import unnamed.AvatarLoader;
import unnamed.ClearCacheClickListener;
import unnamed.FeedbackClickListener;
import unnamed.LoginClickListener;
import unnamed.LogoutClickListener;
import unnamed.PersonalInfoClickListener;
import unnamed.SettingBackClickListener;
import unnamed.SettingInviteClickListener;
import unnamed.SettingUpdateCheckCallback;
import unnamed.ShareClickListener;
import unnamed.UserClauseClickListener;
import unnamed.UserHelpClickListener;

/**
 * Settings: personal info, invite code, help, user clause, feedback, sharing the app, giving a
 * score, checking for an update, clearing the cache and logging out. Each row has its own
 * listener.
 */
public class SettingActivity extends BaseActionBarActivity {

    protected static final String TAG = SettingActivity.class.getSimpleName();

    /**
     * Set by the check-update row before a manual check. pendingUpdate lets SettingUpdateCheckCallback
     * show the update prompt, pendingLogout its "no need to update" toast.
     */
    private boolean pendingUpdate = false;
    private boolean pendingLogout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        setupActionBar();

        ((RelativeLayout) findViewById(R.id.layout_user)).setOnClickListener(new PersonalInfoClickListener(this));
        ((RelativeLayout) findViewById(R.id.layout_invite_code)).setOnClickListener(new SettingInviteClickListener(this));
        ((RelativeLayout) findViewById(R.id.layout_userHelp)).setOnClickListener(new UserHelpClickListener(this));
        ((RelativeLayout) findViewById(R.id.layout_userClause)).setOnClickListener(new UserClauseClickListener(this));
        ((RelativeLayout) findViewById(R.id.layout_userFeedback)).setOnClickListener(new FeedbackClickListener(this));
        ((RelativeLayout) findViewById(R.id.layout_share_app)).setOnClickListener(new ShareClickListener(this));
        ((RelativeLayout) findViewById(R.id.layout_givescore)).setOnClickListener(new AppDetailClickListener(this));
        ((RelativeLayout) findViewById(R.id.layout_checkUpdate)).setOnClickListener(new LoginClickListener(this));
        ((RelativeLayout) findViewById(R.id.layout_clearcookie)).setOnClickListener(new ClearCacheClickListener(this));
        ((RelativeLayout) findViewById(R.id.layout_logout)).setOnClickListener(new LogoutClickListener(this));
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        // Passing DISPLAY_SHOW_CUSTOM alone replaces every other display flag, so the bar shows
        // only the actionbar_setting view. The title and back lookups below use the activity's
        // findViewById and find that view's children once it is set.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_setting);
        ((TextView) findViewById(R.id.title)).setText(R.string.setting);
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(new SettingBackClickListener(this));
    }

    /**
     * 检查版本
     */
    private void checkUpdate() {
        ApiService apiService = ApiService.ApiServiceFactory.createService(this.getApplication());
        // The request carries two form fields: device, fixed to android, and version, from
        // AvatarLoader.getAppVersion. SettingUpdateCheckCallback is given this activity so it can
        // reach the pending flags.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("device", "android");
        params.put("version", AvatarLoader.getAppVersion(this));
        apiService.checkUpdateInfo(params, new SettingUpdateCheckCallback(this));
    }

    /**
     * A static bridge that lets row listeners outside this class start the private check.
     */
    public static void checkUpdate(SettingActivity activity) {
        activity.checkUpdate();
    }

    /**
     * Accessors for pendingUpdate. The value stays until a caller sets it again.
     */
    public static boolean getPendingUpdate(SettingActivity activity) {
        return activity.pendingUpdate;
    }

    public static void setPendingUpdate(SettingActivity activity, boolean pendingUpdate) {
        activity.pendingUpdate = pendingUpdate;
    }

    public static boolean getPendingLogout(SettingActivity activity) {
        return activity.pendingLogout;
    }

    public static void setPendingLogout(SettingActivity activity, boolean pendingLogout) {
        activity.pendingLogout = pendingLogout;
    }
}
