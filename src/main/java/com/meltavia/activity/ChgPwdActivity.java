/*
 * Password change screen. The confirm click listener calls submitChangePassword through
 * invokeSubmit. That method builds a ChgpwdRequest from the stored user's mobile and the trimmed
 * old and new passwords, disables the button and sends the request. The confirm field is not part
 * of the request; other classes reach it, the new password field and the button through the static
 * getters. The token and userId are read from the stored user when the screen is created.
 */
package com.meltavia.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.meltavia.domain.ChgpwdRequest;
import com.meltavia.service.ApiService;

import unnamed.ChangePasswordCallback;
import unnamed.PasswordConfirmClickListener;
import unnamed.PreferenceStore;

public class ChgPwdActivity extends BaseActionBarActivity {

	protected static final String TAG = PrescriptionListActivity.class
			.getSimpleName();
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private Button chgPwdButton;

	private String userId;
	private String token;

	public static EditText getNewPasswordEdit(ChgPwdActivity context) {
		return context.newPasswordEdit;
	}

	public static EditText getConfirmPasswordEdit(ChgPwdActivity context) {
		return context.confirmPasswordEdit;
	}

	public static void invokeSubmit(ChgPwdActivity context) {
		context.submitChangePassword();
	}

	public static Button getChgPwdButton(ChgPwdActivity context) {
		return context.chgPwdButton;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chg_pwd_activity);

		// extract token
		token = PreferenceStore.getUser(this).getToken();
		// Both values come from the stored user, read in onCreate only.
		userId = PreferenceStore.getUser(this).getId();

		oldPasswordEdit = (EditText) this.findViewById(R.id.old_password);
		newPasswordEdit = (EditText) this.findViewById(R.id.password);
		confirmPasswordEdit = (EditText) this.findViewById(R.id.confirm_password);

		chgPwdButton = (Button) this.findViewById(R.id.chg_pwd);
		chgPwdButton.setOnClickListener(new PasswordConfirmClickListener(this)); 

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Submits the change of password
	 */
	private void submitChangePassword() {

		ChgpwdRequest req = new ChgpwdRequest();

		// The account is identified by the stored mobile number, not by userId or token.
		req.setMobile(PreferenceStore.getUser(this).getMobile());
		req.setOldPassword(oldPasswordEdit.getText().toString().trim());
		// Only the new password is sent; the confirm field stays for callers of
		// getConfirmPasswordEdit.
		req.setNewPassword(newPasswordEdit.getText().toString().trim());

		// Disabled before sending so repeated taps do not start more requests. Nothing in this
		// class re-enables it; getChgPwdButton exposes it to other classes.
		chgPwdButton.setEnabled(false);

		ApiService.ApiServiceFactory.createService(getApplication()).chgPwdUser(req,
				new ChangePasswordCallback(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
