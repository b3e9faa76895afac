/*
 * Exercises the prescription page in Robolectric against a stub server that is started fresh
 * before each test and stopped after it. Most tests call AppHarness.launch, then open the page
 * through page(), which passes the id and typeId extras and blocks until the hospital name,
 * comment count and liulan_txt views are filled. The tests then click views and menu items and
 * check two things: what the screen shows, and what the server holds, read through the json and
 * comments helpers. Expected numbers are mostly read back from the server rather than written into
 * the test. Sign-in is simulated by copying a server user into PreferenceStore before the page
 * opens.
 */
package com.meltavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.DiseaseShowActivity;
import com.meltavia.activity.DoctorDetailsActivity;
import com.meltavia.activity.DrugListActivity;
import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.activity.UserSignInActivity;
import com.meltavia.activity.ViewPic;
import com.meltavia.domain.User;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.AvatarLoader;
import unnamed.ControllerFactory;
import unnamed.PreferenceStore;

/** The prescription page: views, photo, scores, links, favourite, shared toggle, comments, share, the owner's review. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionPageTest {
    /**
     * Replaced before every test, so no server state carries over from one test to the next.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = AppHarness.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // ---- helpers ----

    private JsonObject json(String pathAndQuery) {
        // Fetches the body with AppHarness.get and parses it as a single JSON object; a body that
        // is an array or a primitive makes getAsJsonObject throw.
        return new JsonParser().parse(AppHarness.get(server, pathAndQuery)).getAsJsonObject();
    }

    private void post(String path, String body) {
        try {
            // The path is appended to the base URL as given, so it must start with a slash and
            // must already be encoded.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // try-with-resources closes the request body before getResponseCode is read, which
            // finishes the request before its status is checked.
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Only an exact 200 is accepted; any other status fails the test here rather than at a
            // later assertion.
            assertEquals(200, c.getResponseCode());
        } catch (java.io.IOException e) {
            // Wrapping the checked IOException keeps post usable from test methods that declare no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Stores the server's user as the signed-in one, as the sign-in screen does. */
    private void signIn(String userId) {
        // The user is fetched from the server so the stored copy matches the server's data for
        // that id.
        User user = new Gson().fromJson(AppHarness.get(server, "/user/get?id=" + userId), User.class);
        PreferenceStore.saveUser(RuntimeEnvironment.getApplication(), user);
    }

    /** Opens the page as a list row does (typeId 1: someone's shared prescription; 2: one's own) and waits for it to bind. */
    private Activity page(String id, int typeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrescriptionShowPicVer150Activity.class);
        intent.putExtra("id", id);
        intent.putExtra("typeId", typeId);
        // Only returns once every one of the three views has text, so callers can read them
        // without waiting again; the assertTrue fails the test if the harness gives up first.
        Activity page = AppHarness.open(intent);
        assertTrue(AppHarness.waitUntil(() -> text(page, R.id.hospital_name).length() > 0
                && text(page, R.id.comment_num_txt).length() > 0 && text(page, R.id.liulan_txt).length() > 0));
        return page;
    }

    /** Lets replies that nothing on screen waits for arrive. */
    private static void settle() {
        // A one-element array lets the lambda change the counter, since a captured local must be
        // effectively final.
        int[] rounds = {0};
        // The condition turns true only on its 26th evaluation, so the call lasts that many
        // polling rounds; the result is ignored because no state is being awaited.
        AppHarness.waitUntil(() -> ++rounds[0] > 25);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static TextView findText(View root, String text) {
        // contentEquals compares the characters only, so a styled or spanned label still matches
        // plain text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // Searches depth-first in child order and returns the first match, so when a label appears
        // twice, the earlier one in the tree wins. Returns null when nothing matches.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the section that shows the text. */
    private static View rowOf(Activity page, int section, String text) {
        // Precondition: the text must appear inside the section, otherwise row is null and the
        // loop below throws.
        View row = findText(page.findViewById(section), text);
        // Climbs from the matched label up to the section's direct child, which is the row view
        // that carries the click handler the tests use.
        while (row.getParent() != page.findViewById(section)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private JsonArray comments(String id) {
        // The comments are requested in ascending order, so a newly added comment is the last
        // element; the comment tests index it by the earlier size.
        return json("/comment/get_by_topic?topicId=" + id + "&direction=asc").getAsJsonArray("commentList");
    }

    // ---- tests ----

    @Test
    public void openingThePageRecordsAViewAndShowsTheServersCounts() {
        AppHarness.launch();
        // Read before the page opens, so that the increment measured below comes from this single
        // opening.
        int before = json("/prescription/comment_and_footprint_num?id=rx1").get("footprint").getAsInt();

        Activity page = page("rx1", 1);

        int after = json("/prescription/comment_and_footprint_num?id=rx1").get("footprint").getAsInt();
        // A single open must add exactly one view; a repeated or missing record breaks this
        // equality.
        assertEquals(before + 1, after);
        assertEquals(String.valueOf(after), text(page, R.id.liulan_txt));
        // The favourite count fills in after the page's first bind, so it needs its own wait.
        assertTrue(AppHarness.waitUntil(() -> text(page, R.id.shoucang_txt).length() > 0));
        assertEquals(json("/favorite/count?referenceId=rx1&referenceType=prescription").get("result").getAsString(),
                text(page, R.id.shoucang_txt));
        assertEquals(String.valueOf(comments("rx1").size()), text(page, R.id.comment_num_txt));
        // Depends on rx1's fixture data, whose expected gender is the male string resource.
        assertEquals(page.getString(R.string.male), text(page, R.id.gender));
    }

    @Test
    public void thePhotoShowsAndOpensFullScreen() {
        AppHarness.launch();
        Activity page = page("rx1", 1);
        ImageView photo = (ImageView) page.findViewById(R.id.bg_img);
        // The photo becomes visible, and gets a drawable, only after loading, so both conditions
        // are polled together.
        assertTrue(AppHarness.waitUntil(() -> photo.getVisibility() == View.VISIBLE && photo.getDrawable() != null));

        photo.performClick();
        Intent full = AppHarness.nextStarted(page);
        assertEquals(ViewPic.class.getName(), full.getComponent().getClassName());
        // The viewer receives an absolute URL: the server base plus the file path.
        assertEquals(server.baseUrl() + "/files/ps-rx-1.jpg", full.getStringExtra("htImgFileUrl"));
        Activity viewer = AppHarness.open(full);
        ImageView shown = (ImageView) viewer.findViewById(R.id.prescription_pic);
        assertTrue(AppHarness.waitUntil(() -> shown.getDrawable() != null));
        viewer.findViewById(R.id.iv_backing_out).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void hospitalAndDoctorScoresBlendTheServersUserRatings() {
        AppHarness.launch();
        Activity page = page("rx1", 1);
        // Expected scores are rebuilt from the same fields the test reads back: the prescription's
        // hospital level and doctor medicalLevel, plus each rating's docCount and average.
        JsonObject rx = json("/es/prescription/get?id=rx1");
        String hospital = rx.getAsJsonObject("hospital").get("name").getAsString();
        String doctor = rx.getAsJsonObject("doctor").get("name").getAsString();
        // Hospital names are URL-encoded because they are non-ASCII text inside a query string.
        JsonObject hospitalRating = json("/es/prescription/hospital_rating?hospital=" + encode(hospital))
                .getAsJsonObject("hospitalCA").getAsJsonObject("userRating");
        JsonObject doctorRating = json("/es/prescription/doctor_rating?hospital=" + encode(hospital) + "&doctor=" + encode(doctor)
                + "&department=" + encode(rx.get("department").getAsString())).getAsJsonObject("hospitalCA").getAsJsonObject("userRating");

        int hospitalScore = blend(AvatarLoader.getLevelScore(rx.getAsJsonObject("hospital").get("level").getAsInt()), hospitalRating);
        int doctorScore = blend(AvatarLoader.ratingForMedicalLevel(rx.getAsJsonObject("doctor").get("medicalLevel").getAsInt()), doctorRating);
        // The scores appear after the rating replies arrive, so each is polled until it equals the
        // blended value.
        assertTrue(AppHarness.waitUntil(() -> text(page, R.id.hospital_score).equals(String.valueOf(hospitalScore))));
        assertTrue(AppHarness.waitUntil(() -> text(page, R.id.doctor_score).equals(String.valueOf(doctorScore))));
        assertEquals(page.getString(R.string.hospital_comment_90), text(page, R.id.hospital_score_comment));
        // Only the first character of the doctor's name is checked at the start of the doctor
        // comment.
        assertTrue(text(page, R.id.doctor_score_comment).startsWith(doctor.substring(0, 1)));
        assertEquals(page.getString(R.string.user_comment_good), text(page, R.id.UserHospitalCommentTxt));
        assertTrue(((android.widget.RatingBar) page.findViewById(R.id.recommendLevel)).getRating() > 0);
    }

    /**
     * Mixes a base score, weighted as if it were ten ratings, with n user ratings, then rounds
     * half up. Example: base 90, average 80 over 10 ratings gives (900 + 800) / 20 = 85, and
     * adding 0.5 then truncating keeps 85. Base 90 with average 70 over 5 ratings gives 1250 / 15
     * ≈ 83.33, and 83.83 truncates to 83. With n of 0 the result is the base, rounded.
     */
    private static int blend(float base, JsonObject userRating) {
        int n = userRating.get("docCount").getAsInt();
        // Adding 0.5 before the int cast rounds to the nearest whole number only for non-negative
        // values, since the cast truncates toward zero.
        return (int) ((base * 10.0f + userRating.getAsJsonObject("avg").get("value").getAsFloat() * n) / (n + 10) + 0.5f);
    }

    private static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void conditionsDrugsGuidesHospitalAndDoctorOpenTheirPages() {
        AppHarness.launch();
        Activity page = page("rx1", 1);
        View root = page.getWindow().getDecorView();

        // Each click is followed at once by nextStarted, so the intent being checked belongs to
        // that click and not to an earlier one.
        rowOf(page, R.id.ll_illness_introduction, "急性支气管炎").performClick();
        Intent condition = AppHarness.nextStarted(page);
        assertEquals(ConditionShowActivity.class.getName(), condition.getComponent().getClassName());
        assertEquals("急性支气管炎", condition.getStringExtra("name"));
        assertEquals("disease", condition.getStringExtra("referenceType"));

        rowOf(page, R.id.ll_prescription_drug_read, "阿莫西林胶囊").performClick();
        Intent drug = AppHarness.nextStarted(page);
        assertEquals(DrugTradeShowActivity.class.getName(), drug.getComponent().getClassName());
        assertEquals("阿莫西林胶囊", drug.getStringExtra("name"));
        assertEquals("dr1", drug.getStringExtra("id"));

        page.findViewById(R.id.hospital_name).performClick();
        Intent hospital = AppHarness.nextStarted(page);
        assertEquals(HospitalShowActivity.class.getName(), hospital.getComponent().getClassName());
        assertEquals("京华第一医院", hospital.getStringExtra("hospital"));

        page.findViewById(R.id.doctor_name).performClick();
        Intent doctor = AppHarness.nextStarted(page);
        assertEquals(DoctorDetailsActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("陈雪梅", doctor.getStringExtra("name"));
        assertEquals("呼吸内科", doctor.getStringExtra("department"));

        // The guides open below their header; a treatment's category opens the drug list.
        page.findViewById(R.id.layout_guide_size).performClick();
        // The direction label switching to the collapse string shows that the guide section is now
        // expanded.
        assertEquals(page.getString(R.string.collapse), text(page, R.id.text_direction));
        findText(root, "抗感染").performClick();
        Intent category = AppHarness.nextStarted(page);
        assertEquals(DrugListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("抗感染", category.getStringExtra("firstLevelCategory"));
        page.findViewById(R.id.layout_guide_size).performClick();
        // After the second click, the category label no longer exists anywhere under the decor
        // view, which means the guides were removed rather than left in place.
        assertEquals(null, findText(root, "抗感染"));
    }

    @Test
    public void aGuidesRecommendationOpensTheDiseasePage() {
        AppHarness.launch();
        Activity page = page("rx1", 1);
        page.findViewById(R.id.layout_guide_size).performClick();
        // The recommendation is only reachable after the guide header is expanded.
        findText(page.getWindow().getDecorView(), "肺炎").performClick();

        Intent opened = AppHarness.nextStarted(page);
        assertEquals(DiseaseShowActivity.class.getName(), opened.getComponent().getClassName());
        Activity disease = AppHarness.open(opened);
        JsonObject held = json("/es/disease/get?name=" + encode("肺炎"));
        assertTrue(AppHarness.waitUntil(() -> text(disease, R.id.name).equals("肺炎")));
        // Rebuilds the expected label from the server's JSON array text by dropping the quotes and
        // adding a space after each comma, so the list ["a","b"] becomes [a, b].
        assertEquals(held.getAsJsonArray("relatedSymptoms").toString().replace("\"", "").replace(",", ", "),
                text(disease, R.id.related_symptoms));
    }

    @Test
    public void theHeartFavouritesAndUnfavouritesOnTheServer() {
        Activity main = AppHarness.launch();
        // The launched app already has a stored user; its id scopes the favourite check to that
        // user.
        String userId = PreferenceStore.getUser(main).getId();
        String check = "/favorite/check?referenceType=prescription&referenceId=rx2&userId=" + userId;
        Activity page = page("rx2", 1);
        // rx2 must start out not favourited by this user, or the toggle below would be checked the
        // wrong way round.
        assertEquals("false", json(check).get("result").getAsString());

        page.findViewById(R.id.btn_fav).performClick();
        assertTrue(AppHarness.waitUntil(() -> "true".equals(json(check).get("result").getAsString())));

        // Opened again, the page counts the new favourite.
        Activity again = page("rx2", 1);
        String count = json("/favorite/count?referenceId=rx2&referenceType=prescription").get("result").getAsString();
        assertTrue(AppHarness.waitUntil(() -> text(again, R.id.shoucang_txt).equals(count)));

        // The same button, clicked on a page that shows an existing favourite, removes it on the
        // server.
        again.findViewById(R.id.btn_fav).performClick();
        assertTrue(AppHarness.waitUntil(() -> "false".equals(json(check).get("result").getAsString())));
    }

    @Test
    public void theOwnersShareToggleFollowsWhatTheServerHolds() {
        AppHarness.launch();
        signIn("u1");
        Activity page = page("rx1", 2);
        // Opening the menu, then settling, gives the owner's menu and the page's shared state time
        // to load before share is clicked.
        page.openOptionsMenu();
        settle();

        // From the fixture's starting state, the first click leaves shared false on the server and
        // shows the success toast.
        shadowOf(page).clickMenuItem(R.id.share);
        assertTrue(AppHarness.waitUntil(() -> page.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("false", json("/prescription/check?id=rx1&field=shared").get("result").getAsString());
        // Clears the recorded toasts so that the earlier success message cannot answer for the
        // second click.
        ShadowToast.reset();
        shadowOf(page).clickMenuItem(R.id.share);
        // The second click sets shared back to true; only the server value is polled here.
        assertTrue(AppHarness.waitUntil(() -> "true".equals(json("/prescription/check?id=rx1&field=shared").get("result").getAsString())));
    }

    @Test
    public void aSignedInUserCommentsAndRepliesToAComment() {
        AppHarness.launch();
        signIn("u2");
        Activity page = page("rx1", 1);
        int before = comments("rx1").size();
        EditText input = (EditText) page.findViewById(R.id.comment_send_content);

        input.setText("很有参考价值");
        page.findViewById(R.id.comment_send_btn).performClick();
        // The comment list is re-fetched on every poll until exactly one new comment exists.
        assertTrue(AppHarness.waitUntil(() -> comments("rx1").size() == before + 1));
        JsonObject made = comments("rx1").get(before).getAsJsonObject();
        assertEquals("很有参考价值", made.get("content").getAsString());
        assertEquals("u2", made.get("userId").getAsString());
        assertEquals("prescription", made.get("topicType").getAsString());
        assertTrue(AppHarness.waitUntil(() -> text(page, R.id.comment_num_txt).equals(String.valueOf(before + 1))));
        // After a successful send, the input is emptied, ready for the next comment.
        assertEquals("", input.getText().toString());
        // A comment that is no reply keeps its text before a colon.
        input.setText("用法:早晚各一次");
        page.findViewById(R.id.comment_send_btn).performClick();
        // Also waits for the input to clear, so the next setText cannot race the end of the
        // previous send.
        assertTrue(AppHarness.waitUntil(() -> comments("rx1").size() == before + 2 && input.getText().length() == 0));
        assertEquals("用法:早晚各一次", comments("rx1").get(before + 1).getAsJsonObject().get("content").getAsString());

        // Tapping a comment's mark starts a reply to its writer.
        ListView list = (ListView) page.findViewById(R.id.comment_list);
        int row = -1;
        // getView builds each row fresh from the adapter, so the search works even for rows the
        // list has not laid out. The row < 0 condition stops the loop at the first row showing
        // that name.
        for (int i = 0; i < list.getAdapter().getCount() && row < 0; i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (findText(v, "赵医生") != null) {
                row = i;
                v.findViewById(R.id.comment_click_mark).performClick();
            }
        }
        // The result is not asserted here; the equality check below fails if the prefix never
        // appears.
        AppHarness.waitUntil(() -> input.getText().length() > 0);
        assertEquals("@赵医生:", input.getText().toString());
        // append keeps the "@name:" prefix, so the text sent is the prefix followed by the reply.
        input.append("已收到");
        page.findViewById(R.id.comment_send_btn).performClick();
        assertTrue(AppHarness.waitUntil(() -> comments("rx1").size() == before + 3));
        JsonObject reply = comments("rx1").get(before + 2).getAsJsonObject();
        // Unlike the plain comment earlier, whose text before the colon was kept, the reply stores
        // only the text after the prefix. The target's nickname goes in replyNickname and isReply
        // is set.
        assertEquals("已收到", reply.get("content").getAsString());
        assertTrue(reply.get("isReply").getAsBoolean());
        assertEquals("赵医生", reply.get("replyNickname").getAsString());
    }

    @Test
    public void aGuestsCommentIsRefusedWithTheSignInPrompt() {
        AppHarness.launch();
        Activity page = page("rx1", 1);
        int before = comments("rx1").size();
        ((EditText) page.findViewById(R.id.comment_send_content)).setText("游客的评论");
        page.findViewById(R.id.comment_send_btn).performClick();

        // A guest's send shows the sign-in prompt instead of posting.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.comment_input_guest_hint), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(UserSignInActivity.class.getName(), AppHarness.nextStarted(page).getComponent().getClassName());
        // Settles so that any request the send might have issued would have arrived before the
        // count is compared.
        settle();
        assertEquals(before, comments("rx1").size());
    }

    @Test
    public void shareOpensTheSharePanelWithThePrescriptionsLink() {
        AppHarness.launch();
        Activity page = page("rx1", 1);
        // The share label is looked up by text inside ll_fav, so it depends on the current string
        // resource.
        findText(page.findViewById(R.id.ll_fav), page.getString(R.string.share)).performClick();

        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(panel.isShowing());
        String shared = shadowOf(panel).getTitle().toString();
        assertTrue(shared, shared.contains(page.getString(R.string.share_prescription_content)));
        // The share text must end with the prescription's share path, built from its id.
        assertTrue(shared, shared.endsWith("/prescription/share/rx1"));
        assertTrue(shadowOf(panel).getItems().length > 0);
    }

    @Test
    public void theOwnersReviewAndShareReturnsToTheMeTab() {
        // Resets rx3 to not shared before the app starts, so the review flow always begins from
        // the same server state.
        post("/prescription/update", "{\"id\":\"rx3\",\"shared\":false}");
        // Signed in before launch, so the Me tab lists u1's own prescriptions.
        signIn("u1");
        Activity main = AppHarness.launch();
        ((View) main.findViewById(R.id.text_me).getParent()).performClick();
        View me = ControllerFactory.getController(2).getView();
        ListView list = (ListView) me.findViewById(R.id.list_my);
        // The list fills asynchronously; the wait asks for more than two items before scanning for
        // rx3.
        assertTrue(AppHarness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2));
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Keeps the last matching position; if rx3 is absent, position stays -1.
            if (item instanceof com.meltavia.domain.Prescription && "rx3".equals(((com.meltavia.domain.Prescription) item).getId())) {
                position = i;
            }
        }
        list.performItemClick(null, position, position);
        Intent opened = AppHarness.nextStarted(main);
        // Opening from the Me tab's own list passes typeId 2.
        assertEquals(2, opened.getIntExtra("typeId", 0));
        Activity page = AppHarness.open(opened);
        // ll_button is polled until it becomes visible before the review can be entered.
        assertTrue(AppHarness.waitUntil(() -> page.findViewById(R.id.ll_button).getVisibility() == View.VISIBLE));

        ((EditText) page.findViewById(R.id.comment_edit)).setText("药效不错");
        findText(page.findViewById(R.id.ll_button), page.getString(R.string.prescription_share)).performClick();
        // Sharing finishes the page once it is done, so the server is read only after the page has
        // closed.
        assertTrue(AppHarness.waitUntil(page::isFinishing));
        JsonObject held = json("/es/prescription/get?id=rx3");
        assertTrue(held.get("shared").getAsBoolean());
        assertEquals("药效不错", held.getAsJsonObject("rating").get("review").getAsString());
        assertTrue(held.getAsJsonObject("rating").get("isReviewed").getAsBoolean());
        // Checks that the page sets result code 1001 together with a result intent whose boolean
        // "result" extra is true.
        assertEquals(1001, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("result", false));

        // The page's result is handed back to the main activity by hand; the test then checks that
        // the pager stands on item 2.
        shadowOf(main).receiveResult(opened, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
    }
}
