/*
 * Signs a user in either with mobile number and password, or through WeChat, QQ or Sina OAuth
 * using the Umeng social SDK. Mobile sign-in trims and validates the input, shows a progress
 * dialog, disables the button and sends a SignInRequest. For third-party sign-in, the public
 * setters store the platform identity that checkThirdPartyFirst, thirdPartySignIn and
 * bindThirdPartyMobile then send. A result with request code 0 carries a mobile number and code
 * into bindThirdPartyMobile. The dialog, button, social service and login type have public getters
 * so that other classes can reach them.
 */
package com.meltavia.activity;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.base.BaseActionBarActivity;
import com.meltavia.domain.SignInRequest;
import com.meltavia.domain.ThirtPartyBingMobileRequest;
import com.meltavia.domain.ThirtPartyCheckFirstRequest;
import com.meltavia.service.ApiService;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import org.apache.commons.lang3.StringUtils;

import unnamed.UserSignInClickListener;
import unnamed.UserSignInSuccessCallback;
import unnamed.SignInRedirectCallback;
import unnamed.UserSignInBackListener;
import unnamed.UserSignInUserCallback;
import unnamed.WeixinAuthListener;
import unnamed.QqAuthListener;
import unnamed.WeiboAuthListener;
import unnamed.WeiboUserInfoListener;
import unnamed.UnbindPlatformListener;
import unnamed.BindMobileCallback;
import unnamed.CommonUtils;

public class UserSignInActivity extends BaseActionBarActivity {
    protected static final String TAG = UserSignInActivity.class
            .getSimpleName();

    private Button signInButton;
    private ProgressDialog progressDialog;
    private EditText mobileInput, passwordInput;
    /**
     * All five start as null and change only through the setters, except that thirdPartySignIn
     * resets them to empty strings.
     */
    private String thirdPartyType, openId, accessToken, screenName,
            profileImageUrl;

    /**
     * This one social service instance per activity serves every OAuth, profile and logout call
     * below.
     */
    private UMSocialService umSocialService = UMServiceFactory
            .getUMSocialService("com.umeng.login");
    private int loginTypeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_sign_in);
        setupActionBar();
        mobileInput = (EditText) findViewById(R.id.mobile);
        passwordInput = (EditText) findViewById(R.id.password);
        signInButton = (Button) findViewById(R.id.sign_in);
        signInButton.setOnClickListener(new UserSignInClickListener(
                UserSignInActivity.this));
        // Replaces the field's starting value of -1; when the extra is absent this yields 0, not
        // -1.
        loginTypeId = getIntent().getIntExtra("loginTypeId", 0);
    }

    public UMSocialService getUMSocialService() { return umSocialService; }
    public Button getSignInButton() { return signInButton; }
    public ProgressDialog getProgressDialog() { return progressDialog; }
    public int getLoginTypeId() { return loginTypeId; }
    public String getProfileImageUrl() { return profileImageUrl; }
    public void setThirdPartyType(String thirdPartyType) { this.thirdPartyType = thirdPartyType; }
    public void setOpenId(String openId) { this.openId = openId; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public void setProfileImageUrl(String profileImageUrl) { this.profileImageUrl = profileImageUrl; }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_setting);
        ((TextView) findViewById(R.id.title)).setText(R.string.sign_in);
        ((LinearLayout) findViewById(R.id.back))
                .setOnClickListener(new UserSignInBackListener(
                        UserSignInActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The public (View) signature is the form a layout's onClick attribute calls. These three
     * handlers open the forgot-password screen, open the sign-up screen, or close this one.
     */
    public void btnForgotPwd_click(View view) {
        Intent intent = new Intent(getApplicationContext(),
                ForgotPwdActivity.class);
        startActivity(intent);
    }

    public void btnRegister_click(View view) {
        Intent intent = new Intent(getApplicationContext(),
                UserSignUpActivity.class);
        startActivity(intent);
    }

    public void btnBack_click(View view) {
        this.finish();
    }

    public void signInWithMobile() {
        // The dialog is shown before validation and dismissed only on the invalid path. On the
        // valid path the button is disabled and the dialog stays up, and no code in this class
        // later dismisses it or re-enables the button. Both values are trimmed, so a password with
        // spaces at either end is sent without them.
        progressDialog = new ProgressDialog(UserSignInActivity.this);
        progressDialog.setMessage(getString(R.string.processing));
        progressDialog.show();

        String mobile = mobileInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        if (validateInput(mobile, password)) {
            progressDialog.dismiss();
            return;
        }

        SignInRequest req = new SignInRequest();
        req.setMobile(mobile);
        req.setPassword(password);

        signInButton.setEnabled(false);

        ApiService.ApiServiceFactory.createService(this.getApplication())
                .signInUser(req, new UserSignInUserCallback(this));
    }

    // 验证登录的用户信息; returns true when the input is invalid
    private boolean validateInput(String mobile, String password) {
        // The mobile format is checked first, and the password only when the mobile passes, so
        // each call sets at most one new error. A mobile of "123" fails with the password error
        // left as it was. A valid mobile with a blank password sets only the password error.
        boolean invalid = true;
        if (!CommonUtils.isPhoneNumber(mobile)) {
            mobileInput.setError(getString(R.string.validation_format_mobile));
        } else {
            mobileInput.setError(null);
            if (StringUtils.isBlank(password)) {
                passwordInput.setError(getString(R.string.validation_format_not_empty));
            } else {
                passwordInput.setError(null);
                invalid = false;
            }
        }
        return invalid;
    }

    public void btnWeixinLogin(View view) {
        // 添加微信平台
        new UMWXHandler(UserSignInActivity.this,
                "YOUR_WEIXIN_APP_ID",
                "YOUR_WEIXIN_APP_SECRET").addToSocialSDK();
        umSocialService.doOauthVerify(UserSignInActivity.this,
                SHARE_MEDIA.WEIXIN, new WeixinAuthListener(
                        UserSignInActivity.this));
    }

    public void btnQQLogin(View view) {
        // QQ follows the same pattern, with its SSO handler and QqAuthListener.
        new UMQQSsoHandler(UserSignInActivity.this, "YOUR_QQ_APP_ID",
                "YOUR_QQ_APP_KEY").addToSocialSDK();
        umSocialService.doOauthVerify(UserSignInActivity.this, SHARE_MEDIA.QQ,
                new QqAuthListener(UserSignInActivity.this));
    }

    public void btnSinaLogin(View view) {
        // Sina registers no handler here and goes through oauthLogin, whose listener is
        // WeiboAuthListener.
        oauthLogin(SHARE_MEDIA.SINA);
    }

    public void btnWeixinLogout(View view) {
        // Each logout calls deleteOauth with an UnbindPlatformListener that is also told which
        // platform was unbound.
        logoutPlatform(SHARE_MEDIA.WEIXIN);
    }

    public void btnQQLogout(View view) {
        logoutPlatform(SHARE_MEDIA.QQ);
    }

    public void btnSinaLogout(View view) {
        logoutPlatform(SHARE_MEDIA.SINA);
    }

    private void oauthLogin(SHARE_MEDIA platform) {
        umSocialService.doOauthVerify(UserSignInActivity.this, platform,
                new WeiboAuthListener(UserSignInActivity.this));
    }

    public void fetchPlatformInfo(SHARE_MEDIA platform) {
        // WeiboUserInfoListener is used for whatever platform is passed in.
        umSocialService.getPlatformInfo(UserSignInActivity.this, platform,
                new WeiboUserInfoListener(UserSignInActivity.this));
    }

    private void logoutPlatform(SHARE_MEDIA platform) {
        umSocialService.deleteOauth(UserSignInActivity.this, platform,
                new UnbindPlatformListener(UserSignInActivity.this, platform));
    }

    public void checkThirdPartyFirst() {
        // The guards compare only against the empty string, so a field that is still null passes
        // them, and the request is then sent with null values. Only type, openId and token are
        // needed here, and the reply goes to BindMobileCallback.
        if (!"".equals(thirdPartyType) && !"".equals(openId)
                && !"".equals(accessToken)) {
            ThirtPartyCheckFirstRequest req = new ThirtPartyCheckFirstRequest();
            req.setThirdPartyType(thirdPartyType);
            req.setOpenId(openId);
            req.setToken(accessToken);

            ApiService.ApiServiceFactory.createService(getApplication())
                    .thirdPartyCheckFirst(req,
                            new BindMobileCallback(UserSignInActivity.this));
        }
    }

    private void bindThirdPartyMobile(String mobileNo, String verifyCode) {
        // Also requires screenName and profileImageUrl, then sends the full identity together with
        // the mobile number and code. The reply goes to UserSignInSuccessCallback.
        if (!"".equals(thirdPartyType) && !"".equals(openId)
                && !"".equals(accessToken) && !"".equals(screenName)
                && !"".equals(profileImageUrl)) {
            ThirtPartyBingMobileRequest req = new ThirtPartyBingMobileRequest();
            req.setThirdPartyType(thirdPartyType);
            req.setOpenId(openId);
            req.setToken(accessToken);
            req.setMobile(mobileNo);
            req.setCode(verifyCode);
            req.setScreenName(screenName);
            req.setProfileImageUrl(profileImageUrl);

            ApiService.ApiServiceFactory.createService(getApplication())
                    .thirdPartyBingMobile(req,
                            new UserSignInSuccessCallback(
                                    UserSignInActivity.this));
        }
    }

    public void thirdPartySignIn() {
        if (!"".equals(thirdPartyType) && !"".equals(openId)
                && !"".equals(accessToken)) {
            ThirtPartyCheckFirstRequest req = new ThirtPartyCheckFirstRequest();
            req.setThirdPartyType(thirdPartyType);
            req.setOpenId(openId);
            req.setToken(accessToken);

            // The identity is copied into the request before the fields are cleared, so the
            // request still carries it. A second call then finds every field empty and sends
            // nothing until the setters run again.
            thirdPartyType = "";
            openId = "";
            accessToken = "";
            screenName = "";
            profileImageUrl = "";

            ApiService.ApiServiceFactory.createService(getApplication())
                    .thirdPartySignIn(req,
                            new SignInRedirectCallback(UserSignInActivity.this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 with a non-null Intent is handled. resultCode is not checked, so any
        // returned data under code 0 starts the bind using the "mobile" and "code" extras.
        if (requestCode == 0 && data != null) {
            bindThirdPartyMobile(data.getStringExtra("mobile"),
                    data.getStringExtra("code"));
        }
    }
}
