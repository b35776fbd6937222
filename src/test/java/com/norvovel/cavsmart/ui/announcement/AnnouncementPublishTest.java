/*
 * Publishes an announcement, checks it, and deletes it. The first test grants permissions, opens
 * the list's 新增, picks two recipients and two gallery photos, then submits. It then verifies the
 * result on the server, as the staff member (an unread count and a message), and finally deletes
 * the announcement after logging back in as admin. The second test walks the form's checks in
 * order: recipients before content. It then publishes as the starting login, switches to the staff
 * login, and finds the delete controls hidden and both delete and save refused by the server.
 * Session login state is shared across calls, so each Fixture.call runs as whoever logged in last.
 */
package com.norvovel.cavsmart.ui.announcement;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.refusal;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.testing.Fixture.text;
import static com.norvovel.cavsmart.ui.announcement.AnnouncementFixture.STAFF_PASSWORD;
import static com.norvovel.cavsmart.ui.announcement.AnnouncementFixture.STAFF_PHONE;
import static com.norvovel.cavsmart.ui.announcement.AnnouncementFixture.ids;
import static com.norvovel.cavsmart.ui.announcement.AnnouncementFixture.notices;
import static com.norvovel.cavsmart.ui.announcement.AnnouncementFixture.pickPeople;
import static com.norvovel.cavsmart.ui.announcement.AnnouncementFixture.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.AnnouncemenDetailBean;
import com.norvovel.cavsmart.bean.MessageBean;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.testing.Wait;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Publishing an announcement from the list's 新增 (authority 20201) with recipients picked
 * in SelectAllPersionActivity and pictures, and deleting it from its detail screen's 删除.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementPublishTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards; photo() writes its
     * files here.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Writes a small file named name whose bytes are "picture " followed by the name, and returns
     * its absolute path for the gallery result.
     */
    private String photo(String name) throws IOException {
        File f = folder.newFile(name);
        Files.write(f.toPath(), ("picture " + name).getBytes());
        return f.getAbsolutePath();
    }

    @Test
    public void publishesToTwoPeopleWithPicturesThenDeletesIt() throws IOException {
        // Camera and storage permissions are granted on the shadow application before the picture
        // grid is pressed.
        Shadows.shadowOf((Application) Fixture.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<Activity> list = Fixture.open(AnnouncementListActivity::launch);
        TextView add = list.get().findViewById(R.id.tv_tltle_right);
        assertEquals("新增", add.getText().toString());
        Fixture.click(add);
        AnnouncementAddActivity form = (AnnouncementAddActivity) Fixture.next(list.get()).get();
        // Each picked person appears in the recipients label as "@" plus the name plus two spaces,
        // so two people give the string asserted below.
        pickPeople(form, form.tvAnnounceaddNoticemanAdd, "王经理", "李顾问");
        Wait.until(() -> form.tvAnnounceaddNoticemanMen.getVisibility() == View.VISIBLE);
        assertEquals("@王经理  @李顾问  ", form.tvAnnounceaddNoticemanMen.getText().toString());

        // Cell 0 is the grid's add cell; its dialog's 从相册选择 entry starts the gallery.
        Fixture.click(Fixture.row(form, form.recyclerWorkflowPics, 0).findViewById(R.id.rl_item_takepic_num));
        Fixture.click(text(root(dialog()), "从相册选择"));
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(form).getNextStartedActivityForResult();
        // Confirms that the gallery entry started MatisseActivity. receiveResult then replays
        // RESULT_OK with two paths under its selection key.
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo("a.jpg"));
        paths.add(photo("b.jpg"));
        Shadows.shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        form.etAnnounceaddContent.setText("周六全员培训");
        Fixture.click(form.findViewById(R.id.tv_announceadd_submit));
        // The form finishes only once the photos and the announcement have been saved.
        Wait.until(form::isFinishing);

        assertEquals(1, notices().size());
        String id = notices().get(0).getNoticeId();
        AnnouncemenDetailBean.DataBean detail = call(WorkSubscribe::announceDetail, map("noticeId", id)).getData();
        // Two uploaded photos give two comma-separated URLs, each stored under /upload/img/. The
        // assertion message prints the actual value if the check fails.
        assertEquals(2, detail.getImageUrl().split(",").length);
        assertTrue(detail.getImageUrl(), detail.getImageUrl().startsWith("/upload/img/"));
        // Only one of the two recipients is listed as not having read it.
        assertEquals("李顾问", detail.getNotreadperson());
        // The list, back in front, shows it; the colleague has a message and an unread badge.
        Fixture.returnTo(list);
        Wait.until(() -> !Fixture.withText(list.get().getWindow().getDecorView(), "周六全员培训").isEmpty());
        // From here on, calls run as the staff member, who sees one unread item and a message of
        // type 2 carrying the announcement's text.
        Session.login(STAFF_PHONE, STAFF_PASSWORD);
        assertEquals(1, call(CommonSubscribe::notreadcount, map()).getNotreadcount());
        MessageBean.ListBean message = call(UserSubscibe::searchMessageByUser, map("start", "0", "pageSize", "10")).getList().get(0);
        assertEquals(2, message.getMessage_type());
        assertEquals("周六全员培训", message.getMessage_content());

        // 删除 on the detail screen, confirmed.
        Session.loginAdmin();
        Activity show = Fixture.open(h -> AnnounceShowActivity.launch(h, id)).get();
        TextView delete = show.findViewById(R.id.tv_tltle_right);
        assertEquals("删除", delete.getText().toString());
        Fixture.click(delete);
        // Confirming the dialog deletes the announcement and finishes the screen.
        Fixture.click(text(root(dialog()), "确定"));
        Wait.until(show::isFinishing);
        assertTrue(notices().isEmpty());
    }

    /** The form's own checks, and a person without 20201 who sees no 删除 and is refused. */
    @Test
    public void theFormsChecksAndThePublishersAuthority() {
        AnnouncementAddActivity form = (AnnouncementAddActivity) Fixture.open(AnnouncementAddActivity::launch).get();
        // With content but no recipients the form asks for recipients; once recipients are set and
        // the content is cleared, it asks for content. Neither submit reaches the server.
        form.etAnnounceaddContent.setText("无人可通知");
        Fixture.click(form.findViewById(R.id.tv_announceadd_submit));
        assertEquals("请选择通知人员", ShadowToast.getTextOfLatestToast());
        form.etAnnounceaddContent.setText("");
        pickPeople(form, form.tvAnnounceaddNoticemanAdd, "李顾问");
        Wait.until(() -> form.tvAnnounceaddNoticemanMen.getVisibility() == View.VISIBLE);
        Fixture.click(form.findViewById(R.id.tv_announceadd_submit));
        assertEquals("请编辑通告内容", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(notices().isEmpty());

        // Published before the login switch, so the announcement exists for the staff member to
        // open.
        publish("仅通知李顾问", ids("李顾问"));
        String id = notices().get(0).getNoticeId();
        Session.login(STAFF_PHONE, STAFF_PASSWORD);
        Activity show = Fixture.open(h -> AnnounceShowActivity.launch(h, id)).get();
        // For the staff login, both the title's 删除 and ll_auth are hidden.
        assertEquals(View.GONE, show.findViewById(R.id.tv_tltle_right).getVisibility());
        assertEquals(View.GONE, show.findViewById(R.id.ll_auth).getVisibility());
        // refusal returns the server's refusal message; both the delete and the save answer 暂无权限
        // for this login.
        assertEquals("暂无权限", refusal(WorkSubscribe::deleteAnnouncement, map("noticeId", id)));
        assertEquals("暂无权限", refusal(WorkSubscribe::saveAnnouncement,
                map("noticeContent", "x", "person_ids", ids("王经理"), "imageUrl", "")));
    }
}
