/*
 * Checks the file list of one shared-info set, looked up by name in setUp. In the first test, a
 * tap on a file starts an ACTION_VIEW intent for its URL, the same path is fetched from StubServer
 * to confirm a PDF is served there, and the service marks the file read. The test then deletes the
 * second file through the confirm dialog. The second test logs in as staff and checks that the
 * delete button is hidden and that the service refuses the call.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.refusal;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.testing.Fixture.text;
import static com.norvovel.cavsmart.ui.shareinfo.ShareInfoFixture.STAFF_PASSWORD;
import static com.norvovel.cavsmart.ui.shareinfo.ShareInfoFixture.STAFF_PHONE;
import static com.norvovel.cavsmart.ui.shareinfo.ShareInfoFixture.count;
import static com.norvovel.cavsmart.ui.shareinfo.ShareInfoFixture.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.ShareInfoFileBean;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.stubserver.StubServer;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/**
 * The files of a file set (ShareInfoFileActivity): a tap marks the file read and opens it
 * in the browser; 删除 (authority 21) removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareInfoFileTest {

    private String setId;

    @Before
    public void setUp() {
        Fixture.begin();
        // set fails the test when no set has this name, so setId is never null here.
        setId = set("销售培训资料").getSharedinfoSetId();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    private List<ShareInfoFileBean.DataBean> files() {
        // First page, from 0 with up to 10 files; the tests index files by the order the service
        // returns them.
        return call(WorkSubscribe::getSharedInfoFileList, map("start", "0", "pageSize", "10", "sharedinfoSetId", setId)).getData();
    }

    private Activity open() {
        Activity screen = Fixture.open(h -> ShareInfoFileActivity.launch(h, setId, "销售培训资料")).get();
        RecyclerView list = screen.findViewById(R.id.recycler_shareinfo_table);
        // Waits for both seeded files, then lays out the screen so the rows have views to read and
        // click.
        Wait.until(() -> count(list) == 2);
        Fixture.layout(screen);
        return screen;
    }

    @Test
    public void opensAFileAndDeletesAnother() throws java.io.IOException {
        Activity screen = open();
        RecyclerView list = screen.findViewById(R.id.recycler_shareinfo_table);
        View first = Fixture.row(screen, list, 0);
        assertEquals("新车型介绍.pdf", ((TextView) first.findViewById(R.id.tv_item_shareinfo_name)).getText().toString());
        assertEquals("上传人：王经理", ((TextView) first.findViewById(R.id.tv_item_flowlist_content)).getText().toString());
        // The dot is visible while this file is still unread.
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_item_shareinfo_point).getVisibility());

        Fixture.clickRow(screen.getWindow().getDecorView(), "新车型介绍.pdf");
        // The tap starts a view intent rather than an activity of the app; getNextStartedActivity
        // returns that intent.
        Intent browser = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().endsWith("/upload/share/new-models.pdf"));
        // The file is served at that path of the OSS domain (this server; the home screen loads it).
        try (java.io.InputStream file = new java.net.URL(StubServer.start().baseUrl() + "/upload/share/new-models.pdf").openStream()) {
            assertEquals("%PDF", new String(file.readNBytes(4), java.nio.charset.StandardCharsets.US_ASCII));
        }
        // The read mark is set asynchronously, so the first file's flag is polled until it is Y;
        // the second file stays N.
        Wait.until(() -> "Y".equals(files().get(0).getIsread()));
        assertEquals("N", files().get(1).getIsread());

        Fixture.click(Fixture.row(screen, list, 1).findViewById(R.id.tv_item_shareinfo_delete));
        Fixture.click(text(root(dialog()), "确定"));
        // The row is removed only after 确定 is pressed. The remaining file's title has no
        // extension, unlike the name shown in its row.
        Wait.until(() -> files().size() == 1);
        assertEquals("新车型介绍", files().get(0).getFileTitle());
        assertEquals(1, count(list));
    }

    /** Without authority 21 the row has no 删除 and the stand-in refuses the call. */
    @Test
    public void onlyAuthority21Deletes() {
        // Logs in as the staff account before opening, so the screen and the later calls carry
        // that account's rights.
        Session.login(STAFF_PHONE, STAFF_PASSWORD);
        Activity screen = open();
        RecyclerView list = screen.findViewById(R.id.recycler_shareinfo_table);
        assertEquals(View.GONE, Fixture.row(screen, list, 0).findViewById(R.id.tv_item_shareinfo_delete).getVisibility());
        // refusal returns the service's error message; the delete is refused with 暂无权限 and both
        // files remain.
        assertEquals("暂无权限", refusal(WorkSubscribe::deleteSharedInfoFileByFileId, map("usingFlag", "N",
                "sharedinfoSetId", setId, "sharedinfoFileId", files().get(0).getSharedinfoFileId())));
        assertEquals(2, files().size());
    }
}
