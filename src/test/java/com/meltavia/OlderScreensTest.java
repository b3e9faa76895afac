/*
 * Robolectric smoke tests for older screens in the app. Each test opens one screen directly with
 * the extras it reads, waits for the data it loads from a StubServer, and checks the shown texts,
 * the rows of its lists and the next intent it starts. Small helpers work together here: open
 * builds and starts the screen, showsText waits and then asserts, and rowNames maps adapter items
 * to names. tapRow uses rowNames to click a row by name. Tests that need a signed-in user first
 * call signedInAs, which copies a seeded user from the server into PreferenceStore. Some tests
 * also read the server afterwards to check what the screen sent.
 */
package com.meltavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavia.activity.AzkistmainActivity;
import com.meltavia.activity.ChannelPrescriptionListActivity;
import com.meltavia.activity.ConditionLocalAZListsActivity;
import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.DetailGuideActivity;
import com.meltavia.activity.DoctorListActivity;
import com.meltavia.activity.DoctorShowActivity;
import com.meltavia.activity.DrugListActivity;
import com.meltavia.activity.DrugShowActivity;
import com.meltavia.activity.DrugSystemListActivity;
import com.meltavia.activity.FavoriteActivity;
import com.meltavia.activity.GetPictureGuideActivity;
import com.meltavia.activity.HospitalListActivity;
import com.meltavia.activity.HospitalProvinceListActivity;
import com.meltavia.activity.HospitalShowActivity;
import com.meltavia.activity.InspectionAZListActivity;
import com.meltavia.activity.InspectionLoacalAZListActivity;
import com.meltavia.activity.InspectionLocalAZListsActivity;
import com.meltavia.activity.InspectionShowActivity;
import com.meltavia.activity.LowPricePharmacyActivity;
import com.meltavia.activity.MainActivity;
import com.meltavia.activity.MyprescriptionListActivity;
import com.meltavia.activity.PdfViewActivity;
import com.meltavia.activity.PrescriptionCommentFootListActivity;
import com.meltavia.activity.PrescriptionShareListActivity;
import com.meltavia.activity.PrescriptionUploadActivity;
import com.meltavia.activity.PrescriptionShowPicVer150Activity;
import com.meltavia.activity.RoutePlanDemo;
import com.meltavia.activity.Poster;
import com.meltavia.activity.StartActivity;
import com.meltavia.activity.SurgeryAZListActivity;
import com.meltavia.activity.SurgeryLoacalAZListActivity;
import com.meltavia.activity.SurgeryShowActivity;
import com.meltavia.activity.SymptomShowActivity;
import com.meltavia.activity.UserShowActivity;
import com.meltavia.activity.TransparentDrugListInfoActivity;
import com.meltavia.activity.TransparentInfoActivity;
import com.meltavia.activity.ViewPagerGuideActivity;
import com.google.gson.Gson;
import com.meltavia.domain.Condition;
import com.meltavia.domain.Doctor;
import com.meltavia.domain.Hospital;
import com.meltavia.domain.Drug;
import com.meltavia.domain.DrugQuote;
import com.meltavia.domain.Inspection;
import com.meltavia.domain.Pharmacy;
import com.meltavia.domain.Prescription;
import com.meltavia.domain.Surgery;
import com.meltavia.domain.User;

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

/** The older versions of screens that are in the build again: each starts and shows its layout and data. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    /**
     * Created before each test and stopped after it. Tests use it to seed the signed-in user and
     * to read back what a screen saved.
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

    /**
     * Opens the screen with an intent carrying no extras, for screens that need none.
     */
    private static Activity open(Class<? extends Activity> type) {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static Activity open(Intent intent) {
        // All screens are opened through AppHarness.open, which returns the started activity.
        return AppHarness.open(intent);
    }

    /**
     * Assumes the id names a TextView on the screen. Any other view type fails the cast.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The server's user, stored as the signed-in one. */
    private User signedInAs(String id) {
        // Reads the seeded user JSON from the server and saves it with PreferenceStore, so screens
        // that read the stored user treat it as signed in.
        User user = new Gson().fromJson(AppHarness.get(server, "/user/get?id=" + id), User.class);
        PreferenceStore.saveUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** Opens the screen with the "name" extra that its callers pass. */
    private static Activity openNamed(Class<? extends Activity> type, String name) {
        return open(new Intent(RuntimeEnvironment.getApplication(), type).putExtra("name", name));
    }

    /** Waits until the view shows the text that the server's answer put there. */
    private static void showsText(Activity screen, int id, String expected) {
        // The wait's result is ignored. The assertEquals after it is what fails the test, and it
        // reports the text that was actually shown.
        AppHarness.waitUntil(() -> expected.equals(text(screen, id)));
        assertEquals(expected, text(screen, id));
    }

    /** The names in the list's rows (its data, without header and footer). */
    private static List<String> rowNames(ListView list) {
        List<String> names = new ArrayList<>();
        // The null check on each pass returns an empty list while the adapter is not yet set. This
        // lets tapRow and the waits poll before the data arrives.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Inspection) {
                names.add(((Inspection) item).getName());
            } else if (item instanceof Surgery) {
                names.add(((Surgery) item).getName());
            } else if (item instanceof Condition) {
                names.add(((Condition) item).getName());
            } else if (item instanceof Prescription) {
                // Prescriptions and drugs are named by id rather than by name. Items of any other
                // type, including null, add nothing.
                names.add(((Prescription) item).getId());
            } else if (item instanceof Drug) {
                names.add(((Drug) item).getId());
            } else if (item instanceof Doctor) {
                names.add(((Doctor) item).getName());
            } else if (item instanceof Hospital) {
                names.add(((Hospital) item).getName());
            } else if (item instanceof String) {
                names.add((String) item);
            }
        }
        return names;
    }

    /** Waits until the list has rows, then taps the row with the given name. */
    private static void tapRow(ListView list, String name) {
        AppHarness.waitUntil(() -> rowNames(list).contains(name));
        // Item positions count the list's header views, so the header count is added to the index.
        // For example, with one header and the name at index 2, the click goes to position 3.
        int position = list.getHeaderViewsCount() + rowNames(list).indexOf(name);
        // The first child stands in as the clicked view, and the position is also passed as the
        // row id.
        list.performItemClick(list.getChildAt(0), position, position);
    }

    /** The first view under the given one that shows the text. */
    private static View withText(View view, String text) {
        // Depth-first search in child order that returns the first TextView whose text equals the
        // given string exactly, or null if there is none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void shows(Activity screen, int id) {
        // isShown is false if this view or any ancestor is not visible, so this proves the view is
        // really displayed.
        assertTrue(screen.findViewById(id).isShown());
    }

    @Test
    public void startScreenOpensTheMainScreenAndCloses() {
        Activity start = open(StartActivity.class);
        // The start screen only passes on to the main screen and finishes itself.
        assertEquals(MainActivity.class.getName(), AppHarness.nextStarted(start).getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void detailGuideShowsItsPageAndClosesOnCancel() {
        Activity guide = open(DetailGuideActivity.class);
        shows(guide, R.id.sl_view);
        ((DetailGuideActivity) guide).btnClose_click(null);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void clauseScreenShowsItsTitleAndWebView() {
        Activity pdf = open(PdfViewActivity.class);
        // The title comes from a string resource, so the test compares against the resource rather
        // than a literal.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.meltavia_clause_title), text(pdf, R.id.title));
        shows(pdf, R.id.webView);
    }

    @Test
    public void posterShowsItsShareButton() {
        Activity poster = open(Poster.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.detail), text(poster, R.id.title));
        shows(poster, R.id.share);
    }

    @Test
    public void accountScreenShowsTheUsersMobileAndSignsOut() {
        signedInAs("u1");
        Activity account = open(UserShowActivity.class);
        // The mobile number comes from the seeded user u1 that signedInAs stored.
        assertEquals("13800000001", text(account, R.id.mobile));
        account.findViewById(R.id.sign_out).performClick();
        assertEquals(MainActivity.class.getName(), AppHarness.nextStarted(account).getComponent().getClassName());
        // After signing out, a user is still stored, but its mobile number is null.
        assertEquals(null, PreferenceStore.getUser(account).getMobile());
    }

    @Test
    public void introGuideHasFourPagesAndItsLastOpensTheMainScreen() {
        Activity guide = open(ViewPagerGuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
        // Page 3 is the last of the four pages. Only there does the use-it image open the main
        // screen.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        guide.findViewById(R.id.useit_img).performClick();
        assertEquals(MainActivity.class.getName(), AppHarness.nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void photoGuideEndsWithTheCameraOrGalleryChoice() {
        Activity guide = open(GetPictureGuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // On the last of three pages, the tap opens an action dialog that the screen exposes
        // through a static accessor. Choosing pick there starts the upload screen.
        guide.findViewById(R.id.linearLayout1).performClick();
        View pick = GetPictureGuideActivity.getActionDialog((GetPictureGuideActivity) guide).findViewById(R.id.image_pick);
        pick.performClick();
        Intent upload = AppHarness.nextStarted(guide);
        // The upload screen is named as a string rather than a class literal. The action extra 200
        // marks the gallery choice made in the dialog.
        assertEquals("com.meltavia.activity.PictureUploadActivity", upload.getComponent().getClassName());
        assertEquals(200, upload.getIntExtra("action", 0));
    }

    @Test
    public void symptomPageShowsTheSymptomItsNameFetches() {
        Activity page = openNamed(SymptomShowActivity.class, "发热");
        showsText(page, R.id.name, "发热");
        assertEquals("全身", text(page, R.id.body_part));
        // The related symptoms are shown in a list's bracketed string form.
        assertEquals("[咳嗽, 头痛]", text(page, R.id.related_symptoms));
    }

    @Test
    public void surgeryPageShowsTheSurgeryItsNameFetches() {
        Activity page = openNamed(SurgeryShowActivity.class, "阑尾切除术");
        showsText(page, R.id.name, "阑尾切除术");
        // Duration and department are shown in the same bracketed list form.
        assertEquals("[约1小时]", text(page, R.id.duration));
        assertEquals("[普外科]", text(page, R.id.department));
    }

    @Test
    public void inspectionPageShowsTheInspectionAndItsHeartSavesTheFavourite() {
        signedInAs("u1");
        Activity page = openNamed(InspectionShowActivity.class, "血常规");
        showsText(page, R.id.normal_index, "见检查报告参考范围（示例）。");
        String check = "/favorite/check?userId=u1&referenceType=inspection&referenceId=inspection-xuechanggui";
        // The favourite must not be held before the tap, so that the true read after it can only
        // come from this screen.
        assertTrue(AppHarness.get(server, check).contains("false"));
        View heart = page.findViewById(R.id.favorite_img);
        // The heart is shown only once the inspection has loaded, so the tap waits for it.
        AppHarness.waitUntil(heart::isShown);
        page.findViewById(R.id.favorite_btn).performClick();
        AppHarness.waitUntil(() -> AppHarness.get(server, check).contains("true"));
        assertTrue(AppHarness.get(server, check).contains("true"));
    }

    @Test
    public void serverPagedInspectionListShowsInspectionsByPinyinAndOpensOne() {
        Activity list = open(InspectionAZListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.my_list);
        // The list pages its data from the server. The test waits for all six rows, then checks
        // their pinyin order.
        AppHarness.waitUntil(() -> rowNames(rows).size() == 6);
        assertEquals(Arrays.asList("肝功能", "尿常规", "胃镜", "心电图", "胸部X线", "血常规"), rowNames(rows));
        tapRow(rows, "血常规");
        Intent next = AppHarness.nextStarted(list);
        assertEquals(InspectionShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("血常规", next.getStringExtra("name"));
    }

    @Test
    public void serverPagedSurgeryListShowsSurgeriesByPinyin() {
        Activity list = open(SurgeryAZListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.my_list);
        AppHarness.waitUntil(() -> rowNames(rows).size() == 4);
        // The four surgeries come in pinyin order of their names.
        assertEquals(Arrays.asList("白内障手术", "胆囊切除术", "阑尾切除术", "剖宫产"), rowNames(rows));
    }

    @Test
    public void localInspectionListShowsTheBundledInspectionsAndOpensOne() {
        Activity list = open(InspectionLoacalAZListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.my_list);
        // These rows come from data bundled with the app, so no count is awaited. tapRow waits
        // only for the named row to appear.
        tapRow(rows, "心电图");
        Intent next = AppHarness.nextStarted(list);
        assertEquals(InspectionShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("心电图", next.getStringExtra("name"));
    }

    @Test
    public void localSurgeryListShowsTheBundledSurgeriesAndOpensOne() {
        Activity list = open(SurgeryLoacalAZListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.my_list);
        // After the tap, the bundled list must hold all four surgeries in pinyin order.
        tapRow(rows, "剖宫产");
        assertEquals(Arrays.asList("白内障手术", "胆囊切除术", "阑尾切除术", "剖宫产"), rowNames(rows));
        Intent next = AppHarness.nextStarted(list);
        assertEquals(SurgeryShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("剖宫产", next.getStringExtra("name"));
    }

    @Test
    public void twoTabInspectionListShowsTheCommonAndAllInspections() {
        Activity lists = open(InspectionLocalAZListsActivity.class);
        // The screen's lists and side bar are reached through static accessors on the activity.
        ListView common = InspectionLocalAZListsActivity.getNormalListView((InspectionLocalAZListsActivity) lists);
        ListView all = InspectionLocalAZListsActivity.getAllListView((InspectionLocalAZListsActivity) lists);
        AppHarness.waitUntil(() -> rowNames(all).size() > 0 && rowNames(common).size() > 0);
        assertTrue(rowNames(common).contains("血常规"));
        assertTrue(rowNames(all).contains("肝功能"));
        // The common tab's side bar is indexed by group names rather than letters.
        assertTrue(InspectionLocalAZListsActivity.getNormalSideBar((InspectionLocalAZListsActivity) lists).getIndexLetters().contains("血液检查"));
    }

    @Test
    public void twoTabConditionListShowsTheConditionsAndOpensOne() {
        ConditionLocalAZListsActivity lists = (ConditionLocalAZListsActivity) open(ConditionLocalAZListsActivity.class);
        ListView common = ConditionLocalAZListsActivity.getFirstListView(lists);
        AppHarness.waitUntil(() -> rowNames(common).contains("感冒"));
        // The first tab's side bar lists department names, and the second tab holds all
        // conditions.
        assertTrue(ConditionLocalAZListsActivity.getFirstSideBar(lists).getIndexLetters().contains("呼吸科"));
        ListView all = ConditionLocalAZListsActivity.getSecondListView(lists);
        tapRow(all, "高血压");
        Intent next = AppHarness.nextStarted(lists);
        assertEquals(ConditionShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("高血压", next.getStringExtra("name"));
    }

    @Test
    public void favouritesMenuShowsItsRowsAndOpensTheConditionList() {
        Activity menu = open(FavoriteActivity.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.favorite_my), text(menu, R.id.title));
        shows(menu, R.id.layout_inspection);
        menu.findViewById(R.id.layout_condition).performClick();
        assertEquals(ConditionLocalAZListsActivity.class.getName(), AppHarness.nextStarted(menu).getComponent().getClassName());
    }

    @Test
    public void drugPageShowsTheDrugItsIdFetches() {
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), DrugShowActivity.class)
                .putExtra("name", "阿莫西林胶囊").putExtra("id", "dr1"));
        showsText(page, R.id.name, "阿莫西林胶囊");
        assertEquals("华康制药有限公司", text(page, R.id.company_name));
        // dr1's country type is shown with the domestic-drug string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.drug_country_type_domestic), text(page, R.id.country_type));
    }

    @Test
    public void drugWikiShowsTheDrugSystemsAndTheSymptomFinderOpensADrugList() {
        DrugSystemListActivity wiki = (DrugSystemListActivity) open(DrugSystemListActivity.class);
        // The drug systems appear in the province-style list of one page. The first row's view is
        // built from the adapter and only checked to contain the system name.
        ListView systems = (ListView) DrugSystemListActivity.getProvinceView(wiki).findViewById(R.id.province_list);
        AppHarness.waitUntil(() -> systems.getAdapter().getCount() > 0);
        View firstRow = systems.getAdapter().getView(0, null, systems);
        assertTrue(((TextView) firstRow.findViewById(R.id.name)).getText().toString().contains("化学药品"));
        // The symptom finder's condition list sits under the hospital_pager view. Tapping a
        // condition starts the drug list with a FindDrug extra for that condition.
        ListView conditions = (ListView) wiki.findViewById(R.id.hospital_pager).findViewById(R.id.my_list);
        tapRow(conditions, "咳嗽");
        Intent next = AppHarness.nextStarted(wiki);
        assertEquals(DrugListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("咳嗽", ((com.meltavia.domain.Drug.FindDrug) next.getSerializableExtra("findDrug")).getCondition());
    }

    @Test
    public void areaHospitalListShowsTheDistrictsHospitalsAndOpensOne() {
        Activity list = open(new Intent(RuntimeEnvironment.getApplication(), HospitalListActivity.class)
                .putExtra("provinceName", "北京市").putExtra("districtName", "东城区"));
        // The ListView inside the screen's list wrapper, reached through a static accessor.
        ListView rows = HospitalListActivity.getListView((HospitalListActivity) list).getList();
        AppHarness.waitUntil(() -> rowNames(rows).size() == 2);
        assertTrue(rowNames(rows).containsAll(Arrays.asList("京华第一医院", "东城人民医院")));
        tapRow(rows, "东城人民医院");
        Intent next = AppHarness.nextStarted(list);
        assertEquals(HospitalShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("东城人民医院", next.getStringExtra("hospital"));
    }

    @Test
    public void hospitalWikiAreaTabOpensTheHospitalsOfADistrict() {
        HospitalProvinceListActivity wiki = (HospitalProvinceListActivity) open(HospitalProvinceListActivity.class);
        ListView provinces = (ListView) HospitalProvinceListActivity.getAreaPage(wiki).findViewById(R.id.province_list);
        AppHarness.waitUntil(() -> provinces.getAdapter().getCount() > 0);
        // The adapter's first row is built directly. The test expects it to be the province that
        // holds the district.
        View beijing = provinces.getAdapter().getView(0, null, provinces);
        assertTrue(withText(beijing, "北京市") != null);
        ((View) withText(beijing, "海淀区").getParent()).performClick();
        Intent next = AppHarness.nextStarted(wiki);
        assertEquals(HospitalListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("北京市", next.getStringExtra("provinceName"));
        assertEquals("海淀区", next.getStringExtra("districtName"));
    }

    @Test
    public void doctorPageShowsTheDoctorAndTheirPrescriptionsAndItsHeartSavesTheFavourite() {
        signedInAs("u1");
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), DoctorShowActivity.class)
                .putExtra("name", "王建国").putExtra("hospital", "京华第一医院").putExtra("department", "心内科"));
        // The doctor's title shows once the doctor has loaded by name, hospital and department.
        showsText(page, R.id.doc_medical_title, "主任医师");
        shows(page, R.id.introduction);
        android.widget.LinearLayout related = (android.widget.LinearLayout) page.findViewById(R.id.more_related_prescription);
        AppHarness.waitUntil(() -> related.getChildCount() > 0);
        // Exactly one related prescription row is added for this doctor.
        assertEquals(1, related.getChildCount());
        // Doctor favourites are checked by the doctor's server id, d1.
        String check = "/favorite/check?userId=u1&referenceType=doctor&referenceId=d1";
        AppHarness.waitUntil(page.findViewById(R.id.favorite_img)::isShown);
        page.findViewById(R.id.favorite_btn).performClick();
        AppHarness.waitUntil(() -> AppHarness.get(server, check).contains("true"));
        assertTrue(AppHarness.get(server, check).contains("true"));
    }

    @Test
    public void hospitalDoctorListShowsTheHospitalsDoctorsAndOpensOne() {
        Activity list = open(new Intent(RuntimeEnvironment.getApplication(), DoctorListActivity.class).putExtra("hospital", "京华第一医院"));
        ListView rows = DoctorListActivity.getListView((DoctorListActivity) list).getList();
        // The hospital's two doctors are listed. The chosen doctor's screen is started with the
        // hospital name in its extras.
        AppHarness.waitUntil(() -> rowNames(rows).size() == 2);
        assertTrue(rowNames(rows).containsAll(Arrays.asList("王建国", "陈雪梅")));
        tapRow(rows, "陈雪梅");
        Intent next = AppHarness.nextStarted(list);
        assertEquals(DoctorShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("京华第一医院", next.getStringExtra("hospital"));
    }

    @Test
    public void oldPharmacyPageShowsThePharmacyAndItsQuotesAndOpensTheRoute() {
        // The pharmacy is fetched from the server and passed whole as an extra, as the screen
        // expects.
        Pharmacy pharmacy = new Gson().fromJson(AppHarness.get(server, "/es/pharmacy/get?id=p2"), Pharmacy.class);
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), LowPricePharmacyActivity.class).putExtra("pharmacy", pharmacy));
        assertEquals("百草堂药店（王府井店）", text(page, R.id.low_pharmacy_name));
        ListView quotes = (ListView) page.findViewById(R.id.list);
        AppHarness.waitUntil(() -> quotes.getAdapter() != null);
        assertEquals(2, quotes.getAdapter().getCount());
        // Each adapter item is a DrugQuote, and the first one's trade name is checked.
        assertEquals("清感", ((DrugQuote) quotes.getAdapter().getItem(0)).getTradeName());
        withText(page.findViewById(R.id.layout), "路线").performClick();
        Intent route = AppHarness.nextStarted(page);
        assertEquals(RoutePlanDemo.class.getName(), route.getComponent().getClassName());
        // The route screen gets the pharmacy's latitude as a double extra, compared within 1e-9.
        assertEquals(39.915, route.getDoubleExtra("LAT", 0), 1e-9);
    }

    @Test
    public void oldRoutePlanningShowsAWalkingRouteToThePharmacy() {
        // The route screen reads the destination and the city or province names from these extras.
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putDouble("LON", 116.41);
        bundle.putDouble("LAT", 39.935);
        bundle.putString("cityname", "北京市");
        bundle.putString("proname", "北京市");
        Activity route = open(new Intent(RuntimeEnvironment.getApplication(), RoutePlanDemo.class).putExtras(bundle));
        View map = route.findViewById(R.id.map);
        route.findViewById(R.id.walk).performClick();
        // Choosing walking adds two markers. The second ends with the destination as "lat,lon", so
        // "39.935,116.41" here.
        assertTrue(AppHarness.waitUntil(() -> markerRows(map).size() == 2));
        assertTrue(markerRows(map).get(1).endsWith("39.935,116.41"));
    }

    /** The markers that the map stand-in lists as text. */
    private static List<String> markerRows(View map) {
        // Keeps only the texts the map view lists with the marker prefix. Other texts under the
        // map are dropped.
        List<String> out = new ArrayList<String>();
        for (String t : AppHarness.texts(map, new ArrayList<String>())) {
            if (t.startsWith("标记 ")) {
                out.add(t);
            }
        }
        return out;
    }

    @Test
    public void moreChannelsListShowsTheChannelsAndOpensOne() {
        AzkistmainActivity more = (AzkistmainActivity) open(new Intent(RuntimeEnvironment.getApplication(), AzkistmainActivity.class).putExtra("userId", "u1"));
        ListView rows = AzkistmainActivity.getListView(more);
        // The test waits for at least two channels and a set adapter. Index 1 of the channel data
        // is the one the test opens.
        AppHarness.waitUntil(() -> AzkistmainActivity.getPostChannels(more).size() > 1 && rows.getAdapter() != null);
        List<?> channels = AzkistmainActivity.getPostChannels(more);
        String second = ((com.meltavia.domain.MorePostchanneList) channels.get(1)).getName();
        // The adapter's row 2 shows the channel at index 1, so clicking position 2 must start that
        // channel's prescription list with its name.
        assertTrue(withText(rows.getAdapter().getView(2, null, rows), second) != null);
        rows.performItemClick(rows.getChildAt(0), 2, 2);
        Intent next = AppHarness.nextStarted(more);
        assertEquals(ChannelPrescriptionListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(second, next.getStringExtra("channelName"));
    }

    @Test
    public void sharedPrescriptionListShowsTheSharedOnesAndFiltersByHospitalLevel() {
        Activity list = open(new Intent(RuntimeEnvironment.getApplication(), PrescriptionShareListActivity.class).putExtra("listType", "shared"));
        ListView rows = PrescriptionShareListActivity.getListView((PrescriptionShareListActivity) list).getList();
        AppHarness.waitUntil(() -> rowNames(rows).size() == 5);
        // Row order is not fixed, so the ids are sorted before they are compared. rx5 is not a
        // shared prescription and is absent.
        assertEquals(Arrays.asList("rx1", "rx2", "rx3", "rx4", "rx6"), sorted(rowNames(rows)));
        ((android.widget.Spinner) list.findViewById(R.id.hospital_level)).setSelection(4);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        AppHarness.waitUntil(() -> rowNames(rows).size() == 1);
        assertEquals(Arrays.asList("rx3"), rowNames(rows));
    }

    @Test
    public void prescriptionsOfADiseaseListTheSharedOnesWithTheirCounts() {
        Activity list = open(new Intent(RuntimeEnvironment.getApplication(), PrescriptionCommentFootListActivity.class)
                .putExtra("typeId", 2).putExtra("name", "急性支气管炎"));
        assertEquals("急性支气管炎", text(list, R.id.title));
        ListView rows = PrescriptionCommentFootListActivity.getListView((PrescriptionCommentFootListActivity) list);
        AppHarness.waitUntil(() -> rowNames(rows).size() == 2);
        assertEquals(Arrays.asList("rx1", "rx6"), sorted(rowNames(rows)));
    }

    private static List<String> sorted(List<String> names) {
        // Sorts a copy, so the list that rowNames returned is not changed.
        List<String> out = new ArrayList<>(names);
        java.util.Collections.sort(out);
        return out;
    }

    @Test
    public void guideListShowsTheGuidesUnderTheTitleOfItsKind() {
        Activity guides = open(new Intent(RuntimeEnvironment.getApplication(), TransparentInfoActivity.class)
                .putExtra("typeId", 2).putStringArrayListExtra("infoList", new ArrayList<>(Arrays.asList("指南甲", "指南乙"))));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.prescription_drug_guid_ng), text(guides, R.id.title));
        assertEquals(Arrays.asList("指南甲", "指南乙"), rowNames((ListView) guides.findViewById(R.id.guide_list)));
    }

    @Test
    public void tradeNameListOffersTheMatchingDrugsAndReturnsTheChosenOne() {
        Activity choice = open(new Intent(RuntimeEnvironment.getApplication(), TransparentDrugListInfoActivity.class)
                .putExtra("drugname", "阿莫西林").putExtra("position", 1));
        ListView rows = (ListView) choice.findViewById(R.id.guide_list);
        AppHarness.waitUntil(() -> rowNames(rows).size() == 2);
        assertEquals(Arrays.asList("dr1", "dr2"), sorted(rowNames(rows)));
        // The list itself is passed as the clicked view, and the position comes from the id list.
        // The screen then finishes with a result.
        rows.performItemClick(rows, rowNames(rows).indexOf("dr2"), 0);
        assertTrue(choice.isFinishing());
        Intent result = org.robolectric.Shadows.shadowOf(choice).getResultIntent();
        // The result carries the chosen Drug and returns the caller's position extra unchanged.
        // That position tells the caller which row to replace.
        assertEquals("dr2", ((Drug) result.getSerializableExtra("return")).getId());
        assertEquals(1, result.getIntExtra("position", -1));
    }

    @Test
    public void myPrescriptionsTabsListTheSharedDoneAndWaitingOnesAndOpenOne() {
        signedInAs("u1");
        Activity mine = open(new Intent(RuntimeEnvironment.getApplication(), MyprescriptionListActivity.class)
                .putExtra("listType", "my").putExtra("tabType", "0"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.prescription_my), text(mine, R.id.title));
        // There are three tabs, and moving to the middle one lets the pager build all three pages.
        ViewPager pager = (ViewPager) mine.findViewById(R.id.my_prescription_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        List<ListView> tabs = new ArrayList<>();
        // Pager children are not guaranteed to follow tab order. That is why the waiting-list
        // check below accepts any tab that holds exactly rx5.
        for (int i = 0; i < pager.getChildCount(); i++) {
            tabs.add(((com.raltaren.superlistview.SuperListview) pager.getChildAt(i).findViewById(R.id.list)).getList());
        }
        assertEquals(3, tabs.size());
        AppHarness.waitUntil(() -> tabs.stream().anyMatch(t -> rowNames(t).equals(Arrays.asList("rx5"))));
        assertTrue(tabs.stream().anyMatch(t -> rowNames(t).equals(Arrays.asList("rx5"))));
        // The first pager child is taken as the shared tab. It must hold u1's five shared
        // prescriptions, and rx3 opens with its id and typeId 2.
        ListView shared = ((com.raltaren.superlistview.SuperListview) pager.getChildAt(0).findViewById(R.id.list)).getList();
        AppHarness.waitUntil(() -> rowNames(shared).size() == 5);
        tapRow(shared, "rx3");
        Intent next = AppHarness.nextStarted(mine);
        assertEquals(PrescriptionShowPicVer150Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("rx3", next.getStringExtra("id"));
        assertEquals(2, next.getIntExtra("typeId", 0));
    }

    @Test
    public void multiPhotoUploadSendsTheTakenPhotoAndCreatesThePrescription() throws Exception {
        signedInAs("u3");
        Activity upload = open(PrescriptionUploadActivity.class);
        android.widget.TableRow firstRow = (android.widget.TableRow) upload.findViewById(R.id.layout_photos);
        // Before any photo, the row holds only one child. A taken photo adds its thumbnail to this
        // row.
        assertEquals(1, firstRow.getChildCount());
        upload.findViewById(R.id.layout_capture).performClick();
        // The camera intent is read from the started-for-result queue. Then the plain started
        // queue is drained once, so the intent read at the end is the one the upload starts.
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = org.robolectric.Shadows.shadowOf(upload).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(upload).getNextStartedActivity();
        android.net.Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The photo is written where the camera intent asked, as a small 8x8 JPEG, before the
        // result comes back.
        java.io.File photo = new java.io.File(output.getPath());
        photo.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The result carries no data, so the screen must read the photo from the output file it
        // chose.
        org.robolectric.Shadows.shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(2, firstRow.getChildCount());
        upload.findViewById(R.id.layout_upload).performClick();
        assertEquals(MainActivity.class.getName(), AppHarness.nextStarted(upload).getComponent().getClassName());
        // The server keeps u3's new prescription with its photos and a waiting status.
        String held = AppHarness.get(server, "/es/prescription/search?page=0&size=100&userId=u3");
        assertTrue(held.contains("\"photos\""));
        assertTrue(held.contains("waiting"));
    }

    @Test
    public void weChatEntryScreenStarts() {
        Activity entry = open(com.meltavia.wxapi.WXEntryActivity.class);
        // Only checks that the entry screen starts and does not finish right away.
        assertTrue(!entry.isFinishing());
    }

    /** The older prescription page, opened with the extras it reads: the prescription id and typeId. */
    private Activity olderPrescriptionPage(String id, int typeId) {
        // Opens the screen by id and typeId, with no name extra.
        return open(new Intent(RuntimeEnvironment.getApplication(), com.meltavia.activity.PrescriptionShowPicOldActivity.class)
                .putExtra("id", id).putExtra("typeId", typeId));
    }

    @Test
    public void olderPrescriptionPageShowsThePrescriptionWithItsCounts() {
        signedInAs("u1");
        Activity page = olderPrescriptionPage("rx2", 1);
        showsText(page, R.id.hospital_name, "京华第一医院");
        assertEquals("王建国", text(page, R.id.doctor_name));
        assertEquals("2015-06-04", text(page, R.id.issue_at));
        // rx2 has one guide, and the drug list's header uses the drug string resource.
        assertEquals("1", text(page, R.id.guide_size));
        assertEquals(page.getString(R.string.drug), ((TextView) page.findViewById(R.id.drug_i).findViewById(R.id.list_header)).getText().toString());
        showsText(page, R.id.shoucang_txt, "1");
        // The view count is read from the server after the page has loaded, not fixed in the test,
        // because opening the page may add to it.
        String views = new Gson().fromJson(AppHarness.get(server, "/prescription/comment_and_footprint_num?id=rx2"),
                com.google.gson.JsonObject.class).get("footprint").getAsString();
        showsText(page, R.id.liulan_txt, views);

        // Guides opened before the page is left are shown once when it comes back, and close on a tap.
        org.robolectric.android.controller.ActivityController<com.meltavia.activity.PrescriptionShowPicOldActivity> again =
                org.robolectric.Robolectric.buildActivity(com.meltavia.activity.PrescriptionShowPicOldActivity.class,
                        new Intent(RuntimeEnvironment.getApplication(), com.meltavia.activity.PrescriptionShowPicOldActivity.class)
                                .putExtra("id", "rx2").putExtra("typeId", 1)).setup();
        // A second page for rx2 is built with its own controller, so the test can take it through
        // pause, stop and restart below.
        com.meltavia.activity.PrescriptionShowPicOldActivity shown = again.get();
        showsText(shown, R.id.guide_size, "1");
        shown.findViewById(R.id.layout_guide_size).performClick();
        // Keeps the open guide container, so the test can check that the page builds a new one
        // after it comes back.
        View opened = com.meltavia.activity.PrescriptionShowPicOldActivity.getGuidesContainer(shown);
        again.pause().stop().restart().start().resume();
        // After the restart, the guides are shown again in a new container attached to the view
        // tree.
        assertTrue(AppHarness.waitUntil(() -> com.meltavia.activity.PrescriptionShowPicOldActivity.getGuidesContainer(shown) != opened
                && com.meltavia.activity.PrescriptionShowPicOldActivity.getGuidesContainer(shown).getParent() != null));
        shown.findViewById(R.id.layout_guide_size).performClick();
        // The second tap closes the guides, so the guide title no longer appears anywhere in the
        // window.
        assertTrue(!AppHarness.texts(shown.getWindow().getDecorView(), new ArrayList<String>()).contains("高血压防治指南（示例）"));
    }

    @Test
    public void olderPrescriptionPageOpensItsRatingScreenWhichSendsTheReview() {
        signedInAs("u1");
        Activity page = olderPrescriptionPage("rx3", 2);
        // Before any review, the comment row shows the hint string.
        showsText(page, R.id.tt_comment, page.getString(R.string.usr_comment_hint));
        page.findViewById(R.id.tt_comment).performClick();
        Activity rating = open(AppHarness.nextStarted(page));
        // The exact class is compared, so a subclass of the rating screen would fail the test.
        assertEquals(com.meltavia.activity.PrescriptionUerCommentActivity.class, rating.getClass());
        assertEquals("西山中医医院", text(rating, R.id.hospital_name));
        assertEquals("孙明", text(rating, R.id.doctor_name));
        rating.findViewById(R.id.btn_hospital_good).performClick();
        rating.findViewById(R.id.btn_doctor_middle).performClick();
        ListView drugs = (ListView) rating.findViewById(R.id.drugs_list);
        // The first drug row's view is built from the adapter, and its not-good button is tapped.
        drugs.getAdapter().getView(0, null, drugs).findViewById(R.id.btn_ng).performClick();
        ((android.widget.EditText) rating.findViewById(R.id.comment_edit)).setText("复诊后好多了");
        rating.findViewById(R.id.btn_share).performClick();
        AppHarness.waitUntil(rating::isFinishing);
        // The saved prescription is read back from the server. Good, middle and not-good are
        // stored as ratings of 100, 60 and 30.
        Prescription held = new Gson().fromJson(AppHarness.get(server, "/es/prescription/get?id=rx3"), Prescription.class);
        assertEquals("复诊后好多了", held.getRating().getReview());
        assertEquals(Integer.valueOf(100), held.getHospital().getUserRating());
        assertEquals(Integer.valueOf(60), held.getDoctor().getUserRating());
        assertEquals(Integer.valueOf(30), held.getDrugs().get(0).getUserRating());
    }

    @Test
    public void olderHospitalPageShowsTheHospitalAndItsDoctorsAndItsDepartmentPanelNarrowsThem() {
        com.meltavia.activity.HospitalBasicActivity page = (com.meltavia.activity.HospitalBasicActivity) open(
                new Intent(RuntimeEnvironment.getApplication(), com.meltavia.activity.HospitalBasicActivity.class)
                        .putExtra("hospital", "京华第一医院"));
        assertEquals("京华第一医院", text(page, R.id.title));
        showsText(page, R.id.detail, "北京市东城区示例大街1号");
        ListView doctors = com.meltavia.activity.HospitalBasicActivity.getDoctorListView(page).getList();
        // Before filtering, both of the hospital's doctors are listed.
        AppHarness.waitUntil(() -> rowNames(doctors).size() == 2);
        assertEquals(2, rowNames(doctors).size());

        // The department panel needs the internal departments, which load after the page opens, so
        // the test waits for them.
        AppHarness.waitUntil(() -> !com.meltavia.activity.HospitalBasicActivity.getInternalDepartments(page).isEmpty());
        page.findViewById(R.id.layout_department).performClick();
        tapRow((ListView) page.findViewById(R.id.department_type), page.getString(R.string.department_type_internal));
        tapRow((ListView) page.findViewById(R.id.department), "心内科");
        // Choosing internal medicine and then this department narrows the doctors to one. The
        // chosen department also shows as the selection.
        AppHarness.waitUntil(() -> rowNames(doctors).size() == 1);
        assertEquals(Arrays.asList("王建国"), rowNames(doctors));
        assertEquals("心内科", text(page, R.id.department_select));
    }
}
