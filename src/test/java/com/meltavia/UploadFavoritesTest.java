/*
 * Drives prescription upload, the Me tab's prescription list and the favourites screen of the app
 * under Robolectric, against a StubServer started before and stopped after each test, and checks
 * each screen against what the server then holds. Tests sign in by saving a server user into
 * PreferenceStore before AppHarness.launch, and seed data by posting straight to the server
 * through MeTab.post. They act through clicks, synthetic touches and Robolectric shadows for the
 * camera, the gallery and dialogs. They then poll with AppHarness.waitUntil for results that
 * arrive later. Row indices are shifted by each list's header count, and the seven favourite tabs
 * are always kept in one pager order.
 */
package com.meltavia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavia.activity.FavoriteVerTwoActivity;
import com.meltavia.activity.MainActivity;
import com.meltavia.activity.PictureUploadActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.domain.Prescription;
import com.meltavia.domain.User;
import com.meltavia.myView.XListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.ControllerFactory;
import unnamed.PreferenceStore;
import unnamed.PrescriptionListAdapter2;

/** Prescription upload, my prescriptions on the Me tab, the favourites screen and count. */
@RunWith(RobolectricTestRunner.class)
public class UploadFavoritesTest {
    /**
     * Set before each test and stopped after it, even on failure, so seeded prescriptions and
     * favourites live only for one test's server.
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

    /** Signs in as a seeded user, as the sign-in screen leaves it stored. */
    private User signIn(String id) {
        // Must run before AppHarness.launch so the app starts with this user already stored; the
        // id must be one the server has seeded.
        User user = new Gson().fromJson(AppHarness.get(server, "/user/get?id=" + id), User.class);
        PreferenceStore.saveUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    private JsonObject json(String pathAndQuery) {
        return new JsonParser().parse(AppHarness.get(server, pathAndQuery)).getAsJsonObject();
    }


    /** The user's prescriptions as the server holds them, newest first. */
    private JsonArray prescriptionsOf(String userId) {
        // Page 0 with size 100 takes every prescription a test creates in one request; the list
        // sits two levels down, under result.hits.hits.
        return json("/es/prescription/search?page=0&size=100&userId=" + userId)
                .getAsJsonObject("result").getAsJsonObject("hits").getAsJsonArray("hits");
    }

    private byte[] bytes(String path) throws IOException {
        // Reads what the server serves at the path, so an upload can be compared byte for byte
        // with the file the app was given.
        try (java.io.InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    private static void write(File file, byte[] bytes) throws IOException {
        // Creates missing parent folders first, because the camera output path may point into a
        // folder that does not yet exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /**
     * A fixed thirteen-byte payload written into the file the app reads; comparing it with the
     * server's /files/ copy checks the whole upload path.
     */
    private static final byte[] IMAGE = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, 5, 6, 7, (byte) 0xFF, (byte) 0xD9};

    /** Home tab upload button, then the dialog's button: the upload screen it starts. */
    private PictureUploadActivity startUpload(Activity main, int button) {
        // Controller 0 holds the home tab's view, where the upload button lives; the dialog that
        // button opens is then read as the latest dialog.
        View home = ControllerFactory.getController(0).getView();
        home.findViewById(R.id.layout_upload).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewById(button).performClick();
        // The dialog's button must start the upload screen from main; the screen is then created
        // from that same intent, so it sees the extras it was started with.
        Intent next = AppHarness.nextStarted(main);
        assertEquals(PictureUploadActivity.class.getName(), next.getComponent().getClassName());
        return (PictureUploadActivity) AppHarness.open(next);
    }

    private static void deliverNewIntent(Activity activity, Intent intent) throws Exception {
        // getDeclaredMethod searches only the runtime class, so the activity class must declare
        // onNewIntent itself; an inherited one would throw NoSuchMethodException. setAccessible is
        // needed because the method is protected.
        Method onNewIntent = activity.getClass().getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(activity, intent);
    }

    // ---- upload ----

    @Test
    public void takePhotoUploadsTheImageCreatesThePrescriptionAndShowsTheMeTab() throws Exception {
        User user = signIn("u3");
        Activity main = AppHarness.launch();
        PictureUploadActivity upload = startUpload(main, R.id.image_capture);

        // The upload screen starts the camera for a result as soon as it opens.
        ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
        // Robolectric also records a for-result start in the plain started queue, so this drains
        // that copy; later nextStarted and null checks then see only what the result causes.
        shadowOf(upload).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is simulated by writing the payload to the EXTRA_OUTPUT file the app asked
        // for, since no camera runs here.
        write(new File(output.getPath()), IMAGE);
        // Matches the recorded request and calls onActivityResult with RESULT_OK and no data
        // intent; the app must read the image from the output file.
        shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, null);

        Intent back = AppHarness.nextStarted(upload);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(main.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());
        JsonArray held = prescriptionsOf(user.getId());
        // Index 0 is the newest prescription, which is the one this upload created; its first
        // photo name is the key under /files/.
        String photo = held.get(0).getAsJsonObject().getAsJsonObject("_source").getAsJsonArray("photos").get(0).getAsString();
        assertEquals("waiting", held.get(0).getAsJsonObject().getAsJsonObject("_source").get("status").getAsString());
        assertArrayEquals(IMAGE, bytes("/files/" + photo));
        // The local capture file is gone after a successful upload.
        assertFalse(new File(output.getPath()).exists());

        // The intent back to MainActivity is handed to the already running main screen, as the
        // start would reach an existing instance; it must switch the pager to the Me tab, page 2.
        deliverNewIntent(main, back);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        String created = held.get(0).getAsJsonObject().getAsJsonObject("_source").get("id").getAsString();
        View me = ControllerFactory.getController(2).getView();
        // Polls until the Me list's first row is the prescription just created, so the list must
        // have been reloaded after the upload.
        assertTrue(AppHarness.waitUntil(() -> !shownIds(me).isEmpty() && shownIds(me).get(0).equals(created)));
    }

    /** The gallery: a MediaStore row whose DATA column names the image file. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is registered; query reads it on every call.
         */
        static File image;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever the uri, projection or selection, query answers one row with only the DATA
            // column, holding the file path the app should upload.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {image.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickFromTheGalleryUploadsThePickedImage() throws Exception {
        User user = signIn("u3");
        Activity main = AppHarness.launch();
        PictureUploadActivity upload = startUpload(main, R.id.image_pick);

        ShadowActivity.IntentForResult gallery = shadowOf(upload).getNextStartedActivityForResult();
        shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        // The picked image sits in the app's cache folder, so the path the provider reports can be
        // read.
        Gallery.image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        write(Gallery.image, IMAGE);
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        assertEquals(MainActivity.class.getName(), AppHarness.nextStarted(upload).getComponent().getClassName());
        String photo = prescriptionsOf(user.getId()).get(0).getAsJsonObject().getAsJsonObject("_source")
                .getAsJsonArray("photos").get(0).getAsString();
        assertArrayEquals(IMAGE, bytes("/files/" + photo));
    }

    @Test
    public void anUploadThatFailsToastsAndCreatesNothing() throws Exception {
        User user = signIn("u3");
        Activity main = AppHarness.launch();
        PictureUploadActivity upload = startUpload(main, R.id.image_capture);
        ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
        shadowOf(upload).getNextStartedActivity();
        // The photo file is written before the result so this test fails only on the network, not
        // on a missing image.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        write(photo, IMAGE);
        // Counted before the address changes, while the server can still be reached.
        int before = prescriptionsOf(user.getId()).size();

        // Set after launch and after the count, so only the upload that follows is pointed at port
        // 1 on the loopback, where the assertions expect it to fail.
        System.setProperty("meltavia.api", "http://127.0.0.1:1");
        shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // Polls for the failure toast, since the failed upload reports later than receiveResult
        // returns.
        assertTrue(AppHarness.waitUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(photo.exists());
        assertEquals(before, prescriptionsOf(user.getId()).size());
        // After a failure no screen is started, so the user stays on the upload screen.
        assertEquals(null, shadowOf(upload).getNextStartedActivity());
    }

    // ---- my prescriptions (Me tab) ----

    private String createPrescription(String userId) {
        // Builds the JSON by concatenation, so userId must hold no quotes or backslashes; the
        // answer's id is the new prescription's id.
        JsonObject rx = new JsonParser().parse(MeTab.post(server, "/prescription/upload_and_create",
                "{\"user\":{\"id\":\"" + userId + "\"},\"photos\":[\"p.jpg\"]}")).getAsJsonObject();
        return rx.get("id").getAsString();
    }

    /** Opens the Me tab and answers its view once the first page of the user's prescriptions is shown. */
    private View meTab(Activity main) {
        ((View) main.findViewById(R.id.text_me).getParent()).performClick();
        View me = ControllerFactory.getController(2).getView();
        // The bar's visibility is the signal that loading ended; the waitUntil result is ignored,
        // so a timeout shows up only in the caller's later checks.
        AppHarness.waitUntil(() -> me.findViewById(R.id.bar).getVisibility() == View.GONE);
        return me;
    }

    private static XListView myList(View me) {
        return (XListView) me.findViewById(R.id.list_my);
    }

    private static List<String> shownIds(View me) {
        List<String> ids = new ArrayList<>();
        // The cast needs the list to carry header or footer views, which is when ListView wraps
        // its adapter in HeaderViewListAdapter; the wrapped adapter holds the loaded prescriptions
        // in display order.
        for (Prescription p : ((PrescriptionListAdapter2) ((HeaderViewListAdapter) myList(me).getAdapter()).getWrappedAdapter())
                .getPrescriptions()) {
            ids.add(p.getId());
        }
        return ids;
    }

    private static View row(ListView list, int index) {
        // Builds a fresh row with no view to reuse, shifted past the headers; with one header, row
        // 0 is adapter position 1.
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    private List<String> serverIds(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement hit : prescriptionsOf(userId)) {
            ids.add(hit.getAsJsonObject().getAsJsonObject("_source").get("id").getAsString());
        }
        return ids;
    }

    private static void pullDown(ListView list) {
        // A drag from y 10 to y 400 over 20 ms, all with one down time, pulls the list down by 390
        // pixels to start a refresh.
        long t = android.os.SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    @Test
    public void myPrescriptionsPageNewestFirstWithCountLoadMoreAndPullToRefresh() {
        signIn("u1");
        // Ten new prescriptions on top of the seeded ones; the next check keeps the total between
        // 11 and 20, so the list needs exactly two pages of ten.
        for (int i = 0; i < 10; i++) {
            createPrescription("u1");
        }
        List<String> all = serverIds("u1");
        assertTrue(all.size() > 10 && all.size() <= 20);
        Activity main = AppHarness.launch();
        View me = meTab(main);

        // The first page is the ten newest, in the server's order, and the count label shows the
        // full total rather than the page size.
        assertEquals(all.subList(0, 10), shownIds(me));
        assertEquals(String.valueOf(all.size()), ((TextView) me.findViewById(R.id.prescription_num_text)).getText().toString());

        XListView list = myList(me);
        // The last adapter item is the footer; clicking it loads the next page, after which every
        // prescription is shown in server order.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        assertTrue(AppHarness.waitUntil(() -> shownIds(me).size() == all.size()));
        assertEquals(all, shownIds(me));

        String newest = createPrescription("u1");
        pullDown(list);
        // A refresh drops back to one page of ten headed by the prescription created after the
        // load-more, and the count grows by one.
        assertTrue(AppHarness.waitUntil(() -> shownIds(me).size() == 10 && shownIds(me).get(0).equals(newest)));
        assertEquals(String.valueOf(all.size() + 1), ((TextView) me.findViewById(R.id.prescription_num_text)).getText().toString());
    }

    @Test
    public void aUserWithoutPrescriptionsSeesTheEmptyView() {
        Activity main = AppHarness.launch();
        View me = meTab(main);

        assertEquals(View.VISIBLE, me.findViewById(R.id.rr_my_prescription).getVisibility());
        assertEquals("0", ((TextView) me.findViewById(R.id.prescription_num_text)).getText().toString());
        assertEquals(main.getString(R.string.prescription_empty_list), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDoneRowOpensThePrescriptionAsItsOwnerAndAWaitingRowOpensNothing() {
        signIn("u1");
        Activity main = AppHarness.launch();
        View me = meTab(main);
        XListView list = myList(me);
        int waiting = shownIds(me).indexOf("rx5");
        int done = shownIds(me).indexOf("rx3");
        // Clears starts made during launch, so the null check below sees only what the waiting
        // row's click starts.
        shadowOf(main).clearNextStartedActivities();

        // The position is the row index plus one, as for a single header, and the id is the row
        // index; the waiting prescription must start nothing.
        list.performItemClick(row(list, waiting), waiting + 1, waiting);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        list.performItemClick(row(list, done), done + 1, done);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PrescriptionShowPicVer150Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("rx3", open.getStringExtra("id"));
        // A done row opens the picture screen with the prescription id and typeId 2.
        assertEquals(2, open.getIntExtra("typeId", 0));
    }

    private static void longPress(ListView list, int index) {
        // Calls the long click listener directly, with the header-shifted position and the id the
        // adapter reports there, as a real long press would.
        int position = index + list.getHeaderViewsCount();
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, index), position, list.getItemIdAtPosition(position));
    }

    /** Picks the menu entry, then OK in the confirmation that follows. */
    private static void chooseAndConfirm(int item) {
        // Order matters: the menu is the latest dialog first, and after clicking an entry the
        // confirmation replaces it as the latest.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(item);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void longPressSharesADonePrescriptionAndDeletesAWaitingOne() {
        signIn("u1");
        // Marks rx3 unshared first, so the later check on shared can only pass if the share in
        // this test set it.
        MeTab.post(server, "/prescription/update", "{\"id\":\"rx3\",\"shared\":false}");
        Activity main = AppHarness.launch();
        View me = meTab(main);
        XListView list = myList(me);

        longPress(list, shownIds(me).indexOf("rx3"));
        // A done row offers two menu entries, and entry 0 shares it.
        assertEquals(2, shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getItems().length);
        chooseAndConfirm(0);
        assertTrue(AppHarness.waitUntil(() -> json("/es/prescription/get?id=rx3").get("shared").getAsBoolean()));

        longPress(list, shownIds(me).indexOf("rx5"));
        // A waiting row offers one entry, and entry 0 deletes it from the server and from the
        // shown list.
        assertEquals(1, shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getItems().length);
        chooseAndConfirm(0);
        assertTrue(AppHarness.waitUntil(() -> !shownIds(me).contains("rx5")));
        // After the delete the shown ids match the server's list, in the same order.
        assertEquals(serverIds("u1"), shownIds(me));
        assertFalse(serverIds("u1").contains("rx5"));
    }

    @Test
    public void theRowButtonsShareAndDelete() {
        signIn("u1");
        MeTab.post(server, "/prescription/update", "{\"id\":\"rx3\",\"shared\":false}");
        Activity main = AppHarness.launch();
        View me = meTab(main);
        XListView list = myList(me);

        row(list, shownIds(me).indexOf("rx3")).findViewById(R.id.share_btn).performClick();
        assertTrue(AppHarness.waitUntil(() -> main.getString(R.string.prescription_share_done).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(json("/es/prescription/get?id=rx3").get("shared").getAsBoolean());

        // Row views are built fresh, so the buttons' clicks go through the adapter's listeners for
        // the row at that index.
        row(list, shownIds(me).indexOf("rx5")).findViewById(R.id.delete_btn).performClick();
        assertTrue(AppHarness.waitUntil(() -> !shownIds(me).contains("rx5")));
        assertEquals(serverIds("u1"), shownIds(me));
        assertFalse(serverIds("u1").contains("rx5"));
    }

    // ---- favourites ----

    /** The seven tabs in pager order: the type the page favourites under, an item, and the name a row shows. */
    private static final String[][] FAVOURITES = {
        {"prescription", "rx2", "京华第一医院"},
        {"disease", "disease-ganmao", "感冒"},
        {"hospital", "h2", "东城人民医院"},
        {"doctor", "d1", "王建国"},
        {"drug", "dr3", "头孢克洛缓释片"},
        {"inspection", "inspection-xindiantu", "心电图"},
        {"surgery", "surgery-lanweiqiechushu", "阑尾切除术"},
    };

    /**
     * The JSON is built by concatenation, so none of the values may hold quotes or backslashes.
     */
    private void favourite(String userId, String type, String id, String title) {
        MeTab.post(server, "/favorite/create", "{\"userId\":\"" + userId + "\",\"referenceType\":\"" + type
                + "\",\"referenceId\":\"" + id + "\",\"title\":\"" + title + "\"}");
    }

    /** A user (the guest the app creates) with one favourite of each of the seven types. */
    private String guestWithOneFavouriteOfEachType(Activity main) {
        // Read after launch, so this is the user the app stored then; no test sign-in happens
        // before it.
        String userId = PreferenceStore.getUser(main).getId();
        for (String[] f : FAVOURITES) {
            favourite(userId, f[0], f[1], f[2]);
        }
        return userId;
    }

    private static List<XListView> tabLists(FavoriteVerTwoActivity favorites) {
        // The order must match FAVOURITES and the pager's pages, since tests index both by the
        // same tab number.
        return Arrays.asList(FavoriteVerTwoActivity.getPrescriptionList(favorites), FavoriteVerTwoActivity.getConditionList(favorites),
                FavoriteVerTwoActivity.getHospitalList(favorites), FavoriteVerTwoActivity.getDoctorList(favorites),
                FavoriteVerTwoActivity.getDrugList(favorites), FavoriteVerTwoActivity.getInspectionList(favorites),
                FavoriteVerTwoActivity.getSurgeryList(favorites));
    }

    private static int rows(ListView list) {
        // Only data rows are counted; an adapter of four items with one header and one footer has
        // 2 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** From the Me tab's favourites entries (the n-th of seven), the favourites screen once its lists have loaded. */
    private FavoriteVerTwoActivity openFavourites(Activity main, int entry) {
        View me = meTab(main);
        me.findViewById(R.id.list_title_tv2_layout).performClick();
        // These entries are in tab order, so the index clicked must come back as the intent's
        // typeId.
        int[] entries = {R.id.layout_prescription, R.id.layout_symptom, R.id.layout_hospital, R.id.layout_doctor,
            R.id.layout_drug, R.id.layout_inspection, R.id.layout_surgery};
        shadowOf(main).clearNextStartedActivities();
        me.findViewById(entries[entry]).performClick();
        Intent intent = AppHarness.nextStarted(main);
        // Index 3 opens the favourites screen on the doctor tab.
        assertEquals(entry, intent.getIntExtra("typeId", -1));
        FavoriteVerTwoActivity favorites = (FavoriteVerTwoActivity) AppHarness.open(intent);
        // Waits until every one of the seven lists has at least one row; the result is ignored, so
        // a timeout surfaces in the callers' checks.
        AppHarness.waitUntil(() -> {
            for (XListView list : tabLists(favorites)) {
                if (rows(list) == 0) {
                    return false;
                }
            }
            return true;
        });
        return favorites;
    }

    @Test
    public void theFavouritesScreensSevenTabsListTheServersFavouritesOfEachType() {
        Activity main = AppHarness.launch();
        String userId = guestWithOneFavouriteOfEachType(main);
        FavoriteVerTwoActivity favorites = openFavourites(main, 3);

        // The screen opens on the tab named by the intent's typeId.
        assertEquals(3, ((ViewPager) favorites.findViewById(R.id.my_search_pager)).getCurrentItem());
        List<XListView> lists = tabLists(favorites);
        for (int tab = 0; tab < 7; tab++) {
            String[] f = FAVOURITES[tab];
            // Tab 1 is favourited under disease but counted on the server under condition.
            String type = tab == 1 ? "condition" : f[0];
            int held = json("/favorite/list?page=0&size=100&userId=" + userId + "&referenceType=" + type).get("count").getAsInt();
            // Each tab's row count must equal the server's count for that type; the type name
            // labels a failure.
            assertEquals(f[0], held, rows(lists.get(tab)));
            View row = row(lists.get(tab), 0);
            // The check uses textsOf, which collects every TextView whether or not it is in a
            // window; the message adds AppHarness.texts to help when it fails.
            assertTrue(f[0] + " " + AppHarness.texts(row, new ArrayList<>()), textsOf(row).contains(f[2]));
        }
    }

    @Test
    public void aFavouriteDoctorWhoseProfileIsGoneStillListsItsRow() {
        Activity main = AppHarness.launch();
        String userId = guestWithOneFavouriteOfEachType(main);
        // A second doctor favourite whose reference id is gone, with the same title as the seeded
        // doctor.
        favourite(userId, "doctor", "gone", "王建国");
        XListView doctors = FavoriteVerTwoActivity.getDoctorList(openFavourites(main, 3));
        // Both doctor favourites are listed, and building each row must complete without throwing.
        assertEquals(2, rows(doctors));
        row(doctors, 0);
        row(doctors, 1);
    }

    /** Every text a view shows or holds (rows built outside a window are not "shown"). */
    private static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        // Both checks run independently, and the walk is depth first with a parent's own text
        // before its children's.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(textsOf(group.getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void tappingAFavouriteOpensItsPage() {
        Activity main = AppHarness.launch();
        guestWithOneFavouriteOfEachType(main);
        FavoriteVerTwoActivity favorites = openFavourites(main, 0);
        String[][] opens = {
            {"PrescriptionShowPicVer150Activity", "id", "rx2"},
            {"ConditionShowActivity", "name", "感冒"},
            {"HospitalShowActivity", "hospital", "东城人民医院"},
            {"DoctorDetailsActivity", "name", "王建国"},
            {"DrugTradeShowActivity", "id", "dr3"},
            {"InspectionDetailActivity", "name", "心电图"},
            {"SurgeryDetailShowActivity", "name", "阑尾切除术"},
        };
        List<XListView> lists = tabLists(favorites);
        for (int tab = 0; tab < 7; tab++) {
            XListView list = lists.get(tab);
            // The position is the header count, which is the first data row, and the id is 0.
            list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
            Intent intent = shadowOf(favorites).getNextStartedActivity();
            assertEquals("com.meltavia.activity." + opens[tab][0], intent.getComponent().getClassName());
            // Each screen takes its own extra key, and the value is compared as an object, so it
            // must be the same String.
            assertEquals(opens[tab][2], intent.getExtras().get(opens[tab][1]));
        }
    }

    @Test
    public void cancellingTheLastFavouriteOfEachTabEmptiesItOnTheServerAndOnScreen() {
        Activity main = AppHarness.launch();
        String userId = guestWithOneFavouriteOfEachType(main);
        FavoriteVerTwoActivity favorites = openFavourites(main, 0);
        List<XListView> lists = tabLists(favorites);
        View[] pages = {FavoriteVerTwoActivity.getPrescriptionView(favorites), FavoriteVerTwoActivity.getConditionView(favorites),
            FavoriteVerTwoActivity.getHospitalView(favorites), FavoriteVerTwoActivity.getDoctorView(favorites),
            FavoriteVerTwoActivity.getDrugView(favorites), FavoriteVerTwoActivity.getInspectionView(favorites),
            FavoriteVerTwoActivity.getSurgeryView(favorites)};

        for (int tab = 0; tab < 7; tab++) {
            // Each tab holds one favourite, so cancelling row 0 must leave the page showing the
            // no-data text.
            longPress(lists.get(tab), 0);
            chooseAndConfirm(0);
            View page = pages[tab];
            assertTrue(FAVOURITES[tab][0], AppHarness.waitUntil(() -> textsOf(page).contains(favorites.getString(R.string.no_favor_data))));
        }
        // Without a referenceType filter this counts every type, so all seven cancellations
        // reached the server.
        assertEquals(0, json("/favorite/list?page=0&size=100&userId=" + userId).get("count").getAsInt());
    }

    @Test
    public void theMeTabsFavouritesCountFollowsTheUsersFavourites() {
        signIn("u1");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher screen is opened first, and the intent it starts is what builds
        // MainActivity, so the main screen starts as it does from the launcher.
        Intent toMain = AppHarness.nextStarted(AppHarness.open(launcher));
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, toMain).setup();
        View me = meTab(controller.get());
        TextView count = (TextView) me.findViewById(R.id.favor_num_text);
        int held = json("/favorite/list?page=0&size=1&userId=u1").get("count").getAsInt();
        assertTrue(AppHarness.waitUntil(() -> count.getText().toString().equals(String.valueOf(held))));

        // The favourite is added on the server only, with no action on screen.
        favourite("u1", "hospital", "h2", "东城人民医院");
        // Pausing and resuming is the only step between the two waits, and the count is expected
        // to go from held to held + 1 after it.
        controller.pause().resume();
        assertTrue(AppHarness.waitUntil(() -> count.getText().toString().equals(String.valueOf(held + 1))));
    }
}
