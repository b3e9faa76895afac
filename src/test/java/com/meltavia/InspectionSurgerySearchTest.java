/*
 * Robolectric tests that drive the inspection lists, the inspection and surgery detail screens and
 * the home search against a StubServer. A new server is started before each test and stopped after
 * it. Most tests launch the main screen through AppHarness, tap through to a screen and wait for
 * views that fill in after an asynchronous load. They then compare the texts that texts() gathers
 * from a view tree with the seeded data. Navigation is checked by reading the next intent an
 * activity started, and AppHarness.open follows it only where the test goes on to the new screen.
 * Favourite taps are checked twice: in the heart drawable's resource id and in the server's
 * /favorite/check answer for the signed-in user.
 */
package com.meltavia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.EachSearchActivity;
import com.meltavia.activity.InspectionDetailActivity;
import com.meltavia.activity.InspectionMainActivity;
import com.meltavia.activity.SearchActivity;
import com.meltavia.activity.SearchResultsListActivity;
import com.meltavia.activity.SurgeryDetailShowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class InspectionSurgerySearchTest {
    /**
     * Assigned in startServer before each test and stopped in stopServer after it; tests pass it
     * to AppHarness.get to read favourite state straight from the server.
     */
    private StubServer server;

    @Before
    public void startServer() {
        // A new server is started for every test, so a test does not rely on a server object left
        // over from an earlier one.
        server = AppHarness.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // ---- inspections (home tile -> InspectionMainActivity) ----

    @Test
    public void inspectionTabsListTheRawDataAndATapOpensTheDetail() {
        Activity inspections = openInspections();
        // Each row's texts are flattened in order, and an index letter appears only inside the
        // first row of its run. So the seven texts below come from four rows: [G, 肝功能], [N, 尿常规],
        // [X, 血常规] and [心电图].
        ListView all = (ListView) inspections.findViewById(R.id.conditons_all_list);
        // The adapter is set only after the data has loaded, so the test waits for it before
        // reading any rows.
        assertTrue(AppHarness.waitUntil(() -> all.getAdapter() != null));
        // Index letters head each run of the raw "inspection list".
        assertEquals(Arrays.asList("G", "肝功能", "N", "尿常规", "X", "血常规", "心电图"), texts(all));
        // Because the letters sit inside rows, position 1 is the second row, 尿常规, not the text
        // "肝功能".
        shadowOf(all).performItemClick(1);
        assertDetailOpened(inspections, "尿常规");

        // Switches to the grouped tab. Its name list is created on demand, so the wait below has
        // to finish before the lists are looked up.
        inspections.findViewById(R.id.right_layout).performClick();
        AppHarness.waitUntil(() -> inspections.findViewById(R.id.common_condition_list) != null);
        ListView groups = (ListView) inspections.findViewById(R.id.type);
        ListView names = (ListView) inspections.findViewById(R.id.common_condition_list);
        assertEquals(Arrays.asList("血液检查", "尿液检查", "心脏检查"), texts(groups));
        // Before any tap, the name list shows the first group's inspections.
        assertEquals(Arrays.asList("血常规", "肝功能"), texts(names));
        // Position 2 is the third group, whose list holds only the heart inspection.
        shadowOf(groups).performItemClick(2);
        // The list is looked up again after the tap, and the wait below polls until its contents
        // have switched to that group.
        ListView heart = (ListView) inspections.findViewById(R.id.common_condition_list);
        assertTrue(AppHarness.waitUntil(() -> texts(heart).equals(Arrays.asList("心电图"))));
        shadowOf(heart).performItemClick(0);
        assertDetailOpened(inspections, "心电图");
    }

    @Test
    public void inspectionSearchShowsHotTagsThenTheServersMatchesAndKeepsTheKeyword() {
        Activity inspections = openInspections();
        // The search button sits inside the title bar, so it is looked up under that bar and not
        // from the activity root.
        inspections.findViewById(R.id.title_bar).findViewById(R.id.more).performClick();
        Intent started = AppHarness.nextStarted(inspections);
        // The extra tells the shared search screen which kind of item to search, here inspections.
        assertEquals("inspection", started.getStringExtra("searchType"));
        Activity search = AppHarness.open(started);
        assertTrue(search instanceof EachSearchActivity);
        assertEquals(Arrays.asList("血常规", "尿常规", "肝功能", "心电图"), texts(search.findViewById(R.id.hot_flow)));

        AutoCompleteTextView input = (AutoCompleteTextView) search.findViewById(R.id.wiki_search);
        // The keyword goes in as text and is submitted with the keyboard's search action, the same
        // way a user sends it from the soft keyboard.
        input.setText("常规");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = (ListView) search.findViewById(R.id.list);
        assertTrue(AppHarness.waitUntil(() -> texts(results).contains("尿常规")));
        // Both names that contain the keyword must be listed, and an inspection whose name lacks
        // it must not be.
        assertTrue(texts(results).containsAll(Arrays.asList("血常规", "尿常规")));
        assertFalse(texts(results).contains("心电图"));
        // The submitted keyword is saved as the only entry of the inspection search history.
        assertArrayEquals(new String[]{"常规"}, PreferenceStore.getInspection(search));
        // "Load more" past the last match keeps the rows.
        results.getAdapter().getView(results.getAdapter().getCount() - 1, null, results).performClick();
        // The progress bar must end up gone, and the list must still sit in its layout, so an
        // empty next page leaves the screen as it was.
        assertTrue(AppHarness.waitUntil(() -> search.findViewById(R.id.bar).getVisibility() == View.GONE));
        assertSame(search.findViewById(R.id.layout), results.getParent());

        // Item positions include the list's header views. Adding the header count, plus 1, selects
        // the second result row, which must open 尿常规.
        shadowOf(results).performItemClick(results.getHeaderViewsCount() + 1);
        assertDetailOpened(search, "尿常规");
    }

    // ---- inspection detail ----

    @Test
    public void inspectionDetailByNameShowsNumberedSectionsAndTogglesTheUsersFavourite() {
        // Another user holds this favourite in the seed; this user does not.
        Activity detail = openFromMain(new Intent().putExtra("name", "血常规"), InspectionDetailActivity.class);
        // The sections are filled only after the inspection has arrived, so the test waits until
        // layout1 becomes visible.
        assertTrue(AppHarness.waitUntil(() -> detail.findViewById(R.id.layout1).getVisibility() == View.VISIBLE));
        List<String> shown = texts(detail.findViewById(R.id.layout1));
        // The first section starts open; the others show their number and title.
        assertEquals(Arrays.asList("01", "简介", "通过血液检查了解血细胞情况（示例）。", "02", "正常值", "03", "临床意义",
                "04", "注意事项", "05", "检查过程"), shown);
        // Opened by name, the screen shows its title bar with the heart. Compare the by-id test
        // below, where the bar is hidden.
        View titleBar = detail.findViewById(R.id.title_bar);
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        // like_e is the empty heart. Another user's favourite in the seed must not fill it for
        // this user.
        assertTrue(AppHarness.waitUntil(() -> heartOf(titleBar) == R.drawable.like_e));

        String userId = PreferenceStore.getUser(detail).getId();
        // The referenceId is the server id of the inspection with this name. The test reads
        // favourite state straight from the server with this query.
        String check = "/favorite/check?userId=" + userId + "&referenceType=inspection&referenceId=inspection-xuechanggui";
        titleBar.findViewById(R.id.more).performClick();
        // After the tap the heart turns into like_f, and the server then reports the favourite as
        // held.
        assertTrue(AppHarness.waitUntil(() -> heartOf(titleBar) == R.drawable.like_f));
        assertTrue(AppHarness.get(server, check).contains("true"));

        // Kept for this user: a new screen shows the filled heart, and a second tap removes it.
        Activity again = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), InspectionDetailActivity.class)
                .putExtra("name", "血常规"));
        View againBar = again.findViewById(R.id.title_bar);
        // A second screen for the same name reads the favourite back from the server and starts
        // with the filled heart.
        assertTrue(AppHarness.waitUntil(() -> heartOf(againBar) == R.drawable.like_f));
        againBar.findViewById(R.id.more).performClick();
        assertTrue(AppHarness.waitUntil(() -> heartOf(againBar) == R.drawable.like_e));
        // The second tap removes the favourite, so the server's check answer turns false again.
        assertTrue(AppHarness.get(server, check).contains("false"));
    }

    @Test
    public void inspectionDetailByIdHidesTheTitleBarAndShowsTheSections() {
        // Opened by id instead of name: the sections still load, but the title bar and its heart
        // stay hidden.
        Activity detail = openFromMain(new Intent().putExtra("id", "inspection-weijing"), InspectionDetailActivity.class);
        assertTrue(AppHarness.waitUntil(() -> detail.findViewById(R.id.layout1).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, detail.findViewById(R.id.title_bar).getVisibility());
        assertEquals(Arrays.asList("01", "简介", "观察食管、胃和十二指肠（示例）。", "02", "正常值", "03", "临床意义",
                "04", "注意事项", "05", "检查过程"), texts(detail.findViewById(R.id.layout1)));
    }

    @Test
    public void inspectionDetailByANameTheServerLacksShowsTheNoDataPage() {
        // A name the server does not know leaves the sections hidden, and the progress layout
        // shows the no-data text.
        Activity detail = openFromMain(new Intent().putExtra("name", "无此检查"), InspectionDetailActivity.class);
        View progress = detail.findViewById(R.id.progress_layout);
        assertTrue(AppHarness.waitUntil(() -> texts(progress).contains(detail.getString(R.string.no_data))));
        assertEquals(View.GONE, detail.findViewById(R.id.layout1).getVisibility());
    }

    // ---- surgery detail ----

    @Test
    public void surgeryDetailShowsItsSectionsOpensARelatedConditionAndKeepsTheFavourite() {
        // As a home banner or a guide's surgery treatment opens it: by name.
        Activity surgery = openFromMain(new Intent().putExtra("name", "阑尾切除术"), SurgeryDetailShowActivity.class);
        // the title bar with the heart is set up when the surgery arrives
        assertTrue(AppHarness.waitUntil(() -> surgery.findViewById(R.id.favorite_img) != null
                && surgery.findViewById(R.id.favorite_img).getVisibility() == View.VISIBLE));
        ImageView heart = (ImageView) surgery.findViewById(R.id.favorite_img);
        // The heart starts as the like drawable. After the favourite tap below it changes to love.
        assertEquals(R.drawable.like, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals("阑尾切除术", texts(surgery.findViewById(R.id.title)).get(0));
        // The introduction starts open, with its number, title and body. The other sections show
        // only their number and title.
        assertEquals(Arrays.asList("1", "简介", "阑尾切除术的示例介绍。"), texts(surgery.findViewById(R.id.introduction)));

        // Opening a section closes the one open before; the duration shows its own field.
        View duration = surgery.findViewById(R.id.duration);
        // Tapping the duration opens it with its own value and closes the introduction, which
        // drops back to just its number and title.
        duration.performClick();
        assertTrue(AppHarness.waitUntil(() -> texts(duration).equals(Arrays.asList("7", "手术时长", "约1小时"))));
        assertEquals(Arrays.asList("1", "简介"), texts(surgery.findViewById(R.id.introduction)));

        View symptoms = surgery.findViewById(R.id.related_symptoms);
        symptoms.performClick();
        // The related-symptoms list is a child of that section. It fills once the section opens,
        // and a tap on a row starts the condition screen with the symptom's name.
        ListView symptomList = (ListView) symptoms.findViewById(R.id.detail);
        assertTrue(AppHarness.waitUntil(() -> texts(symptomList).equals(Arrays.asList("腹痛"))));
        shadowOf(symptomList).performItemClick(0);
        Intent condition = AppHarness.nextStarted(surgery);
        assertEquals(ConditionShowActivity.class.getName(), condition.getComponent().getClassName());
        assertEquals("腹痛", condition.getStringExtra("name"));

        surgery.findViewById(R.id.favorite_btn).performClick();
        assertTrue(AppHarness.waitUntil(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.love));
        String userId = PreferenceStore.getUser(surgery).getId();
        // The surgery favourite is stored under referenceType surgery and the surgery's server id.
        assertTrue(AppHarness.get(server, "/favorite/check?userId=" + userId
                + "&referenceType=surgery&referenceId=surgery-lanweiqiechushu").contains("true"));
    }

    // ---- global search (home search box -> SearchActivity -> SearchResultsListActivity) ----

    @Test
    public void globalSearchShowsTheMatchesOfEachKindInSectionsAndARowOpensItsScreen() {
        Activity results = searchFromHome("心");
        // Each kind of match gets its own child section inside this layout. The children are added
        // after the search returns, so the test waits for at least one.
        ViewGroup sections = (ViewGroup) results.findViewById(R.id.layout);
        assertTrue(AppHarness.waitUntil(() -> sections.getChildCount() > 0));
        // Doctors (by department), inspections and hospitals match, each kind in its own titled section.
        List<String> shown = texts(sections);
        // The joined texts are passed as the failure message, which shows what was actually listed
        // when a section is missing.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                results.getString(R.string.doctor), "王建国",
                results.getString(R.string.inspection), "心电图",
                results.getString(R.string.hospital), "燕南中心医院")));

        // Picks the section whose first text is the inspection title. If more than one matched,
        // the last one would win. If none matched, the variable stays null and the tap below fails
        // the test.
        View inspections = null;
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (texts(sections.getChildAt(i)).get(0).equals(results.getString(R.string.inspection))) {
                inspections = sections.getChildAt(i);
            }
        }
        // Position 0 is the first inspection match, which must open its detail by name.
        shadowOf((ListView) inspections.findViewById(R.id.list)).performItemClick(0);
        assertDetailOpened(results, "心电图");
    }

    @Test
    public void globalSearchWithoutMatchesShowsTheNoDataPage() {
        Activity results = searchFromHome("无此关键词");
        ViewGroup sections = (ViewGroup) results.findViewById(R.id.layout);
        assertTrue(AppHarness.waitUntil(() -> sections.getChildCount() > 0));
        // When nothing matches, the container holds only the no-data text, with no titled
        // sections.
        assertEquals(Arrays.asList(results.getString(R.string.no_data)), texts(sections));
    }

    @Test
    public void anEarlierGlobalSearchIsSuggestedWhenTypingAgain() {
        // This search, run earlier in the same test, stores the keyword that the new search screen
        // then suggests.
        searchFromHome("心电图");
        Activity search = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        AutoCompleteTextView input = (AutoCompleteTextView) search.findViewById(R.id.wiki_search);
        input.setText("心");
        // Typing a prefix of the stored keyword opens the suggestion popup, with exactly one
        // entry.
        assertTrue(input.isPopupShowing());
        assertEquals(1, input.getAdapter().getCount());
        assertEquals("心电图", input.getAdapter().getItem(0));
    }

    // ---- helpers ----

    private static List<String> texts(View view) {
        // Starts from an empty list, so each call returns only the texts of this view's tree, in
        // the order AppHarness.texts visits them.
        return AppHarness.texts(view, new ArrayList<String>());
    }

    /**
     * Returns the resource id the title bar's heart image was created from, or 0 while no drawable
     * is set yet. This lets waits poll the heart safely before it is filled in.
     */
    private static int heartOf(View titleBar) {
        ImageView more = (ImageView) titleBar.findViewById(R.id.more_image);
        return more.getDrawable() == null ? 0 : shadowOf(more.getDrawable()).getCreatedFromResId();
    }

    /** Starts the app, then the screen with the extras its callers put. */
    private static Activity openFromMain(Intent extras, Class<? extends Activity> screen) {
        // The main screen is launched first so the app is set up as it would be in use. setClass
        // then keeps the caller's extras and only sets the target screen.
        Activity main = AppHarness.launch();
        return AppHarness.open(extras.setClass(main, screen));
    }

    private static Activity openInspections() {
        Activity main = AppHarness.launch();
        // The inspection tile starts the next screen. The test opens that intent itself and checks
        // it is the inspection main screen.
        main.findViewById(R.id.inspection_layout).performClick();
        Activity inspections = AppHarness.open(AppHarness.nextStarted(main));
        assertTrue(inspections instanceof InspectionMainActivity);
        return inspections;
    }

    private static void assertDetailOpened(Activity from, String name) {
        // Reads the most recent intent the activity started, without opening it. It checks the
        // target is the inspection detail and the "name" extra equals the expected name.
        Intent detail = AppHarness.nextStarted(from);
        assertEquals(InspectionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(name, detail.getStringExtra("name"));
    }

    /** Types the keyword in the home search box's screen, submits it from the keyboard and opens the results. */
    private static Activity searchFromHome(String keyword) {
        Activity main = AppHarness.launch();
        main.findViewById(R.id.layout_search).performClick();
        Activity search = AppHarness.open(AppHarness.nextStarted(main));
        // The home search box must lead to the global search screen, not the per-type search
        // screen.
        assertTrue(search instanceof SearchActivity);
        AutoCompleteTextView input = (AutoCompleteTextView) search.findViewById(R.id.wiki_search);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent started = AppHarness.nextStarted(search);
        // The results screen receives the keyword in the "keyWord" extra. The test opens that
        // screen and returns it for callers to wait on its sections.
        assertEquals(keyword, started.getStringExtra("keyWord"));
        Activity results = AppHarness.open(started);
        assertTrue(results instanceof SearchResultsListActivity);
        return results;
    }
}
