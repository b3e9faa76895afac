/*
 * Drives sign-up by mobile number through two buttons and a sign-in link, each with its own
 * listener built with this activity. requestVerificationCode checks the number, starts the in-use
 * check and the send-code request, and runs a countdown on the code button. submitSignUp checks
 * all four fields, builds a SignUpRequest and posts it with SignUpCallback. The outside callbacks
 * and listeners reach the buttons, timer, dialog and private signIn through the static accessors,
 * and onDestroy cancels any countdown that was started.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.meltavia.domain.SignInRequest;
import com.meltavia.domain.SignUpRequest;
import com.meltavia.service.ApiService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import unnamed.CommonUtils;
import unnamed.SignInCallback;
import unnamed.SignInLinkClickListener;
import unnamed.SignUpBackListener;
import unnamed.SignUpCallback;
import unnamed.SignUpMobileCheckCallback;
import unnamed.SignUpSecondClickListener;
import unnamed.SignUpSubmitClickListener;
import unnamed.SignUpVerificationCountDownTimer;
import unnamed.VerificationCodeCallback;

/**
 * Registers by mobile number: check the number, request a verification code, then submit the
 * code with a password. The new account is then signed in.
 */
public class UserSignUpActivity extends BaseActionBarActivity {

	protected static final String TAG = UserSignUpActivity.class.getSimpleName();

	private EditText mobileEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private Button codeButton;
	private Button signUpButton;
	private TextView signInView;

	/**
	 * Null until the first code request, which is why onDestroy checks it.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * A new dialog is made on each submitSignUp, so the getter returns the latest one, or null
	 * before any submission.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Static entry points let the listener and callback classes reach this activity's views and
	 * private methods.
	 */
	public static Button getVerificationCodeButton(UserSignUpActivity activity) {
		return activity.codeButton;
	}

	public static CountDownTimer getCountDownTimer(UserSignUpActivity activity) {
		return activity.countDownTimer;
	}

	public static Button getSignUpButton(UserSignUpActivity activity) {
		return activity.signUpButton;
	}

	public static ProgressDialog getProgressDialog(UserSignUpActivity activity) {
		return activity.progressDialog;
	}

	public static void signIn(UserSignUpActivity activity, String mobile, String password) {
		activity.signIn(mobile, password);
	}

	public EditText getMobileEditText() {
		return mobileEdit;
	}

	public Button getVerificationCodeButton() {
		return codeButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_sign_up);
		initActionBar();
		this.mobileEdit = (EditText) findViewById(R.id.mobile);
		this.codeEdit = (EditText) findViewById(R.id.verification_code);
		this.passwordEdit = (EditText) findViewById(R.id.password);
		this.confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password);
		this.codeButton = (Button) findViewById(R.id.get_verification_code);
		this.codeButton.setOnClickListener(new SignUpSubmitClickListener(this));
		this.signUpButton = (Button) findViewById(R.id.sign_up);
		this.signUpButton.setOnClickListener(new SignUpSecondClickListener(this));
		this.signInView = (TextView) findViewById(R.id.sign_in);
		this.signInView.setOnClickListener(new SignInLinkClickListener(this));
	}

	@Override
	protected void onDestroy() {
		if (this.countDownTimer != null) {
			// Stops the timer from ticking after the screen is gone. countDownTimer is null if no
			// code was ever requested.
			this.countDownTimer.cancel();
		}
		super.onDestroy();
	}

	private void initActionBar() {
		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_setting);
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText(R.string.sign_up);
		LinearLayout back = (LinearLayout) this.findViewById(R.id.back);
		back.setOnClickListener(new SignUpBackListener(this));
	}

	/**
	 * Checks whether the mobile is already in use (SignUpMobileCheckCallback marks the field), then
	 * asks the server to send a verification code and starts the 120 s countdown on the button.
	 */
	public void requestVerificationCode() {
		// The number is trimmed so surrounding spaces neither fail the phone check nor reach the
		// server.
		String mobile = this.mobileEdit.getText().toString().trim();

		if (!CommonUtils.isPhoneNumber(mobile)) {
			this.mobileEdit.setError(getString(R.string.validation_format_mobile));
			return;
		}
		Map<String, String> data = new HashMap<String, String>();
		data.put("field", "mobile");
		data.put("content", mobile);
		// The check's reply goes to its callback, and this method carries on at once, so the code
		// request below is sent without waiting for that reply.
		ApiService.ApiServiceFactory.createService(getApplication()).checkUser(data, new SignUpMobileCheckCallback(this));

		this.codeButton.setEnabled(false);
		// A total of 120000 ms with 1000 ms intervals makes the timer tick about once a second for
		// two minutes.
		this.countDownTimer = new SignUpVerificationCountDownTimer(this, 120000L, 1000L);
		this.countDownTimer.start();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		ApiService.ApiServiceFactory.createService(getApplication()).sendVerificationCode(params, new VerificationCodeCallback(this));
	}

	/**
	 * 向服务器发送注册请求
	 */
	public void submitSignUp() {
		// The dialog is shown before validation, so every failure path must dismiss it, as the
		// early return below does.
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setMessage(getString(R.string.processing));
		this.progressDialog.show();

		String mobile = this.mobileEdit.getText().toString().trim();
		String code = this.codeEdit.getText().toString().trim();
		// Passwords are trimmed too, so a password made only of spaces becomes empty and fails the
		// blank check, and leading or trailing spaces are never sent.
		String password = this.passwordEdit.getText().toString().trim();
		String confirmPassword = this.confirmPasswordEdit.getText().toString().trim();
		// validateInputs returns true when a field is wrong, so true means stop.
		if (validateInputs(mobile, code, password, confirmPassword)) {
			this.progressDialog.dismiss();
			return;
		}

		SignUpRequest data = new SignUpRequest();
		data.setMobile(mobile);
		data.setCode(code);
		data.setPassword(password);
		// The button is disabled before the request so a second tap cannot send a duplicate
		// sign-up.
		this.signUpButton.setEnabled(false);
		ApiService.ApiServiceFactory.createService(getApplication()).guestSignUpUser(data, new SignUpCallback(this, data));
	}

	/**
	 * Reached from outside through the static signIn. It builds a SignInRequest from the given
	 * mobile and password and sends it with SignInCallback.
	 */
	private void signIn(String mobile, String password) {
		SignInRequest req = new SignInRequest();
		req.setMobile(mobile);
		req.setPassword(password);
		ApiService.ApiServiceFactory.createService(getApplication()).signInUser(req, new SignInCallback(this));
	}

	/**
	 * 逐项验证输入，遇到第一个错误即停止；有错误时返回true
	 */
	private boolean validateInputs(String mobile, String code, String password, String confirmPassword) {
		// Starts as true; only the innermost branch, reached when every check passes, sets it to
		// false.
		boolean hasError = true;
		if (!CommonUtils.isPhoneNumber(mobile)) {
			this.mobileEdit.setError(getString(R.string.validation_format_mobile));
		} else {
			// Each field that passes has its error cleared before the next one is checked. For
			// example, a valid mobile with code 12345 clears the mobile error, sets the code error
			// and leaves both password errors as they were.
			this.mobileEdit.setError(null);
			if (!CommonUtils.isSixDigitCode(code)) {
				this.codeEdit.setError(getString(R.string.validation_format_verification_code));
			} else {
				this.codeEdit.setError(null);
				if (StringUtils.isBlank(password)) {
					this.passwordEdit.setError(getString(R.string.validation_format_not_empty));
				} else {
					this.passwordEdit.setError(null);
					if (StringUtils.isBlank(confirmPassword)) {
						this.confirmPasswordEdit.setError(getString(R.string.validation_format_not_empty));
					} else {
						this.confirmPasswordEdit.setError(null);
						// StringUtils.equals is null-safe, and both values are already known to be
						// non-blank here.
						if (!StringUtils.equals(password, confirmPassword)) {
							this.confirmPasswordEdit.setError(getString(R.string.validation_confirm_password_not_match));
						} else {
							this.confirmPasswordEdit.setError(null);
							hasError = false;
						}
					}
				}
			}
		}
		return hasError;
	}
}
