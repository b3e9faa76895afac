/*
 * Robolectric tests of the home tab against a local HTTP server: banner carousel, popular doctors,
 * nearest pharmacies, tiles, search, picture upload and the version update. Most tests launch the
 * app through AppHarness, wait for the home controller's views to fill, and compare them with the
 * server's own JSON fetched through json(). restart swaps in a new server but keeps device
 * storage, which lets tests check the offline fallbacks such as cached doctors and cached
 * pharmacies. Native graphics mode lets render draw real pixels, so the banner tests compare
 * colours on screen with the served pictures.
 */
package com.meltavia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavia.activity.ConditionMainActivity;
import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.DoctorDetailsActivity;
import com.meltavia.activity.DrugMainActivity;
import com.meltavia.activity.DrugTradeShowActivity;
import com.meltavia.activity.HospitalMainActivity;
import com.meltavia.activity.InspectionDetailActivity;
import com.meltavia.activity.InspectionMainActivity;
import com.meltavia.activity.MainActivity;
import com.meltavia.activity.PharmacyDetailsActivity;
import com.meltavia.activity.PharmacyListActivity;
import com.meltavia.activity.PictureUploadActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.activity.SearchActivity;
import com.meltavia.activity.SurgeryDetailShowActivity;
import com.meltavia.activity.WebViewActivity;
import com.meltavia.domain.Pharmacy;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;
import unnamed.ControllerFactory;
import unnamed.PreferenceStore;

/** The home tab: banner, popular doctors, nearest pharmacies, tiles and search, upload, update. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * Replaced by restart, which parks the old server in earlier.
     */
    private StubServer server;
    /**
     * Servers replaced during a test; they are all stopped after it.
     */
    private final List<StubServer> earlier = new ArrayList<>();

    @Before
    public void startServer() {
        server = AppHarness.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        for (StubServer s : earlier) {
            s.stop();
        }
        // The location and real-services properties are cleared so they do not carry into later
        // tests.
        System.clearProperty("meltavia.location");
        System.clearProperty("robolectric.bindRealServices");
    }

    // ---- banner ----

    @Test
    public void bannerShowsTheServersPicturesAndMovesOnByItself() throws IOException {
        // The disk cache is emptied so that the saved banners checked below come from this launch.
        ImageLoader.getInstance().clearDiskCache();
        Activity main = AppHarness.launch();
        ViewPager pager = (ViewPager) home().findViewById(R.id.view_pager);
        LinearLayout dots = (LinearLayout) home().findViewById(R.id.ll_point_container);
        JsonArray entries = json("/advertising/home_page/list").getAsJsonArray("result");
        // One rendered second lets the carousel lay out and show its first picture.
        render(main);
        int shown = enabledDot(dots);
        // The next page wraps round: with 3 entries and page 2 shown, next is 0.
        int next = (shown + 1) % entries.size();
        // loaded, and the offline copies saved (the disk cache recycles the bitmap it saves)
        assertTrue(waitWithoutTimePassing(() -> savedBanner(shown) && savedBanner(next)));

        // The screen's pixel matches the served picture for the dot that is lit.
        assertColor(picture(entries, shown), bannerPixel(render(main), pager));

        // Five seconds of looper time let the carousel's own timer move it on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Bitmap screen = render(main);
        assertEquals(next, enabledDot(dots));
        assertColor(picture(entries, next), bannerPixel(screen, pager));
    }

    @Test
    public void tappingTheShownBannerOpensTheScreenItsReferenceTypeNames() {
        // Each call builds a three-entry carousel, so the nine reference types are tried three at
        // a time.
        List<Intent> opened = tapEachBanner(
                entry("disease", "disease-jixingzhiqiguanyan", "急性支气管炎", null),
                entry("drug", "dr4", "硝苯地平控释片", null),
                entry("pharmacy", "p1", "康宁大药房（东单店）", null));
        assertOpens(opened.get(0), ConditionShowActivity.class, "referenceType", "disease", "name", "急性支气管炎", "id", "disease-jixingzhiqiguanyan");
        assertOpens(opened.get(1), DrugTradeShowActivity.class, "name", "硝苯地平控释片", "id", "dr4");
        assertOpens(opened.get(2), PharmacyDetailsActivity.class);
        // The pharmacy travels inside a bundle extra named "intent".
        assertEquals("p1", ((Pharmacy) opened.get(2).getBundleExtra("intent").getSerializable("pharmacy")).getId());

        // The next carousel is set on the fresh server, and tapEachBanner launches the app again.
        restart();
        opened = tapEachBanner(
                entry("url", null, "用药小常识", "{base}/files/tips.html"),
                entry("doctor", "d1", "王建国", null),
                entry("prescription", "rx1", "急性支气管炎处方", null));
        // The entry's {base} placeholder became the server's base URL.
        assertOpens(opened.get(0), WebViewActivity.class, "url", server.baseUrl() + "/files/tips.html", "title", "用药小常识");
        assertOpens(opened.get(1), DoctorDetailsActivity.class, "name", "王建国");
        assertOpens(opened.get(2), PrescriptionShowPicVer150Activity.class, "id", "rx1");
        // typeId is an int extra, so assertOpens, which reads strings only, cannot check it.
        assertEquals(1, opened.get(2).getIntExtra("typeId", -1));

        restart();
        opened = tapEachBanner(
                entry("inspection", "inspection-xuechanggui", "血常规", null),
                entry("surgery", "surgery-lanweiqiechushu", "阑尾切除术", null),
                entry("symptom", "symptom-kesou", "咳嗽", null));
        assertOpens(opened.get(0), InspectionDetailActivity.class, "name", "血常规");
        assertOpens(opened.get(1), SurgeryDetailShowActivity.class, "name", "阑尾切除术");
        assertOpens(opened.get(2), ConditionShowActivity.class, "referenceType", "symptom", "name", "咳嗽", "id", "symptom-kesou");
    }

    // ---- popular doctors ----

    @Test
    public void popularDoctorsShowTheServersFourAndOpenTheirDetails() {
        Activity main = AppHarness.launch();
        // Doctors are under result.hits.hits, each in _source, in the order the home shows them.
        JsonArray hits = json("/hot/doctor/list?page=0&size=4").getAsJsonObject("result").getAsJsonObject("hits").getAsJsonArray("hits");
        int[] photos = {R.id.doctor_photo1, R.id.doctor_photo2, R.id.doctor_photo3, R.id.doctor_photo4};
        assertTrue(AppHarness.waitUntil(() -> {
            for (int id : photos) {
                if (((ImageView) home().findViewById(id)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        }));
        // the photos' offline copies saved, and what is shown still draws (the disk cache recycles what it saves)
        assertTrue(AppHarness.waitUntil(() -> saved("doctor1") && saved("doctor2") && saved("doctor3") && saved("doctor4")));
        // Drawing each photo into a bitmap shows that the image on screen still draws after its
        // copy was saved to the disk cache.
        for (int id : photos) {
            View photo = home().findViewById(id);
            photo.draw(new Canvas(Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        int[] names = {R.id.tv_doctor_name1, R.id.tv_doctor_name2, R.id.tv_doctor_name3, R.id.tv_doctor_name4};
        int[] departments = {R.id.tv_doctor_department1, R.id.tv_doctor_department2, R.id.tv_doctor_department3, R.id.tv_doctor_department4};
        for (int i = 0; i < 4; i++) {
            JsonObject doctor = hits.get(i).getAsJsonObject().getAsJsonObject("_source");
            assertEquals(doctor.get("name").getAsString(), text(home(), names[i]));
            assertEquals(doctor.get("department").getAsString(), text(home(), departments[i]));
        }

        // doctor3 is the third card, so it matches hits index 2.
        home().findViewById(R.id.doctor3).performClick();
        JsonObject third = hits.get(2).getAsJsonObject().getAsJsonObject("_source");
        // The stored user's token is passed on to the doctor's screen.
        assertOpens(shadowOf(main).getNextStartedActivity(), DoctorDetailsActivity.class,
                "name", third.get("name").getAsString(), "hospital", third.get("hospital").getAsString(),
                "department", third.get("department").getAsString(), "id", third.get("id").getAsString(),
                "token", PreferenceStore.getUser(main).getToken());
    }

    @Test
    public void whenThePopularDoctorsCannotBeLoadedTheCachedOnesShowAndOpenTheirDetails() {
        AppHarness.launch();
        assertTrue(AppHarness.waitUntil(() -> text(home(), R.id.tv_doctor_name4).length() > 0));
        JsonObject third = json("/hot/doctor/list?page=0&size=4").getAsJsonObject("result").getAsJsonObject("hits")
                .getAsJsonArray("hits").get(2).getAsJsonObject().getAsJsonObject("_source");

        // The second start can only show doctors cached by the first.
        restart();
        server.makeUnavailable("/hot/doctor/list");
        Activity main = AppHarness.launch();
        assertTrue(AppHarness.waitUntil(() -> text(home(), R.id.tv_doctor_name3).length() > 0));
        assertEquals(third.get("name").getAsString(), text(home(), R.id.tv_doctor_name3));
        assertEquals(third.get("department").getAsString(), text(home(), R.id.tv_doctor_department3));

        home().findViewById(R.id.doctor3).performClick();
        assertOpens(shadowOf(main).getNextStartedActivity(), DoctorDetailsActivity.class,
                "name", third.get("name").getAsString(), "hospital", third.get("hospital").getAsString(),
                "department", third.get("department").getAsString(), "id", third.get("id").getAsString());
    }

    // ---- nearest pharmacies ----

    @Test
    public void theThreeNearestPharmaciesShowAndOpenTheirDetailsAndPhoneNumber() {
        Activity main = AppHarness.launch();
        int[] rows = {R.id.pharmacy_item_one, R.id.pharmacy_item_two, R.id.pharmacy_item_three};
        assertTrue(AppHarness.waitUntil(() -> photo(rows[0]) && photo(rows[1]) && photo(rows[2])));
        // The test asks the server for the same query the app makes: 3 pharmacies within 20 km,
        // nearest first.
        JsonArray hits = json("/es/pharmacy/search_distance?page=0&size=3&distance=20km&lat=39.915&lon=116.404&order=location&direction=asc")
                .getAsJsonObject("result").getAsJsonObject("hits").getAsJsonArray("hits");
        assertEquals(3, hits.size());
        for (int i = 0; i < 3; i++) {
            JsonObject pharmacy = hits.get(i).getAsJsonObject().getAsJsonObject("_source");
            View row = home().findViewById(rows[i]);
            assertEquals(pharmacy.get("name").getAsString(), text(row, R.id.pharmacy_name));
            assertEquals(pharmacy.getAsJsonObject("address").get("detailAddress").getAsString(), text(row, R.id.tt_pharmacy_address));
            String km = text(row, R.id.distance);
            assertTrue(km, km.endsWith("km"));
            // sort holds the distance in metres, and the row shows kilometres: a sort of 1234 is
            // expected to show about 1.23km (within 0.01).
            assertEquals(pharmacy.get("sort").getAsDouble() / 1000, Double.parseDouble(km.replace("km", "")), 0.01);
            // Each badge is visible exactly when its flag is true, and gone when it is false.
            assertBadge(pharmacy, "isRecognised", row, R.id.tt_isrecognise);
            assertBadge(pharmacy, "distributionEnable", row, R.id.tt_distribute);
            assertBadge(pharmacy, "insuranceEnable", row, R.id.tt_insurance);
            assertBadge(pharmacy, "bankcardEnable", row, R.id.tt_unionpay);
        }
        JsonObject nearest = hits.get(0).getAsJsonObject().getAsJsonObject("_source");

        home().findViewById(R.id.pharmacy_item_one).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertOpens(details, PharmacyDetailsActivity.class);
        assertEquals(nearest.get("id").getAsString(), ((Pharmacy) details.getBundleExtra("intent").getSerializable("pharmacy")).getId());

        // The phone icon opens a dialog whose message is the pharmacy's phone number.
        home().findViewById(R.id.pharmacy_item_one).findViewById(R.id.img_phone).performClick();
        Dialog phone = ShadowDialog.getLatestDialog();
        assertTrue(phone.isShowing());
        assertEquals(nearest.get("phone").getAsString(), ((TextView) phone.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void withNoPharmacyNearbyNoRowIsFilled() {
        // The location is set through a system property before launch, so this start searches far
        // from the served pharmacies.
        System.setProperty("meltavia.location", "31.23,121.47");
        AppHarness.launch();
        assertTrue(AppHarness.waitUntil(() -> text(home(), R.id.tv_doctor_name4).length() > 0));
        // The server itself reports no pharmacy near this point.
        assertEquals(0, json("/es/pharmacy/search_distance?page=0&size=3&distance=20km&lat=31.23&lon=121.47&order=location&direction=asc").get("count").getAsInt());
        // settle gives the pharmacy reply time to arrive, so empty rows mean it filled nothing.
        settle();

        for (int row : new int[]{R.id.pharmacy_item_one, R.id.pharmacy_item_two, R.id.pharmacy_item_three}) {
            assertEquals("", text(home().findViewById(row), R.id.pharmacy_name));
            assertEquals("", text(home().findViewById(row), R.id.distance));
        }
    }

    @Test
    public void withOnePharmacyNearbyOnlyTheFirstRowIsFilled() {
        System.setProperty("meltavia.location", "40.10,116.60");
        AppHarness.launch();
        assertTrue(AppHarness.waitUntil(() -> text(home().findViewById(R.id.pharmacy_item_one), R.id.pharmacy_name).length() > 0));
        // Only one pharmacy is near this point, so the second row stays empty.
        assertEquals("永安药房（望京店）", text(home().findViewById(R.id.pharmacy_item_one), R.id.pharmacy_name));
        assertEquals("", text(home().findViewById(R.id.pharmacy_item_two), R.id.pharmacy_name));
    }

    @Test
    public void moreOpensThePharmacyListAtTheReportedPosition() {
        System.setProperty("meltavia.location", "39.91,116.39");
        Activity main = AppHarness.launch();
        assertTrue(AppHarness.waitUntil(() -> text(home().findViewById(R.id.pharmacy_item_one), R.id.pharmacy_name).length() > 0));

        home().findViewById(R.id.shop_more).performClick();
        // The list gets the position exactly as the property gave it, as the strings "39.91" and
        // "116.39".
        assertOpens(shadowOf(main).getNextStartedActivity(), PharmacyListActivity.class, "lat", "39.91", "long", "116.39");
    }

    @Test
    public void whenTheNetworkGoesTheHomeShowsThePharmaciesCachedByTheLastSearch() {
        AppHarness.launch();
        assertTrue(AppHarness.waitUntil(() -> text(home().findViewById(R.id.pharmacy_item_three), R.id.pharmacy_name).length() > 0));
        List<String> cached = pharmacyNames();

        // The next start, far from those pharmacies: its own search finds none.
        restart();
        System.setProperty("meltavia.location", "31.23,121.47");
        AppHarness.launch();
        assertTrue(AppHarness.waitUntil(() -> text(home(), R.id.tv_doctor_name4).length() > 0));
        settle();
        // The new search fills nothing, so all three rows are empty.
        assertEquals(List.of("", "", ""), pharmacyNames());

        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Clearing the active network and sending the connectivity broadcast makes the home fall
        // back to the cached pharmacies.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppHarness.waitUntil(() -> cached.equals(pharmacyNames())));
    }

    // ---- tiles, search, upload ----

    @Test
    public void tilesAndSearchBoxOpenTheirScreens() {
        Activity main = AppHarness.launch();
        // tiles and screens are parallel arrays: the tile at index i opens the screen at index i.
        int[] tiles = {R.id.disease_layout, R.id.hospital_layout, R.id.inspection_layout, R.id.drug_layout, R.id.layout_search};
        Class<?>[] screens = {ConditionMainActivity.class, HospitalMainActivity.class, InspectionMainActivity.class, DrugMainActivity.class, SearchActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home().findViewById(tiles[i]).performClick();
            assertOpens(shadowOf(main).getNextStartedActivity(), screens[i]);
        }
    }

    @Test
    public void uploadButtonOffersCameraOrAlbumAndOpensTheUploadScreen() {
        Activity main = AppHarness.launch();

        home().findViewById(R.id.layout_upload).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.image_capture).performClick();
        // Picking an option closes the choice dialog.
        assertTrue(!choice.isShowing());
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertOpens(camera, PictureUploadActivity.class);
        // The camera choice passes action 100 and the album choice 200, and the test checks only
        // these values.
        assertEquals(100, camera.getIntExtra("action", 0));

        home().findViewById(R.id.layout_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_pick).performClick();
        Intent album = shadowOf(main).getNextStartedActivity();
        assertOpens(album, PictureUploadActivity.class);
        assertEquals(200, album.getIntExtra("action", 0));
    }

    // ---- update ----

    @Test
    public void aNewerVersionIsOfferedDownloadedWithProgressAndHandedToTheInstaller() throws IOException {
        // The server now offers version 1.6.0.
        server.publishVersion("1.6.0");
        // Mounted external storage gives the download a place to go.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Set only for this test and cleared in stopServer.
        System.setProperty("robolectric.bindRealServices", "true");
        Activity main = AppHarness.launch();
        assertTrue(AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.update_new_hint), shadowOf(offer).getMessage().toString());

        // Accepting the offer replaces it with a progress dialog while the file downloads.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress != offer && progress.isShowing());
        // The installer is started from the application context, so it is read from the
        // application's shadow.
        assertTrue(AppHarness.waitUntil(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null));
        Intent installer = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File apk = new File(installer.getData().getPath());
        assertEquals("meltavia-1.6.0.apk", apk.getName());
        // The saved package holds exactly the bytes the server serves.
        assertArrayEquals(bytes(server.baseUrl() + "/files/meltavia-1.6.0.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void noUpdateIsOfferedWhenTheServerHasNothingNewerOrTheUserCancelledIt() {
        // isForceUpdate reads the mark that stays set until the version check has answered.
        MainActivity main = (MainActivity) AppHarness.launch();
        // the check's answer has arrived once the pending mark is cleared
        assertTrue(AppHarness.waitUntil(() -> !MainActivity.isForceUpdate(main)));
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // Second start: a newer version is offered, and the user cancels it.
        restart();
        server.publishVersion("1.6.0");
        AppHarness.launch();
        assertTrue(AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        restart();
        server.publishVersion("1.6.0");
        AppHarness.launch();
        assertTrue(AppHarness.waitUntil(() -> text(home(), R.id.tv_doctor_name4).length() > 0));
        settle();
        // The third start offers nothing again; the single dialog shown during the test is the one
        // cancelled on the second start.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    // ---- helpers ----

    /** A new process of the app, with a fresh server; what the device stores stays. */
    private void restart() {
        // The old server keeps running until stopServer.
        earlier.add(server);
        server = AppHarness.startServer();
    }

    private static View home() {
        // The home tab is controller 0, and its view holds every widget these tests read.
        return ControllerFactory.getController(0).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean photo(int row) {
        return ((ImageView) home().findViewById(row).findViewById(R.id.pharmacy_photo)).getDrawable() != null;
    }

    private static List<String> pharmacyNames() {
        List<String> names = new ArrayList<>();
        for (int row : new int[]{R.id.pharmacy_item_one, R.id.pharmacy_item_two, R.id.pharmacy_item_three}) {
            names.add(text(home().findViewById(row), R.id.pharmacy_name));
        }
        return names;
    }

    private static void assertBadge(JsonObject pharmacy, String flag, View row, int badge) {
        // The flag's name is the failure message.
        assertEquals(flag, pharmacy.get(flag).getAsBoolean() ? View.VISIBLE : View.GONE, row.findViewById(badge).getVisibility());
    }

    /**
     * extras holds pairs of name and expected value, each compared with the intent's string extra.
     */
    private static void assertOpens(Intent intent, Class<?> screen, String... extras) {
        assertNotNull("no screen opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], intent.getStringExtra(extras[i]));
        }
    }

    private JsonObject json(String pathAndQuery) {
        // Reads the server's answer to the same request the app makes, so expected values never
        // drift from what was served.
        return new JsonParser().parse(AppHarness.get(server, pathAndQuery)).getAsJsonObject();
    }

    private static byte[] bytes(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Builds one home banner entry as JSON; {base} in photoUrl and url stands for the server's
     * base URL, and the id and picture are made from the type.
     */
    private static String entry(String type, String id, String title, String url) {
        JsonObject e = new JsonObject();
        e.addProperty("id", "banner-" + type);
        e.addProperty("advertisingType", "home");
        e.addProperty("url", url);
        e.addProperty("photoUrl", "{base}/files/banner-" + type + ".png");
        e.addProperty("title", title);
        e.addProperty("display", true);
        e.addProperty("referenceType", type);
        e.addProperty("referenceId", id);
        return e.toString();
    }

    /** Starts the app with a home banner of three entries and taps each as it comes round; the screens they opened. */
    private List<Intent> tapEachBanner(String... entries) {
        // The carousel is set before launch, so the app's first fetch gets these entries.
        server.setCarousel("home", "[" + String.join(",", entries) + "]");
        Activity main = AppHarness.launch();
        ViewPager pager = (ViewPager) home().findViewById(R.id.view_pager);
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < entries.length; i++) {
            // Rendering lets the pager finish scrolling to the current page.
            render(main);
            for (int c = 0; c < pager.getChildCount(); c++) {
                // The child whose left edge equals the scroll offset is the page on screen, and
                // only that one is tapped.
                if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(c).performClick();
                }
            }
            // the banner reuses one intent object for its screens: keep what this tap started
            opened.add(new Intent(AppHarness.nextStarted(main)));
            int page = pager.getCurrentItem();
            // Waits for the carousel to move on by itself, up to 60 × 100 ms = 6 seconds.
            for (int wait = 0; wait < 60 && pager.getCurrentItem() == page; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        return opened;
    }

    /** Draws the screen frame by frame for about a second, as the display would (scrolls move on while drawn). */
    private static Bitmap render(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap is the size of the whole window, so view positions in the window map straight
        // onto its pixels.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 60; frame++) {
            // 60 frames of 16 ms each come to about 0.96 seconds of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(new Canvas(screen));
        }
        return screen;
    }

    private static int enabledDot(LinearLayout dots) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The lit dot marks the current page; -1 means no dot is lit.
            if (dots.getChildAt(i).isEnabled()) {
                return i;
            }
        }
        return -1;
    }

    private static boolean savedBanner(int position) {
        // Banner pictures are saved under a key built from "1and" and the position.
        return saved("1and" + position);
    }

    /** Whether the image loader's disk cache holds the key (the app's offline copies). */
    private static boolean saved(String key) {
        // get returns the cache's file for the key, and the file exists only once the image has
        // been written.
        return ImageLoader.getInstance().getDiskCache().get(key).exists();
    }

    private static int bannerPixel(Bitmap screen, View pager) {
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // Samples the banner's horizontal middle, one third of the way down, inside the pager.
        return screen.getPixel(at[0] + pager.getWidth() / 2, at[1] + pager.getHeight() / 3);
    }

    private static int picture(JsonArray entries, int position) throws IOException {
        byte[] png = bytes(entries.get(position).getAsJsonObject().get("photoUrl").getAsString());
        // The served picture's top-left pixel is the colour expected on screen.
        return BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
    }

    /** Same colour, within what the banner's 16-bit bitmaps keep. */
    private static void assertColor(int expected, int actual) {
        String message = Integer.toHexString(expected) + " shown as " + Integer.toHexString(actual);
        // A 16-bit bitmap keeps 5 or 6 bits per channel, so a channel can drift by up to 7; the
        // tolerance of 8 covers that.
        assertEquals(message, Color.red(expected), Color.red(actual), 8);
        assertEquals(message, Color.green(expected), Color.green(actual), 8);
        assertEquals(message, Color.blue(expected), Color.blue(actual), 8);
    }

    /** Like AppHarness.waitUntil, but the clock stands still (no timer, such as the banner's, comes due). */
    private static boolean waitWithoutTimePassing(java.util.function.BooleanSupplier condition) {
        // Up to 500 real sleeps of 20 ms, about 10 seconds; idle() runs only tasks already due, so
        // the banner's timer never fires.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so the caller still sees it.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** Runs the main looper for a while, for replies that should change nothing. */
    private static void settle() {
        // The one-element array lets the lambda count its calls, so waitUntil runs the looper for
        // 51 checks and then returns; its result is ignored.
        int[] rounds = {0};
        AppHarness.waitUntil(() -> ++rounds[0] > 50);
    }
}
