/*
 * Robolectric tests that drive the app's condition screens against a stub HTTP server, which is
 * started fresh before each test and stopped after it. A test reaches its screen in one of two
 * ways: it launches the app and clicks through (openConditionMain), or it builds the intent itself
 * (showIntent). Server replies arrive on other threads, so each test runs the paused main looper
 * through AppHarness.waitUntil until the views change. It then checks view texts, the intents the
 * screen started, or what the server stored. The expected names, orders and counts depend on the
 * data the stub server serves.
 */
package com.meltavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meltavia.activity.ConditionDetailActivity;
import com.meltavia.activity.ConditionMainActivity;
import com.meltavia.activity.ConditionMoreActivity;
import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.DrugMoreActivity;
import com.meltavia.activity.EachSearchActivity;
import com.meltavia.activity.InspectionMoreActivity;
import com.meltavia.activity.PrescriptionListActivity;
import com.meltavia.domain.Condition;
import com.meltavia.myView.CardRelated;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import stubserver.StubServer;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ConditionTest {
    /**
     * Set per test by startServer; the favourite tests also query it directly to read what the app
     * stored.
     */
    private StubServer server;

    /**
     * AppHarness.startServer clears the app's static state and sets the endpoint system
     * properties, so it has to run before any activity of the test is built.
     */
    @Before
    public void startServer() {
        server = AppHarness.startServer();
    }

    @After
    public void stopServer() {
        // Each test starts its own server, so the one from this test is shut down here before the
        // next test begins.
        server.stop();
    }

    /**
     * The all-conditions list and its letter bar are filled from a server reply, and the bar shows
     * only the letters that occur, plus "#".
     */
    @Test
    public void allConditionsListJumpsByLetterAndOpensTheTappedCondition() {
        Activity screen = openConditionMain();
        ListView list = (ListView) screen.findViewById(R.id.conditons_all_list);
        // The list stays hidden until the reply has been bound, so nothing below can be checked
        // before this wait succeeds.
        assertTrue(AppHarness.waitUntil(() -> list.getVisibility() == View.VISIBLE));
        ViewGroup letters = (ViewGroup) screen.findViewById(R.id.right_bar).findViewById(R.id.layout);
        assertEquals(Arrays.asList("B", "F", "G", "J", "K", "T", "W", "#"), AppHarness.texts(letters, new ArrayList<String>()));

        // Dragging over the bar to the third slot (G) scrolls the list to the first G condition.
        float slot = letters.getHeight() / 8f;
        // The eight letters share the bar's height evenly, and 2.5 slots lands in the middle of
        // the third one. For example, a 400-pixel bar gives 50-pixel slots, y = 125, which falls
        // in 100–150, the G slot.
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_MOVE at that height is enough for the bar to select the slot, as the
        // scroll check below confirms.
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, slot * 2.5f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The first G row sits at position 4 in the served data. Its child view carries both the
        // section letter and the name, because it is the first row of its letter.
        assertEquals(4, list.getFirstVisiblePosition());
        assertEquals(Arrays.asList("G", "感冒"), AppHarness.texts(list.getChildAt(0), new ArrayList<String>()));

        int position = list.getFirstVisiblePosition();
        // The row's position is passed as both position and id. The screen builds the started
        // intent's id, referenceType and name extras from the tapped row.
        list.performItemClick(list.getChildAt(0), position, position);
        Intent shown = AppHarness.nextStarted(screen);
        assertEquals(ConditionShowActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("disease-ganmao", shown.getStringExtra("id"));
        assertEquals("disease", shown.getStringExtra("referenceType"));
        assertEquals("感冒", shown.getStringExtra("name"));
    }

    @Test
    public void commonConditionsShowTheChosenGroupsNamesAndOpenTheTappedOne() {
        // Clicking right_layout switches the main screen to its common-conditions view.
        Activity screen = openConditionMain();
        screen.findViewById(R.id.right_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView groups = (ListView) screen.findViewById(R.id.type);
        List<String> keys = new ArrayList<String>();
        for (int i = 0; i < groups.getChildCount(); i++) {
            keys.add(((TextView) groups.getChildAt(i).findViewById(R.id.type_text)).getText().toString());
        }
        // Compared as sets, so the test does not depend on the order in which the groups arrive.
        assertEquals(new HashSet<String>(Arrays.asList("呼吸科", "消化科", "心血管科", "内分泌科")), new HashSet<String>(keys));

        // The index is taken from the shown keys, so the click lands on the row that actually
        // shows this group whatever the order.
        int digestive = keys.indexOf("消化科");
        groups.performItemClick(groups.getChildAt(digestive), digestive, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView names = (ListView) screen.findViewById(R.id.common_condition_list);
        assertEquals(Arrays.asList("胃炎", "便秘", "腹痛"), AppHarness.texts(names, new ArrayList<String>()));

        // Index 1 is the second name in the list just checked.
        names.performItemClick(names.getChildAt(1), 1, 0);
        Intent shown = AppHarness.nextStarted(screen);
        assertEquals(ConditionShowActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("便秘", shown.getStringExtra("name"));
    }

    @Test
    public void conditionSearchOffersHotKeywordsShowsResultsKeepsHistoryAndOpensTheCondition() {
        Activity screen = openConditionMain();
        // On this screen the title bar's "more" button opens the search screen rather than a
        // favourite toggle.
        screen.findViewById(R.id.title_bar).findViewById(R.id.more).performClick();
        Intent started = AppHarness.nextStarted(screen);
        assertEquals(EachSearchActivity.class.getName(), started.getComponent().getClassName());
        Activity search = AppHarness.open(started);
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.hot_flow);
        // The hot keywords are shown in server order. This order is also what makes child 3 the
        // fourth keyword below.
        assertEquals(Arrays.asList("感冒", "高血压", "糖尿病", "咳嗽", "头痛"), AppHarness.texts(hot, new ArrayList<String>()));

        // Tapping a hot keyword runs a search for it, which fills the result list asynchronously.
        hot.getChildAt(3).findViewById(R.id.hot_item).performClick();
        ListView results = (ListView) search.findViewById(R.id.list);
        assertTrue(AppHarness.waitUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0));
        assertEquals(Arrays.asList("咳嗽"), rowTexts(results));
        // The first data row comes after any header views, so its position equals the header
        // count.
        int row = results.getHeaderViewsCount();
        results.performItemClick(results.getChildAt(row), row, 0);
        Intent shown = AppHarness.nextStarted(search);
        assertEquals(ConditionShowActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("咳嗽", shown.getStringExtra("name"));

        // The next visit offers the keyword as history.
        AutoCompleteTextView again = (AutoCompleteTextView) AppHarness.open(started).findViewById(R.id.wiki_search);
        assertEquals("咳嗽", again.getAdapter().getItem(again.getAdapter().getCount() - 1));
    }

    @Test
    public void conditionSearchByTheKeyboardsSearchKeyShowsAllMatchesKeepsThemAtTheEndOrShowsTheNoDataPage() {
        // Built directly with searchType "condition", so this test skips the main screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EachSearchActivity.class);
        intent.putExtra("searchType", "condition");
        Activity search = AppHarness.open(intent);
        AutoCompleteTextView input = (AutoCompleteTextView) search.findViewById(R.id.wiki_search);
        ListView results = (ListView) search.findViewById(R.id.list);
        input.setText("炎");
        // Simulates the keyboard's search key, which starts a search for the typed text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // More than two rows means all three matches have arrived. The comparison is a set because
        // the match order is not checked.
        assertTrue(AppHarness.waitUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() > 2));
        assertEquals(new HashSet<String>(Arrays.asList("急性支气管炎", "肺炎", "胃炎")), new HashSet<String>(rowTexts(results)));

        input.setText("无此病");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewGroup layout = (ViewGroup) search.findViewById(R.id.layout);
        // When there are no matches the list is detached from its parent rather than hidden, so
        // layout then holds only the no-data text.
        assertTrue(AppHarness.waitUntil(() -> results.getParent() == null));
        assertEquals(Arrays.asList(search.getString(R.string.no_data)), AppHarness.texts(layout, new ArrayList<String>()));

        // A later search with matches puts its rows back on the screen.
        input.setText("胃");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both conditions are needed: the list must be reattached to the same layout and hold the
        // new rows.
        assertTrue(AppHarness.waitUntil(() -> results.getParent() == layout && rowTexts(results).equals(Arrays.asList("胃炎"))));
        assertEquals(View.VISIBLE, results.getVisibility());
        // "Load more" past the last match keeps the rows.
        results.getAdapter().getView(results.getAdapter().getCount() - 1, null, results).performClick();
        assertTrue(AppHarness.waitUntil(() -> search.findViewById(R.id.bar).getVisibility() == View.GONE));
        assertSame(layout, results.getParent());
        assertEquals(Arrays.asList("胃炎"), rowTexts(results));
        // A new word searched after that starts again from the first page.
        input.setText("炎");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Three rows with the bar gone shows that the new word replaced the earlier single row
        // instead of being appended after it.
        assertTrue(AppHarness.waitUntil(() -> rowTexts(results).size() == 3 && search.findViewById(R.id.bar).getVisibility() == View.GONE));
        assertSame(layout, results.getParent());
    }

    @Test
    public void conditionPageByIdShowsTagsIntroAndCardsWhoseMoreOpensTheFullLists() {
        // The cast lets the test use the page type directly.
        ConditionShowActivity page = (ConditionShowActivity) AppHarness.open(showIntent("disease-ganmao", "disease", "感冒"));
        ViewGroup cards = (ViewGroup) page.findViewById(R.id.card);
        // scroll_layout becomes visible only once the page's data has been shown.
        assertTrue(AppHarness.waitUntil(() -> page.findViewById(R.id.scroll_layout).getVisibility() == View.VISIBLE));
        // The first card holds the tag texts, the intro and its "more" label.
        assertEquals(Arrays.asList("全科", "呼吸内科", "感冒是常见的上呼吸道感染（示例说明）。", page.getString(R.string.condition_more_intro)),
                AppHarness.texts(cards.getChildAt(0), new ArrayList<String>()));
        // Four cards in total: the intro card plus the three related cards opened below.
        assertEquals(4, cards.getChildCount());
        assertEquals(Arrays.asList(page.getString(R.string.disease_related_symptoms), "发热", "咳嗽", "头痛",
                page.getString(R.string.condition_more_related_disease)), AppHarness.texts(cards.getChildAt(1), new ArrayList<String>()));

        // Each "more" screen lists the card's full set. Here the list has four items, while the
        // card showed three.
        Activity conditions = openMore(page, (CardRelated) cards.getChildAt(1), ConditionMoreActivity.class);
        assertEquals(Arrays.asList("发热", "咳嗽", "头痛", "急性支气管炎"), relatedItems(conditions));
        Activity inspections = openMore(page, (CardRelated) cards.getChildAt(2), InspectionMoreActivity.class);
        assertEquals(Arrays.asList("血常规", "胸部X线", "尿常规"), relatedItems(inspections));
        Activity drugs = openMore(page, (CardRelated) cards.getChildAt(3), DrugMoreActivity.class);
        assertEquals(Arrays.asList("复方氨酚烷胺片", "布洛芬缓释胶囊", "清感颗粒"), relatedItems(drugs));
    }

    @Test
    public void conditionPageByNameShowsTheSymptomFoundByTheServer() {
        // Only a name is given, with no id or type, so the page depends on the server to find the
        // record by name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConditionShowActivity.class);
        intent.putExtra("name", "发热");
        Activity page = AppHarness.open(intent);
        ViewGroup cards = (ViewGroup) page.findViewById(R.id.card);
        assertTrue(AppHarness.waitUntil(() -> page.findViewById(R.id.scroll_layout).getVisibility() == View.VISIBLE));
        assertEquals(Arrays.asList("全科", "呼吸内科", "发热是常见症状（示例说明）。", page.getString(R.string.condition_more_intro)),
                AppHarness.texts(cards.getChildAt(0), new ArrayList<String>()));
        // The symptom heading, rather than the disease one, shows the server returned a symptom
        // record.
        assertEquals(Arrays.asList(page.getString(R.string.symptom_related_symptoms), "咳嗽", "头痛"),
                AppHarness.texts(cards.getChildAt(1), new ArrayList<String>()));
        // Shared prescriptions for 发热 exist, so the go button shows here too.
        assertTrue(AppHarness.waitUntil(() -> page.findViewById(R.id.btngo).getVisibility() == View.VISIBLE));
    }

    @Test
    public void goButtonShowsWhenSharedPrescriptionsExistAndOpensTheirList() {
        // 感冒 has shared prescriptions in the served data, so the go button appears once that reply
        // arrives.
        Activity page = AppHarness.open(showIntent("disease-ganmao", "disease", "感冒"));
        View go = page.findViewById(R.id.btngo);
        assertTrue(AppHarness.waitUntil(() -> go.getVisibility() == View.VISIBLE));
        go.performClick();
        Intent next = AppHarness.nextStarted(page);
        assertEquals(PrescriptionListActivity.class.getName(), next.getComponent().getClassName());
        // The prescription list receives the page's name under the key "disease".
        assertEquals("感冒", next.getStringExtra("disease"));

        // 便秘 has no shared prescriptions in the served data, so its go button must stay hidden.
        Activity none = AppHarness.open(showIntent("symptom-bianmi", "symptom", "便秘"));
        assertTrue(AppHarness.waitUntil(() -> none.findViewById(R.id.scroll_layout).getVisibility() == View.VISIBLE));
        // waitUntil cannot show that something stays hidden, so the looper runs for a fixed time
        // before the check.
        settle();
        assertEquals(View.GONE, none.findViewById(R.id.btngo).getVisibility());
    }

    @Test
    public void heartTogglesTheFavouriteKeptByTheServer() {
        AppHarness.launch(); // the app's start stores the guest user whose favourites these are
        Activity page = AppHarness.open(showIntent("disease-ganmao", "disease", "感冒"));
        // The go button shows once the page's prescription probe has answered.
        assertTrue(AppHarness.waitUntil(() -> page.findViewById(R.id.btngo).getVisibility() == View.VISIBLE));
        // The favourite check URL uses the user id that the app's start stored. The test reads the
        // server's answer directly instead of through the UI.
        String check = "/favorite/check?userId=" + PreferenceStore.getUser(page).getId() + "&referenceType=disease&referenceId=disease-ganmao";
        View heart = page.findViewById(R.id.title_bar).findViewById(R.id.more);

        // Each click flips the favourite on the server. This first click adds it, and the one
        // below removes it again.
        heart.performClick();
        assertTrue(AppHarness.waitUntil(() -> heartIcon(page) == R.drawable.like_f));
        assertEquals("{\"result\":\"true\"}", AppHarness.get(server, check));
        // A return visit shows the filled heart, and keeps it when the shared-prescription reply comes last.
        ConditionShowActivity again = (ConditionShowActivity) AppHarness.open(showIntent("disease-ganmao", "disease", "感冒"));
        assertTrue(AppHarness.waitUntil(() -> heartIcon(again) == R.drawable.like_f));
        // Calling the static prescription handler again after the heart is filled lets the test
        // check that a later call does not reset the icon.
        ConditionShowActivity.loadPrescriptions(again, null);
        settle();
        assertEquals(R.drawable.like_f, heartIcon(again));

        // This is the heart of the first page, so its removal must also be seen by the server
        // check below.
        heart.performClick();
        assertTrue(AppHarness.waitUntil(() -> heartIcon(page) == R.drawable.like_e));
        assertEquals("{\"result\":\"false\"}", AppHarness.get(server, check));
    }

    @Test
    public void conditionDetailShowsNumberedSectionsOneOpenAtATimeAndItsHeartFavourites() {
        AppHarness.launch();
        Activity page = AppHarness.open(showIntent("symptom-kesou", "symptom", "咳嗽"));
        assertTrue(AppHarness.waitUntil(() -> page.findViewById(R.id.scroll_layout).getVisibility() == View.VISIBLE));
        // The condition card's more_layout opens the detail screen for the same record.
        page.findViewById(R.id.condition_card).findViewById(R.id.more_layout).performClick();
        Intent next = AppHarness.nextStarted(page);
        assertEquals(ConditionDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = AppHarness.open(next);

        ViewGroup sections = (ViewGroup) detail.findViewById(R.id.layout1);
        // Sections are numbered 01 to 06, and only the first starts open, so its body is the only
        // body text shown.
        assertEquals(Arrays.asList("01", detail.getString(R.string.symptom_introduction), "咳嗽是常见症状（示例说明）。",
                "02", detail.getString(R.string.symptom_pathogenesis), "03", detail.getString(R.string.symptom_relief),
                "04", detail.getString(R.string.symptom_diagnosis), "05", detail.getString(R.string.symptom_body_part),
                "06", detail.getString(R.string.symptom_inspection)), AppHarness.texts(sections, new ArrayList<String>()));

        // Opening the third section closes the first.
        sections.getChildAt(4).findViewById(R.id.father).performClick();
        // Only shown views are collected, so a collapsed section's body is missing from this list.
        List<String> shown = AppHarness.texts(sections, new ArrayList<String>());
        assertFalse(shown.contains("咳嗽是常见症状（示例说明）。"));
        assertTrue(shown.contains("注意休息，必要时就医（示例）。"));

        // The detail screen's heart favourites the same symptom record, which the server check
        // below confirms.
        detail.findViewById(R.id.title_bar).findViewById(R.id.more).performClick();
        assertTrue(AppHarness.waitUntil(() -> heartIcon(detail) == R.drawable.like_f));
        assertEquals("{\"result\":\"true\"}", AppHarness.get(server, "/favorite/check?userId=" + PreferenceStore.getUser(page).getId()
                + "&referenceType=symptom&referenceId=symptom-kesou"));
    }

    @Test
    public void pageRefusesARawRecordOfAnUnknownTypeAndShowsNoDataForAnIdTheServerLacks() {
        // A record in the raw list's format whose type is neither disease nor symptom, opened as the list opens its rows.
        Condition record = new Gson().fromJson(
                "{\"name\": \"感冒\", \"namePinyin\": \"G\", \"referenceId\": \"disease-ganmao\", \"referenceType\": \"illness\"}", Condition.class);
        Activity refused = AppHarness.open(showIntent(record.getReferenceId(), record.getReferenceType(), record.getName()));
        settle();
        // With an unknown type the page shows neither content nor the no-data view, and its
        // spinner stays visible.
        assertEquals(View.GONE, refused.findViewById(R.id.scroll_layout).getVisibility());
        assertEquals(View.GONE, refused.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.progressBar3).getVisibility());

        // A well-formed id that the server has no record for leads to the no-data view instead.
        Activity missing = AppHarness.open(showIntent("disease-none", "disease", "无此病"));
        assertTrue(AppHarness.waitUntil(() -> missing.findViewById(R.id.no_data).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, missing.findViewById(R.id.progressBar3).getVisibility());
        assertEquals(View.GONE, missing.findViewById(R.id.scroll_layout).getVisibility());
    }

    /** Runs the main looper for about two seconds, for replies that should change nothing. */
    private static void settle() {
        // A one-element array lets the lambda change the counter. waitUntil checks first and then
        // runs a round until the count passes 30, which gives 30 rounds of 50 ms looper time and
        // 20 ms sleep each, about 2.1 seconds.
        int[] rounds = {0};
        AppHarness.waitUntil(() -> ++rounds[0] > 30);
    }

    /**
     * Clicks the card's more_layout, checks which screen was started, then builds that screen from
     * the same intent.
     */
    private static Activity openMore(Activity page, CardRelated card, Class<? extends Activity> expected) {
        card.findViewById(R.id.more_layout).performClick();
        Intent next = AppHarness.nextStarted(page);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppHarness.open(next);
    }

    /** The names listed in a "more" screen's card. */
    private static List<String> relatedItems(Activity more) {
        // The "more" screen's card_related card lists its items under content.
        return AppHarness.texts(more.findViewById(R.id.card_related).findViewById(R.id.content), new ArrayList<String>());
    }

    /**
     * Gives the resource id the heart's drawable was made from, so tests compare it with like_f or
     * like_e. This works only when the icon was set from a resource.
     */
    private static int heartIcon(Activity page) {
        ImageView heart = (ImageView) page.findViewById(R.id.title_bar).findViewById(R.id.more_image);
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    /**
     * Uses the same extra keys that the list screens put on the intents they start, as the earlier
     * tests check.
     */
    private static Intent showIntent(String id, String type, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConditionShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("referenceType", type);
        bundle.putString("name", name);
        intent.putExtras(bundle);
        return intent;
    }

    private static List<String> rowTexts(ListView list) {
        List<String> out = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        // Header and footer views are adapter positions too, so they are skipped. Each item's
        // String.valueOf is the row's name, as the assertions on it rely on.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            out.add(String.valueOf(adapter.getItem(i)));
        }
        return out;
    }

    private Activity openConditionMain() {
        // Launching follows the splash screen to the main screen, and the disease entry there
        // opens the condition screen.
        Activity main = AppHarness.launch();
        main.findViewById(R.id.disease_layout).performClick();
        Intent next = AppHarness.nextStarted(main);
        assertEquals(ConditionMainActivity.class.getName(), next.getComponent().getClassName());
        return AppHarness.open(next);
    }
}
