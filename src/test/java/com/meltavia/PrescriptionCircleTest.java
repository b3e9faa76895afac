/*
 * Robolectric tests for the prescription circle tab and the screens it opens: the channel list,
 * the prescription search and the prescription lists by doctor, disease or drug. Each test starts
 * a StubServer and also reads that server's JSON through json(), so every expected name, id or
 * count comes from the same data the app receives. The helpers find the circle page through
 * controller 1, filter adapter items by type, and drive XListView with synthetic touches and
 * footer clicks. Adapters that wrap an XListView add a header at position 0 and a footer at the
 * end, which is why data rows are read from position 1 and counts are compared as size plus 2.
 */
package com.meltavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavia.activity.ChannelPrescriptionListActivity;
import com.meltavia.activity.MoreDiseaseActivity;
import com.meltavia.activity.MoreListActivity;
import com.meltavia.activity.PrescriptionListActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.activity.SearchPrescriptionActivity;
import com.meltavia.activity.SearchPrescriptionResultsListActivity;
import com.meltavia.domain.Bear;
import com.meltavia.domain.Postchannellist;
import com.meltavia.domain.Prescription;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import com.raltaren.superlistview.SuperListview;

import unnamed.ControllerFactory;
import unnamed.PreferenceStore;

/** The prescription circle tab, its channels, the prescription search and the lists by doctor, disease or drug. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionCircleTest {
    /**
     * Recreated before each test and stopped after it.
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
        // Fetches a path from the test server and parses the body as a JSON object; it fails if
        // the body is not an object.
        return new JsonParser().parse(AppHarness.get(server, pathAndQuery)).getAsJsonObject();
    }

    private static List<String> names(JsonArray items) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : items) {
            // Each item must carry a "name" string; an item without one makes getAsString fail.
            out.add(e.getAsJsonObject().get("name").getAsString());
        }
        return out;
    }

    /** Taps the circle tab and answers the tab's page once its channels have arrived. */
    private View circle(Activity main) {
        ((View) main.findViewById(R.id.text_prescription).getParent()).performClick();
        // Controller 1 is the circle tab's page controller, and its view holds the channel list.
        View page = ControllerFactory.getController(1).getView();
        ListView list = (ListView) page.findViewById(R.id.list_of_prescriptions);
        // Channels load asynchronously, so the helper returns only after at least one channel row
        // exists.
        assertTrue(AppHarness.waitUntil(() -> channels(list).size() > 0));
        return page;
    }

    private static List<String> channels(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // The channel list mixes non-channel entries with channels, so only Bear items are
            // kept, by name and in adapter order.
            if (adapter.getItem(i) instanceof Bear) {
                out.add(((Bear) adapter.getItem(i)).getName());
            }
        }
        return out;
    }

    private static TextView findText(View root, String text) {
        // Walks the tree depth first and returns the first TextView whose text equals the given
        // text exactly; contentEquals works on any CharSequence, styled text included.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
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

    private static void clickItem(ListView list, int position) {
        // Passes no row view, so the item listener must work from the position and id alone.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
    }

    /** Drags the list down from its top and lets go, as a pull to refresh. */
    private static void pullDown(ListView list) {
        // Every event shares one timestamp and starts at y = 10; eleven moves go from 60 to 560 in
        // steps of 50, then the finger lifts at 610, a drag of 600 px that is enough to pass the
        // refresh threshold.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 610; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 610, 0));
    }

    /** Taps the load-more footer of an XListView. */
    private static void loadMore(Activity activity) {
        ((View) activity.findViewById(R.id.xlistview_footer_content).getParent()).performClick();
    }

    // ---- circle tab ----

    @Test
    public void circleTabShowsCarouselRecommendedChannelsAndTheUsersChannels() {
        // The dot container must hold exactly one dot per carousel slide the server returns.
        Activity main = AppHarness.launch();
        View page = circle(main);

        int slides = json("/advertising/prescription_circle_type/list").getAsJsonArray("result").size();
        assertEquals(slides, ((LinearLayout) page.findViewById(R.id.ll_point_container)).getChildCount());
        ViewPager carousel = (ViewPager) page.findViewById(R.id.view_pager);
        // Done once any page's ImageView holds a decoded bitmap; every child of the pager is
        // assumed to be an ImageView.
        assertTrue("a carousel picture shows", AppHarness.waitUntil(() -> {
            for (int i = 0; i < carousel.getChildCount(); i++) {
                if (((ImageView) carousel.getChildAt(i)).getDrawable() instanceof BitmapDrawable) {
                    return true;
                }
            }
            return false;
        }));

        // The first three recommended channels fill the three recommendation slots, in server
        // order.
        List<String> recommended = names(json("/prescription_circle/recommend_channel/list").getAsJsonArray("items"));
        assertEquals(recommended.get(0), ((TextView) page.findViewById(R.id.famous_doctors1)).getText().toString());
        assertEquals(recommended.get(1), ((TextView) page.findViewById(R.id.hot1)).getText().toString());
        assertEquals(recommended.get(2), ((TextView) page.findViewById(R.id.didiwei1)).getText().toString());

        // The user's channel list is per user, so the query uses the id stored in preferences.
        String userId = PreferenceStore.getUser(main).getId();
        ListView list = (ListView) page.findViewById(R.id.list_of_prescriptions);
        assertEquals(names(json("/prescription_circle/channel/list?userId=" + userId).getAsJsonArray("items")), channels(list));

        // The first recommendation opens its channel.
        page.findViewById(R.id.famous_doctor).performClick();
        // The channel name is passed to the channel page under "channelName".
        Intent opened = AppHarness.nextStarted(main);
        assertEquals(ChannelPrescriptionListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(recommended.get(0), opened.getStringExtra("channelName"));
    }

    @Test
    public void longPressAndOkHidesTheChannelOnTheServerAndTheListReloadsWithoutIt() {
        Activity main = AppHarness.launch();
        View page = circle(main);
        ListView list = (ListView) page.findViewById(R.id.list_of_prescriptions);
        // Adapter position 2 is taken to be the first channel, which is why that name is the one
        // expected to disappear.
        String hidden = channels(list).get(0);

        // Calls the long-click listener directly, with no row view, to open the hide dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.ok);
        dialog.performClick();

        String userId = PreferenceStore.getUser(main).getId();
        // Waits until the reloaded list no longer has the channel, then checks that the server's
        // list has also dropped it.
        assertTrue(AppHarness.waitUntil(() -> !channels(list).contains(hidden)));
        assertFalse(names(json("/prescription_circle/channel/list?userId=" + userId).getAsJsonArray("items")).contains(hidden));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void longPressAndCancelKeepsTheChannel() {
        Activity main = AppHarness.launch();
        View page = circle(main);
        ListView list = (ListView) page.findViewById(R.id.list_of_prescriptions);
        List<String> before = channels(list);

        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        int[] rounds = {0};
        // A fixed wait: the counter first passes 25 on the 26th evaluation, giving the app that
        // many rounds to make any unwanted request before the server is checked.
        AppHarness.waitUntil(() -> ++rounds[0] > 25);

        String userId = PreferenceStore.getUser(main).getId();
        // After cancel, the server's channel list must still equal what the page showed before the
        // long press.
        assertEquals(before, names(json("/prescription_circle/channel/list?userId=" + userId).getAsJsonArray("items")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void footerOpensAllChannelsAndAChannelOpensItsPrescriptions() {
        Activity main = AppHarness.launch();
        View page = circle(main);
        ListView list = (ListView) page.findViewById(R.id.list_of_prescriptions);
        // Selecting the last position brings the footer, which holds the "more" label, into layout
        // so it can be found.
        list.setSelection(list.getCount() - 1);
        AppHarness.waitUntil(() -> findText(list, main.getString(R.string.more)) != null);
        ((View) findText(list, main.getString(R.string.more)).getParent()).performClick();

        // The footer opens the page of all channels.
        Activity more = AppHarness.open(AppHarness.nextStarted(main));
        assertTrue(more instanceof MoreDiseaseActivity);
        ListView channels = (ListView) more.findViewById(R.id.list);
        JsonArray all = json("/prescription_circle/channel/more?userId=" + PreferenceStore.getUser(main).getId()).getAsJsonArray("items");
        // The all-channels list holds every channel from the server plus the header and footer
        // entries.
        assertTrue(AppHarness.waitUntil(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == all.size() + 2));

        JsonObject fourth = all.get(3).getAsJsonObject();
        // Position 4 holds the fourth channel, index 3, because of the header at position 0.
        clickItem(channels, 4);
        Activity channel = AppHarness.open(AppHarness.nextStarted(more));
        assertTrue(channel instanceof ChannelPrescriptionListActivity);
        assertEquals(fourth.get("name").getAsString(), ((TextView) channel.findViewById(R.id.details)).getText().toString());
        // The channel page asks for page 0 with size 10, the same query that is repeated here to
        // learn the expected row count.
        JsonArray topics = json("/prescription_circle/channel/topic?page=0&size=10&channelId=" + fourth.get("id").getAsString()).getAsJsonArray("items");
        ListView rows = (ListView) channel.findViewById(R.id.list_share);
        assertTrue(AppHarness.waitUntil(() -> rows.getAdapter().getCount() == topics.size() + 2));
    }

    // ---- channel list ----

    @Test
    public void channelListShowsViewsAndCommentsRefreshesAndSaysWhenThereIsNoMore() {
        Activity main = AppHarness.launch();
        View page = circle(main);
        ListView circleList = (ListView) page.findViewById(R.id.list_of_prescriptions);
        // The channel at adapter position 2 is the one opened below.
        String channelId = ((Bear) circleList.getAdapter().getItem(2)).getId();
        clickItem(circleList, 2);
        Activity channel = AppHarness.open(AppHarness.nextStarted(main));
        ListView rows = (ListView) channel.findViewById(R.id.list_share);
        JsonArray topics = json("/prescription_circle/channel/topic?page=0&size=10&channelId=" + channelId).getAsJsonArray("items");
        assertTrue(AppHarness.waitUntil(() -> rows.getAdapter().getCount() == topics.size() + 2));
        // Position 1 is the first topic because of the header, so it is checked against topics
        // index 0.
        Postchannellist first = (Postchannellist) rows.getAdapter().getItem(1);
        JsonObject held = topics.get(0).getAsJsonObject();
        assertEquals(held.get("footprint").getAsInt(), first.getFootprint());
        assertEquals(held.get("commentNum").getAsInt(), first.getCommentNum());
        View row = rows.getAdapter().getView(1, null, rows);
        // The row shows the view count and the comment count as plain numbers.
        assertEquals(String.valueOf(first.getFootprint()), ((TextView) row.findViewById(R.id.liulan_txt)).getText().toString());
        assertEquals(String.valueOf(first.getCommentNum()), ((TextView) row.findViewById(R.id.comment_num_txt)).getText().toString());

        // A row opens the prescription page, which records a view.
        clickItem(rows, 1);
        // The prescription page receives the topic's reference id, not the topic's own id.
        Intent opened = AppHarness.nextStarted(channel);
        assertEquals(PrescriptionShowPicVer150Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(first.getReferenceId(), opened.getStringExtra("id"));
        Activity shown = AppHarness.open(opened);
        // Waits until the page shows its view count, a sign that it has loaded and its view has
        // been recorded; the result is not asserted.
        AppHarness.waitUntil(() -> ((TextView) shown.findViewById(R.id.liulan_txt)).getText().length() > 0);

        // Pulling the list down loads the first page again, with the new view.
        rows.setSelection(0);
        // The list is first scrolled to the top, since a pull only refreshes from there.
        pullDown(rows);
        // After the refresh the first topic's view count must be one higher, the view recorded by
        // opening the page.
        assertTrue(AppHarness.waitUntil(() -> ((Postchannellist) rows.getAdapter().getItem(1)).getFootprint() == first.getFootprint() + 1));

        // Past the last page the list keeps its rows and says there are no more.
        loadMore(channel);
        // Loading past the last page shows the no-more toast and leaves the row count unchanged.
        assertTrue(AppHarness.waitUntil(() -> channel.getString(R.string.no_more).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(topics.size() + 2, rows.getAdapter().getCount());
    }

    // ---- prescription search ----

    @Test
    public void searchSuggestsHistoryAndTheKeyboardsSearchKeyListsSharedDonePrescriptions() {
        // A history entry is stored before the search page opens, so its suggestions can include
        // it.
        Activity main = AppHarness.launch();
        PreferenceStore.addAllSearchAll(main, "京华第一医院");
        View page = circle(main);
        page.findViewById(R.id.layout_search_pre).performClick();
        Activity search = AppHarness.open(AppHarness.nextStarted(main));
        assertTrue(search instanceof SearchPrescriptionActivity);

        AutoCompleteTextView box = (AutoCompleteTextView) search.findViewById(R.id.wiki_search);
        // The box's suggestion adapter lists the stored history entry first.
        assertEquals("京华第一医院", box.getAdapter().getItem(0));
        box.setText("京华");
        // The keyboard's search action, not a button, starts the search with the typed keyword.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent results = AppHarness.nextStarted(search);
        assertEquals("京华", results.getStringExtra("keyWord"));
        Activity list = AppHarness.open(results);
        assertTrue(list instanceof SearchPrescriptionResultsListActivity);
        ListView rows = (ListView) list.findViewById(R.id.list_result);
        // The same shared-and-done search the results page makes, read from the nested
        // result.hits.hits array.
        JsonArray hits = json("/es/prescription/search?shared=true&status=done&page=0&size=10&find=%E4%BA%AC%E5%8D%8E")
                .getAsJsonObject("result").getAsJsonObject("hits").getAsJsonArray("hits");
        assertTrue(hits.size() > 0);
        // Rows equal the hits plus header and footer; each data row at position i+1 must match hit
        // i by id and be shared with status "done".
        assertTrue(AppHarness.waitUntil(() -> rows.getAdapter().getCount() == hits.size() + 2));
        for (int i = 0; i < hits.size(); i++) {
            Prescription shown = (Prescription) rows.getAdapter().getItem(i + 1);
            assertEquals(hits.get(i).getAsJsonObject().getAsJsonObject("_source").get("id").getAsString(), shown.getId());
            assertEquals("done", shown.getStatus());
            assertTrue(shown.getShared());
        }

        // Position 1 is the first result, and its id is passed under "id".
        clickItem(rows, 1);
        Intent opened = AppHarness.nextStarted(list);
        assertEquals(PrescriptionShowPicVer150Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(((Prescription) rows.getAdapter().getItem(1)).getId(), opened.getStringExtra("id"));
    }

    // ---- lists by doctor, disease, drug ----

    /** Opens a list as its callers do and answers its rows once the counts have arrived. */
    private List<Prescription> listOf(Intent intent, Activity[] opened) {
        // The opened activity goes back through opened[0], because the method already returns the
        // rows.
        Activity list = AppHarness.open(intent);
        opened[0] = list;
        ListView rows = (ListView) list.findViewById(R.id.prescription_list);
        // More than 2 entries means at least one prescription beyond the header and footer.
        assertTrue(AppHarness.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2));
        List<Prescription> out = new ArrayList<>();
        // Skips position 0 and the last position, the non-data entries.
        for (int i = 1; i < rows.getAdapter().getCount() - 1; i++) {
            out.add((Prescription) rows.getAdapter().getItem(i));
        }
        return out;
    }

    /**
     * typeId selects the kind of list; this test uses 1 for doctor, 2 for disease, and 3 or 4 for
     * drug.
     */
    private static Intent listIntent(int typeId, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrescriptionListActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra(key, value);
        return intent;
    }

    /**
     * Always asks for shared prescriptions with status done, page 0, size 10, followed by the
     * caller's URL-encoded filters.
     */
    private List<String> heldIds(String query) {
        List<String> out = new ArrayList<>();
        for (JsonElement hit : json("/es/prescription/search?shared=true&status=done&page=0&size=10&" + query)
                .getAsJsonObject("result").getAsJsonObject("hits").getAsJsonArray("hits")) {
            out.add(hit.getAsJsonObject().getAsJsonObject("_source").get("id").getAsString());
        }
        return out;
    }

    /**
     * Collects ids in list order, so an order mismatch fails the comparison.
     */
    private static List<String> ids(List<Prescription> list) {
        List<String> out = new ArrayList<>();
        for (Prescription p : list) {
            out.add(p.getId());
        }
        return out;
    }

    @Test
    public void eachListedPrescriptionShowsItsOwnCountsWhateverOrderTheyArriveIn() {
        AppHarness.launch();
        Activity[] opened = new Activity[1];
        Intent byDoctor = listIntent(1, "name", "陈雪梅");
        byDoctor.putExtra("hospital", "京华第一医院");
        byDoctor.putExtra("department", "呼吸内科");
        List<Prescription> doctor = listOf(byDoctor, opened);
        // The doctor's list holds exactly two prescriptions.
        assertEquals(2, doctor.size());
        ListView rows = (ListView) opened[0].findViewById(R.id.prescription_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < doctor.size(); i++) {
            // Each row's counts must equal the counts the server gives for that row's own
            // prescription id.
            JsonObject counts = json("/prescription/comment_and_footprint_num?id=" + doctor.get(i).getId());
            View row = rows.getAdapter().getView(i + 1, null, rows);
            assertEquals(counts.get("footprint").getAsString(), ((TextView) row.findViewById(R.id.liulan_txt2)).getText().toString());
            assertEquals(counts.get("commentNum").getAsString(), ((TextView) row.findViewById(R.id.comment_num_txt2)).getText().toString());
            shown.add(counts.get("footprint").getAsString());
        }
        // The two view counts differ, so a row showing its neighbour's counts would be caught.
        assertFalse(shown.get(0).equals(shown.get(1)));
    }

    @Test
    public void listsByDoctorDiseaseAndDrugShowSharedDonePrescriptionsWithViewAndCommentCounts() {
        AppHarness.launch();
        Activity[] opened = new Activity[1];

        // Doctor lists filter by name, hospital and department, matching the three encoded filters
        // of the query below.
        Intent byDoctor = listIntent(1, "name", "王建国");
        byDoctor.putExtra("hospital", "京华第一医院");
        byDoctor.putExtra("department", "心内科");
        List<Prescription> doctor = listOf(byDoctor, opened);
        assertEquals(heldIds("name=%E7%8E%8B%E5%BB%BA%E5%9B%BD&hospital=%E4%BA%AC%E5%8D%8E%E7%AC%AC%E4%B8%80%E5%8C%BB%E9%99%A2"
                + "&department=%E5%BF%83%E5%86%85%E7%A7%91"), ids(doctor));
        ListView rows = (ListView) opened[0].findViewById(R.id.prescription_list);
        JsonObject counts = json("/prescription/comment_and_footprint_num?id=" + doctor.get(0).getId());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals(counts.get("footprint").getAsString(), ((TextView) row.findViewById(R.id.liulan_txt2)).getText().toString());
        assertEquals(counts.get("commentNum").getAsString(), ((TextView) row.findViewById(R.id.comment_num_txt2)).getText().toString());
        // A recognised doctor whose doctor detail is missing still lists, under the user's name.
        JsonObject sharer = new com.google.gson.Gson().toJsonTree(doctor.get(0)).getAsJsonObject();
        sharer.getAsJsonObject("user").add("identity", new JsonParser().parse("{\"identityType\":\"doctor\",\"isRecognised\":true}"));
        Prescription withoutDetail = new com.google.gson.Gson().fromJson(sharer, Prescription.class);
        // Builds one row directly with zero view and comment counts, to check the name shown when
        // the detail is missing.
        View sharerRow = new unnamed.PrescriptionAdapter(opened[0], java.util.Collections.singletonList(withoutDetail),
                java.util.Arrays.asList(0), java.util.Arrays.asList(0)).getView(0, null, rows);
        assertEquals(withoutDetail.getUser().getNickname(), ((TextView) sharerRow.findViewById(R.id.user_name)).getText().toString());
        clickItem(rows, 1);
        // Tapping row 1 opens the first prescription by id.
        assertEquals(doctor.get(0).getId(), AppHarness.nextStarted(opened[0]).getStringExtra("id"));

        // The disease list is compared with the server's results sorted by score, descending.
        assertEquals(heldIds("disease=%E9%AB%98%E8%A1%80%E5%8E%8B&order=score&direction=desc"),
                ids(listOf(listIntent(2, "disease", "高血压"), opened)));
        // Type 3 and type 4 drug lists are both compared with the same query sorted by createAt,
        // descending.
        assertEquals(heldIds("drug=%E5%A4%8D%E6%96%B9%E7%94%98%E8%8D%89%E7%89%87&order=createAt&direction=desc"),
                ids(listOf(listIntent(3, "name", "复方甘草片"), opened)));
        assertEquals(heldIds("drug=%E5%A4%8D%E6%96%B9%E7%94%98%E8%8D%89%E7%89%87&order=createAt&direction=desc"),
                ids(listOf(listIntent(4, "name", "复方甘草片"), opened)));
    }

    @Test
    public void moreListOfADrugsPrescriptionsOpensThePrescriptionPage() {
        AppHarness.launch();
        // Opened the way its callers open it: prescription mode for one drug.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreListActivity.class);
        intent.putExtra("moreType", "prescription");
        intent.putExtra("name", "复方甘草片");
        intent.putExtra("type", "drug");
        Activity more = AppHarness.open(intent);
        // The SuperListview wraps an inner ListView, whose adapter has no header or footer
        // entries.
        ListView rows = ((SuperListview) more.findViewById(R.id.list)).getList();
        List<String> held = heldIds("drug=%E5%A4%8D%E6%96%B9%E7%94%98%E8%8D%89%E7%89%87&order=score&direction=desc");
        // The row count equals the hits exactly here, and the drug query is sorted by score rather
        // than createAt.
        assertTrue(AppHarness.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == held.size()));

        Prescription first = (Prescription) rows.getAdapter().getItem(0);
        assertEquals(held.get(0), first.getId());
        // Position 0 is the first prescription, since this list has no header.
        rows.performItemClick(null, 0, 0);
        Intent opened = AppHarness.nextStarted(more);
        assertEquals(PrescriptionShowPicVer150Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(first.getId(), opened.getStringExtra("id"));
        // The prescription page is opened with typeId 1.
        assertEquals(1, opened.getIntExtra("typeId", 0));
    }
}
