/*
 * Personal-info settings screen that shows the stored nickname and opens password change or
 * nickname editing. updateNickname sends a User that carries only the stored id and the new
 * nickname to updateUser. NicknameSaveCallback receives that nickname along with the response.
 * Listener and callback classes reach the nickname TextView and updateNickname through the static
 * methods, since both are private.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.meltavia.domain.User;
import com.meltavia.service.ApiService;

import unnamed.ChangePasswordClickListener;
import unnamed.ChgInfoBackClickListener;
import unnamed.EditNicknameClickListener;
import unnamed.NicknameSaveCallback;
import unnamed.PreferenceStore;

public class ChgPersonalInfoActivity extends BaseActionBarActivity {

	protected static final String TAG = ChgPersonalInfoActivity.class
			.getSimpleName();
	private TextView nickNameText;

	public static TextView getNickNameText(ChgPersonalInfoActivity context) {
		return context.nickNameText;
	}

	public static void invokeUpdateNickname(ChgPersonalInfoActivity context,
			String nickName) {
		context.updateNickname(nickName);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.chg_personal_info);
		
		initActionBar();
		
		initViews();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initActionBar() {
		ActionBar bar = getActionBar();
		// Only the custom settings layout is shown in the action bar; title and back are found in
		// it after setCustomView.
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setCustomView(R.layout.actionbar_setting);

		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText(R.string.chg_per_info);
		
		LinearLayout back = (LinearLayout) this.findViewById(R.id.back);
		back.setOnClickListener(new ChgInfoBackClickListener(this));

	}

	/**
	 * initializes the views
	 */
	private void initViews() {
		
		nickNameText = (TextView) this.findViewById(R.id.nick_name_txt);
		// The displayed nickname comes from the locally stored user, not from a server request.
		nickNameText.setText(PreferenceStore.getUser(this).getNickname());
		
		RelativeLayout rl = (RelativeLayout) this.findViewById(R.id.layout_chgpwd);
		rl.setOnClickListener(new ChangePasswordClickListener(this));
		
		// The same variable is reused for the second row once the first row's listener is set.
		rl = (RelativeLayout) this.findViewById(R.id.layout_nickname);
		rl.setOnClickListener(new EditNicknameClickListener(this));

	}

	/**
	 * Save the nickname
	 */
	private void updateNickname(String nickname) {
		
		// Update the user object
		String userId = PreferenceStore.getUser(this).getId() ;
		
		// Only the id and nickname are set on this User, so the update request carries no other
		// fields.
		User u = new User();
		u.setNickname(nickname);
		u.setId(userId);
		 
		// Send the request to server
		ApiService.ApiServiceFactory.createService(getApplication()).updateUser(u, new NicknameSaveCallback(this, nickname));
	}
	

}
