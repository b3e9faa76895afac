/*
 * A Robolectric test of the drug check screen: given a guide name list, it shows one row, and
 * tapping that row downloads the guide as a PDF file and starts a viewer on it.
 */
package com.meltavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavia.activity.DrugVerifyActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The drug check page: its guide rows download the guide and open it. */
@RunWith(RobolectricTestRunner.class)
public class DrugVerifyTest {
    /**
     * Started again before each test and stopped after it.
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
    public void aGuideRowDownloadsTheGuideAndOpensIt() {
        AppHarness.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrugVerifyActivity.class);
        intent.putExtra("typeId", 1);
        // The same guide name is passed twice, and the list shows it once.
        intent.putStringArrayListExtra("infoList", new ArrayList<>(Arrays.asList("急性支气管炎诊治指南", "急性支气管炎诊治指南")));
        Activity verify = AppHarness.open(intent);
        // top_hint shows the prescription_drug_guid_ok text for this typeId and list.
        assertEquals(verify.getString(R.string.prescription_drug_guid_ok), ((TextView) verify.findViewById(R.id.top_hint)).getText().toString());
        ListView rows = (ListView) verify.findViewById(R.id.doc_list);
        assertEquals(1, rows.getAdapter().getCount());

        // A null view is enough, since only the position is used.
        rows.performItemClick(null, 0, 0);
        Intent opened = AppHarness.nextStarted(verify);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The viewer's data URI points at the downloaded file, named after the guide with ".pdf"
        // and not empty.
        File file = new File(opened.getData().getPath());
        assertEquals("急性支气管炎诊治指南.pdf", file.getName());
        assertTrue(file.length() > 0);
    }
}
