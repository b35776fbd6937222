/*
 * Drives the after-sales screens end to end under Robolectric. The list's 新增 opens the form, and
 * the form collects a manufacturer, products from OrderProductActivity, a contact from the person
 * picker, a problem text and gallery photos. After submit, the result is checked through the app's
 * own AftersaleSubscribe calls rather than through the screens. The saved request is then opened
 * from a fresh list to post a message and close it. The second test presses submit repeatedly and
 * fills one field at a time, so its toasts reveal the order in which the form checks its fields.
 * Each test runs between Fixture.begin and Fixture.end.
 */
package com.norvovel.cavsmart.ui.aftersales;

import static com.norvovel.cavsmart.ui.order.OrderFixture.confirm;
import static com.norvovel.cavsmart.ui.order.OrderFixture.pick;
import static com.norvovel.cavsmart.ui.order.OrderFixture.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.AfterSaleBean;
import com.norvovel.cavsmart.bean.AfterSaleGetBean;
import com.norvovel.cavsmart.bean.AfterSaleListBean;
import com.norvovel.cavsmart.bean.AfterSaleMessageBean;
import com.norvovel.cavsmart.net.Subscribe.AftersaleSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.order.OrderFixture;
import com.norvovel.cavsmart.ui.order.OrderProductActivity;
import com.norvovel.cavsmart.utils.SpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Browse after-sales requests (the 售后管理 tile), create one with two products
 * picked in OrderProductActivity and its contact from the person picker, then follow it up with a
 * message and close it.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    @Before
    public void setUp() {
        // Paired with Fixture.end in tearDown, so each test starts from the fixture's initial
        // state; the refusal test depends on this when it asserts that requests() is empty.
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so the photo files
     * never outlive the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a small file named name whose bytes are "picture " followed by the name, and returns
     * its absolute path; these paths are handed back as the gallery's selection.
     */
    private String photo(String name) throws IOException {
        File f = folder.newFile(name);
        Files.write(f.toPath(), ("picture " + name).getBytes());
        return f.getAbsolutePath();
    }

    /**
     * Reads the first page of up to 10 requests for the current agent (SpManager.getBid()) with an
     * empty search. Callers only call get(0) after exactly one request exists, so row order does
     * not matter here.
     */
    private static List<AfterSaleBean> requests() {
        AfterSaleListBean list = Fixture.call(AftersaleSubscribe::aftersaleList,
                Fixture.map("size", "10", "current", "1", "search", "", "agentId", SpManager.getBid()));
        return list.getData().getRows();
    }

    /** The list's 新增 opens the form, whose manufacturer list has loaded. */
    private static AddAfterSaleActivity openForm(AfterSalesListActivity list) {
        // After the click, Fixture.next picks up the activity the list started.
        Fixture.click(list.tvTitleRight);
        AddAfterSaleActivity add = (AddAfterSaleActivity) Fixture.next(list).get();
        // The manufacturer list loads asynchronously; picking from tvManu before datas is set
        // would find no entry.
        Wait.until(() -> add.datas != null);
        return add;
    }

    @Test
    public void createsARequestFollowsItUpAndClosesIt() throws IOException {
        // Fixture.open returns an ActivityController, and get() yields the created activity.
        AfterSalesListActivity list = (AfterSalesListActivity) Fixture.open(AfterSalesListActivity::start).get();
        AddAfterSaleActivity add = openForm(list);
        // The manufacturer must come first: the refusal test shows that the product button only
        // toasts 请先选择厂商 when none is picked.
        pick(add.tvManu, "华东汽车配件厂");
        // press starts OrderProductActivity for a result; the returned ForResult holds that screen
        // until answer hands its result back.
        OrderFixture.ForResult picker = press(add, add.tvChangeProduct);
        OrderProductActivity products = (OrderProductActivity) picker.screen;
        RecyclerView rows = products.findViewById(R.id.recycler_selprodcut);
        // This manufacturer offers three products. Rows 0 and 2 are selected, which is why the
        // saved request later has two products and the second one's name is checked.
        Wait.until(() -> rows.getAdapter().getItemCount() == 3);
        Fixture.click(Fixture.row(products, rows, 0).findViewById(R.id.iv_select));
        Fixture.click(Fixture.row(products, rows, 2).findViewById(R.id.iv_select));
        Fixture.click(products.findViewById(R.id.tv_submit));
        // Delivers the picker's result to the form; the button's label then changing to 修改产品 shows
        // the products were accepted.
        picker.answer(add);
        assertEquals("修改产品", add.tvChangeProduct.getText().toString());

        Fixture.click(add.tvUser);
        Activity people = Fixture.next(add).get();
        // The people list fills asynchronously, and the layout pass gives its rows views so
        // clickRow can find the name.
        Wait.until(() -> ((RecyclerView) people.findViewById(R.id.recycler_selectpersion)).getAdapter() != null);
        Fixture.layout(people);
        Fixture.clickRow(people.getWindow().getDecorView(), "王经理");
        Fixture.click(people.findViewById(R.id.tv_customer_search_add));
        // Choosing the contact fills in both the name and, from the person's record, the mobile
        // field checked next.
        Wait.until(() -> "王经理".contentEquals(add.tvUser.getText()));
        assertEquals("13800138000", add.etMobile.getText().toString());
        add.etQuestion.setText("刹车片异响");
        // Two photos from the gallery (the picture grid's add cell -> 从相册选择).
        Shadows.shadowOf((Application) Fixture.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Cell 0 of the picture grid is its add cell; pressing it opens a dialog whose 从相册选择 entry
        // starts the gallery for a result.
        Fixture.click(Fixture.row(add, add.recyclerWorkflowPics, 0).findViewById(R.id.rl_item_takepic_num));
        Fixture.click(Fixture.text(Fixture.root(Fixture.dialog()), "从相册选择"));
        // Captures the gallery intent so that receiveResult can answer it with RESULT_OK and two
        // file paths under Matisse's selection key, as if the user had picked them.
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(add).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo("a.jpg"));
        paths.add(photo("b.jpg"));
        Shadows.shadowOf(add).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        Fixture.click(add.tvSubmit);
        // Submitting is asynchronous; the form only finishes after the save succeeds.
        Wait.until(add::isFinishing);

        AfterSaleBean saved = requests().get(0);
        assertEquals("华东汽车配件厂", saved.getManufacturerName());
        assertEquals("待处理", saved.getAgentStatusStr());
        // getInfo takes the id and a listener directly, so the map argument Fixture.call would
        // pass is unused and null is given.
        AfterSaleGetBean info = Fixture.<AfterSaleGetBean>call((m, l) -> AftersaleSubscribe.getInfo(saved.getId(), l), null);
        assertEquals("刹车片异响", info.getData().getExplain());
        assertEquals(2, info.getData().getProductList().size());
        assertEquals("火花塞", info.getData().getProductList().get(1).getProductName());
        // The image URLs are stored comma-joined, so two uploaded photos split into 2 parts.
        assertEquals(2, info.getData().getImageUrl().split(",").length);

        // The list (opened again from its tile) shows it; its row opens the follow-up screen.
        AfterSalesListActivity again = (AfterSalesListActivity) Fixture.open(AfterSalesListActivity::start).get();
        // A fresh list instance loads from the server, and the single request created above gives
        // beans.size() == 1.
        Wait.until(() -> again.beans.size() == 1);
        Fixture.layout(again);
        Fixture.clickRow(again.recyclerCommon, "华东汽车配件厂");
        AfterSaleMessageActivity chat = (AfterSaleMessageActivity) Fixture.next(again).get();
        Wait.until(() -> chat.recyclerCommon.getAdapter() != null);
        chat.etContent.setText("请尽快安排上门");
        Fixture.click(chat.tvSubmit);
        // The input being cleared signals that the send completed; only then is the server's
        // message list checked.
        Wait.until(() -> chat.etContent.getText().length() == 0);
        AfterSaleMessageBean messages = Fixture.<AfterSaleMessageBean>call((m, l) -> AftersaleSubscribe.messageList(saved.getId(), l), null);
        assertEquals(1, messages.getData().size());
        assertEquals("请尽快安排上门", messages.getData().get(0).getMessage());
        // The bubble appears asynchronously once the chat screen reloads its messages.
        Wait.until(() -> !Fixture.withText(chat.recyclerCommon, "请尽快安排上门").isEmpty());
        // A text bubble shows no picture.
        assertFalse(Fixture.row(chat, chat.recyclerCommon, 1).findViewById(R.id.iv_pic).isShown());

        // tvRight2 asks for confirmation; confirm() accepts the dialog, the screen finishes, and
        // the request's status becomes 已完结.
        Fixture.click(chat.tvRight2);
        confirm();
        Wait.until(chat::isFinishing);
        assertEquals("已完结", requests().get(0).getAgentStatusStr());
    }

    @Test
    public void refusesARequestLackingContactManufacturerProductsPhoneOrProblem() {
        // Each submit is checked against the toast for the first field still missing: contact,
        // manufacturer, products (which needs a manufacturer first), phone, then problem text.
        AfterSalesListActivity list = (AfterSalesListActivity) Fixture.open(AfterSalesListActivity::start).get();
        AddAfterSaleActivity add = openForm(list);
        Fixture.click(add.tvSubmit);
        assertEquals("请选择对接人", ShadowToast.getTextOfLatestToast());
        // Setting the label text directly, without the picker, is enough to pass the contact
        // check, which shows that the check reads tvUser's displayed text.
        add.tvUser.setText("王经理");
        Fixture.click(add.tvSubmit);
        assertEquals("请选择厂商", ShadowToast.getTextOfLatestToast());
        Fixture.click(add.tvChangeProduct);
        assertEquals("请先选择厂商", ShadowToast.getTextOfLatestToast());
        pick(add.tvManu, "南方车品制造有限公司");
        Fixture.click(add.tvSubmit);
        assertEquals("请选择产品", ShadowToast.getTextOfLatestToast());
        OrderFixture.ForResult picker = press(add, add.tvChangeProduct);
        RecyclerView rows = picker.screen.findViewById(R.id.recycler_selprodcut);
        // This manufacturer has a single product.
        Wait.until(() -> rows.getAdapter().getItemCount() == 1);
        Fixture.click(Fixture.row(picker.screen, rows, 0).findViewById(R.id.iv_select));
        Fixture.click(picker.screen.findViewById(R.id.tv_submit));
        picker.answer(add);
        Fixture.click(add.tvSubmit);
        assertEquals("请填写联系电话", ShadowToast.getTextOfLatestToast());
        add.etMobile.setText("13800138000");
        Fixture.click(add.tvSubmit);
        assertEquals("请添加问题描述", ShadowToast.getTextOfLatestToast());
        // The button stays visible and the server holds no request, so no refused submit reached
        // the server.
        assertEquals(View.VISIBLE, add.tvSubmit.getVisibility());
        assertEquals(0, requests().size());
    }
}
