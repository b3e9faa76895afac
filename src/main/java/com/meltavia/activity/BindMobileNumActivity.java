/*
 * Screen for binding a mobile number. The user asks for an SMS code, then submits the number and
 * code. sendVerificationCode checks the number, disables the request button and starts a
 * 120-second countdown before calling the API. submitBinding does not call any bind API; once
 * input is valid, it returns mobile and code as the activity result and finishes. External
 * listener and callback classes reach the private members through the static invoke and get
 * methods.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.meltavia.service.ApiService;

import java.util.HashMap;
import java.util.Map;

import unnamed.BackPressedClickListener;
import unnamed.BindClickListener;
import unnamed.ClearBindResultClickListener;
import unnamed.CommonUtils;
import unnamed.RequestCodeClickListener;
import unnamed.VerificationCountDownTimer;
import unnamed.VerifyCodeCallback;

public class BindMobileNumActivity extends BaseActionBarActivity {

	protected static final String TAG = BindMobileNumActivity.class
			.getSimpleName();

	private TextView jumpView;

	private EditText mobileEdit;
	private EditText codeEdit;
	private Button codeButton;
	private Button signUpButton;

	private CountDownTimer countDownTimer;

	public static void invokeSendCode(BindMobileNumActivity context) {
		context.sendVerificationCode();
	}

	public static void invokeSubmit(BindMobileNumActivity context) {
		context.submitBinding();
	}

	public static Button getCodeButton(BindMobileNumActivity context) {
		return context.codeButton;
	}

	public static CountDownTimer getCountDownTimer(BindMobileNumActivity context) {
		return context.countDownTimer;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_mobile_num);
		initActionBar();

		mobileEdit = (EditText) findViewById(R.id.mobile);
		codeEdit = (EditText) findViewById(R.id.verification_code);
		codeButton = (Button) findViewById(R.id.get_verification_code);
		codeButton.setOnClickListener(new RequestCodeClickListener(this));
		signUpButton = (Button) findViewById(R.id.sign_up);
		signUpButton.setOnClickListener(new BindClickListener(this));

		jumpView.setOnClickListener(new ClearBindResultClickListener(this));

	}

	/**
	 * inits the actionbar
	 */
	private void initActionBar() {
		ActionBar bar = getActionBar();

		// Only the custom view is shown, so the default title and home icon are replaced by the
		// bind layout.
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setCustomView(R.layout.actionbar_bind_telnum);

		// These ids come from the custom action bar layout, so they are looked up only after
		// setCustomView.
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText(R.string.bind_mobile_num);
		LinearLayout back = (LinearLayout) this.findViewById(R.id.dakucha);
		back.setOnClickListener(new BackPressedClickListener(this));

		// register jump action
		jumpView = (TextView) this.findViewById(R.id.jump);
		jumpView.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			// Cancelling stops the countdown from ticking into a destroyed activity; the timer is
			// null if no code was ever requested.
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	public void btnBack_click(View view) {
		this.finish();
	}

	private void sendVerificationCode() {

		String mobile = mobileEdit.getText().toString().trim();

		if (!CommonUtils.isPhoneNumber(mobile)) {
			mobileEdit.setError(getString(R.string.validation_format_mobile));
		} else if (mobileEdit.getError() != null) {
			mobileEdit.setError(mobileEdit.getError());
		} else {
			// Disable request button
			codeButton.setEnabled(false);

			// start the count down timer
			countDownTimer = new VerificationCountDownTimer(this, 120000L, 1000L);
			countDownTimer.start();

			// send verification code
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			ApiService.ApiServiceFactory.createService(getApplication())
					.sendVerificationCode(params, new VerifyCodeCallback(this));
		}
	}

	private void submitBinding() {
		String mobile = mobileEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();

		// validateInput returns true when there is an error, so the result is returned only for
		// valid input.
		if (!validateInput(mobile, code)) {
			Intent intent = new Intent();
			intent.putExtra("mobile", mobile);
			intent.putExtra("code", code);
			setResult(RESULT_OK, intent);
			finish();
		}

	}

	/**
	 * Validates the input ... If any has error case, it returns true
	 */
	private boolean validateInput(String mobile, String code) {
		// Starts as an error and becomes false only when both checks pass. The code is checked
		// only after the mobile number passes. For example, a valid number with code "12345"
		// clears the mobile error, marks the code field and returns true.
		boolean hasError = true;

		if (!CommonUtils.isPhoneNumber(mobile)) {
			mobileEdit.setError(getString(R.string.validation_format_mobile));
		} else {
			mobileEdit.setError(null);
			if (!CommonUtils.isSixDigitCode(code)) {
				codeEdit.setError(getString(R.string.validation_format_verification_code));
			} else {
				codeEdit.setError(null);
				hasError = false;
			}
		}

		return hasError;

	}

}
