/*
 * Launches the app under Robolectric against a StubServer that is started before and stopped after
 * each test, then checks the first screen against the server's data. The tests check the banner's
 * dot row, switch tabs by clicking the parents of the tab labels, and look up the guest user the
 * app stored at launch.
 */
package com.meltavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavia.activity.MainActivity;
import com.meltavia.domain.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
    public void launcherOpensMainScreenWithTheServersHomeBanner() {
        Activity main = AppHarness.launch();

        assertTrue(main instanceof MainActivity);
        // The expected count comes from the server's own result array, and the check below that it
        // is above zero keeps an empty list from matching an empty dot row at 0 == 0.
        int entries = new JsonParser().parse(AppHarness.get(server, "/advertising/home_page/list"))
                .getAsJsonObject().getAsJsonArray("result").size();
        LinearLayout dots = (LinearLayout) main.findViewById(R.id.ll_point_container);
        assertTrue(entries > 0);
        assertEquals(entries, dots.getChildCount());
    }

    @Test
    public void tappingATabSwitchesThePageAndItsHighlight() {
        Activity main = AppHarness.launch();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        TextView me = (TextView) main.findViewById(R.id.text_me);
        TextView wiki = (TextView) main.findViewById(R.id.text_wiki);

        // The tab bar's views; the pages hold other views with the tabs' layout ids.
        ((View) me.getParent()).performClick();
        // Page 2 belongs to the Me tab; only that tab turns blue, and the Wiki label stands in for
        // the unselected tabs staying gray.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(main.getResources().getColor(R.color.v1_blue), me.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.v1_gray), wiki.getCurrentTextColor());

        ((View) main.findViewById(R.id.text_prescription).getParent()).performClick();
        // Moving to page 1 turns Me back to gray, so the highlight is cleared as well as set.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(main.getResources().getColor(R.color.v1_gray), me.getCurrentTextColor());
    }

    @Test
    public void firstRunWithoutAStoredUserCreatesTheGuestOnTheServer() {
        Activity main = AppHarness.launch();

        // Nothing was saved before launch, so this guest must have been stored during launch; its
        // id and token are then matched against the server's /user/get record.
        User guest = PreferenceStore.getGuestUser(main);
        assertNotNull(guest.getId());
        JsonObject held = new JsonParser().parse(AppHarness.get(server, "/user/get?id=" + guest.getId())).getAsJsonObject();
        assertEquals(guest.getToken(), held.get("token").getAsString());
        assertEquals("guest", held.get("userType").getAsString());
    }
}
