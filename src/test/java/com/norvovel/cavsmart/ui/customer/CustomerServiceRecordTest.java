/*
 * Tests for adding and listing a customer's service records. The screens are checked against what
 * selectByCustomerId returns afterwards. setUp creates one customer whose id every test uses.
 * photo writes a small file in a temporary folder and returns its path, which stands in for what
 * the gallery picker returns. The tests cover a record with two gallery photos and a camera photo
 * that must survive the screen being recreated. They also cover refusing an empty record, and the
 * detail screen's list refreshing after 新增.
 */
package com.norvovel.cavsmart.ui.customer;

import static com.norvovel.cavsmart.ui.customer.CustomerFixture.addCustomer;
import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.refusal;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.testing.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.bean.CustomerServerBean;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A customer's service records. The detail screen's tv_customer_info_serve opens
 * CustomerServerActivity.start(ctx, id); its title button 新增 opens
 * CustomerAddServerActivity.start(ctx, id).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceRecordTest {

    /**
     * Holds the picked "photos"; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String customerId;

    @Before
    public void setUp() {
        Fixture.begin();
        customerId = addCustomer("吴十", "13900000010", "1");
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Records of the customer made in setUp, read straight from the server.
     */
    private List<CustomerServerBean.RecordListBean> records() {
        return call(CustomerSubscribe::selectByCustomerId, map("customer_id", customerId)).getRecordList();
    }

    /**
     * Writes the text "picture <name>" rather than image data; only the file's path and bytes are
     * handed on.
     */
    private String photo(String name) throws IOException {
        File f = folder.newFile(name);
        Files.write(f.toPath(), ("picture " + name).getBytes());
        return f.getAbsolutePath();
    }

    @Test
    public void addsARecordWithTwoPhotosPickedFromTheGallery() throws IOException {
        // Grants camera and storage permissions up front so the picture dialog goes on to the
        // picker without a prompt.
        Shadows.shadowOf((Application) Fixture.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CustomerAddServerActivity add = (CustomerAddServerActivity) Fixture.open(
                h -> CustomerAddServerActivity.start(h, customerId)).get();
        add.etContent.setText("上门测量，客户满意");

        // The picture grid's add cell -> 从相册选择 -> the gallery picker, which hands back two files.
        View cell = Fixture.row(add, add.recycler, 0);
        // Row 0 of the picture grid is its add cell, which opens the 拍照 / 从相册选择 dialog.
        Fixture.click(cell.findViewById(R.id.rl_item_takepic_num));
        Fixture.click(text(root(dialog()), "从相册选择"));
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(add).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo("a.jpg"));
        paths.add(photo("b.jpg"));
        // Delivers the picker's result the way MatisseActivity returns it: an OK code and a list
        // of selected paths under EXTRA_RESULT_SELECTION_PATH.
        Shadows.shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        assertEquals(2, add.adapter.getStringList());

        // Submitting uploads the pictures and saves the record; the screen finishes only on
        // success.
        Fixture.click(add.btSubmit);
        Wait.until(add::isFinishing);

        List<CustomerServerBean.RecordListBean> records = records();
        assertEquals(1, records.size());
        CustomerServerBean.RecordListBean record = records.get(0);
        // The new record is marked "Y" and is credited to the logged-in 王经理.
        assertEquals("Y", record.getIs_record());
        assertEquals("王经理", record.getPerson_name());
        String html = record.getRecept_describe();
        assertTrue(html, html.contains("上门测量，客户满意"));
        // Counts image tags by splitting: text with two "<img " tags splits into 3 pieces, giving
        // 3 - 1 = 2.
        assertEquals(html, 2, html.split("<img ").length - 1);
        // The tags point at uploaded "/upload/img/" addresses, not at the local temporary paths.
        assertTrue(html, html.contains("/upload/img/"));
    }

    @Test
    public void aCameraPhotoIsKeptWhenTheScreenIsRecreatedWhileTheCameraIsOpen() throws Exception {
        Shadows.shadowOf((Application) Fixture.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The camera's folder (BC.FILE_PATH) is the first test's; FileProvider is pointed at it again.
        ShadowEnvironment.setExternalStorageDirectory(new File(BC.FILE_PATH).toPath());
        // FileProvider keeps its path roots in the static sCache map; clearing it makes
        // FileProvider rebuild them for the external storage folder just set.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ActivityController<Activity> screen = Fixture.open(h -> CustomerAddServerActivity.start(h, customerId));
        CustomerAddServerActivity add = (CustomerAddServerActivity) screen.get();
        Fixture.click(Fixture.row(add, add.recycler, 0).findViewById(R.id.rl_item_takepic_num));
        Fixture.click(text(root(dialog()), "拍照"));
        // The camera request is kept so its result can be delivered after the screen is remade.
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(add).getNextStartedActivityForResult();

        // The phone turns while the camera app is open, so the screen is made anew before the photo returns.
        screen.recreate();
        CustomerAddServerActivity again = (CustomerAddServerActivity) screen.get();
        // The result carries no data, so the picture the new grid gains must come from the pending
        // camera request surviving the recreation.
        Shadows.shadowOf(again).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(1, again.adapter.getStringList());
    }

    @Test
    public void aRecordWithoutTextOrPhotosIsRefused() {
        CustomerAddServerActivity add = (CustomerAddServerActivity) Fixture.open(
                h -> CustomerAddServerActivity.start(h, customerId)).get();
        // Empty text and no pictures are refused on the screen, and the screen stays open.
        Fixture.click(add.btSubmit);
        assertEquals("请输入记录内容", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // The server refuses the same empty record with the same message.
        assertEquals("请输入记录内容", refusal(CustomerSubscribe::addByCustomerId,
                map("customer_id", customerId, "text", "", "img", "")));
        // customer_id "0" matches no customer.
        assertEquals("客户不存在", refusal(CustomerSubscribe::addByCustomerId,
                map("customer_id", "0", "text", "x", "img", "")));
        // Neither refused call stored anything.
        assertTrue(records().isEmpty());
    }

    /** From the detail screen: the records list, 新增, and the list refreshed after adding. */
    @Test
    public void theDetailScreenListsRecordsAndAddsOne() {
        // Seeds one record through the server so the list has a row when it first loads.
        call(CustomerSubscribe::addByCustomerId, map("customer_id", customerId, "text", "首次到店", "img", ""));
        ActivityController<Activity> info = Fixture.open(
                h -> CustomerInfoActivity.start(h, customerId));
        Fixture.click(info.get().findViewById(R.id.tv_customer_info_serve));
        Activity list = Fixture.next(info.get()).get();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        Wait.until(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 1);
        View row = Fixture.row(list, recycler, 0);
        assertEquals("王经理", ((TextView) row.findViewById(R.id.tv_customerserver_name)).getText().toString());
        // The record's content shows in the row's web view.
        assertEquals(View.VISIBLE, row.findViewById(R.id.web_customerserver).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_customerserver_programm).getVisibility());

        TextView addButton = list.findViewById(R.id.tv_tltle_right);
        assertEquals("新增", addButton.getText().toString());
        Fixture.click(addButton);
        // 新增 starts CustomerAddServerActivity for this customer from the list screen.
        CustomerAddServerActivity add = (CustomerAddServerActivity) Fixture.next(list).get();
        add.etContent.setText("交车回访");
        Fixture.click(add.btSubmit);
        Wait.until(add::isFinishing);
        // The open list reaches 2 rows without being reopened, so it reloads when the add screen
        // returns.
        Wait.until(() -> recycler.getAdapter().getItemCount() == 2);
        assertEquals(2, records().size());
    }
}
