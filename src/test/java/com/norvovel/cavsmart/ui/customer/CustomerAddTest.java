/*
 * Drives AddCustomerActivity for both new and existing customers. openForm waits until the form's
 * four option lists have loaded, because pick and the default values read from them; pick then
 * chooses rows in a field's select dialog. Each test checks the screen and then the stored record
 * through CustomerSubscribe calls, so a save must reach the server, and a refusal must leave it
 * empty. The edit case also checks the detail screen's request and result codes, and that the
 * detail reloads once the result comes back.
 */
package com.norvovel.cavsmart.ui.customer;

import static com.norvovel.cavsmart.ui.customer.CustomerFixture.addCustomer;
import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.clickRow;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.ui.customer.CustomerFixture.find;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.CustomerInfoBean;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Add or edit a customer (AddCustomerActivity, reached from the customer tab's add icon
 * and from the detail screen's 编辑 button).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerAddTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /** The customer tab's add icon runs AddCustomerActivity.start(context). */
    private AddCustomerActivity openForm() {
        AddCustomerActivity form = (AddCustomerActivity) Fixture.open(AddCustomerActivity::start).get();
        // The type, need, source and level lists arrive from the server separately; until all four
        // are set, the defaults and select dialogs have nothing to show.
        Wait.until(() -> form.typeListBeans != null && form.needListBeans != null
                && form.fromListBeans != null && form.levelListBeans != null);
        return form;
    }

    /** Picks rows of the select dialog a form field opens, then confirms. */
    private static void pick(TextView field, String... rows) {
        // Handles single and multiple choice alike: every named row is tapped before a single 确定,
        // so two needs come out joined by a comma.
        Fixture.click(field);
        Dialog d = dialog();
        for (String row : rows) {
            clickRow(root(d), row);
        }
        Fixture.click(root(d).findViewById(R.id.tv_distribution_sure));
    }

    @Test
    public void addsACustomerWithTwoNeedsAndTheListsShowIt() {
        AddCustomerActivity form = openForm();
        // New customers start as 潜在 with the first type and source the server lists.
        assertEquals("潜在", form.tvCustomerAddState.getText().toString());
        // The first type and source come straight from the loaded lists, so a change in the
        // server's list order changes these two values.
        assertEquals("个人客户", form.tvCustomerAddType.getText().toString());
        assertEquals("到店", form.tvCustomerAddFrom.getText().toString());

        form.etCustomerAddName.setText("李四");
        form.etCustomerAddPhone.setText("13911112222");
        form.etCustomerAddReadphone.setText("13911113333");
        form.etCustomerAddAddress.setText("北京市朝阳区示例路8号");
        form.etCustomerAddForget.setText("周末到店");
        // Two needs picked in one dialog; the field then reads 新车购买,贷款分期.
        pick(form.tvCustomerAddRequest, "新车购买", "贷款分期");
        pick(form.tvCustomerAddLever, "B级（一月内购车）");
        pick(form.tvCustomerAddType, "企业客户");
        assertEquals("新车购买,贷款分期", form.tvCustomerAddRequest.getText().toString());

        Fixture.click(form.tvCustomerAddSubmit);
        // The form finishes only after the add succeeds.
        Wait.until(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // find reads the server's list, so these assertions check what was stored, not what the
        // form displays.
        CustomerListBean.CustomerDraftList saved = find("李四");
        assertEquals("13911112222", saved.getCustomer_tel());
        // The number typed into etCustomerAddReadphone is stored as customer_tel2.
        assertEquals("13911113333", saved.getCustomer_tel2());
        assertEquals("新车购买,贷款分期", saved.getNeed_type_name());
        assertEquals("B级（一月内购车）", saved.getCustomerLevelName());
        assertEquals("企业客户", saved.getCustomer_type_name());
        assertEquals("潜在", saved.getCustomer_state_name());
        // The stored inserter is 王经理, the same name the reminders in CustomerBrowseTest pair with
        // SpManager.getPid().
        assertEquals("王经理", saved.getInsert_person_name());
        // The customer tab's own list (selDraftCusList) shows it too, with the remark on its detail.
        CustomerListBean mine = call(CustomerSubscribe::getCostomerList, map("start", "0", "pageSize", "10"));
        // The tab's own list counts exactly this one customer.
        assertEquals(1, mine.getList().size());
        CustomerInfoBean detail = call(CustomerSubscribe::selCustomerDetailList, map("customer_id", saved.getCustomer_id()));
        // The form's remark field, etCustomerAddForget, becomes the first remark on the detail.
        assertEquals("周末到店", detail.getRemarksList().get(0).getRemark_describe());
    }

    @Test
    public void formRefusesMissingOrBadFieldsWithItsOwnToastsAndSavesNothing() {
        AddCustomerActivity form = openForm();
        // An empty form fails on the name first.
        Fixture.click(form.tvCustomerAddSubmit);
        assertEquals("请填写客户姓名", ShadowToast.getTextOfLatestToast());

        form.etCustomerAddName.setText("周八");
        // Choosing 其他 reveals a text field whose content then becomes required.
        pick(form.tvCustomerAddRequest, "其他");
        assertEquals(View.VISIBLE, form.llCustomerAddRequestc.getVisibility());
        Fixture.click(form.tvCustomerAddSubmit);
        assertEquals("请补充其他需求具体内容", ShadowToast.getTextOfLatestToast());
        // Eleven characters are refused as too long, while the two-character 改装 set next gets past
        // this check.
        form.etCustomerAddRequestcontent.setText("十一个字的其他需求内容");
        Fixture.click(form.tvCustomerAddSubmit);
        assertEquals("其他需求填写内容太长", ShadowToast.getTextOfLatestToast());
        form.etCustomerAddRequestcontent.setText("改装");

        // 成交 makes the sign date, address and phone required.
        pick(form.tvCustomerAddState, "成交");
        // 成交 reveals the required marker tvXX0, and the missing sign date is refused next.
        assertEquals(View.VISIBLE, form.tvXX0.getVisibility());
        Fixture.click(form.tvCustomerAddSubmit);
        assertEquals("完工或者成交后请填写签约时间", ShadowToast.getTextOfLatestToast());

        // Switching back to 潜在 lifts the sign-date rule, so the phone check is reached: 1391111
        // has 7 digits where 11 are required.
        pick(form.tvCustomerAddState, "潜在");
        form.etCustomerAddPhone.setText("1391111");
        Fixture.click(form.tvCustomerAddSubmit);
        assertEquals("请正确填写11位手机号", ShadowToast.getTextOfLatestToast());

        // No attempt closed the form, and the server's customer list is still empty.
        assertFalse(form.isFinishing());
        assertTrue(call(CustomerSubscribe::selCustomerList,
                map("start", "0", "pageSize", "10", "searchStr", "", "customer_state_id", "")).getCustomerList().isEmpty());
    }

    @Test
    public void aPhoneAnotherCustomerHasIsRefusedByTelCheckRepeatButAnEditKeepsItsOwn() {
        // 张三 holds 13900000001 as the main phone.
        String zhang = addCustomer("张三", "13900000001", "1");
        AddCustomerActivity form = openForm();
        form.etCustomerAddName.setText("王五");
        // The number goes into the second phone field, yet it is still matched against 张三's main
        // phone.
        form.etCustomerAddReadphone.setText("13900000001");
        Fixture.click(form.tvCustomerAddSubmit);
        // Waits, because the duplicate check is answered by the server before the toast shows.
        Wait.until(() -> ("手机号13900000001已存在（客户：张三）").equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // The refused form saved nothing under 王五.
        assertTrue(call(CustomerSubscribe::selCustomerList,
                map("start", "0", "pageSize", "10", "searchStr", "王五", "customer_state_id", "")).getCustomerList().isEmpty());

        // The same check with the customer's own id (as the edit form sends it) lets the number stay.
        call(CustomerSubscribe::telCheckRepeat, map("customer_id", zhang, "customer_tel", "13900000001", "customer_tel2", ""));
    }

    /** Detail screen -> 编辑 -> save -> the detail reloads (request 230, result 200). */
    @Test
    public void editFromTheDetailScreenSavesAndTheDetailReloads() {
        String id = addCustomer("孙七", "13900000007", "1");
        // Gives 孙七 needs 1 and 2 and a remark; the edit form must show these as 新车购买,二手车置换 and
        // 老客户.
        call(CustomerSubscribe::updateCustomer, map("customer_id", id, "customer_name", "孙七", "customer_tel", "13900000007",
                "customer_type_id", "1", "customer_state_id", "1", "customerNeed", "1,2", "remark", "老客户"));
        ActivityController<Activity> info = Fixture.open(h -> CustomerInfoActivity.start(h, id));
        TextView name = info.get().findViewById(R.id.tv_customer_info_name);
        TextView edit = info.get().findViewById(R.id.tv_tltle_right);
        // The title's right button reads 编辑 only once the detail has loaded, so it is not clicked
        // early.
        Wait.until(() -> "孙七".contentEquals(name.getText()) && "编辑".contentEquals(edit.getText()));

        Fixture.click(edit);
        // Peeked, leaving the pending start in place; the request's code 230 is checked and its
        // intent kept for delivering the result.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(info.get()).peekNextStartedActivityForResult();
        assertEquals(230, request.requestCode);
        AddCustomerActivity form = (AddCustomerActivity) Fixture.next(info.get()).get();
        // The form fills from the detail only after its option lists load.
        Wait.until(() -> form.needListBeans != null && form.levelListBeans != null && form.typeListBeans != null);
        // The form shows what the detail held, remark included.
        assertEquals("孙七", form.etCustomerAddName.getText().toString());
        assertEquals("新车购买,二手车置换", form.tvCustomerAddRequest.getText().toString());
        assertEquals("老客户", form.etCustomerAddForget.getText().toString());
        assertEquals("编辑", form.tvTitle.getText().toString());

        form.etCustomerAddName.setText("孙七七");
        // The work address changes too, so the reloaded detail can be checked for it.
        form.etCustomerAddWorkaddress.setText("朝阳工地");
        Fixture.click(form.tvCustomerAddSubmit);
        Wait.until(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The form ends with result 200, which is passed back by hand with an empty Intent, as the
        // detail expects.
        assertEquals(200, Shadows.shadowOf(form).getResultCode());
        Shadows.shadowOf(info.get()).receiveResult(request.intent, 200, new Intent());
        // The detail reloads from the server, so the new name appears only after the result
        // arrives.
        Wait.until(() -> "孙七七".contentEquals(name.getText()));
        assertEquals("朝阳工地", ((TextView) info.get().findViewById(R.id.tv_customer_info_workaddress)).getText().toString());
        // Still one customer, with its needs and number kept.
        CustomerListBean.CustomerDraftList saved = find("孙七七");
        // Same id: the edit updated 孙七 in place instead of adding a second customer.
        assertEquals(id, saved.getCustomer_id());
        assertEquals("新车购买,二手车置换", saved.getNeed_type_name());
        assertEquals("13900000007", saved.getCustomer_tel());
    }
}
