/*
 * Walks the knowledge screen from type list to course detail, video and self-test against the stub
 * server. Chapters and courses are found by their shown text. Because every load changes the
 * views, the window is laid out again before each search. The video course's URL is checked both
 * as handed to the player and by fetching it over HTTP. A graded test lands in TestResultActivity.
 * The second test covers a course with no questions and submitting with a question left
 * unanswered.
 */
package com.norvovel.cavsmart.ui.knowledge;

import static com.norvovel.cavsmart.testing.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.stubserver.StubServer;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.user.HorVideoActivity;
import com.norvovel.cavsmart.utils.SpHelper;
import com.norvovel.cavsmart.utils.SpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;


/**
 * 行业知识 lists a type's chapters and courses; a course shows its content and plays its
 * video from the stand-in; its self-test is graded into TestResultActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeListTest {

    /**
     * The running stub server from Fixture.begin; its base URL is what media URLs must start with.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Lays the window out before returning its root, so rows loaded since the last call are bound
     * to views and can be searched.
     */
    private static View rootOf(Activity a) {
        Fixture.layout(a);
        return a.getWindow().getDecorView();
    }

    @Test
    public void studiesACourseWatchesItsVideoAndTakesItsSelfTest() throws Exception {
        // The file server's address, as the home screen keeps it at start.
        SpHelper.putString(SpManager.OSSADDRESS, Fixture.call(CommonSubscribe::getOssAddress, Fixture.map()).getDomain());
        KnowledgeListActivity list = (KnowledgeListActivity) Fixture.open(KnowledgeListActivity::start).get();
        // The first type's courses appear on their own once the list loads; the four texts below
        // belong to that same type.
        Wait.until(() -> !Fixture.withText(rootOf(list), "到店接待").isEmpty());
        View root = rootOf(list);
        text(root, "销售技巧");
        text(root, "接待礼仪");
        text(root, "成交技巧");
        text(root, "电话回访");
        // Another type lists its own chapter.
        Fixture.clickRow(root, "汽车常识");
        Wait.until(() -> !Fixture.withText(rootOf(list), "机油更换").isEmpty());
        // Switching type replaces the list rather than appending to it, so the first type's course
        // is gone.
        assertTrue(Fixture.withText(rootOf(list), "到店接待").isEmpty());
        Fixture.clickRow(rootOf(list), "销售技巧");
        Wait.until(() -> !Fixture.withText(rootOf(list), "到店接待").isEmpty());

        Fixture.clickRow(rootOf(list), "到店接待");
        // The course opens in the same activity, so its detail views are read from the list screen
        // itself.
        Wait.until(() -> list.tvDetailContent.getText().toString().contains("三十秒内主动问候"));
        // A video course shows the video button and hides the audio one; the audio course in the
        // second test is the opposite.
        assertEquals(View.VISIBLE, list.tvDetailVideo.getVisibility());
        assertEquals(View.GONE, list.tvDetailAudio.getVisibility());
        Fixture.click(list.tvDetailVideo);
        HorVideoActivity player = (HorVideoActivity) Fixture.next(list).get();
        // The path comes from the file server's domain stored above plus the course's media path,
        // and so it must equal the stub server's base URL with that path.
        String url = Shadows.shadowOf((VideoView) player.findViewById(R.id.video_knowledge_info)).getVideoPath();
        assertEquals(server.baseUrl() + "/media/knowledge/reception.wav", url);
        // The stand-in serves the file the player is given.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            assertEquals(200, c.getResponseCode());
            assertEquals("RIFF", new String(in.readNBytes(4), "US-ASCII"));
        }
        // The player is closed so that the self-test's result screen is the next one started from
        // the list.
        player.finish();

        // Self-test: two right, one wrong; the stand-in grades it.
        detailLoaded();
        Fixture.click(list.tvDetailTest);
        Wait.until(() -> list.llTest.getVisibility() == View.VISIBLE);
        // Each tap answers one of the three questions; the third answer is the wrong one.
        Fixture.click(text(rootOf(list), "A. 三十秒内"));
        Fixture.click(text(rootOf(list), "B. 名片"));
        Fixture.click(text(rootOf(list), "C. 付款"));
        Fixture.click(list.tvTestSubmit);
        TestResultActivity result = (TestResultActivity) Fixture.next(list).get();
        Wait.until(() -> result.allQuestions.size() == 3);
        // Two of three right is 2 / 3 = 0.6667, shown as 66.7% with one decimal, while the
        // progress bar holds 66, the whole part only.
        assertEquals("66.7%", result.tvMytestresultZql.getText().toString());
        assertEquals("共3道题/答对2道", result.tvMytestresultIntr.getText().toString());
        assertEquals(66, result.progressMytestresult.getProgress());
        // The wrong-answers tab holds the one missed, with the right answer.
        Fixture.click(result.tvMytestresultError);
        // After switching to the wrong-answers tab, questions holds only the missed one: the
        // chosen option and the right one.
        assertEquals(1, result.questions.size());
        assertEquals("付款", result.questions.get(0).getOp());
        assertEquals("入座", result.questions.get(0).getRightAnswer());
    }

    /** The course's detail call has answered (its loading dialog is gone); a self-test asked for
     *  before that answers for the list's row, which the screen then no longer shows. */
    private static void detailLoaded() {
        // Passes when no dialog has been shown at all, or when the latest one is no longer
        // showing.
        Wait.until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCourseWithoutQuestionsSaysSoAndUnansweredQuestionsAreAskedAbout() {
        KnowledgeListActivity list = (KnowledgeListActivity) Fixture.open(KnowledgeListActivity::start).get();
        Wait.until(() -> !Fixture.withText(rootOf(list), "报价谈判").isEmpty());
        Fixture.clickRow(rootOf(list), "报价谈判");
        Wait.until(() -> list.tvDetailContent.getText().toString().contains("先谈价值"));
        detailLoaded();
        Fixture.click(list.tvDetailTest);
        // With no questions the screen only toasts, and the test panel stays hidden.
        Wait.until(() -> "本课程暂无自测题".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, list.llTest.getVisibility());

        // Back closes the course detail and returns to the list within the same activity, so the
        // next row can be clicked there.
        list.onBackPressed();
        Fixture.clickRow(rootOf(list), "电话回访");
        Wait.until(() -> list.tvDetailAudio.getVisibility() == View.VISIBLE);
        detailLoaded();
        Fixture.click(list.tvDetailTest);
        Wait.until(() -> list.llTest.getVisibility() == View.VISIBLE);
        Fixture.click(list.tvTestSubmit);
        // The audio course has one question; submitting with none answered asks for confirmation
        // with a count of 1 instead of submitting.
        TextView title = text(Fixture.root(Fixture.dialog()), "还有1道题未作答，确定提交吗？");
        assertEquals(View.VISIBLE, title.getVisibility());
    }
}
