/*
 * Builds one log of today written by the session that Fixture.begin leaves, then adds a reply to
 * it from the staff account, and drives the log's detail screen on that state. The first test logs
 * in as admin, opens the log from the list's third tab, answers the staff reply and edits the
 * summary with one submit. As staff, it then checks the unread counts before and after the log's
 * replies are fetched. The second test stays logged in as staff, opens the log with its owner's id
 * and checks that the summary field is disabled and that an update and an empty reply are both
 * refused.
 */
package com.norvovel.cavsmart.ui.worklog;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.refusal;
import static com.norvovel.cavsmart.ui.worklog.WorkLogFixture.STAFF_PASSWORD;
import static com.norvovel.cavsmart.ui.worklog.WorkLogFixture.STAFF_PHONE;
import static com.norvovel.cavsmart.ui.worklog.WorkLogFixture.addLog;
import static com.norvovel.cavsmart.ui.worklog.WorkLogFixture.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorkLogReplayBean;
import com.norvovel.cavsmart.bean.WorklogListBean;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.utils.TimeFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A log opened from its row (WorkLogInfoActivity), a reply to a reply ("@name:"), and
 * today's own log edited with the same submit button.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkLogInfoTest {

    private String logId;
    private String adminUid;

    @Before
    public void setUp() {
        Fixture.begin();
        addLog("上午开会", "下午拜访");
        // Read before the switch to the staff account, so both the id and the owner's user id
        // belong to the log that was just written; each logs() call is a separate request.
        logId = logs("my").get(0).getWorklogId();
        adminUid = logs("my").get(0).getUserId();
        Session.login(STAFF_PHONE, STAFF_PASSWORD);
        // Written as staff, so it becomes reply row 0 on the detail screen and is the reply that
        // the admin answers later with an @ prefix.
        call(WorkSubscribe::worklogAddReply, map("worklogid", logId, "replyContent", "请补充会议纪要"));
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * The work-log part of the current session's unread counts.
     */
    private static int unreadLogs() {
        return call(CommonSubscribe::notreadcount, map()).getWorklogcount();
    }

    /**
     * Besides returning the replies, this request is what marks the log as read for the caller:
     * the first test sees the unread count drop from 1 to 0 right after it.
     */
    private static List<WorkLogReplayBean.DataBean> replies(String id) {
        return call(WorkSubscribe::getReplyListByWorkLogId, map("worklogid", id)).getData();
    }

    @Test
    public void opensTheLogAnswersTheReplyAndEditsIt() {
        Session.loginAdmin();
        WorkLogMainActivity main = (WorkLogMainActivity) Fixture.open(WorkLogMainActivity::start).get();
        // The third tab's list. The wait expects exactly one row because setUp wrote a single log.
        RecyclerView mine = ((WorkLogListFragment) main.fragments.get(2)).recyclerView;
        Wait.until(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 1);
        Fixture.click(Fixture.row(main, mine, 0));
        WorkLogInfoActivity info = (WorkLogInfoActivity) Fixture.next(main).get();
        Wait.until(() -> info.recyclerWorklogInfo.getAdapter() != null);
        // Row 0 is the staff reply from setUp, so the name and content asserted below are the ones
        // it sent.
        View reply = Fixture.row(info, info.recyclerWorklogInfo, 0);
        assertEquals("李顾问", ((TextView) reply.findViewById(R.id.tv_item_workloginfo_replay_name)).getText().toString());
        assertEquals("请补充会议纪要", ((TextView) reply.findViewById(R.id.tv_item_workloginfo_replay_content)).getText().toString());
        assertEquals(View.VISIBLE, info.tvNorecord.getVisibility());

        // The answer button on a reply fills the input with "@" plus the author's name and a
        // colon, which the next assert checks before text is appended to it.
        Fixture.click(reply.findViewById(R.id.tv_item_workloginfo_replay_replay));
        assertEquals("@李顾问:", info.etWorklogInfoContent.getText().toString());
        info.etWorklogInfoContent.append("已补充");
        info.etWorklogInfoToday.setText("上午开会，纪要已发");
        // One submit sends both the reply and the edited summary. The test therefore waits for a
        // second reply row here and, further down, for the changed summary.
        Fixture.click(info.tvWorklogInfoSubmit);
        Wait.until(() -> info.recyclerWorklogInfo.getAdapter().getItemCount() == 2);

        List<WorkLogReplayBean.DataBean> replies = replies(logId);
        // Index 1 is the new answer, after the staff reply at 0; its @-person is the staff name
        // taken from the prefix.
        assertEquals("@李顾问:已补充", replies.get(1).getReplyContent());
        assertEquals("李顾问", replies.get(1).getAtPersonName());
        // Polled rather than asserted at once, because the summary update may land after the reply
        // list has already grown to two rows.
        Wait.until(() -> "上午开会，纪要已发".equals(logs("my").get(0).getSummary()));

        // The colleague: one log not yet opened, and the answer among his replies.
        Session.login(STAFF_PHONE, STAFF_PASSWORD);
        assertEquals(1, unreadLogs());
        WorklogListBean toMe = call(WorkSubscribe::getReplyMeWorkLogList, map("page", "0", "limit", "10"));
        assertEquals(1, toMe.getData().size());
        assertEquals(1, toMe.getUnreadCountTotal());
        // Called only to mark the log as read; its result is dropped.
        replies(logId);
        assertEquals(0, unreadLogs());
        assertEquals(0, call(WorkSubscribe::getReplyMeWorkLogList, map("page", "0", "limit", "10")).getUnreadCountTotal());
    }

    /** Someone else's log opens read-only, and the stand-in refuses to change it. */
    @Test
    public void anotherPersonsLogCannotBeEdited() {
        // The session is still the staff account from setUp, and the log is opened with the
        // owner's uid, so the screen treats it as someone else's log.
        WorkLogInfoActivity info = (WorkLogInfoActivity) Fixture.open(h -> WorkLogInfoActivity.start(h, logId,
                "上午开会", "下午拜访", TimeFormat.getDate(), adminUid)).get();
        assertFalse(info.etWorklogInfoToday.isEnabled());
        // Both requests are expected to fail with the given message: an update from a non-owner,
        // and an empty reply, even though a non-empty reply to this same log was accepted in
        // setUp.
        assertEquals("只能修改自己的日志", refusal(WorkSubscribe::worklogUpdate,
                map("worklogid", logId, "summary", "改", "plan", "")));
        assertEquals("请输入回复内容", refusal(WorkSubscribe::worklogAddReply,
                map("worklogid", logId, "replyContent", "")));
    }
}
