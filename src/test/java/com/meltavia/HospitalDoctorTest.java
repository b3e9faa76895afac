/*
 * Robolectric tests that drive the hospital and doctor screens against a stub HTTP server, which
 * is started before each test and stopped after it. Each test starts the app or an activity
 * through AppHarness and taps views. It catches the intent that was started with
 * AppHarness.nextStarted, opens that intent with AppHarness.open, and compares the visible strings
 * gathered by texts(). Favourite state is checked in two places: the heart drawable in the UI, and
 * the stub server's /favorite/check answer. The private helpers at the end open screens and read
 * lists; openHospitalPage uses the launched flag so the app is started only once per test.
 */
package com.meltavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavia.activity.DoctorDetailsActivity;
import com.meltavia.activity.EachSearchActivity;
import com.meltavia.activity.HospitalAreaListActivity;
import com.meltavia.activity.HospitalDoctorSearchActivity;
import com.meltavia.activity.HospitalMainActivity;
import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.activity.PrescriptionListActivity;
import com.meltavia.myView.GroupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;
import unnamed.FavoriteManager;
import unnamed.PopupSelector;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class HospitalDoctorTest {
    /**
     * One stub server per test, set in startServer; tests pass it to AppHarness.get to read what
     * the server now holds.
     */
    private StubServer server;
    /**
     * Set by openHospitalPage after its first AppHarness.launch; JUnit makes a new instance for
     * each test method, so every test starts with it false.
     */
    private boolean launched;

    @Before
    public void startServer() {
        // Runs before every test, so each test gets its own server.
        server = AppHarness.startServer();
    }

    @After
    public void stopServer() {
        // Runs after every test, failed ones included, so no server outlives its test.
        server.stop();
    }

    // ---- hospital main ----

    @Test
    public void hospitalTileOpensThreeTabsAndTheTitleButtonOpensTheSearch() {
        // Reaches the hospital screen the way a user does, by tapping the hospital tile on the
        // main screen.
        HospitalMainActivity screen = openHospitalMain();
        View content = screen.findViewById(R.id.fragment);
        // The area tab is shown first; the wait is needed because the province list fills only
        // after the server answers.
        assertTrue(AppHarness.waitUntil(() -> texts(content).contains("北京市")));
        assertEquals(Arrays.asList("北京市", "河北省", "上海市"), texts(content));

        // The middle tab is the overall ranking: a title, then rank number and hospital name
        // pairs.
        screen.findViewById(R.id.middle_layout).performClick();
        assertTrue(AppHarness.waitUntil(() -> texts(content).contains("京华第一医院")));
        assertEquals(Arrays.asList("医院综合排行榜", "01", "京华第一医院", "02", "东城人民医院", "03", "燕南中心医院",
                "04", "西山中医医院", "05", "北辰儿童医院"), texts(content));

        // The right tab is the specialty ranking: a title followed by department names only.
        screen.findViewById(R.id.right_layout).performClick();
        assertTrue(AppHarness.waitUntil(() -> texts(content).contains("心内科")));
        assertEquals(Arrays.asList("医院专科排行榜", "心内科", "呼吸内科", "儿科"), texts(content));

        screen.findViewById(R.id.left_layout).performClick();
        // Idling the main looper, rather than waiting on the server, means the province list must
        // come back at once when the tab is reselected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("北京市", "河北省", "上海市"), texts(content));

        // On the hospital screen the title bar's more button opens the combined search with
        // searchType "hospital".
        screen.findViewById(R.id.title_bar).findViewById(R.id.more).performClick();
        Intent search = AppHarness.nextStarted(screen);
        assertEquals(HospitalDoctorSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("hospital", search.getStringExtra("searchType"));
    }

    @Test
    public void areaTabOpensAProvinceToItsCitiesAndACityListsItsHospitals() {
        HospitalMainActivity screen = openHospitalMain();
        View content = screen.findViewById(R.id.fragment);
        // Cities stay hidden until their province is tapped.
        assertTrue(AppHarness.waitUntil(() -> texts(content).contains("河北省")));
        assertFalse(texts(content).contains("石家庄市"));

        ((View) AppHarness.find(content, "河北省").getParent()).performClick();
        // AppHarness.find returns the view that shows the text, and its parent is the row that is
        // clicked; the cities appear with no wait.
        assertTrue(texts(content).containsAll(Arrays.asList("保定市", "石家庄市")));
        ((View) AppHarness.find(content, "石家庄市").getParent()).performClick();
        // Tapping a city starts the area list with both the province and the city name as extras.
        Intent next = AppHarness.nextStarted(screen);
        assertEquals(HospitalAreaListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("河北省", next.getStringExtra("provinceName"));
        assertEquals("石家庄市", next.getStringExtra("cityName"));

        Activity areaList = AppHarness.open(next);
        ListView hospitals = (ListView) areaList.findViewById(R.id.hospital_area_list);
        assertTrue(AppHarness.waitUntil(() -> hospitals.getAdapter() != null));
        // The whole window shows only the city heading and the one hospital the server has for
        // that city.
        assertEquals(Arrays.asList("石家庄市", "燕南中心医院"), texts(areaList.getWindow().getDecorView()));

        // Row 0 is the only hospital, and tapping it opens that hospital's page by name.
        hospitals.performItemClick(hospitals.getChildAt(0), 0, 0);
        Intent page = AppHarness.nextStarted(areaList);
        assertEquals(HospitalShowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("燕南中心医院", page.getStringExtra("hospital"));
        Activity shown = AppHarness.open(page);
        // The hospital page shows the name from its intent extra as its title.
        assertEquals("燕南中心医院", ((TextView) shown.findViewById(R.id.title_bar).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void rankingTabsLookTheTappedHospitalUpAndOpenItsPage() {
        HospitalMainActivity screen = openHospitalMain();
        View content = screen.findViewById(R.id.fragment);

        screen.findViewById(R.id.middle_layout).performClick();
        assertTrue(AppHarness.waitUntil(() -> texts(content).contains("东城人民医院")));
        // tapRankingRow climbs from the name to its GroupView row before clicking.
        tapRankingRow(content, "东城人民医院");
        Intent page = AppHarness.nextStarted(screen);
        assertEquals(HospitalShowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("东城人民医院", page.getStringExtra("hospital"));
        // Pages opened from a ranking carry which="1"; openHospitalPage sends the same value.
        assertEquals("1", page.getStringExtra("which"));

        screen.findViewById(R.id.right_layout).performClick();
        assertTrue(AppHarness.waitUntil(() -> texts(content).contains("儿科")));
        // A department's hospitals stay hidden until its row is tapped.
        assertFalse(texts(content).contains("北辰儿童医院"));
        ((View) AppHarness.find(content, "儿科").getParent()).performClick();
        // The slice starts two texts after 儿科, so it leaves out that name and the one text that
        // follows it, and runs to the end, where three ranked hospitals are expected.
        assertEquals(Arrays.asList("01", "北辰儿童医院", "02", "燕南中心医院", "03", "京华第一医院"),
                texts(content).subList(texts(content).indexOf("儿科") + 2, texts(content).size()));
        tapRankingRow(content, "北辰儿童医院");
        page = AppHarness.nextStarted(screen);
        assertEquals(HospitalShowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("北辰儿童医院", page.getStringExtra("hospital"));
    }

    // ---- hospital page ----

    @Test
    public void hospitalHeartIsKeptForTheUserByTheServer() {
        HospitalShowActivity page = openHospitalPage("京华第一医院");
        // The query names the hospital, its id and the user that PreferenceStore holds after the
        // app start.
        String check = "/favorite/check?referenceType=hospital&referenceId=h1&userId=" + PreferenceStore.getUser(page).getId();
        // Waits until the static FavoriteManager.params has this activity as its context, so the
        // heart is read only after that is true for this page.
        assertTrue(AppHarness.waitUntil(() -> FavoriteManager.params != null && FavoriteManager.params.getContext() == page));
        // like_kong is the empty heart shown before the hospital is liked.
        assertEquals(R.drawable.like_kong, heartOf(page));

        // Tapping the heart is checked twice: the server then reports true, and the drawable turns
        // into like_shi.
        page.findViewById(R.id.title_bar).findViewById(R.id.more).performClick();
        assertTrue(AppHarness.waitUntil(() -> AppHarness.get(server, check).contains("true")));
        assertTrue(AppHarness.waitUntil(() -> heartOf(page) == R.drawable.like_shi));

        // A freshly opened page for the same hospital has to get the liked state from the server,
        // and a second tap clears it again.
        HospitalShowActivity again = openHospitalPage("京华第一医院");
        assertTrue(AppHarness.waitUntil(() -> heartOf(again) == R.drawable.like_shi));
        again.findViewById(R.id.title_bar).findViewById(R.id.more).performClick();
        assertTrue(AppHarness.waitUntil(() -> AppHarness.get(server, check).contains("false")));
        assertTrue(AppHarness.waitUntil(() -> heartOf(again) == R.drawable.like_kong));
    }

    @Test
    public void aHospitalTheServerDoesNotKnowShowsTheNoDataPage() {
        // A name the server does not know hides the tabs and shows the no-data view.
        HospitalShowActivity page = openHospitalPage("不存在医院");
        assertTrue(AppHarness.waitUntil(() -> page.findViewById(R.id.tab_view).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void departmentTabListsTheDoctorsAndThePopupFiltersThemByDepartment() {
        HospitalShowActivity page = openHospitalPage("京华第一医院");
        // The department tab loads the hospital's two doctors.
        assertTrue(AppHarness.waitUntil(() -> doctorNames(page).size() == 2));
        assertEquals(Arrays.asList("王建国", "陈雪梅"), doctorNames(page));
        // The avatars come from the file host.
        ImageView avatar = (ImageView) ((ListView) page.findViewById(R.id.xlistview)).getChildAt(1).findViewById(R.id.doctor_image);
        // Once the image has loaded, the avatar is no longer the default doctor drawable.
        assertTrue(AppHarness.waitUntil(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.doctor));
        // Loading more asks for the next page, which this hospital doesn't have.
        ((View) page.findViewById(R.id.xlistview_footer_content).getParent()).performClick();
        // Clicking the footer's parent loads more: bar1 shows at once, then hides when the empty
        // next page arrives, and the list is left unchanged.
        assertEquals(View.VISIBLE, page.findViewById(R.id.bar1).getVisibility());
        assertTrue(AppHarness.waitUntil(() -> page.findViewById(R.id.bar1).getVisibility() == View.GONE));
        assertEquals(Arrays.asList("王建国", "陈雪梅"), doctorNames(page));

        PopupSelector popup = openDepartmentPopup(page);
        ListView types = popup.getTypeListView();
        // Department types come from the popup's left list, and the right list first shows every
        // department.
        assertEquals(Arrays.asList("全部", "内科", "外科", "全科", "其他"), items(types.getAdapter()));
        assertEquals(Arrays.asList("全部", "心内科", "呼吸内科", "消化内科", "普外科", "骨科", "全科", "眼科"), items(popup.getValueListView().getAdapter()));
        // Position 1 is 内科, so the value list narrows to its three departments.
        types.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("心内科", "呼吸内科", "消化内科"), items(popup.getValueListView().getAdapter()));

        // Position 0 of the narrowed list is 心内科; choosing it closes the popup and leaves only
        // 王建国.
        popup.getValueListView().performItemClick(null, 0, 0);
        assertFalse(popup.isShowing());
        assertTrue(AppHarness.waitUntil(() -> doctorNames(page).equals(Arrays.asList("王建国"))));
    }

    @Test
    public void aDepartmentWithoutDoctorsLeavesTheListEmpty() {
        HospitalShowActivity page = openHospitalPage("京华第一医院");
        assertTrue(AppHarness.waitUntil(() -> doctorNames(page).size() == 2));
        PopupSelector popup = openDepartmentPopup(page);
        // Position 3 of the full value list is 消化内科 (全部 0, 心内科 1, 呼吸内科 2), and no doctor of this
        // hospital works there.
        popup.getValueListView().performItemClick(null, 3, 3);
        // The filtered list has its header and footer rows only.
        assertTrue(AppHarness.waitUntil(() -> page.departmentFragment.isAdded() && ((ListView) page.findViewById(R.id.xlistview)).getAdapter() != null
                && ((ListView) page.findViewById(R.id.xlistview)).getAdapter().getCount() == 2));
        // The wait above requires the fragment to be attached and the adapter count to be 2,
        // meaning only the header and footer rows remain.
        assertTrue(doctorNames(page).isEmpty());
        // The bar is also hidden when the filtered list is empty.
        assertEquals(View.GONE, page.findViewById(R.id.bar).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheDoctorsAndKeepsTheTimeForThatHospital() {
        HospitalShowActivity page = openHospitalPage("京华第一医院");
        assertTrue(AppHarness.waitUntil(() -> doctorNames(page).size() == 2));
        // A hospital that has never been refreshed shows no time in the pull header.
        assertEquals("", headerTime(page));

        AppHarness.pullDown((ListView) page.findViewById(R.id.xlistview));
        assertTrue(AppHarness.waitUntil(() -> !headerTime(page).isEmpty()));
        // The refresh time is saved in the "hospitalTime" preferences, keyed by hospital name, and
        // matches the text in the header.
        String stored = page.getSharedPreferences("hospitalTime", Context.MODE_PRIVATE).getString("京华第一医院", null);
        assertEquals(headerTime(page), stored);
        assertTrue(AppHarness.waitUntil(() -> doctorNames(page).equals(Arrays.asList("王建国", "陈雪梅"))));

        // Reopening the same hospital shows the saved time, while another hospital has no saved
        // time.
        assertEquals(stored, headerTime(openHospitalPage("京华第一医院")));
        HospitalShowActivity other = openHospitalPage("东城人民医院");
        assertEquals("", headerTime(other));

        // A department picked during the refresh wait replaces the list, which is then not reloaded.
        assertTrue(AppHarness.waitUntil(() -> !doctorNames(other).isEmpty()));
        // After this refresh a department is chosen; the test only checks that this hospital's
        // time gets saved.
        AppHarness.pullDown((ListView) other.findViewById(R.id.xlistview));
        openDepartmentPopup(other).getValueListView().performItemClick(null, 0, 0);
        assertTrue(AppHarness.waitUntil(() -> other.getSharedPreferences("hospitalTime", Context.MODE_PRIVATE).getString("东城人民医院", null) != null));
    }

    @Test
    public void basicInfoTabShowsTheHospitalsDetails() {
        HospitalShowActivity page = openHospitalPage("京华第一医院");
        // On the hospital page the right tab is the basic information tab.
        page.findViewById(R.id.right_layout).performClick();
        // The null check is needed because the introduction view exists only after the information
        // tab has loaded.
        assertTrue(AppHarness.waitUntil(() -> page.findViewById(R.id.introduction) != null
                && ((TextView) page.findViewById(R.id.introduction)).getText().length() > 0));
        View info = page.findViewById(R.id.introduction);
        // The introduction's parent holds name, address, phone and introduction, in that order.
        assertEquals(Arrays.asList("京华第一医院", "北京市东城区示例大街1号", "010-60000001", "一所示例综合医院，科室齐全。"),
                texts((View) info.getParent()));
        // doctorNames returns empty here because the doctor list is not shown while this tab is
        // active.
        assertTrue(doctorNames(page).isEmpty());
    }

    // ---- doctor details ----

    @Test
    public void doctorDetailsShowHeadersCardsFavouriteAndSharedPrescriptions() {
        HospitalShowActivity page = openHospitalPage("京华第一医院");
        assertTrue(AppHarness.waitUntil(() -> doctorNames(page).size() == 2));
        ListView list = (ListView) page.findViewById(R.id.xlistview);
        // Child 0 is the list header, so child 2 is the second doctor, 陈雪梅, whose id d2 travels in
        // the intent.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent next = AppHarness.nextStarted(page);
        assertEquals(DoctorDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d2", next.getStringExtra("id"));

        DoctorDetailsActivity doctor = (DoctorDetailsActivity) AppHarness.open(next);
        View entry = doctor.findViewById(R.id.doctor_pre);
        // The prescription entry becomes visible only after the details have loaded.
        assertTrue(AppHarness.waitUntil(() -> entry.getVisibility() == View.VISIBLE));
        List<String> header = Arrays.asList("陈雪梅", "副主任医师", "京华第一医院", "呼吸内科");
        // Both header views, doctor_head and doctor_head1, show the same four fields.
        assertEquals(header, texts(doctor.findViewById(R.id.doctor_head)));
        assertEquals(header, texts(doctor.findViewById(R.id.doctor_head1)));
        ImageView photo = (ImageView) doctor.findViewById(R.id.doctor_head).findViewById(R.id.doctor_image);
        assertTrue(AppHarness.waitUntil(() -> photo.getDrawable() != null));
        assertEquals(Arrays.asList("建议", "擅长呼吸系统常见病（示例）。"), texts(doctor.findViewById(R.id.card1)));
        assertEquals(Arrays.asList("擅长", "支气管炎、肺炎的诊治"), texts(doctor.findViewById(R.id.card2)));
        // The progress layout is hidden once the details are shown.
        assertEquals(View.GONE, doctor.findViewById(R.id.progress_layout).getVisibility());

        String check = "/favorite/check?referenceType=doctor&referenceId=d2&userId=" + PreferenceStore.getUser(doctor).getId();
        assertTrue(AppHarness.waitUntil(() -> FavoriteManager.params != null && FavoriteManager.params.getContext() == doctor));
        // On the details screen the heart sits in the doctor_details bar, and its liked drawable
        // is like_f instead of like_shi.
        doctor.findViewById(R.id.doctor_details).findViewById(R.id.more).performClick();
        assertTrue(AppHarness.waitUntil(() -> AppHarness.get(server, check).contains("true")));
        assertTrue(AppHarness.waitUntil(() -> heartOf(doctor.findViewById(R.id.doctor_details)) == R.drawable.like_f));

        // The prescription list gets the doctor's name, hospital and department plus typeId 1; the
        // test passes 0 as the fallback, so only a stored value of 1 passes.
        entry.performClick();
        Intent prescriptions = AppHarness.nextStarted(doctor);
        assertEquals(PrescriptionListActivity.class.getName(), prescriptions.getComponent().getClassName());
        assertEquals("陈雪梅", prescriptions.getStringExtra("name"));
        assertEquals("京华第一医院", prescriptions.getStringExtra("hospital"));
        assertEquals("呼吸内科", prescriptions.getStringExtra("department"));
        assertEquals(1, prescriptions.getIntExtra("typeId", 0));
    }

    // ---- searches ----

    @Test
    public void hospitalAndDoctorSearchShowsBothListsKeepsHistoryAndOpensResults() {
        HospitalMainActivity hospitalMain = openHospitalMain();
        HospitalDoctorSearchActivity search = openSearch(hospitalMain);
        AutoCompleteTextView input = (AutoCompleteTextView) search.findViewById(R.id.wiki_search);
        input.setText("京华");
        // The done action on the keyboard starts the search.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ListView hospitals = (ListView) search.findViewById(R.id.list1);
        ListView doctors = (ListView) search.findViewById(R.id.list2);
        assertTrue(AppHarness.waitUntil(() -> hospitals.getAdapter().getCount() == 1));
        // The rows are idled after the count is reached so that their texts are laid out before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("京华第一医院"), texts(hospitals));
        // Each doctor row gives four texts: name, title, hospital and department.
        assertEquals(Arrays.asList("王建国", "主任医师", "京华第一医院", "心内科", "陈雪梅", "副主任医师", "京华第一医院", "呼吸内科"),
                texts(doctors));

        hospitals.performItemClick(hospitals.getChildAt(0), 0, 0);
        Intent page = AppHarness.nextStarted(search);
        assertEquals(HospitalShowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("京华第一医院", page.getStringExtra("hospital"));
        // The doctor list has no header, so position 1 is 陈雪梅; this intent carries name, hospital
        // and department and no id.
        doctors.performItemClick(doctors.getChildAt(1), 1, 1);
        Intent doctor = AppHarness.nextStarted(search);
        assertEquals(DoctorDetailsActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("陈雪梅", doctor.getStringExtra("name"));
        assertEquals("京华第一医院", doctor.getStringExtra("hospital"));
        assertEquals("呼吸内科", doctor.getStringExtra("department"));

        // Enter searches too and switches to the doctors.
        input.setText("王");
        // Only a key-down event is sent; after it, only doctors match "王" and the hospital list is
        // hidden.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(AppHarness.waitUntil(() -> doctors.getAdapter().getCount() == 1));
        assertEquals(View.GONE, hospitals.getVisibility());

        // A new search screen reads the history that the earlier searches saved.
        HospitalDoctorSearchActivity later = openSearch(hospitalMain);
        AutoCompleteTextView laterInput = (AutoCompleteTextView) later.findViewById(R.id.wiki_search);
        // The history offers the earlier keywords that match what is typed.
        laterInput.setText("京");
        // Typing 京 offers the one earlier keyword containing it, 京华; typing 王 then offers only 王.
        assertTrue(AppHarness.waitUntil(() -> laterInput.getAdapter() != null && laterInput.getAdapter().getCount() == 1));
        assertEquals(Arrays.asList("京华"), items(laterInput.getAdapter()));
        laterInput.setText("王");
        assertTrue(AppHarness.waitUntil(() -> items(laterInput.getAdapter()).equals(Arrays.asList("王"))));
    }

    @Test
    public void doctorSearchFromEachSearchListsDoctorsAndOpensOne() {
        // EachSearchActivity is opened directly with searchType "doctor".
        Activity main = AppHarness.launch();
        Intent intent = new Intent(main, EachSearchActivity.class);
        intent.putExtra("searchType", "doctor");
        Activity search = AppHarness.open(intent);
        AutoCompleteTextView input = (AutoCompleteTextView) search.findViewById(R.id.wiki_search);
        input.setText("呼吸");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = (ListView) search.findViewById(R.id.list);
        assertTrue(AppHarness.waitUntil(() -> list.getAdapter() != null));
        shadowOf(Looper.getMainLooper()).idle();
        // The first two texts are skipped, and the next eight are two doctor rows of four fields
        // each.
        assertEquals(Arrays.asList("陈雪梅", "副主任医师", "京华第一医院", "呼吸内科", "刘海燕", "主任医师", "北辰儿童医院", "儿科"),
                texts(list).subList(2, 10));

        // Position 1 opens 陈雪梅, the first doctor among the texts checked above.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = AppHarness.nextStarted(search);
        assertEquals(DoctorDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity doctor = AppHarness.open(next);
        assertTrue(AppHarness.waitUntil(() -> texts(doctor.findViewById(R.id.doctor_head)).contains("陈雪梅")));
        assertEquals(Arrays.asList("陈雪梅", "副主任医师", "京华第一医院", "呼吸内科"), texts(doctor.findViewById(R.id.doctor_head)));

        // A keyword that no doctor matches shows the no-data page.
        input.setText("无此医生");
        // The same search screen is reused after the details were opened.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = search.findViewById(R.id.layout);
        // When nothing matches, the result layout shows only the no-data text.
        assertTrue(AppHarness.waitUntil(() -> texts(results).equals(Arrays.asList("暂无数据"))));
    }

    // ---- helpers ----

    private HospitalMainActivity openHospitalMain() {
        // Every call starts the app again and taps the hospital tile.
        Activity main = AppHarness.launch();
        main.findViewById(R.id.hospital_layout).performClick();
        Intent next = AppHarness.nextStarted(main);
        assertEquals(HospitalMainActivity.class.getName(), next.getComponent().getClassName());
        return (HospitalMainActivity) AppHarness.open(next);
    }

    private static HospitalDoctorSearchActivity openSearch(HospitalMainActivity hospitals) {
        // Opening the search goes through the title bar's more button, as a user would.
        hospitals.findViewById(R.id.title_bar).findViewById(R.id.more).performClick();
        return (HospitalDoctorSearchActivity) AppHarness.open(AppHarness.nextStarted(hospitals));
    }

    /** The hospital page as the rankings open it (name and which="1"), for the user the app's start made. */
    private HospitalShowActivity openHospitalPage(String name) {
        // The app is started only before the first page in a test, which gives PreferenceStore its
        // user.
        if (!launched) {
            AppHarness.launch();
            launched = true;
        }
        // The page is started directly from the application context, skipping the rankings.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HospitalShowActivity.class);
        intent.putExtra("hospital", name);
        intent.putExtra("which", "1");
        HospitalShowActivity page = (HospitalShowActivity) AppHarness.open(intent);
        // Callers read departmentFragment, so this waits for it to be set; the wait's result is
        // not asserted here.
        AppHarness.waitUntil(() -> page.departmentFragment != null);
        return page;
    }

    private static PopupSelector openDepartmentPopup(HospitalShowActivity page) {
        // The left tab on the hospital page opens the department popup, which is read through a
        // static getter.
        page.findViewById(R.id.left_layout).performClick();
        assertTrue(AppHarness.waitUntil(() -> HospitalShowActivity.getDepartmentPopup(page) != null
                && HospitalShowActivity.getDepartmentPopup(page).isShowing()));
        return HospitalShowActivity.getDepartmentPopup(page);
    }

    /** The names on the doctor rows of the hospital page's list (header and footer left out). */
    private static List<String> doctorNames(HospitalShowActivity page) {
        List<String> names = new ArrayList<String>();
        ListView list = (ListView) page.findViewById(R.id.xlistview);
        // Returns an empty list when the doctor list is missing or hidden, as on the information
        // tab.
        if (list == null || !list.isShown()) {
            return names;
        }
        // Only rows that have a doctor_name view count, so the header and footer rows are left
        // out.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.doctor_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static String headerTime(Activity page) {
        // The time text in the pull-to-refresh header of the doctor list.
        return ((TextView) page.findViewById(R.id.xlistview_header_time)).getText().toString();
    }


    /**
     * Reads the heart in the activity's title bar.
     */
    private static int heartOf(Activity page) {
        return heartOf(page.findViewById(R.id.title_bar));
    }

    private static int heartOf(View titleBar) {
        // Returns the drawable resource the heart image was made from, using Robolectric's shadow;
        // callers compare it with like_kong, like_shi or like_f.
        return shadowOf(((ImageView) titleBar.findViewById(R.id.more_image)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the ranking row (GroupView) that shows the name. */
    private static void tapRankingRow(View content, String name) {
        // Climbs parent by parent from the view showing the name until it reaches the GroupView
        // row.
        View view = AppHarness.find(content, name);
        while (!(view instanceof GroupView)) {
            view = (View) view.getParent();
        }
        // The click goes to the row's father view.
        view.findViewById(R.id.father).performClick();
    }


    private static List<String> items(ListAdapter adapter) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // String.valueOf turns each adapter item into text, for the popup lists and for the
            // search suggestions alike.
            out.add(String.valueOf(adapter.getItem(i)));
        }
        return out;
    }

    private static List<String> texts(View view) {
        // Each call starts AppHarness.texts with a new empty list.
        return AppHarness.texts(view, new ArrayList<String>());
    }
}
