/*
 * Robolectric tests for the nearby-pharmacy features, run against a local StubServer that is
 * started before each test and stopped after it. Most tests open the pharmacy list from the home
 * tab's "more" button, then follow the screens it leads to: the paged list, the map of markers,
 * the pharmacy details page and route planning by drive, transit or walk. The private helpers read
 * the list's adapter, its header and footer views, and the text rows the map view exposes. Every
 * test can then assert on data and views rather than on pixels.
 */
package com.meltavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.meltavia.activity.BaiDulxActivity;
import com.meltavia.activity.DrugListStoreActivity;
import com.meltavia.activity.NavigationActivity;
import com.meltavia.activity.PharmacyDetailsActivity;
import com.meltavia.activity.PharmacyListActivity;
import com.meltavia.domain.DrugQuote;
import com.meltavia.domain.Pharmacy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PharmacyTest {
    /**
     * Recreated for each test by startServer, so no test sees another's server state.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = AppHarness.startServer();
    }

    @After
    public void stopServer() {
        // One test overrides the reported position through this system property, so it is cleared
        // here; otherwise the far-away position would leak into later tests in the same JVM.
        System.clearProperty("meltavia.location");
        server.stop();
    }

    @Test
    public void morePharmaciesListsTheNearestTenThenLoadsMorePullsToRefreshAndShowsThePhone() {
        PharmacyListActivity list = openListFromHome();
        // twelve pharmacies on the stand-in; eleven lie within 5 km of the reported position
        assertTrue(AppHarness.waitUntil(() -> rows(list).size() == 10));
        // The first page holds 10 of the 11 nearby pharmacies, ordered by distance, so p8 and p12
        // are absent and p6 sorts before p3.
        assertEquals("康宁大药房（东单店）", rows(list).get(0).getName());
        assertEquals("[p1, p2, p6, p3, p4, p5, p7, p9, p10, p11]", ids(rows(list)));
        View first = row(list, "康宁大药房（东单店）");
        // From the reported position 39.915,116.404 to p1's 39.9125,116.403 is about 278 m
        // north-south and 85 m east-west, roughly 0.29 km in a straight line.
        assertEquals("0.29km", ((TextView) first.findViewById(R.id.distance)).getText().toString());
        // The loading bar must be hidden once the first page has arrived.
        assertEquals(View.GONE, list.findViewById(R.id.bar).getVisibility());

        // The phone icon on a row opens a confirm dialog that shows that pharmacy's number; OK
        // closes it.
        first.findViewById(R.id.img_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("010-61000001", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());

        // Clicking the footer asks for the next page, which holds only the eleventh pharmacy.
        loadMore(list);
        assertTrue(AppHarness.waitUntil(() -> rows(list).size() == 11));
        assertEquals("德善堂药店（复兴门店）", rows(list).get(10).getName());
        // the footer has stopped loading
        assertEquals(View.VISIBLE, footerHint(list).getVisibility());

        // A pull-to-refresh reloads the first page, so the list shrinks back from 11 rows to 10
        // and the header returns to its normal hint.
        AppHarness.pullDown((ListView) list.findViewById(R.id.list));
        assertTrue(AppHarness.waitUntil(() -> rows(list).size() == 10
                && list.getString(R.string.xlistview_header_hint_normal).equals(headerHint(list))));
        // The header's time label reads "just now" right after the refresh.
        assertEquals("刚刚", headerTime(list));

        clickRow(list, "百草堂药店（王府井店）");
        // The tapped row's Pharmacy travels as a Serializable under "pharmacy", inside the bundle
        // extra named "intent".
        Intent details = AppHarness.nextStarted(list);
        assertEquals(PharmacyDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("p2", ((Pharmacy) details.getBundleExtra("intent").getSerializable("pharmacy")).getId());
    }

    @Test
    public void mapShowsSixPharmaciesAndAMarkersWindowOpensRoutePlanningToIt() {
        PharmacyListActivity list = openListFromHome();
        assertTrue(AppHarness.waitUntil(() -> rows(list).size() == 10));
        // The map button must only be tapped after the first page has loaded, since the markers
        // come from the rows already in the list.
        list.findViewById(R.id.map).performClick();
        Intent intent = AppHarness.nextStarted(list);
        assertEquals(BaiDulxActivity.class.getName(), intent.getComponent().getClassName());
        BaiDulxActivity map = (BaiDulxActivity) AppHarness.open(intent);

        MapView mapView = (MapView) map.findViewById(R.id.bmapxView);
        List<String> markers = markerRows(mapView);
        // Only six markers are drawn although ten rows are listed.
        assertEquals(6, markers.size());
        // the six nearest, in list order: p1, p2, p6, ...
        assertTrue(markers.get(0).endsWith("39.9125,116.403"));
        // Marker index 2 is the third-nearest pharmacy, p6.
        assertTrue(markers.get(2).endsWith("39.92,116.405"));

        // Tapping a marker opens an info window for that pharmacy alone, so the first pharmacy's
        // name must not appear anywhere in the map.
        click(mapView, markers.get(2));
        assertNull(AppHarness.find(mapView, "康宁大药房（东单店）"));
        View window = AppHarness.find(mapView, "益寿堂药房（北河沿店）");
        assertNotNull(window);
        // a tap elsewhere on the map closes the window
        click(mapView, firstRow(mapView));
        // The map's first text row is not a marker, so tapping it counts as a tap elsewhere and
        // closes the window.
        assertNull(AppHarness.find(mapView, "益寿堂药房（北河沿店）"));

        click(mapView, markers.get(2));
        // Tapping the open window starts route planning to that marker's pharmacy.
        AppHarness.find(mapView, "益寿堂药房（北河沿店）").performClick();
        Intent route = AppHarness.nextStarted(map);
        assertEquals(NavigationActivity.class.getName(), route.getComponent().getClassName());
        NavigationActivity navigation = (NavigationActivity) AppHarness.open(route);
        navigation.findViewById(R.id.walk).performClick();
        MapView routeMap = (MapView) navigation.findViewById(R.id.map);
        // A walking route draws two markers, the start at the reported position and the end at p6.
        assertTrue(AppHarness.waitUntil(() -> markerRows(routeMap).size() == 2));
        assertTrue(markerRows(routeMap).get(0).endsWith("39.915,116.404"));
        assertTrue(markerRows(routeMap).get(1).endsWith("39.92,116.405"));
    }

    @Test
    public void pharmacyRowOpensDetailsWithBadgesPhoneRouteOtherDrugsAndTheFirstTwoQuotes() {
        Activity main = AppHarness.launch();
        // The home tab's second pharmacy row is filled asynchronously, so the test waits for p2's
        // name before tapping it.
        View secondRow = main.findViewById(R.id.pharmacy_item_two);
        assertTrue(AppHarness.waitUntil(() -> AppHarness.find(secondRow, "百草堂药店（王府井店）") != null));
        secondRow.performClick();
        PharmacyDetailsActivity details = (PharmacyDetailsActivity) AppHarness.open(AppHarness.nextStarted(main));

        // The details page shows the name and address of the pharmacy from the tapped row.
        assertEquals("百草堂药店（王府井店）", text(details, R.id.low_pharmacy_name));
        assertEquals("东城区示例街12号", text(details, R.id.low_pharmacy_address));
        // p2: recognised, insurance and UnionPay, no delivery
        assertEquals(View.VISIBLE, details.findViewById(R.id.identification).getVisibility());
        // The delivery badge is hidden while the other badges and the promotion strip show,
        // matching p2's flags.
        assertEquals(View.GONE, details.findViewById(R.id.dispatching).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.insurance).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.unionpay).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_cuxiao).getVisibility());

        // p2 has three quotes on the stand-in; the page asks for the first two
        ListView quotes = (ListView) details.findViewById(R.id.list);
        // The quote adapter is set only when the quote request returns, so the test waits for it
        // before counting.
        assertTrue(AppHarness.waitUntil(() -> quotes.getAdapter() != null));
        assertEquals(2, quotes.getAdapter().getCount());
        assertEquals("清感", ((DrugQuote) quotes.getAdapter().getItem(0)).getTradeName());
        assertEquals("康莫林", ((DrugQuote) quotes.getAdapter().getItem(1)).getTradeName());
        // Builds the second quote's row view directly from the adapter, to check the fields it
        // binds.
        View quoteRow = quotes.getAdapter().getView(1, null, quotes);
        assertEquals("阿莫西林胶囊", ((TextView) quoteRow.findViewById(R.id.drug_name)).getText().toString());
        assertEquals("华康制药有限公司", ((TextView) quoteRow.findViewById(R.id.drug_manufacturer)).getText().toString());
        assertEquals("0.25g*24粒", ((TextView) quoteRow.findViewById(R.id.spec)).getText().toString());
        // Only the ending of the price is checked, so any prefix before the amount is allowed.
        assertTrue(((TextView) quoteRow.findViewById(R.id.price)).getText().toString().endsWith("13.00"));

        // The telephone button opens the same kind of confirm dialog as the list, here closed with
        // cancel.
        details.findViewById(R.id.telephone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("010-61000002", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        // The route button is found by its label inside the layout.
        AppHarness.find(details.findViewById(R.id.layout), "路线").performClick();
        Intent route = AppHarness.nextStarted(details);
        assertEquals(NavigationActivity.class.getName(), route.getComponent().getClassName());
        // The pharmacy's coordinates are passed as the double extras LAT and LON, compared with a
        // 1e-9 tolerance.
        assertEquals(39.915, route.getDoubleExtra("LAT", 0), 1e-9);
        assertEquals(116.41, route.getDoubleExtra("LON", 0), 1e-9);

        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_other).getVisibility());
        details.findViewById(R.id.layout_other).performClick();
        Intent others = AppHarness.nextStarted(details);
        assertEquals(DrugListStoreActivity.class.getName(), others.getComponent().getClassName());
        // The other-drugs page receives only the pharmacy id, under "id".
        assertEquals("p2", others.getStringExtra("id"));
    }

    @Test
    public void routePlanningDrivesTakesTransitAndWalksThroughTheStepsOfEachRoute() {
        // as the pharmacy page's route button starts it
        Intent intent = new Intent(app(), NavigationActivity.class);
        // The destination is 39.935,116.41, and the city and province names go in as string
        // extras.
        Bundle bundle = new Bundle();
        bundle.putDouble("LON", 116.41);
        bundle.putDouble("LAT", 39.935);
        bundle.putString("cityname", "北京市");
        bundle.putString("proname", "北京市");
        intent.putExtras(bundle);
        NavigationActivity navigation = (NavigationActivity) AppHarness.open(intent);
        MapView map = (MapView) navigation.findViewById(R.id.map);
        // The first map row reports the user's location once it is known; the next button stays
        // invisible until a route exists.
        assertTrue(AppHarness.waitUntil(() -> firstRow(map).contains("我的位置 39.915,116.404")));
        assertEquals(View.INVISIBLE, navigation.findViewById(R.id.next).getVisibility());

        // Each pair holds a button's view id name and the travel word used in that mode's step
        // text.
        String[][] modes = {{"drive", "驾车"}, {"transit", "乘车"}, {"walk", "步行"}};
        for (String[] mode : modes) {
            // Resolves the button by its id name at run time, so a single loop covers all three
            // modes.
            navigation.findViewById(navigation.getResources().getIdentifier(mode[0], "id", navigation.getPackageName())).performClick();
            assertTrue(AppHarness.waitUntil(() -> markerRows(map).size() == 2
                    && navigation.findViewById(R.id.next).getVisibility() == View.VISIBLE));
            // Marker 1 is the destination taken from the extras.
            assertTrue(markerRows(map).get(1).endsWith("39.935,116.41"));

            // "previous" before any step does nothing; "next" goes to the start, then halfway
            navigation.findViewById(R.id.pre).performClick();
            // Before any step has been chosen, pressing "previous" leaves no step text on the map.
            assertNull(AppHarness.find(map, "从起点" + mode[1] + "前往途经点"));
            navigation.findViewById(R.id.next).performClick();
            assertNotNull(AppHarness.find(map, "从起点" + mode[1] + "前往途经点"));
            // The first step centres the map on the start, 39.915,116.404.
            assertTrue(firstRow(map).contains("中心 39.915,116.404"));
            navigation.findViewById(R.id.next).performClick();
            assertNotNull(AppHarness.find(map, "从途经点" + mode[1] + "前往终点"));
            // The second step centres on 39.925,116.407, the waypoint between start and end.
            assertTrue(firstRow(map).contains("中心 39.925,116.407"));
            navigation.findViewById(R.id.next).performClick();
            // A third press of "next" stays on the last step instead of running past it.
            assertNotNull(AppHarness.find(map, "从途经点" + mode[1] + "前往终点"));
            navigation.findViewById(R.id.pre).performClick();
            // "Previous" returns from step two to step one.
            assertNotNull(AppHarness.find(map, "从起点" + mode[1] + "前往途经点"));
        }
    }

    @Test
    public void farFromAnyPharmacyTheListSaysThereIsNone() {
        // A position given as latitude,longitude far from all the test pharmacies (which lie near
        // 39.9,116.4), so the nearby query finds nothing.
        System.setProperty("meltavia.location", "31.23,121.47");
        PharmacyListActivity list = openListFromHome();
        // The bar hides even when no rows come back, and a toast reports that there are no nearby
        // pharmacies.
        assertTrue(AppHarness.waitUntil(() -> list.findViewById(R.id.bar).getVisibility() == View.GONE));
        assertTrue(ShadowToast.showedToast("暂无附近药店数据"));
        assertEquals(0, rows(list).size());
    }

    // ---- helpers ----

    private static android.app.Application app() {
        // Application context used to build intents outside any activity.
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** Starts the app, waits for the home tab's location fix and taps "more pharmacies". */
    private static PharmacyListActivity openListFromHome() {
        // The "more" button only gets its click listener once the home tab has a location fix, so
        // the test waits for the listener before clicking.
        Activity main = AppHarness.launch();
        View more = main.findViewById(R.id.shop_more);
        assertTrue(AppHarness.waitUntil(more::hasOnClickListeners));
        more.performClick();
        Intent intent = AppHarness.nextStarted(main);
        assertEquals(PharmacyListActivity.class.getName(), intent.getComponent().getClassName());
        return (PharmacyListActivity) AppHarness.open(intent);
    }

    private static List<Pharmacy> rows(PharmacyListActivity activity) {
        // The list's adapter also carries header and footer entries, so only items that are
        // Pharmacy instances count as rows; a null adapter yields an empty list.
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.list)).getAdapter();
        List<Pharmacy> out = new ArrayList<Pharmacy>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Pharmacy) {
                out.add((Pharmacy) adapter.getItem(i));
            }
        }
        return out;
    }

    /**
     * Joins the ids in List.toString form, for example "[p1, p2]", so a whole order can be
     * compared as one string.
     */
    private static String ids(List<Pharmacy> pharmacies) {
        List<String> out = new ArrayList<String>();
        for (Pharmacy p : pharmacies) {
            out.add(p.getId());
        }
        return out.toString();
    }

    /** The list's row view that shows this name. */
    private static View row(Activity activity, String name) {
        // Only child views that are laid out can be searched, so the main looper is idled first to
        // let the list lay out its rows.
        ListView list = (ListView) activity.findViewById(R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHarness.find(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        // Fails the test when no visible row shows the name, for instance when the row is scrolled
        // out of view.
        throw new AssertionError("no row shows " + name);
    }

    private static void clickRow(Activity activity, String name) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        View row = row(activity, name);
        // Position and item id come from the list itself, so the click reaches the item listener
        // just as a real tap would, with the header offset included.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list's footer ("load more"). */
    private static void loadMore(Activity activity) {
        // The adapter's last position is the load-more footer, so clicking the view built there
        // triggers loading the next page.
        ListView list = (ListView) activity.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View footerHint(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        // Reads the hint from a footer view built at the last adapter position.
        View footer = adapter.getView(adapter.getCount() - 1, null, list);
        return footer.findViewById(R.id.xlistview_footer_hint_textview);
    }


    private static String headerTime(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Position 0 of the adapter is the pull-to-refresh header.
        View header = list.getAdapter().getView(0, null, list);
        return ((TextView) header.findViewById(R.id.xlistview_header_time)).getText().toString();
    }

    private static String headerHint(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        View header = list.getAdapter().getView(0, null, list);
        return ((TextView) header.findViewById(R.id.xlistview_header_hint_textview)).getText().toString();
    }

    /** The map stand-in's marker rows ("标记 n  lat,lon"). */
    private static List<String> markerRows(MapView map) {
        // Keeps only the map texts that start with the marker prefix, in the order they are
        // listed.
        List<String> out = new ArrayList<String>();
        for (String t : AppHarness.texts(map, new ArrayList<String>())) {
            if (t.startsWith("标记 ")) {
                out.add(t);
            }
        }
        return out;
    }

    /** The map stand-in's first row: centre and the user's location. */
    private static String firstRow(MapView map) {
        // Position 0 of the map's texts holds the centre and the user's location.
        return AppHarness.texts(map, new ArrayList<String>()).get(0);
    }

    private static void click(View root, String text) {
        // Idles the main looper so the click's effects are in place before the test looks again.
        AppHarness.find(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // Reads a TextView's current text as a String.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
