/*
 * Resets a password by mobile number: the user checks the number against the server, asks for a
 * verification code, then submits the code with a new password. Each step checks the form,
 * disables its button and sends a request through ApiService, and a separate callback class gets
 * the result. Those callbacks and the click listeners reach the buttons, timer and progress dialog
 * through the static accessors. A CountDownTimer started with the code request runs for two
 * minutes and is cancelled when the activity is destroyed.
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
import com.meltavia.domain.ForgotpwdRequest;
import com.meltavia.domain.ResetPwdRequest;
import com.meltavia.service.ApiService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import unnamed.PreferenceStore;
import unnamed.CodeCountDownTimer;
import unnamed.CommonUtils;
import unnamed.ForgotPwdBackListener;
import unnamed.ForgotPwdSendCodeListener;
import unnamed.ForgotPwdSignInListener;
import unnamed.ForgotPwdSubmitListener;
import unnamed.MobileCheckCallback;
import unnamed.ResetPwdCallback;
import unnamed.SendCodeCallback;

public class ForgotPwdActivity extends BaseActionBarActivity {
	
	private EditText mobileEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private Button codeButton;
	private Button signUpButton;
	private TextView signInView;
	private String token;
	private String userId;
	
	private CountDownTimer countDownTimer;
	private ProgressDialog progressDialog;
	
	/**
	 * These static entry points let outside listener and callback classes run the private steps
	 * and reach the private views.
	 */
	public static void checkUserExists(ForgotPwdActivity activity) {
		activity.checkUserExists();
	}
	
	public static void sendVerificationCode(ForgotPwdActivity activity) {
		activity.sendVerificationCode();
	}
	
	public static void resetPassword(ForgotPwdActivity activity) {
		activity.resetPassword();
	}
	
	public static Button getCodeButton(ForgotPwdActivity activity) {
		return activity.codeButton;
	}
	
	public static CountDownTimer getCountDownTimer(ForgotPwdActivity activity) {
		return activity.countDownTimer;
	}
	
	public static Button getSignUpButton(ForgotPwdActivity activity) {
		return activity.signUpButton;
	}
	
	public static ProgressDialog getProgressDialog(ForgotPwdActivity activity) {
		return activity.progressDialog;
	}
	
	protected static final String TAG = ForgotPwdActivity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_pwd);	
		// The stored user's token and id are read once, when the screen opens.
		token = PreferenceStore.getUser(this).getToken();
		userId = PreferenceStore.getUser(this).getId();
		initActionBar();
		this.mobileEdit = (EditText)findViewById(R.id.mobile); 
		this.codeEdit = (EditText)findViewById(R.id.verification_code);
		this.passwordEdit = (EditText)findViewById(R.id.password); 
		this.confirmPasswordEdit = (EditText)findViewById(R.id.confirm_password); 
		this.codeButton = (Button)findViewById(R.id.get_verification_code);
		this.codeButton.setOnClickListener(new ForgotPwdSubmitListener(this));
		this.signUpButton = (Button)findViewById(R.id.sign_up); 
		this.signUpButton.setOnClickListener(new ForgotPwdSendCodeListener(this));
		this.signInView = (TextView)findViewById(R.id.sign_in); 
		this.signInView.setOnClickListener(new ForgotPwdSignInListener(this));
	}
	private void initActionBar() {
		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_setting);
		TextView title = (TextView)this.findViewById(R.id.title);
		title.setText(R.string.get_pwd);
		LinearLayout back = (LinearLayout)this.findViewById(R.id.back);
		back.setOnClickListener(new ForgotPwdBackListener(this));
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
		// The timer is created only when a code is requested, so it may be null here; cancelling
		// it stops its ticks after the activity is gone.
		if (this.countDownTimer != null) {
			this.countDownTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 检查用户是否存在
	 */
	private void checkUserExists() {
		String mobile = this.mobileEdit.getText().toString().trim();
		
		// An invalid number only marks the field and returns, leaving the button enabled.
		if(!CommonUtils.isPhoneNumber(mobile)) { 
			this.mobileEdit.setError(getString(R.string.validation_format_mobile));
			return;
		}
		// The button is disabled before the request so the check cannot be sent twice while it is
		// pending; nothing in this class turns it back on.
		this.codeButton.setEnabled(false);
		
		Map<String,String> data = new HashMap<String, String>();
		data.put("field", "mobile");
		data.put("content", mobile);
		ApiService.ApiServiceFactory.createService(getApplication()).checkUser(data, new MobileCheckCallback(this));
	}
	
	/**
	 * 向服务器发送验证码请求
	 */
	private void sendVerificationCode() {
		String mobile = this.mobileEdit.getText().toString().trim();
		
		if(!CommonUtils.isPhoneNumber(mobile)) { 
			this.mobileEdit.setError(getString(R.string.validation_format_mobile));
			return;
		}
		// 启动定时器
		this.codeButton.setEnabled(false);
		// The timer counts down 120,000 ms in 1,000 ms ticks, so CodeCountDownTimer gets 120 ticks
		// over two minutes.
		this.countDownTimer = new CodeCountDownTimer(this, 120000L, 1000L);
		this.countDownTimer.start();
		
		ForgotpwdRequest data = new ForgotpwdRequest();
		data.setMobile(mobile);
		ApiService.ApiServiceFactory.createService(getApplication()).forgotPwdUser(data, new SendCodeCallback(this));
	}
	
	/**
	 * 向服务器发送重置密码请求
	 */
	private void resetPassword() {
		// 初始化等待框
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setMessage(getString(R.string.processing));
		this.progressDialog.show();
		
		String mobile = this.mobileEdit.getText().toString().trim();
		String code = this.codeEdit.getText().toString().trim();
		String password = this.passwordEdit.getText().toString().trim();
		String confirmPassword = this.confirmPasswordEdit.getText().toString().trim();
		// 输入参数验证
		if(validateInputs(mobile, code, password, confirmPassword))
		{
			this.progressDialog.dismiss();
			return;
		}
		
		ResetPwdRequest data = new ResetPwdRequest();
		data.setMobile(mobile);
		data.setCode(code);
		data.setNewPassword(password);
		// The button is disabled only after validation passes, so a form with errors can be sent
		// again.
		this.signUpButton.setEnabled(false);
		ApiService.ApiServiceFactory.createService(getApplication()).resetPwd(data, new ResetPwdCallback(this));
	}
	
	
	/**
	 * 逐项验证输入，遇到第一个错误即停止；有错误时返回true
	 */
	private boolean validateInputs(String mobile,String code,String password,String confirmPassword)
	{
		// hasError starts as true and only the innermost branch sets it false, so every failed
		// check returns true. Checks run in order: mobile, code, password, confirmation, and each
		// clears its own error once passed. With a valid mobile and the code "12345", the mobile
		// error clears, the code field gets the format error, and the password fields keep
		// whatever errors they had.
		boolean hasError = true;
		if(!CommonUtils.isPhoneNumber(mobile)) {
			this.mobileEdit.setError(getString(R.string.validation_format_mobile));
		} else {
			this.mobileEdit.setError(null);
			if(!CommonUtils.isSixDigitCode(code)){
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
						// StringUtils.equals compares contents and treats two nulls as equal; both
						// are non-blank by this point anyway.
						if(!StringUtils.equals(password, confirmPassword)) { 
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
