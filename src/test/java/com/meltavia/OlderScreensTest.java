package com.meltavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavia.activity.ConditionLocalAZListsActivity;
import com.meltavia.activity.ConditionShowActivity;
import com.meltavia.activity.DetailGuideActivity;
import com.meltavia.activity.DrugListActivity;
import com.meltavia.activity.DrugShowActivity;
import com.meltavia.activity.DrugSystemListActivity;
import com.meltavia.activity.FavoriteActivity;
import com.meltavia.activity.GetPictureGuideActivity;
import com.meltavia.activity.InspectionAZListActivity;
import com.meltavia.activity.InspectionLoacalAZListActivity;
import com.meltavia.activity.InspectionLocalAZListsActivity;
import com.meltavia.activity.InspectionShowActivity;
import com.meltavia.activity.MainActivity;
import com.meltavia.activity.PdfViewActivity;
import com.meltavia.activity.Poster;
import com.meltavia.activity.StartActivity;
import com.meltavia.activity.SurgeryAZListActivity;
import com.meltavia.activity.SurgeryLoacalAZListActivity;
import com.meltavia.activity.SurgeryShowActivity;
import com.meltavia.activity.SymptomShowActivity;
import com.meltavia.activity.UserShowActivity;
import com.meltavia.activity.ViewPagerGuideActivity;
import com.google.gson.Gson;
import com.meltavia.domain.Condition;
import com.meltavia.domain.Inspection;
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
    private StubServer server;

    @Before
    public void startServer() {
        server = AppHarness.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Activity open(Class<? extends Activity> type) {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static Activity open(Intent intent) {
        return AppHarness.open(intent);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The server's user, stored as the signed-in one. */
    private User signedInAs(String id) {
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
        AppHarness.waitUntil(() -> expected.equals(text(screen, id)));
        assertEquals(expected, text(screen, id));
    }

    /** The names in the list's rows (its data, without header and footer). */
    private static List<String> rowNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Inspection) {
                names.add(((Inspection) item).getName());
            } else if (item instanceof Surgery) {
                names.add(((Surgery) item).getName());
            } else if (item instanceof Condition) {
                names.add(((Condition) item).getName());
            } else if (item instanceof String) {
                names.add((String) item);
            }
        }
        return names;
    }

    /** Waits until the list has rows, then taps the row with the given name. */
    private static void tapRow(ListView list, String name) {
        AppHarness.waitUntil(() -> rowNames(list).contains(name));
        int position = list.getHeaderViewsCount() + rowNames(list).indexOf(name);
        list.performItemClick(list.getChildAt(0), position, position);
    }

    private static void shows(Activity screen, int id) {
        assertTrue(screen.findViewById(id).isShown());
    }

    @Test
    public void startScreenOpensTheMainScreenAndCloses() {
        Activity start = open(StartActivity.class);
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
        assertEquals("13800000001", text(account, R.id.mobile));
        account.findViewById(R.id.sign_out).performClick();
        assertEquals(MainActivity.class.getName(), AppHarness.nextStarted(account).getComponent().getClassName());
        assertEquals(null, PreferenceStore.getUser(account).getMobile());
    }

    @Test
    public void introGuideHasFourPagesAndItsLastOpensTheMainScreen() {
        Activity guide = open(ViewPagerGuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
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
        guide.findViewById(R.id.linearLayout1).performClick();
        View pick = GetPictureGuideActivity.getActionDialog((GetPictureGuideActivity) guide).findViewById(R.id.image_pick);
        pick.performClick();
        Intent upload = AppHarness.nextStarted(guide);
        assertEquals("com.meltavia.activity.PictureUploadActivity", upload.getComponent().getClassName());
        assertEquals(200, upload.getIntExtra("action", 0));
    }

    @Test
    public void symptomPageShowsTheSymptomItsNameFetches() {
        Activity page = openNamed(SymptomShowActivity.class, "发热");
        showsText(page, R.id.name, "发热");
        assertEquals("全身", text(page, R.id.body_part));
        assertEquals("[咳嗽, 头痛]", text(page, R.id.related_symptoms));
    }

    @Test
    public void surgeryPageShowsTheSurgeryItsNameFetches() {
        Activity page = openNamed(SurgeryShowActivity.class, "阑尾切除术");
        showsText(page, R.id.name, "阑尾切除术");
        assertEquals("[约1小时]", text(page, R.id.duration));
        assertEquals("[普外科]", text(page, R.id.department));
    }

    @Test
    public void inspectionPageShowsTheInspectionAndItsHeartSavesTheFavourite() {
        signedInAs("u1");
        Activity page = openNamed(InspectionShowActivity.class, "血常规");
        showsText(page, R.id.normal_index, "见检查报告参考范围（示例）。");
        String check = "/favorite/check?userId=u1&referenceType=inspection&referenceId=inspection-xuechanggui";
        assertTrue(AppHarness.get(server, check).contains("false"));
        View heart = page.findViewById(R.id.favorite_img);
        AppHarness.waitUntil(heart::isShown);
        page.findViewById(R.id.favorite_btn).performClick();
        AppHarness.waitUntil(() -> AppHarness.get(server, check).contains("true"));
        assertTrue(AppHarness.get(server, check).contains("true"));
    }

    @Test
    public void serverPagedInspectionListShowsInspectionsByPinyinAndOpensOne() {
        Activity list = open(InspectionAZListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.my_list);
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
        assertEquals(Arrays.asList("白内障手术", "胆囊切除术", "阑尾切除术", "剖宫产"), rowNames(rows));
    }

    @Test
    public void localInspectionListShowsTheBundledInspectionsAndOpensOne() {
        Activity list = open(InspectionLoacalAZListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.my_list);
        tapRow(rows, "心电图");
        Intent next = AppHarness.nextStarted(list);
        assertEquals(InspectionShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("心电图", next.getStringExtra("name"));
    }

    @Test
    public void localSurgeryListShowsTheBundledSurgeriesAndOpensOne() {
        Activity list = open(SurgeryLoacalAZListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.my_list);
        tapRow(rows, "剖宫产");
        assertEquals(Arrays.asList("白内障手术", "胆囊切除术", "阑尾切除术", "剖宫产"), rowNames(rows));
        Intent next = AppHarness.nextStarted(list);
        assertEquals(SurgeryShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("剖宫产", next.getStringExtra("name"));
    }

    @Test
    public void twoTabInspectionListShowsTheCommonAndAllInspections() {
        Activity lists = open(InspectionLocalAZListsActivity.class);
        ListView common = InspectionLocalAZListsActivity.getNormalListView((InspectionLocalAZListsActivity) lists);
        ListView all = InspectionLocalAZListsActivity.getAllListView((InspectionLocalAZListsActivity) lists);
        AppHarness.waitUntil(() -> rowNames(all).size() > 0 && rowNames(common).size() > 0);
        assertTrue(rowNames(common).contains("血常规"));
        assertTrue(rowNames(all).contains("肝功能"));
        assertTrue(InspectionLocalAZListsActivity.getNormalSideBar((InspectionLocalAZListsActivity) lists).getIndexLetters().contains("血液检查"));
    }

    @Test
    public void twoTabConditionListShowsTheConditionsAndOpensOne() {
        ConditionLocalAZListsActivity lists = (ConditionLocalAZListsActivity) open(ConditionLocalAZListsActivity.class);
        ListView common = ConditionLocalAZListsActivity.getFirstListView(lists);
        AppHarness.waitUntil(() -> rowNames(common).contains("感冒"));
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
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.drug_country_type_domestic), text(page, R.id.country_type));
    }

    @Test
    public void drugWikiShowsTheDrugSystemsAndTheSymptomFinderOpensADrugList() {
        DrugSystemListActivity wiki = (DrugSystemListActivity) open(DrugSystemListActivity.class);
        ListView systems = (ListView) DrugSystemListActivity.getProvinceView(wiki).findViewById(R.id.province_list);
        AppHarness.waitUntil(() -> systems.getAdapter().getCount() > 0);
        View firstRow = systems.getAdapter().getView(0, null, systems);
        assertTrue(((TextView) firstRow.findViewById(R.id.name)).getText().toString().contains("化学药品"));
        ListView conditions = (ListView) wiki.findViewById(R.id.hospital_pager).findViewById(R.id.my_list);
        tapRow(conditions, "咳嗽");
        Intent next = AppHarness.nextStarted(wiki);
        assertEquals(DrugListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("咳嗽", ((com.meltavia.domain.Drug.FindDrug) next.getSerializableExtra("findDrug")).getCondition());
    }
}
