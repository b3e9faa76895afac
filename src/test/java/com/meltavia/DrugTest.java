/*
 * Robolectric tests that drive the drug-wiki screens against a local HTTP server, which is started
 * fresh before each test and stopped after it. Each test opens a screen with an intent or a tap,
 * waits for the server's replies through AppHarness.waitUntil, and then checks the texts in the
 * view tree and the intent that was started next. The helpers turn taps on shown text, list rows
 * and list footers into real clicks, then idle the main looper so that posted work has run before
 * anything is asserted. rows, tradeNames, items and drugsIn read the list adapters directly, so a
 * drug row counts even when it is scrolled out of view.
 */
package com.meltavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavia.activity.DrugGeneralShowActivity;
import com.meltavia.activity.DrugListActivity;
import com.meltavia.activity.DrugMainActivity;
import com.meltavia.activity.DrugMoreActivity;
import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.activity.EachSearchActivity;
import com.meltavia.activity.MoreListActivity;
import com.meltavia.domain.Disease;
import com.meltavia.domain.Drug;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class DrugTest {
    /**
     * Replaced before every test, so each test talks to a newly started server with its own
     * recorded state.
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

    @Test
    public void drugTileOpensTheWikiWhoseTabsSwitchBetweenCategoriesAndCases() {
        // launch starts the app's main screen; nextStarted returns the intent that the tile's
        // click started, and open builds and shows that activity.
        Activity main = AppHarness.launch();
        main.findViewById(R.id.drug_layout).performClick();
        DrugMainActivity drugs = (DrugMainActivity) AppHarness.open(AppHarness.nextStarted(main));
        // The category tab is the default, so its first group name appears once the categories
        // reply has arrived.
        assertTrue(AppHarness.waitUntil(() -> shows(drugs, "中成药")));

        // The test checks both that the new tab's text appears and that the old tab's text is
        // gone, which shows the tabs replace each other rather than stack.
        click(drugs, drugs.getString(R.string.drug_symptomatic_for_medicine));
        assertTrue(AppHarness.waitUntil(() -> shows(drugs, "感冒")));
        assertFalse(shows(drugs, "中成药"));

        click(drugs, drugs.getString(R.string.drug_classify_search));
        assertTrue(shows(drugs, "中成药"));
        assertFalse(shows(drugs, "感冒"));
    }

    @Test
    public void categoryGroupOpensToItsFirstLevelCategoriesAndAChildListsThatCategorysDrugs() {
        // A screen left before its categories arrive drops them.
        org.robolectric.android.controller.ActivityController<DrugMainActivity> left =
                org.robolectric.Robolectric.buildActivity(DrugMainActivity.class).create().start();
        // The bar is looked up before the screen is destroyed because the view object stays
        // reachable afterwards.
        View leftBar = left.get().findViewById(R.id.bar);
        left.stop().destroy();
        // Waiting for the bar to hide shows that the late reply was handled by the destroyed
        // screen without an exception.
        assertTrue(AppHarness.waitUntil(() -> leftBar.getVisibility() == View.GONE));

        DrugMainActivity drugs = (DrugMainActivity) AppHarness.open(new Intent(app(), DrugMainActivity.class));
        assertTrue(AppHarness.waitUntil(() -> shows(drugs, "中成药")));
        // Child categories stay collapsed until their group is tapped.
        assertFalse(shows(drugs, "泻药") || shows(drugs, "消化系统用药"));

        // click climbs from the text to its clickable ancestor, which here is the group row that
        // expands.
        click(drugs, "中成药");
        assertTrue(shows(drugs, "呼吸系统用药"));
        click(drugs, "消化系统用药");

        Intent next = AppHarness.nextStarted(drugs);
        // Tapping a child category starts the drug list and does not show the drugs in place.
        assertEquals(DrugListActivity.class.getName(), next.getComponent().getClassName());
        DrugListActivity list = (DrugListActivity) AppHarness.open(next);
        // /es/drug/search {drugType=manufactured, firstLevelCategory=消化系统用药}: dr6 and dr11
        assertTrue(AppHarness.waitUntil(() -> rows(list).size() == 2));
        // Rows keep the order of the server's reply, and each row shows the manufacturer's trade
        // name.
        assertEquals("[胃安宁, 润通]", tradeNames(list).toString());
    }

    @Test
    public void drugListShowsPagesOfTenLoadsMoreUpToTheLastPageAndPullToRefreshStartsAgainWithTheRefreshTime() {
        DrugListActivity list = openList("抗感染药");
        // eleven manufactured drugs of the category on the stand-in: the first page holds ten
        assertTrue(AppHarness.waitUntil(() -> rows(list).size() == 10));
        // bar is the first-load progress indicator and is gone once the first page has been shown.
        assertEquals(View.GONE, list.findViewById(R.id.bar).getVisibility());

        // loadMore taps the adapter's last item, which is the footer row.
        loadMore(list);
        assertTrue(AppHarness.waitUntil(() -> rows(list).size() == 11));
        assertEquals("甲宁", tradeNames(list).get(10));
        // After the second page (one drug) the footer's bar1 indicator hides again.
        assertEquals(View.GONE, list.findViewById(R.id.bar1).getVisibility());

        // past the last page: nothing more comes, the footer stops loading
        loadMore(list);
        assertTrue(AppHarness.waitUntil(() -> list.findViewById(R.id.bar1).getVisibility() == View.GONE));
        assertEquals(11, rows(list).size());
        // The footer is back to its normal hint, not a loading one, so a further tap can still be
        // made.
        assertEquals(list.getString(R.string.xlistview_footer_hint_normal), footerHint(list));

        // The pull-down gesture triggers a refresh, which reloads from the first page.
        AppHarness.pullDown((ListView) list.findViewById(R.id.list));
        // The refresh drops back to one page: 11 rows become 10, and the header now shows a
        // refresh time.
        assertTrue(AppHarness.waitUntil(() -> rows(list).size() == 10 && !headerTime(list).isEmpty()));
        // The refresh time is kept in the private preferences file "DrugListTime", under the
        // category name as its key.
        String saved = list.getSharedPreferences("DrugListTime", 0).getString("抗感染药", "");
        assertEquals(headerTime(list), saved);
        // The time has the pattern yyyy-MM-dd HH:mm:ss, for example 2000-01-31 09:05:00.
        assertTrue(saved.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // the next visit shows when the list was last refreshed
        DrugListActivity again = openList("抗感染药");
        // A new list screen shows the saved time in its header before any refresh has run.
        assertEquals(saved, headerTime(again));
    }

    @Test
    public void categoryWithoutDrugsShowsAnEmptyList() {
        DrugListActivity list = openList("抗肿瘤药");
        // Waiting for the bar to hide confirms that the empty reply was handled; rows counts only
        // Drug items, so header and footer rows give 0.
        assertTrue(AppHarness.waitUntil(() -> list.findViewById(R.id.bar).getVisibility() == View.GONE));
        assertEquals(0, rows(list).size());
    }

    @Test
    public void symptomTabListsTheCasesByLetterAndACaseListsTheDrugsOfItsCategories() {
        DrugMainActivity drugs = (DrugMainActivity) AppHarness.open(new Intent(app(), DrugMainActivity.class));
        click(drugs, drugs.getString(R.string.drug_symptomatic_for_medicine));
        // The view id keeps its spelling as written in the layout.
        ListView cases = (ListView) drugs.findViewById(R.id.conditons_all_list);
        // The adapter is set only after the case list has been built, so a null adapter means it
        // is not ready yet.
        assertTrue(AppHarness.waitUntil(() -> cases.getAdapter() != null));
        // res/raw/find_drugs in pinyin order; the digit-led case goes under "#"
        assertEquals("[2型糖尿病, 便秘, 感冒, 高血压, 咳嗽, 胃炎]", items(cases).toString());
        // The index bar lists only the letters that have cases, with "#" last, although the
        // digit-led case sorts first in the list.
        assertEquals("[B, G, K, W, #]", AppHarness.texts(drugs.findViewById(R.id.right_bar), new ArrayList<String>()).toString());
        // Dragging to a letter scrolls to its first case: G to 感冒, "#" to 2型糖尿病.
        ViewGroup bar = (ViewGroup) drugs.findViewById(R.id.right_bar).findViewById(R.id.layout);
        // Five letters share the bar's height equally, so slot * 1.5 is the middle of the second
        // letter (G) and slot * 4.5 the middle of the fifth ("#"). With a height of 500, y = 150
        // selects G, and its first case 感冒 is at position 2.
        float slot = bar.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_MOVE at x = 5 (inside the bar) is enough for the bar to pick a letter; no
        // ACTION_DOWN is sent first.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, slot * 1.5f, 0));
        // The selection is applied by posted work, so the looper is idled before reading the
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, cases.getSelectedItemPosition());
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, slot * 4.5f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, cases.getSelectedItemPosition());

        // clickRow searches only the rows laid out at the moment, and 感冒 is among them.
        clickRow(cases, "感冒");
        DrugListActivity list = (DrugListActivity) AppHarness.open(AppHarness.nextStarted(drugs));
        // 感冒: 呼吸系统用药 / 抗感冒药
        assertTrue(AppHarness.waitUntil(() -> rows(list).size() == 2));
        // The list reads both categories of the case and joins their drugs in the order of the
        // reply.
        assertEquals("[感立安, 清感]", tradeNames(list).toString());

        // Loading more when nothing more exists brings the footer straight back to its normal
        // hint.
        loadMore(list);
        assertTrue(AppHarness.waitUntil(() -> list.findViewById(R.id.bar1).getVisibility() == View.GONE));
        assertEquals(list.getString(R.string.xlistview_footer_hint_normal), footerHint(list));
        // A second tap at the end gives the "没有更多" toast and leaves the two rows as they were.
        loadMore(list);
        assertEquals("没有更多", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(list).size());
    }

    @Test
    public void drugRowOpensTheManufacturedDrugPageWhoseMoreIntroShowsNumberedSections() {
        // The main screen is launched first so the app is running as it would be when the user
        // reaches a drug list.
        AppHarness.launch();
        DrugListActivity list = openList("消化系统用药");
        assertTrue(AppHarness.waitUntil(() -> rows(list).size() == 2));
        clickRow((ListView) list.findViewById(R.id.list), "胃安宁");
        Intent next = AppHarness.nextStarted(list);
        // The row passes only the drug's id, and the drug page fetches the rest itself.
        assertEquals("dr6", next.getStringExtra("id"));

        DrugTradeShowActivity page = (DrugTradeShowActivity) AppHarness.open(next);
        assertTrue(AppHarness.waitUntil(() -> shows(page, "胃安宁")));
        List<String> texts = AppHarness.texts(page.getWindow().getDecorView(), new ArrayList<String>());
        // texts.toString() is the failure message, so a mismatch prints everything the page shows.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("奥美拉唑肠溶胶囊", "南山药业有限公司",
                page.getString(R.string.drug_gename), page.getString(R.string.drug_indication), "用于胃溃疡、胃炎。")));

        // The "more intro" entry opens a separate detail screen.
        click(page, page.getString(R.string.drug_more_intro));
        Activity detail = AppHarness.open(AppHarness.nextStarted(page));
        // sections numbered in order, the first one open
        assertTrue(shows(detail, "用于胃溃疡、胃炎。"));
        // Each section carries a number badge, and sectionTitle climbs from the badge up to its
        // section's title.
        assertEquals(page.getString(R.string.drug_ingredient), sectionTitle(detail, "2"));
        assertEquals(page.getString(R.string.drug_storage), sectionTitle(detail, "8"));
        // Only one section is open at a time: opening storage shows its text and closes the first
        // section.
        assertFalse(shows(detail, "密封，置阴凉干燥处。"));
        click(detail, page.getString(R.string.drug_storage));
        assertTrue(shows(detail, "密封，置阴凉干燥处。"));
        assertFalse(shows(detail, "用于胃溃疡、胃炎。"));

        // A drug page whose drug cannot be fetched says so.
        server.makeUnavailable("/es/drug/get");
        Activity failed = AppHarness.open(next);
        // On failure the page shows the no-network text and still hides its progress bar.
        assertTrue(AppHarness.waitUntil(() -> shows(failed, failed.getString(R.string.no_network))));
        assertEquals(View.GONE, failed.findViewById(R.id.bar).getVisibility());
    }

    @Test
    public void heartOnTheDrugPageTogglesTheFavouriteOnTheServer() {
        Activity main = AppHarness.launch();
        // The stored user's id is part of the server's favourite check query.
        String userId = PreferenceStore.getUser(main).getId();
        DrugTradeShowActivity page = openDrugPage("dr6", "奥美拉唑肠溶胶囊");
        // check asks the server directly, so the assertions see the server's state and not just
        // what the page shows.
        String check = "/favorite/check?referenceType=drug&referenceId=dr6&userId=" + userId;

        // On this page the more view is the heart button.
        page.findViewById(R.id.more).performClick();
        assertTrue(AppHarness.waitUntil(() -> AppHarness.get(server, check).contains("true")));
        // The favour_success toast arrives after the server has confirmed the save.
        assertTrue(AppHarness.waitUntil(() -> page.getString(R.string.favor_success).equals(ShadowToast.getTextOfLatestToast())));

        // A second tap removes the favourite, and the check then returns false.
        page.findViewById(R.id.more).performClick();
        assertTrue(AppHarness.waitUntil(() -> AppHarness.get(server, check).contains("false")));
    }

    @Test
    public void prescriptionsButtonOfTheDrugPageOpensTheDrugsSharedPrescriptions() {
        AppHarness.launch();
        DrugTradeShowActivity page = openDrugPage("dr1", "阿莫西林胶囊");
        // The prescriptions button is shown only once the page knows that shared prescriptions use
        // the drug.
        assertTrue(AppHarness.waitUntil(() -> page.findViewById(R.id.llybuttom).isShown()));

        page.findViewById(R.id.llybuttom).performClick();
        Intent next = AppHarness.nextStarted(page);
        assertEquals(MoreListActivity.class.getName(), next.getComponent().getClassName());
        // moreType tells MoreListActivity which kind of list to load.
        assertEquals("prescription", next.getStringExtra("moreType"));
        MoreListActivity more = (MoreListActivity) AppHarness.open(next);
        // the two shared, finished prescriptions that use it
        assertTrue(AppHarness.waitUntil(() -> more.prescriptions.size() == 2));
    }

    @Test
    public void searchOfTheDrugWikiFindsDrugsByKeywordAndOpensTheTappedOne() {
        DrugMainActivity drugs = (DrugMainActivity) AppHarness.open(new Intent(app(), DrugMainActivity.class));
        // On the wiki's main screen the more view opens the search with searchType "drug".
        drugs.findViewById(R.id.more).performClick();
        Intent next = AppHarness.nextStarted(drugs);
        assertEquals("drug", next.getStringExtra("searchType"));
        EachSearchActivity search = (EachSearchActivity) AppHarness.open(next);

        TextView input = (TextView) search.findViewById(R.id.wiki_search);
        input.setText("地平");
        // The search starts from the keyboard's search action, just as pressing the search key
        // would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = (ListView) search.findViewById(R.id.list);
        // drugsIn counts only Drug items, so the load-more row is not counted.
        assertTrue(AppHarness.waitUntil(() -> drugsIn(results).size() == 2));
        assertEquals("[硝苯地平控释片, 氨氯地平片]", drugsIn(results).toString());
        // "Load more" past the last match keeps the rows.
        results.getAdapter().getView(results.getAdapter().getCount() - 1, null, results).performClick();
        assertTrue(AppHarness.waitUntil(() -> search.findViewById(R.id.bar).getVisibility() == View.GONE));
        // The list still sits in its layout, so it was not swapped for another view when nothing
        // more came.
        assertSame(search.findViewById(R.id.layout), results.getParent());
        assertEquals("[硝苯地平控释片, 氨氯地平片]", drugsIn(results).toString());

        // The tapped row shows this trade name, and the page it opens is dr5's.
        clickRow(results, "络安");
        Intent page = AppHarness.nextStarted(search);
        assertEquals(DrugTradeShowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("dr5", page.getStringExtra("id"));
    }

    @Test
    public void genericDrugPageShowsUpToThreeManufacturedDrugsAndItsMoreShowsThemAll() {
        AppHarness.launch();
        Activity page = openGenericPage("左氧氟沙星片");
        ListView related = (ListView) page.findViewById(R.id.related_drugs_list);
        // The related list starts at most three entries long, here 3 of the 4 drugs.
        assertTrue(AppHarness.waitUntil(() -> related.getAdapter().getCount() == 3));
        // the name and indication come with another reply
        assertTrue(AppHarness.waitUntil(() -> shows(page, page.getString(R.string.drug_info))
                && shows(page, "左氧氟沙星片") && shows(page, "用于敏感菌所致的泌尿道感染（示例）。")));
        // no shared prescription uses it
        assertFalse(page.findViewById(R.id.related_prescription_layout).isShown());

        // Tapping more shows all four related drugs and hides the more button.
        page.findViewById(R.id.more_related_drugs).performClick();
        assertTrue(AppHarness.waitUntil(() -> related.getAdapter().getCount() == 4));
        assertEquals(View.GONE, page.findViewById(R.id.more_related_drugs).getVisibility());
    }

    @Test
    public void genericDrugPageListsItsSharedPrescriptionsAndItsHeartSavesTheFavourite() {
        Activity main = AppHarness.launch();
        String userId = PreferenceStore.getUser(main).getId();
        Activity page = openGenericPage("阿莫西林胶囊");
        ListView prescriptions = (ListView) page.findViewById(R.id.related_prescription_list);
        // The list and the heart are waited for together, because they come from separate replies.
        assertTrue(AppHarness.waitUntil(() -> prescriptions.getAdapter().getCount() == 2
                && page.findViewById(R.id.favorite_img).isShown()));
        // two related drugs and two prescriptions: nothing more to show
        assertEquals(2, ((ListView) page.findViewById(R.id.related_drugs_list)).getAdapter().getCount());
        assertFalse(page.findViewById(R.id.more_related_drugs).isShown());
        assertFalse(page.findViewById(R.id.more_related_prescription).isShown());

        // favorite_btn carries the tap, while favorite_img only shows the state.
        page.findViewById(R.id.favorite_btn).performClick();
        assertTrue(AppHarness.waitUntil(() -> AppHarness.get(server,
                "/favorite/check?referenceType=drug&referenceId=dr1&userId=" + userId).contains("true")));
    }

    @Test
    public void relatedDrugOfAConditionOpensThatDrugsPage() {
        // The condition is fetched from the server with its name URL-encoded as UTF-8, then parsed
        // into a Disease by Gson, as the app would pass it.
        Disease disease = new com.google.gson.Gson().fromJson(AppHarness.get(server, "/es/disease/get?name=" + java.net.URLEncoder.encode("高血压", java.nio.charset.StandardCharsets.UTF_8)), Disease.class);
        Intent intent = new Intent(app(), DrugMoreActivity.class);
        // The cast picks the Serializable overload of putExtra for the null symptom.
        intent.putExtra("symptom", (java.io.Serializable) null);
        intent.putExtra("disease", disease);
        Activity more = AppHarness.open(intent);
        // The condition's related drugs are listed on the screen.
        assertTrue(shows(more, "硝苯地平控释片"));

        click(more, "氨氯地平片");
        Intent page = AppHarness.nextStarted(more);
        assertEquals(DrugTradeShowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("dr5", page.getStringExtra("id"));
    }

    // ---- helpers ----

    private static android.app.Application app() {
        // Robolectric's application instance, used as the context for explicit intents.
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /**
     * Matches whole texts only: a text view that merely contains the string does not count.
     */
    private static boolean shows(Activity activity, String text) {
        return AppHarness.texts(activity.getWindow().getDecorView(), new ArrayList<String>()).contains(text);
    }

    /** Taps the shown text view with this text, as the user would: the nearest clickable view around it takes the tap. */
    private static void click(Activity activity, String text) {
        // find searches the shown views under the root, and the assertion names the missing text
        // on failure.
        View view = AppHarness.find(activity.getWindow().getDecorView(), text);
        assertNotNull("no shown view says " + text, view);
        // Climbs to the nearest ancestor that has a click listener, because the text view itself
        // often has none.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling the main looper runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }



    /** The drug list as a category child opens it. */
    private static DrugListActivity openList(String firstLevelCategory) {
        // firstLevelCategory is the only extra: it is both the search filter and the key for the
        // saved refresh time.
        Intent intent = new Intent(app(), DrugListActivity.class);
        intent.putExtra("firstLevelCategory", firstLevelCategory);
        return (DrugListActivity) AppHarness.open(intent);
    }

    /** Taps the list's footer ("load more"). */
    private static void loadMore(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        // getView with a null convertView builds a new footer view, whose click listener starts
        // the load.
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String footerHint(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        // Like loadMore, this builds the last row fresh, so it shows the footer's current hint.
        View footer = adapter.getView(adapter.getCount() - 1, null, list);
        return ((TextView) footer.findViewById(R.id.xlistview_footer_hint_textview)).getText().toString();
    }


    private static String headerTime(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Position 0 is the header row, which holds the last refresh time.
        View header = list.getAdapter().getView(0, null, list);
        return ((TextView) header.findViewById(R.id.xlistview_header_time)).getText().toString();
    }


    /** The manufactured drug page as a drug search result opens it. */
    private static DrugTradeShowActivity openDrugPage(String id, String name) {
        Intent intent = new Intent(app(), DrugTradeShowActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        intent.putExtra("drugType", "manufactured");
        DrugTradeShowActivity page = (DrugTradeShowActivity) AppHarness.open(intent);
        // The page is returned only after its progress bar is gone, so the drug's reply has been
        // shown.
        assertTrue(AppHarness.waitUntil(() -> page.findViewById(R.id.bar).getVisibility() == View.GONE));
        return page;
    }

    /** The title of the detail section whose number badge says this. */
    private static String sectionTitle(Activity detail, String number) {
        View badge = AppHarness.find(detail.getWindow().getDecorView(), number);
        assertNotNull("no section " + number, badge);
        View section = badge;
        // Climbs from the badge until a view's subtree holds a detail_title, which is the section
        // the badge belongs to.
        while (section.findViewById(R.id.detail_title) == null) {
            section = (View) section.getParent();
        }
        return ((TextView) section.findViewById(R.id.detail_title)).getText().toString();
    }

    private static List<Object> items(ListView list) {
        List<Object> out = new ArrayList<Object>();
        // The adapter is checked on every pass, so a list without an adapter gives an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(list.getAdapter().getItem(i));
        }
        return out;
    }

    /** Taps the list row that shows this text. */
    private static void clickRow(ListView list, String text) {
        // Only laid-out children are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppHarness.find(row, text) != null) {
                // getPositionForView gives the adapter position, header rows included, which is
                // the position the item click listener expects.
                list.performItemClick(row, list.getPositionForView(row), list.getAdapter().getItemId(list.getPositionForView(row)));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reaching the end without a match fails the test and names the text.
        throw new AssertionError("no row shows " + text);
    }


    /** The generic drug page as the related-drug list of a condition opens it. */
    private static Activity openGenericPage(String name) {
        Intent intent = new Intent(app(), DrugGeneralShowActivity.class);
        intent.putExtra("name", name);
        return AppHarness.open(intent);
    }

    /**
     * Unlike tradeNames, this gives each drug's own name and not its manufacturer's trade name.
     */
    private static List<String> drugsIn(ListView list) {
        List<String> out = new ArrayList<String>();
        for (Object o : items(list)) {
            if (o instanceof Drug) {
                out.add(((Drug) o).getName());
            }
        }
        return out;
    }

    /** The drugs that the list's rows show (header and footer rows left out). */
    private static List<Drug> rows(DrugListActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        List<Drug> out = new ArrayList<Drug>();
        ListAdapter adapter = list.getAdapter();
        // Header and footer rows are not Drug items and are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Drug) {
                out.add((Drug) adapter.getItem(i));
            }
        }
        return out;
    }

    private static List<String> tradeNames(DrugListActivity activity) {
        List<String> out = new ArrayList<String>();
        for (Drug d : rows(activity)) {
            // Each row is expected to carry a manufacturer.
            out.add(d.getManufacturer().getTradeName());
        }
        return out;
    }
}
