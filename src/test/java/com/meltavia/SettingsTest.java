/*
 * Exercises the settings screen row by row in Robolectric, with a fresh stub server for each test
 * and a MeTab helper that opens the Me tab, signs in and reaches settings. Each test opens
 * settings through settings() or a signed-in tab. It then uses row() to click a setting and pick
 * up the screen that click starts. Checks cover titles and texts, dialogs and toasts, files and
 * stored preferences, and server endpoints.
 */
package com.meltavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.meltavia.activity.FeedbackDetailActivity;
import com.meltavia.activity.InviteCodeActivity;
import com.meltavia.activity.UserClauseActivity;
import com.meltavia.activity.UserHelpActivity;
import com.meltavia.activity.UserHelpIntroActivity;
import com.meltavia.activity.UserHelpMeActivity;
import com.meltavia.activity.UserHelpPrescriptionActivity;
import com.meltavia.activity.UserHelpWikiActivity;
import com.meltavia.activity.WebViewActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.PreferenceStore;

/** The settings screen's rows, reached from the Me tab's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StubServer server;
    /**
     * Rebuilt for each test around that test's server, so its navigation always talks to the
     * running instance.
     */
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

    private Activity settings() {
        return tab.openSettings(tab.open());
    }

    /** The screen that the settings row opens. */
    private static Activity row(Activity settings, int id) {
        settings.findViewById(id).performClick();
        // Returns the screen started by that click.
        return MeTab.next(settings);
    }

    private static String title(Activity screen) {
        return MeTab.text(screen, R.id.title);
    }

    @Test
    public void anotherUsersInviteCodeIsSavedAndThenShown() {
        tab.signedInAs("u1");
        Activity invite = row(settings(), R.id.layout_invite_code);
        assertTrue(invite instanceof InviteCodeActivity);
        View submit = invite.findViewById(R.id.get_verification_code);
        // No code entered yet: the form stays and its button becomes usable.
        assertTrue(AppHarness.waitUntil(submit::isClickable));
        assertEquals(View.VISIBLE, invite.findViewById(R.id.ll_input).getVisibility());

        // The code typed is not the one expected back; the result panel shows u1's own code,
        // MX1001.
        MeTab.type(invite, R.id.invite, "MX1002");
        submit.performClick();

        assertTrue(AppHarness.waitUntil(() -> invite.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE));
        assertEquals("MX1001", MeTab.text(invite, R.id.invite_code));
        assertEquals(View.GONE, invite.findViewById(R.id.ll_input).getVisibility());
        // The latest dialog must still be showing after the submit, alongside the result panel.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The server must also return MX1001 for u1.
        assertTrue(AppHarness.get(server, "/invitation/get_invitation_code?userId=u1").contains("MX1001"));
    }

    @Test
    public void helpShowsTheVersionAndOpensItsFourPages() {
        Activity help = row(settings(), R.id.layout_userHelp);
        assertTrue(help instanceof UserHelpActivity);
        assertEquals("1.5.0", MeTab.text(help, R.id.version_txt));

        // The three arrays line up by index: each row id must open the page class and title at the
        // same position.
        int[] rows = {R.id.layout_help_introduce, R.id.layout_help_prescription, R.id.layout_help_wiki, R.id.layout_help_me};
        Class<?>[] pages = {UserHelpIntroActivity.class, UserHelpPrescriptionActivity.class, UserHelpWikiActivity.class,
                UserHelpMeActivity.class};
        String[] titles = {"功能介绍", "处方使用说明", "百科使用说明", "“我的”使用说明"};
        for (int i = 0; i < rows.length; i++) {
            Activity page = row(help, rows[i]);
            assertEquals(pages[i], page.getClass());
            assertEquals(titles[i], title(page));
            // Each page is closed with its back button before the next row is clicked on the help
            // screen.
            page.findViewById(R.id.back).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void theUserClauseIsShown() {
        Activity clause = row(settings(), R.id.layout_userClause);
        assertTrue(clause instanceof UserClauseActivity);
        assertEquals("用户协议", title(clause));
        // Gathers every text under the screen's views into a list and searches its string form, so
        // the phrase may sit in any view.
        String shown = AppHarness.texts(clause.getWindow().getDecorView(), new ArrayList<>()).toString();
        assertTrue(shown, shown.contains("使用本应用即表示您同意本协议"));
    }

    @Test
    public void giveScoreOpensTheAppsStorePageInTheWebPageScreen() {
        Activity web = row(settings(), R.id.layout_givescore);
        assertTrue(web instanceof WebViewActivity);
        WebView page = (WebView) web.findViewById(R.id.WebView);
        assertEquals("http://android.myapp.com/myapp/detail.htm?apkName=com.meltavia", shadowOf(page).getLastLoadedUrl());
    }

    /** The feedback screen's reply list, as its rows show it. */
    private static String replies(Activity feedback) {
        ListView list = (ListView) feedback.findViewById(R.id.fb_reply_list);
        // populateItems makes the ListView create its rows, so the texts can be read without a
        // real layout pass.
        shadowOf(list).populateItems();
        return AppHarness.texts(list, new ArrayList<>()).toString();
    }

    @Test
    public void feedbackRepliesAreKeptAndSyncMarksThemSent() {
        Activity settings = settings();
        Activity feedback = row(settings, R.id.layout_userFeedback);
        assertTrue(feedback instanceof FeedbackDetailActivity);
        MeTab.type(feedback, R.id.fb_send_content, "搜索太慢了");
        feedback.findViewById(R.id.fb_send_btn).performClick();

        // The input is checked straight after the click, without a wait.
        assertEquals("", MeTab.text(feedback, R.id.fb_send_content));
        assertTrue(AppHarness.waitUntil(() -> replies(feedback).contains("搜索太慢了")));
        ListView list = (ListView) feedback.findViewById(R.id.fb_reply_list);
        // The first row's progress bar is polled until it is gone, meaning the reply was marked as
        // sent.
        assertTrue(AppHarness.waitUntil(() -> list.getChildAt(0).findViewById(R.id.fb_reply_progressBar).getVisibility() == View.GONE));

        Activity again = row(settings, R.id.layout_userFeedback);
        // Opened again, the feedback screen lists the reply it already holds.
        assertTrue(replies(again).contains("搜索太慢了"));
    }

    @Test
    public void shareOpensTheSharePanelWithTheDownloadLink() {
        Activity settings = settings();
        settings.findViewById(R.id.layout_share_app).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        String shown = AppHarness.texts(panel.getWindow().getDecorView(), new ArrayList<>()).toString();
        // The panel's texts are collected from its whole window and must contain the download
        // link.
        assertTrue(shown, shown.contains("http://www.drugapp.example/download.html"));
    }

    @Test
    public void aManualUpdateCheckSaysThereIsNoNeedToUpdate() {
        Activity settings = settings();
        settings.findViewById(R.id.layout_checkUpdate).performClick();
        assertTrue(AppHarness.waitUntil(() -> "已是最新版本，无需更新".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndTheSearchHistory() throws IOException {
        Activity settings = settings();
        File cached = new File(settings.getExternalCacheDir(), "page.tmp");
        // Assumes the external cache directory exists and the file is new; createNewFile returns
        // false if the file is already there.
        assertTrue(cached.createNewFile());
        PreferenceStore.addAllSearchAll(settings, "感冒");

        // The cleared size, the deleted file and the emptied search history are all checked with
        // no wait, so the clearing must finish within the click.
        settings.findViewById(R.id.layout_clearcookie).performClick();

        assertEquals("0.00MB", MeTab.text(settings, R.id.clearcookie_value));
        assertFalse(cached.exists());
        assertNull(PreferenceStore.getAllSearchAll(settings));
    }

    @Test
    public void loggingOutAfterConfirmingShowsTheGuestAgain() {
        tab.signedInAs("u1");
        View me = tab.open();
        assertTrue(MeTab.headerTexts(me).contains("张小明"));
        Activity settings = tab.openSettings(me);
        settings.findViewById(R.id.layout_logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Only the positive button confirms; the logout itself happens after this click.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(AppHarness.waitUntil(() -> "已退出登录".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(settings.isFinishing());
        // resumeMain returns the Me tab's view, and the header is read from it once more.
        me = tab.resumeMain();
        // The stored user's type changes to guest; the user record stays, since getUser still
        // returns one.
        assertTrue(AppHarness.waitUntil(() -> "guest".equals(PreferenceStore.getUser(settings).getUserType())));
        assertTrue(MeTab.headerTexts(me), MeTab.headerTexts(me).contains("点击登录/注册"));
    }
}
