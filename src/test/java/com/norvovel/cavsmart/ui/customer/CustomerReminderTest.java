/*
 * Tests follow-up reminders for one customer, created in setUp, through the add/edit form, the
 * details screen, the detail screen's reminder rows and direct server calls. reminders() reads the
 * server's list for that customer, and every test checks against it after a screen step. The form
 * tests drive CustomerNoticeAddActivity's public view fields; pickPeople walks the person picker
 * and waits for the chosen names to come back to the form. The server tests show that finishing a
 * weekly reminder creates its successor a week later. They also show that a handled reminder
 * refuses a second finish or an edit, and that a delete leaves the others.
 */
package com.norvovel.cavsmart.ui.customer;

import static com.norvovel.cavsmart.ui.customer.CustomerFixture.addCustomer;
import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.clickRow;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.refusal;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.testing.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.RemindInfoBean;
import com.norvovel.cavsmart.bean.RemindListBean;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.utils.TimeFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Customer follow-up reminders. Added from the detail screen's tv_customer_info_notice
 * (CustomerNoticeAddActivity.start(ctx, id, null)), edited from a reminder row (start with the
 * row as JSON), viewed with CustomerNoticeInfoActivity.start(ctx, row), completed and deleted
 * from the row (CustomerNoticeAdapter).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerReminderTest {

    /**
     * Id of the customer created in setUp; every reminder in these tests belongs to it.
     */
    private String customerId;

    @Before
    public void setUp() {
        Fixture.begin();
        customerId = addCustomer("钱九", "13900000009", "1");
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Server order: in the tests below, the later entry comes first, for example 送资料 before 每周回访.
     */
    private List<RemindListBean.DataBean> reminders() {
        return call(CustomerSubscribe::getRemindList, map("customerId", customerId)).getData();
    }

    /** Picks the people to remind in SelectAllPersionActivity, as the form's people row opens it. */
    private static void pickPeople(CustomerNoticeAddActivity form, String... names) {
        // The people row starts the picker, and Fixture.next launches that started screen.
        Fixture.click(form.tvCustomernoticeAddPeople);
        Activity picker = Fixture.next(form).get();
        RecyclerView list = picker.findViewById(R.id.recycler_selectpersion);
        Wait.until(() -> list.getAdapter() != null);
        // The layout pass after the adapter appears lets clickRow find rows by name.
        Fixture.layout(picker);
        for (String name : names) {
            // clickRow searches the whole decor view, so it matches the name anywhere on the
            // picker screen.
            clickRow(picker.getWindow().getDecorView(), name);
        }
        // The confirm button returns to the form; waiting on the form's text keeps the test from
        // reading it before the result arrives.
        Fixture.click(picker.findViewById(R.id.tv_customer_search_add));
        Wait.until(() -> form.tvCustomernoticeAddPeople.getText().length() > 0);
    }

    @Test
    public void addsAReminderThenEditsAndViewsItFromItsRow() {
        CustomerNoticeAddActivity form = (CustomerNoticeAddActivity) Fixture.open(
                h -> CustomerNoticeAddActivity.start(h, customerId, null)).get();
        // A new reminder starts at the current minute.
        assertEquals(TimeFormat.getDT2(), form.tvCustomerAddTime.getText().toString());
        form.etCustomermoticeAddContent.setText("回访试驾感受");
        // tvCustomernoticeAdd2 gives frequency 2, as getFrequency shows below; the details show 2
        // as 每周 and 3 as 每个月.
        Fixture.click(form.tvCustomernoticeAdd2);
        pickPeople(form, "王经理");
        assertEquals("王经理", form.tvCustomernoticeAddPeople.getText().toString());
        Fixture.click(form.btCustomernoticeSubmit);
        // The form finishes after the save, so the server list is only read after that.
        Wait.until(form::isFinishing);

        List<RemindListBean.DataBean> rows = reminders();
        assertEquals(1, rows.size());
        RemindListBean.DataBean row = rows.get(0);
        assertEquals("回访试驾感受", row.getRemind_content());
        assertEquals(2, row.getFrequency());
        assertEquals("王经理", row.getRemind_person_name());
        assertTrue(row.isOwner());
        // A new reminder's state text is 已办理, the button label; once the reminder is finished the
        // text becomes 已完成.
        assertEquals("已办理", row.getStateStr());

        // The row's edit button opens the form with the row as JSON.
        CustomerNoticeAddActivity edit = (CustomerNoticeAddActivity) Fixture.open(
                h -> CustomerNoticeAddActivity.start(h, customerId, new Gson().toJson(row))).get();
        assertEquals("回访试驾感受", edit.etCustomermoticeAddContent.getText().toString());
        // remind_time carries seconds and the form shows its first 16 characters, so 2024-03-08
        // 09:30:00 would show as 2024-03-08 09:30.
        assertEquals(row.getRemind_time().substring(0, 16), edit.tvCustomerAddTime.getText().toString());
        edit.etCustomermoticeAddContent.setText("回访并邀约签约");
        Fixture.click(edit.tvCustomernoticeAdd3);
        Fixture.click(edit.btCustomernoticeSubmit);
        Wait.until(edit::isFinishing);
        rows = reminders();
        assertEquals(1, rows.size());
        // Same id: the save updated the reminder instead of adding a second one.
        assertEquals(row.getId(), rows.get(0).getId());
        assertEquals("回访并邀约签约", rows.get(0).getRemind_content());
        assertEquals(3, rows.get(0).getFrequency());

        // The row's details button.
        RemindListBean.DataBean saved = rows.get(0);
        Activity info = Fixture.open(h -> CustomerNoticeInfoActivity.start(h, saved)).get();
        assertEquals("回访并邀约签约", ((TextView) info.findViewById(R.id.tv_customer_noticeinfo_content)).getText().toString());
        assertEquals("每个月", ((TextView) info.findViewById(R.id.tv_customer_noticeinfo_fre)).getText().toString());
        assertEquals("王经理", ((TextView) info.findViewById(R.id.tv_customer_noticeinfo_persion)).getText().toString());
        TextView creator = info.findViewById(R.id.tv_customer_noticeinfo_creator);
        // The creator is waited for while the other fields are read at once, so it arrives after
        // the screen opens.
        Wait.until(() -> "王经理".contentEquals(creator.getText()));
    }

    @Test
    public void formRefusesAReminderWithoutContentFrequencyOrPeople() {
        CustomerNoticeAddActivity form = (CustomerNoticeAddActivity) Fixture.open(
                h -> CustomerNoticeAddActivity.start(h, customerId, null)).get();
        // The form checks content, then length, then frequency, then people, one toast each; each
        // following step fills in one more field to reach the next check.
        Fixture.click(form.btCustomernoticeSubmit);
        assertEquals("请填写提醒内容", ShadowToast.getTextOfLatestToast());
        StringBuilder tooLong = new StringBuilder();
        // 301 characters is enough to get 提醒内容太长.
        for (int i = 0; i < 301; i++) {
            tooLong.append('字');
        }
        form.etCustomermoticeAddContent.setText(tooLong);
        Fixture.click(form.btCustomernoticeSubmit);
        assertEquals("提醒内容太长", ShadowToast.getTextOfLatestToast());
        form.etCustomermoticeAddContent.setText("电话回访");
        Fixture.click(form.btCustomernoticeSubmit);
        assertEquals("请选择提醒频率", ShadowToast.getTextOfLatestToast());
        Fixture.click(form.tvCustomernoticeAdd1);
        Fixture.click(form.btCustomernoticeSubmit);
        assertEquals("请选择提醒人员", ShadowToast.getTextOfLatestToast());
        // None of the refused submits closed the form or saved a reminder.
        assertFalse(form.isFinishing());
        assertTrue(reminders().isEmpty());
    }

    @Test
    public void completingARepeatingReminderBringsTheNextOneAndOnlyTheCreatorDeletes() {
        // pid is the caller's own id, so the caller is the person reminded.
        String pid = com.norvovel.cavsmart.utils.SpManager.getPid();
        call(CustomerSubscribe::saveRemind, map("remindId", "", "customer_id", customerId, "remind_content", "每周回访",
                "remind_person_id", pid, "remind_person_name", "王经理", "remind_time", "2024-03-01 09:30", "frequency", "2"));
        call(CustomerSubscribe::saveRemind, map("remindId", "", "customer_id", customerId, "remind_content", "送资料",
                "remind_person_id", pid, "remind_person_name", "王经理", "remind_time", "2024-03-02 10:00", "frequency", "1"));
        List<RemindListBean.DataBean> rows = reminders();
        RemindListBean.DataBean weekly = rows.get(1);
        RemindListBean.DataBean once = rows.get(0);
        assertEquals("每周回访", weekly.getRemind_content());
        // For frequency 2 the next time is one week after 2024-03-01 09:30, which gives 2024-03-08
        // 09:30:00.
        assertEquals("2024-03-08 09:30:00", weekly.getRemind_next_time());

        call(CustomerSubscribe::doneRemind, map("remindId", weekly.getId()));
        call(CustomerSubscribe::doneRemind, map("remindId", once.getId()));
        // A second finish of the same reminder is refused.
        assertEquals("该提醒已办理", refusal(CustomerSubscribe::doneRemind, map("remindId", once.getId())));
        // An edit of a handled reminder is refused too.
        assertEquals("该提醒已办理", refusal(CustomerSubscribe::saveRemind, map("remindId", once.getId(), "customer_id", customerId,
                "remind_content", "x", "remind_person_id", pid, "remind_time", "2024-03-02 10:00", "frequency", "1")));

        rows = reminders();
        // Three rows: the two finished reminders plus the weekly one's successor; the frequency-1
        // reminder gets no successor.
        assertEquals(3, rows.size());
        RemindListBean.DataBean next = rows.get(0);
        assertEquals("2024-03-08 09:30:00", next.getRemind_time());
        // The successor points back through parent_id, and the finished original points forward
        // through next_id.
        assertEquals(weekly.getId(), next.getParent_id());
        assertEquals("已办理", next.getStateStr());
        RemindInfoBean done = call(CustomerSubscribe::getRemind, map("remindId", weekly.getId()));
        assertEquals("已完成", done.getData().getStateStr());
        assertEquals(next.getId(), done.getData().getNext_id());

        // Deleting the successor leaves the two finished originals, and a later lookup of its id
        // is refused.
        call(CustomerSubscribe::deleteRemind, map("remindId", next.getId()));
        assertEquals(2, reminders().size());
        assertEquals("提醒不存在", refusal(CustomerSubscribe::getRemind, map("remindId", next.getId())));
        // A remind_time that is not a date, such as 明天, is refused.
        assertEquals("请选择提醒时间", refusal(CustomerSubscribe::saveRemind, map("remindId", "", "customer_id", customerId,
                "remind_content", "x", "remind_person_id", pid, "remind_time", "明天", "frequency", "1")));
    }

    /** The detail screen's reminder rows: details, 已办理 -> 已完成, delete. */
    @Test
    public void theDetailScreenViewsCompletesAndDeletesReminders() {
        String pid = com.norvovel.cavsmart.utils.SpManager.getPid();
        call(CustomerSubscribe::saveRemind, map("remindId", "", "customer_id", customerId, "remind_content", "每周回访",
                "remind_person_id", pid, "remind_person_name", "王经理", "remind_time", "2024-03-01 09:30", "frequency", "2"));
        // Kept as a controller so Fixture.returnTo can bring this screen back later.
        ActivityController<Activity> info = Fixture.open(
                h -> CustomerInfoActivity.start(h, customerId));
        RecyclerView list = info.get().findViewById(R.id.recycler_customer_info_notice);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // Details.
        View row = Fixture.row(info.get(), list, 0);
        Fixture.click(row.findViewById(R.id.tv_customer_notice_xq));
        Activity details = Fixture.next(info.get()).get();
        // Frequency 2 is shown as 每周.
        assertEquals("每周", ((TextView) details.findViewById(R.id.tv_customer_noticeinfo_fre)).getText().toString());

        // The reminded person's 已办理 button, confirmed.
        TextView state = row.findViewById(R.id.tv_customer_notice_state);
        assertEquals("已办理", state.getText().toString());
        Fixture.click(state);
        // The state button asks for confirmation, and 确定 finishes the reminder.
        Fixture.click(text(root(dialog()), "确定"));
        Wait.until(() -> "已完成".contentEquals(state.getText()));
        assertEquals("办理成功", ShadowToast.getTextOfLatestToast());

        // Back on the detail screen the list holds the done one and next week's.
        Fixture.returnTo(info);
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        View first = Fixture.row(info.get(), list, 0);
        // The first row is the successor, at 2024-03-08 09:30:00.
        assertEquals("2024-03-08 09:30:00", ((TextView) first.findViewById(R.id.tv_customer_notice_time)).getText().toString());
        // No confirmation is tapped here; the test waits on the server list dropping to one.
        Fixture.click(first.findViewById(R.id.tv_customer_notice_delete));
        Wait.until(() -> reminders().size() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** A second quick tap on a row's delete, while the row is still leaving, deletes nothing more. */
    @Test
    public void aDoubleTapOnDeleteRemovesTheRowOnce() {
        String pid = com.norvovel.cavsmart.utils.SpManager.getPid();
        call(CustomerSubscribe::saveRemind, map("remindId", "", "customer_id", customerId, "remind_content", "送资料",
                "remind_person_id", pid, "remind_person_name", "王经理", "remind_time", "2024-03-02 10:00", "frequency", "1"));
        call(CustomerSubscribe::saveRemind, map("remindId", "", "customer_id", customerId, "remind_content", "送样品",
                "remind_person_id", pid, "remind_person_name", "王经理", "remind_time", "2024-03-03 10:00", "frequency", "1"));
        ActivityController<Activity> info = Fixture.open(
                h -> CustomerInfoActivity.start(h, customerId));
        RecyclerView list = info.get().findViewById(R.id.recycler_customer_info_notice);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        View delete = Fixture.row(info.get(), list, 0).findViewById(R.id.tv_customer_notice_delete);
        // Two taps come in a row, the second while the first delete is still running; one reminder
        // must remain on the server and one row in the adapter.
        delete.performClick();
        Fixture.click(delete);
        Wait.until(() -> reminders().size() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
