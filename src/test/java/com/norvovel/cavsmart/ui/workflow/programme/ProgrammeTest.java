/*
 * Checks, under Robolectric and against the server at BC.BASE_URL, how a quotation attached to an
 * approved type "2" flow gets opened. setUp logs in as staff, adds a customer and starts the flow
 * with the administrator as approver. It then logs in as the administrator to approve it and
 * returns to the staff session, so each test starts with a flow that has two approval records. The
 * first test follows a record click into the web viewer and fetches the viewer page and the PDF
 * over HTTP. The second test launches the older detail screen with the programme id taken from the
 * saved flow.
 */
package com.norvovel.cavsmart.ui.workflow.programme;

import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.chain;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.pidOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.bean.SelProgrammeBean;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.net.Subscribe.ProductSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.common.UrlWebViewActivity;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.utils.Lazy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A quotation named in a flow's approval records opens as a PDF
 * (Lazy.getProgrammeIdAndOpen -> UrlWebViewActivity with the pdf.js viewer of the server); the
 * old programme detail screen loads the quotation.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgrammeTest {

    /**
     * The defineId of the flow started in setUp; it is set again before every test, and both tests
     * read the quotation through it.
     */
    private String quotation;

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginStaff();
        String customerId = WorkflowFixture.addCustomer("马超", "13900000063");
        // The chain names the administrator's id and name as the only step, so the administrator
        // must be the one logged in to approve it next.
        quotation = WorkflowFixture.start("2", customerId, "报价", chain(pidOf(ADMIN_NAME), ADMIN_NAME));
        WorkflowFixture.loginAdmin();
        // Approving adds the second approval record; both tests read the quotation's programme id
        // from index 1 of the record list.
        Fixture.call(FlowSubscribe::approvalAgreel, map("defineId", quotation));
        // Back to the staff session, so both tests view the flow as the person who started it.
        WorkflowFixture.loginStaff();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void theQuotationOfTheRecordsOpensInTheViewer() throws Exception {
        Activity show = Fixture.open(h -> Lazy.goFlowShow("2", h, quotation)).get();
        RecyclerView records = show.findViewById(R.id.recycler_workflow_recork);
        // The records adapter fills asynchronously, and a count of 2 means the start record and
        // the approval record have both arrived.
        Wait.until(() -> records.getAdapter().getItemCount() == 2);
        // Layout is forced so the record rows exist as views and their text can be found and
        // clicked.
        Fixture.layout(show);
        Fixture.click(Fixture.text(records, "马超报价单1"));
        // The viewer is started only after the click's lookup finishes, so the test polls until an
        // Intent has been recorded.
        Wait.until(() -> Shadows.shadowOf(show).peekNextStartedActivity() != null);
        Intent opened = Shadows.shadowOf(show).peekNextStartedActivity();
        assertEquals(UrlWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("马超报价单1", opened.getStringExtra("title"));
        String url = opened.getStringExtra("url");
        String file = WorkflowFixture.detail(quotation).getRecorkList().get(1).getProgrammeId() + ".pdf";
        // For programme id P the expected URL is
        // BASE/upframe/pdfjs/web/viewer.html?file=BASE/upframe/programme/file/P.pdf, where the
        // file parameter is compared exactly as written and not URL-encoded.
        assertEquals(BC.BASE_URL + "/upframe/pdfjs/web/viewer.html?file=" + BC.BASE_URL + "/upframe/programme/file/" + file, url);

        // Fixture.next starts the recorded Intent, which lets the test inspect the WebView that
        // UrlWebViewActivity loads.
        Activity web = Fixture.next(show).get();
        WebView view = web.findViewById(R.id.web_webview);
        assertEquals(url, Shadows.shadowOf(view).getLastLoadedUrl());
        // The viewer page must name the file path, and the file itself must begin with the PDF
        // header bytes.
        assertTrue(fetch(url).contains("/upframe/programme/file/" + file));
        assertTrue(fetch(BC.BASE_URL + "/upframe/programme/file/" + file).startsWith("%PDF-"));
        // Programme id "0" matches no programme, so the server refuses it with this message.
        assertEquals("方案不存在", Fixture.refusal(CommonSubscribe::selPDFByProgrammeId, map("programmeId", "0")));
    }

    @Test
    public void theOldProgrammeScreenLoadsTheQuotation() {
        // Index 1 of the record list is the approval record that carries the quotation's programme
        // id, the same one the first test clicks.
        String programmeId = WorkflowFixture.detail(quotation).getRecorkList().get(1).getProgrammeId();
        Activity info = Fixture.open(h -> ProgrammeInfoActivity.launch(h, programmeId)).get();
        assertEquals("方案详情", ((TextView) info.findViewById(R.id.tv_title_content)).getText().toString());
        // Fixture.call gives back the parsed bean for a successful reply, while Fixture.refusal
        // gives back the server's message for a refused one.
        assertEquals("查询成功", Fixture.<SelProgrammeBean>call((m, l) -> ProductSubscribe.selprogramme(programmeId, l), map()).getMsg());
        assertEquals("方案不存在", Fixture.<SelProgrammeBean>refusal((m, l) -> ProductSubscribe.selprogramme("0", l), map()));
    }

    /**
     * Asserts HTTP 200 before reading, so an error status fails the test instead of returning an
     * error body. The body is always decoded as UTF-8, which is enough for the contains and
     * startsWith checks.
     */
    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
