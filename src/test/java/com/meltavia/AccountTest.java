/*
 * Robolectric tests that drive the Me tab and the account screens against a StubServer. Each test
 * starts its own server and stops it afterwards. Each screen is reached by clicking in the
 * previous one and then opening the intent that screen started, so a test follows the order a user
 * would. Assertions compare three sources: what the screens show, what PreferenceStore keeps
 * locally and what the server holds. The private helpers build on each other: the sign-in screen
 * feeds requestCode, nicknameDialog and the third-party helpers.
 */
package com.meltavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavia.activity.BindMobileNumActivity;
import com.meltavia.activity.ChgPersonalInfoActivity;
import com.meltavia.activity.ChgPwdActivity;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.activity.ForgotPwdActivity;
import com.meltavia.activity.MainActivity;
import com.meltavia.activity.UserSignInActivity;
import com.meltavia.activity.UserSignUpActivity;
import com.meltavia.domain.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.PreferenceStore;

/** The Me tab's header and the account screens: sign in, sign up, passwords, nickname, third-party sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A new server per test, so users, codes and passwords that one test changes never carry into
     * the next.
     */
    private StubServer server;
    private MeTab tab;

    @Before
    public void startServer() {
        server = AppHarness.startServer();
        tab = new MeTab(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private JsonObject serverUser(String id) {
        // Reads the stored user record straight from the stub server as JSON, so tests check what
        // was saved remotely and not only what the screen shows. A missing field comes back as
        // null from get.
        return new JsonParser().parse(AppHarness.get(server, "/user/get?id=" + id)).getAsJsonObject();
    }

    private static boolean toastIs(String text) {
        // Polls until the latest toast's text equals the given text. Calling equals on text keeps
        // a null latest toast from throwing.
        return AppHarness.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The sign-in screen, opened from the guest header of the Me tab. */
    private Activity signInScreen() {
        View me = tab.open();
        MeTab.header(me).performClick();
        // Fails fast if the guest header led anywhere other than the sign-in screen.
        Activity signIn = MeTab.next(tab.main());
        assertTrue(signIn instanceof UserSignInActivity);
        return signIn;
    }

    /** Sends the code to the mobile on a screen with a code button and types the code the server made. */
    private String requestCode(Activity screen, String mobile) {
        MeTab.type(screen, R.id.mobile, mobile);
        screen.findViewById(R.id.get_verification_code).performClick();
        // The server creates the code after the click, not at once, so the test waits for it
        // before typing. A mobile the screen rejects never gets a code, and this assertion then
        // fails.
        assertTrue(AppHarness.waitUntil(() -> server.lastCode(mobile) != null));
        MeTab.type(screen, R.id.verification_code, server.lastCode(mobile));
        return server.lastCode(mobile);
    }

    @Test
    public void aGuestGetsASilentAccountAndTheSignInPrompt() {
        View me = tab.open();

        // The guest account already exists the first time the tab opens, with no sign-in step, and
        // the server records it with userType guest.
        User guest = PreferenceStore.getUser(tab.main());
        assertEquals("guest", serverUser(guest.getId()).get("userType").getAsString());
        assertTrue(MeTab.headerTexts(me), MeTab.headerTexts(me).contains("点击登录/注册"));
        assertEquals("0", MeTab.text(tab.main(), R.id.favor_num_text));
        // The list's pull-to-refresh header stays closed until the list is pulled.
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen, which is how
        // the closed header is checked.
        assertFalse(me.findViewById(R.id.xlistview_header_hint_textview).getGlobalVisibleRect(shown));

        MeTab.header(me).performClick();
        assertEquals(UserSignInActivity.class.getName(), AppHarness.nextStarted(tab.main()).getComponent().getClassName());
    }

    @Test
    public void signingInFromTheGuestHeaderReturnsToTheMeTabWithTheNicknameAndCounts() {
        Activity signIn = signInScreen();
        MeTab.type(signIn, R.id.mobile, "13800000001");
        MeTab.type(signIn, R.id.password, "123456");
        // Whatever tab the main screen below shows, a sign-in brings it back on the Me tab.
        ((View) tab.main().findViewById(R.id.text_wiki).getParent()).performClick();
        signIn.findViewById(R.id.sign_in).performClick();
        // The success message shows while the screen is still up; the main screen opens after it.
        android.app.ProgressDialog dialog = ((UserSignInActivity) signIn).getProgressDialog();
        // The dialog's message turning into the success string marks the server's reply. The next
        // assertion checks that no screen had been started at that moment.
        assertTrue(AppHarness.waitUntil(() -> signIn.getString(R.string.success).equals(String.valueOf(shadowOf(dialog).getMessage()))));
        assertNull(shadowOf(signIn).peekNextStartedActivity());

        View me = tab.backToMain(AppHarness.nextStarted(signIn));
        // Page index 2 of the main pager is the Me tab.
        assertEquals(2, ((ViewPager) tab.main().findViewById(R.id.pager)).getCurrentItem());
        assertEquals("u1", PreferenceStore.getUser(signIn).getId());
        // The favourites count arrives through a later request, so it is polled. The test expects
        // 4 for u1.
        assertTrue(AppHarness.waitUntil(() -> MeTab.text(tab.main(), R.id.favor_num_text).equals("4")));
        assertTrue(MeTab.headerTexts(me), MeTab.headerTexts(me).contains("张小明"));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        Activity signIn = signInScreen();
        MeTab.type(signIn, R.id.mobile, "13800000001");
        MeTab.type(signIn, R.id.password, "wrong");
        signIn.findViewById(R.id.sign_in).performClick();

        assertTrue(toastIs("登录失败，请检查手机号和密码"));
        assertEquals("guest", PreferenceStore.getUser(signIn).getUserType());
        // After a refusal the button is enabled again, so the user can retry.
        assertTrue(signIn.findViewById(R.id.sign_in).isEnabled());
    }

    @Test
    public void aBadMobileIsMarkedAndNothingIsSent() {
        Activity signIn = signInScreen();
        MeTab.type(signIn, R.id.mobile, "2380000000");
        MeTab.type(signIn, R.id.password, "123456");
        signIn.findViewById(R.id.sign_in).performClick();
        // The error is set by the click itself, before any server round trip.
        assertEquals("请输入正确的手机号", ((EditText) signIn.findViewById(R.id.mobile)).getError().toString());

        signIn.findViewById(R.id.txt_registe).performClick();
        Activity signUp = MeTab.next(signIn);
        MeTab.type(signUp, R.id.mobile, "1390000");
        signUp.findViewById(R.id.get_verification_code).performClick();
        assertEquals("请输入正确的手机号", ((EditText) signUp.findViewById(R.id.mobile)).getError().toString());
        // A condition that is never true makes the full wait time pass. That gives any stray
        // request time to reach the server before the absence of a code is asserted.
        AppHarness.waitUntil(() -> false);
        assertNull(server.lastCode("1390000"));
        assertEquals("guest", PreferenceStore.getUser(signIn).getUserType());
    }

    @Test
    public void aMobileAlreadyTakenOrNotRegisteredIsPointedOut() {
        Activity signIn = signInScreen();
        signIn.findViewById(R.id.txt_registe).performClick();
        Activity signUp = MeTab.next(signIn);
        MeTab.type(signUp, R.id.mobile, "13800000001");
        signUp.findViewById(R.id.get_verification_code).performClick();
        EditText mobile = (EditText) signUp.findViewById(R.id.mobile);
        // Here the error appears only after the server answers that the mobile is taken, so it is
        // polled rather than read at once.
        assertTrue(AppHarness.waitUntil(() -> mobile.getError() != null));
        assertEquals("该手机号已被注册", mobile.getError().toString());

        // The sign-in screen is still alive beneath sign-up, so its forgot-password link is
        // clicked directly.
        signIn.findViewById(R.id.forgot_pwd).performClick();
        Activity forgot = MeTab.next(signIn);
        MeTab.type(forgot, R.id.mobile, "13900000099");
        forgot.findViewById(R.id.get_verification_code).performClick();
        // ShadowToast.showedToast searches every toast shown, not only the latest one.
        assertTrue(AppHarness.waitUntil(() -> ShadowToast.showedToast("该手机号尚未注册")));
    }

    @Test
    public void signingUpWithTheSmsCodeTurnsTheGuestIntoASignedInUser() {
        Activity signIn = signInScreen();
        // Kept to prove that sign-up upgrades this same account instead of creating a new one.
        String guestId = PreferenceStore.getUser(signIn).getId();
        signIn.findViewById(R.id.txt_registe).performClick();
        Activity signUp = MeTab.next(signIn);
        assertTrue(signUp instanceof UserSignUpActivity);

        requestCode(signUp, "13900000009");
        MeTab.type(signUp, R.id.password, "pw1234");
        MeTab.type(signUp, R.id.confirm_password, "pw1234");
        signUp.findViewById(R.id.sign_up).performClick();

        View me = tab.backToMain(AppHarness.nextStarted(signUp));
        User user = PreferenceStore.getUser(signUp);
        assertEquals(guestId, user.getId());
        assertEquals("13900000009", serverUser(guestId).get("mobile").getAsString());
        assertEquals("user", serverUser(guestId).get("userType").getAsString());
        // The header shows 用户0009, which matches the last four digits of 13900000009.
        assertTrue(MeTab.headerTexts(me), MeTab.headerTexts(me).contains("用户0009"));
    }

    @Test
    public void passwordsThatDoNotMatchAreRefused() {
        Activity signIn = signInScreen();
        signIn.findViewById(R.id.txt_registe).performClick();
        Activity signUp = MeTab.next(signIn);
        requestCode(signUp, "13900000009");
        MeTab.type(signUp, R.id.password, "pw1234");
        MeTab.type(signUp, R.id.confirm_password, "pw4321");
        signUp.findViewById(R.id.sign_up).performClick();
        // The mismatch is caught on the screen itself, and the confirm field carries the error.
        assertEquals("两次输入的密码不一致", ((EditText) signUp.findViewById(R.id.confirm_password)).getError().toString());

        signIn.findViewById(R.id.forgot_pwd).performClick();
        Activity forgot = MeTab.next(signIn);
        requestCode(forgot, "13800000002");
        MeTab.type(forgot, R.id.password, "newpw1");
        MeTab.type(forgot, R.id.confirm_password, "newpw2");
        forgot.findViewById(R.id.sign_up).performClick();
        assertEquals("两次输入的密码不一致", ((EditText) forgot.findViewById(R.id.confirm_password)).getError().toString());

        AppHarness.waitUntil(() -> false);
        // An empty body from /user/sign_in means refusal, which shows the unmatched new password
        // was never stored for 13800000002.
        assertEquals("", MeTab.post(server, "/user/sign_in", "{\"mobile\":\"13800000002\",\"password\":\"newpw1\"}"));
        // The guest record still has no mobile, so the refused sign-up bound nothing to it.
        assertTrue(serverUser(PreferenceStore.getUser(signIn).getId()).get("mobile") == null);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndTheNewOneSignsIn() {
        Activity signIn = signInScreen();
        signIn.findViewById(R.id.forgot_pwd).performClick();
        Activity forgot = MeTab.next(signIn);
        assertTrue(forgot instanceof ForgotPwdActivity);

        requestCode(forgot, "13800000002");
        MeTab.type(forgot, R.id.password, "newpw1");
        MeTab.type(forgot, R.id.confirm_password, "newpw1");
        forgot.findViewById(R.id.sign_up).performClick();

        // A successful reset leads to a fresh sign-in screen, not back to the main screen.
        Activity again = MeTab.next(forgot);
        assertTrue(again instanceof UserSignInActivity);
        MeTab.type(again, R.id.mobile, "13800000002");
        MeTab.type(again, R.id.password, "newpw1");
        again.findViewById(R.id.sign_in).performClick();
        View me = tab.backToMain(AppHarness.nextStarted(again));
        assertEquals("u2", PreferenceStore.getUser(again).getId());
        assertTrue(MeTab.headerTexts(me), MeTab.headerTexts(me).contains("李芳"));
    }

    @Test
    public void changingThePasswordFromPersonalInfoKeepsTheNewOneOnTheServer() {
        tab.signedInAs("u1");
        Activity settings = tab.openSettings(tab.open());
        settings.findViewById(R.id.layout_user).performClick();
        Activity info = MeTab.next(settings);
        info.findViewById(R.id.layout_chgpwd).performClick();
        Activity chg = MeTab.next(info);
        assertTrue(chg instanceof ChgPwdActivity);

        MeTab.type(chg, R.id.old_password, "123456");
        MeTab.type(chg, R.id.password, "654321");
        MeTab.type(chg, R.id.confirm_password, "654321");
        chg.findViewById(R.id.chg_pwd).performClick();

        // After the change the screen starts the main screen and the latest toast reads 成功.
        assertEquals(MainActivity.class.getName(), AppHarness.nextStarted(chg).getComponent().getClassName());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // Both checks sign in straight against the server: the new password returns a body
        // containing u1, and the old one returns an empty body.
        assertTrue(MeTab.post(server, "/user/sign_in", "{\"mobile\":\"13800000001\",\"password\":\"654321\"}").contains("u1"));
        assertEquals("", MeTab.post(server, "/user/sign_in", "{\"mobile\":\"13800000001\",\"password\":\"123456\"}"));
    }

    /** The nickname dialog of the personal info screen, answered with the text. */
    private Activity nicknameDialog(String nickname) {
        Activity settings = tab.openSettings(tab.open());
        settings.findViewById(R.id.layout_user).performClick();
        Activity info = MeTab.next(settings);
        assertTrue(info instanceof ChgPersonalInfoActivity);
        assertEquals("张小明", MeTab.text(info, R.id.nick_name_txt));
        info.findViewById(R.id.layout_nickname).performClick();
        // The click opens the dialog at once, so the latest AlertDialog is this one, and its
        // custom view is the text field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(nickname);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return info;
    }

    @Test
    public void theNicknameDialogOfPersonalInfoSavesTheNickname() {
        tab.signedInAs("u1");
        Activity info = nicknameDialog("小明同学");

        // The label updates only after the server replies, so it is polled before the stored
        // values are checked.
        assertTrue(AppHarness.waitUntil(() -> MeTab.text(info, R.id.nick_name_txt).equals("小明同学")));
        assertEquals("小明同学", serverUser("u1").get("nickname").getAsString());
        assertEquals("小明同学", PreferenceStore.getUser(info).getNickname());
    }

    @Test
    public void theNicknameEditedInTheMeHeaderIsSavedOnTheServer() {
        tab.signedInAs("u1");
        View me = tab.open();
        me.findViewById(R.id.name_btn).performClick();
        EditText edit = (EditText) me.findViewById(R.id.nickname_edit);
        // Pressing the name button switches the header into editing mode: the field takes focus
        // and the edit button is shown.
        assertTrue(edit.hasFocus());
        assertEquals(View.VISIBLE, me.findViewById(R.id.edit_btn).getVisibility());
        edit.setText("明明");
        // The IME done action alone submits the nickname; no button is clicked.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertTrue(toastIs("成功"));
        assertEquals("明明", serverUser("u1").get("nickname").getAsString());
        assertEquals("明明", PreferenceStore.getUser(tab.main()).getNickname());
        assertEquals("明明", ((TextView) me.findViewById(R.id.nickname_text)).getText().toString());
        // The name button being visible again shows that the header has left editing mode.
        assertEquals(View.VISIBLE, me.findViewById(R.id.name_btn).getVisibility());
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        tab.signedInAs("u1");
        Activity info = nicknameDialog("");

        // An empty nickname is refused with 失败, and neither the screen nor the server changes.
        assertTrue(toastIs("失败"));
        assertEquals("张小明", MeTab.text(info, R.id.nick_name_txt));
        assertEquals("张小明", serverUser("u1").get("nickname").getAsString());
    }

    @Test
    public void theFavouriteEntriesOpenTheFavouritesOfTheirType() {
        tab.signedInAs("u1");
        View me = tab.open();
        // The favourites section must be opened before its rows can be clicked.
        me.findViewById(R.id.list_title_tv2_layout).performClick();
        assertEquals(View.VISIBLE, me.findViewById(R.id.sv_favor).getVisibility());

        // Order matters: each row's index in this array is the typeId its intent must carry, from
        // 0 for prescriptions to 6 for surgeries.
        int[] rows = {R.id.layout_prescription, R.id.layout_symptom, R.id.layout_hospital, R.id.layout_doctor,
                R.id.layout_drug, R.id.layout_inspection, R.id.layout_surgery};
        for (int type = 0; type < rows.length; type++) {
            me.findViewById(rows[type]).performClick();
            Intent intent = AppHarness.nextStarted(tab.main());
            assertEquals(FavoriteVerTwoActivity.class.getName(), intent.getComponent().getClassName());
            // The default of -1 makes a missing extra fail instead of matching type 0.
            assertEquals(type, intent.getIntExtra("typeId", -1));
        }
    }

    /** Third-party sign-in on the platform's button; answers the screen it leads to. */
    private Intent thirdParty(Activity signIn, int button) {
        signIn.findViewById(button).performClick();
        return AppHarness.nextStarted(signIn);
    }

    /** The first sign-in with the platform: the bind screen gets a mobile and its code, and the sign-in completes. */
    private Intent bindOnFirstSignIn(Activity signIn, int button, String mobile) {
        Intent bindIntent = thirdParty(signIn, button);
        assertEquals(BindMobileNumActivity.class.getName(), bindIntent.getComponent().getClassName());
        // The bind screen is opened by hand from the intent the sign-in screen produced, since the
        // test drives each screen separately.
        Activity bind = AppHarness.open(bindIntent);
        requestCode(bind, mobile);
        bind.findViewById(R.id.sign_up).performClick();
        assertTrue(bind.isFinishing());
        // The bind screen finishes itself, and its result code and data are handed back to the
        // sign-in screen by hand with receiveResult.
        shadowOf(signIn).receiveResult(bindIntent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        // The sign-in screen reacts to that result by starting its next screen, whose intent is
        // returned.
        return AppHarness.nextStarted(signIn);
    }

    @Test
    public void aFirstWeixinSignInBindsAMobileAndSignsIn() {
        Activity signIn = signInScreen();
        View me = tab.backToMain(bindOnFirstSignIn(signIn, R.id.weixin_login, "13800000002"));

        assertEquals("u2", PreferenceStore.getUser(signIn).getId());
        // The third-party flag is stored locally as the string yes.
        assertEquals("yes", PreferenceStore.getThirdPartLogin(signIn));
        JsonObject held = serverUser("u2");
        assertEquals("weixin", held.get("thirdPartyType").getAsString());
        assertEquals("weixin_openid", held.get("openId").getAsString());
        assertTrue(MeTab.headerTexts(me), MeTab.headerTexts(me).contains("李芳"));
    }

    @Test
    public void aLaterWeiboSignInGoesStraightIn() {
        Activity signIn = signInScreen();
        tab.backToMain(bindOnFirstSignIn(signIn, R.id.sina_login, "13900000011"));
        String bound = PreferenceStore.getUser(signIn).getId();
        // Clearing the local user makes the second sign-in depend only on the binding kept on the
        // server.
        PreferenceStore.clearUser(signIn);

        Activity second = AppHarness.open(new Intent(signIn, UserSignInActivity.class));
        Intent next = thirdParty(second, R.id.sina_login);
        // This time the platform leads straight to the main screen, with no bind screen in
        // between.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bound, PreferenceStore.getUser(second).getId());
        assertEquals("13900000011", PreferenceStore.getUser(second).getMobile());
    }

    @Test
    public void revokingAPlatformAuthorisationShowsItsToast() {
        Activity signIn = signInScreen();
        // Revoking an authorisation needs no signed-in user, and the toast names the platform.
        signIn.findViewById(R.id.qq_logout).performClick();
        assertTrue(toastIs("解除QQ平台授权成功"));
    }
}
