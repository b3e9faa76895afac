/*
 * Shows the invite-code screen. onCreate looks up the views and sets up the action bar, then asks
 * the ApiService for the current user's invite code. The user can also submit a code they already
 * hold. Both requests pass this activity to callback objects, which reach the input and result
 * layouts and can re-run the load through the static accessors at the end of the class. Because
 * the views are only assigned in onCreate, those accessors and the submit path rely on onCreate
 * having run first.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.meltavia.domain.Invite;
import com.meltavia.service.ApiService;

import java.util.HashMap;
import java.util.Map;

import unnamed.InviteCodeBackListener;
import unnamed.DialogContentClickListener;
import unnamed.InviteCodeCallback;
import unnamed.InviteSubmitCallback;
import unnamed.PreferenceStore;

public class InviteCodeActivity extends BaseActionBarActivity {

    protected static final String TAG = InviteCodeActivity.class.getSimpleName();

    private LinearLayout inputLayout;// 已有邀请码的输入界面
    private LinearLayout resultLayout;// 获取邀请码的界面
    private EditText inviteInput;// 输入邀请码
    public Button verificationButton; // 获取邀请码

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.invite_code);

        inviteInput = (EditText) findViewById(R.id.invite);
        verificationButton = (Button) findViewById(R.id.get_verification_code);
        // The get-code button starts out not clickable, and nothing in this class turns it back
        // on.
        verificationButton.setClickable(false);
        inputLayout = (LinearLayout) findViewById(R.id.ll_input);
        resultLayout = (LinearLayout) findViewById(R.id.ll_result);

        setupActionBar();

        loadInviteCode();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setupActionBar() {
        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_setting);
        ((TextView) findViewById(R.id.title)).setText(R.string.invite_code);

        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(new InviteCodeBackListener(this));
    }

    // 显示邀请码弹框
    public void showInviteDialog() {
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_invite_code, null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        // The dialog is shown before its window content is replaced, so the window displays the
        // inflated layout rather than the builder's empty default. With setCancelable(false), back
        // presses and outside taps do not close it, and the click listener on the content area is
        // handed the dialog itself.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(layout);
        RelativeLayout content = (RelativeLayout) layout.findViewById(R.id.rl_dialog_content);
        content.setOnClickListener(new DialogContentClickListener(this, dialog));
    }

    // 点击事件
    public void btn_onClickInviteCode(View view) {
        submitInviteCode();
    }

    /**
     * 加载邀请码
     */
    private void loadInviteCode() {
        final Map<String, String> params = new HashMap<String, String>();
        // Uses the logged-in user's id when it is set and otherwise the guest user's id, so the
        // request always carries a userId key.
        if (PreferenceStore.getUser(this).getId() != null) {
            params.put("userId", PreferenceStore.getUser(this).getId());
        } else {
            params.put("userId", PreferenceStore.getGuestUser(this).getId());
        }
        ApiService apiService = ApiService.ApiServiceFactory.createService(this.getApplication());
        apiService.invitationGetCode(params, new InviteCodeCallback(this));
    }

    /**
     * 提交已有的邀请码
     */
    private void submitInviteCode() {
        // Only an exactly empty field is rejected with the toast; any other text, including
        // spaces, is sent as typed.
        if (inviteInput.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), R.string.input_invite_code, Toast.LENGTH_LONG).show();
        } else {
            // 提交邀请码
            Invite invite = new Invite();
            // Unlike loadInviteCode, the user id here comes only from the logged-in user. The
            // device id comes from the stored UUID, and the device type is fixed to "Android".
            invite.setDeviceId(PreferenceStore.getUuid(this));
            invite.setInvitationCode(inviteInput.getText().toString());
            invite.setUserId(PreferenceStore.getUser(this).getId());
            invite.setDeviceType("Android");

            ApiService apiService = ApiService.ApiServiceFactory.createService(this.getApplication());
            apiService.invitationSave(invite, new InviteSubmitCallback(this));
        }
    }

    /**
     * These static accessors let the callback classes reach the activity's private layouts and
     * restart the code load.
     */
    public static LinearLayout getInputLayout(InviteCodeActivity activity) {
        return activity.inputLayout;
    }

    public static LinearLayout getResultLayout(InviteCodeActivity activity) {
        return activity.resultLayout;
    }

    public static void loadInviteCode(InviteCodeActivity activity) {
        activity.loadInviteCode();
    }
}
