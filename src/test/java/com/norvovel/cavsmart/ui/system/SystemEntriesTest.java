/*
 * Covers the remaining system-menu screens: departments and posts under 组织架构, customer types and
 * needs, the login log, workflows and receiving addresses. List screens with a plain name go
 * through SystemFixture.addEditDelete, with a helper that reads the stored names. The other
 * screens are driven step by step and then read back through UserSubscibe calls. The post step
 * depends on the department renamed just before it (市场部改), so the order of steps within the first
 * test matters.
 */
package com.norvovel.cavsmart.ui.system;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.CustomerRequestBean;
import com.norvovel.cavsmart.bean.CustomerTypeBean;
import com.norvovel.cavsmart.bean.DepartBean;
import com.norvovel.cavsmart.bean.FlowSysBean;
import com.norvovel.cavsmart.bean.ReceivListBean;
import com.norvovel.cavsmart.bean.ReceivingAddressListBean;
import com.norvovel.cavsmart.bean.SubSystemBean;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The other system-menu entries: departments, posts, customer types and needs, the login
 * log, workflow settings and receiving addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemEntriesTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Department names in the order deptAndRoleList returns them.
     */
    private static List<String> departments() {
        List<String> names = new ArrayList<>();
        for (DepartBean.DepListBean d : call(UserSubscibe::deptAndRoleList, map()).getDepList()) {
            names.add(d.getDep_name());
        }
        return names;
    }

    /**
     * Customer type names from getCustomerType.
     */
    private static List<String> types() {
        List<String> names = new ArrayList<>();
        for (CustomerTypeBean.TypeBean t : call(CustomerSubscribe::getCustomerType, map()).getParamCustomerTypeList()) {
            names.add(t.getCustomer_type_name());
        }
        return names;
    }

    /**
     * Customer need names from selCustomerNeed.
     */
    private static List<String> needs() {
        List<String> names = new ArrayList<>();
        for (CustomerRequestBean.NeedBean n : call(CustomerSubscribe::selCustomerNeed, map()).getCustomerNeedList()) {
            names.add(n.getCustomer_need_type_name());
        }
        return names;
    }

    @Test
    public void departmentsPostsCustomerTypesAndNeeds() {
        Activity deps = SystemFixture.openEntry("组织架构", "部门").get();
        // Leaves 市场部改 behind, which the post step below picks as its department.
        SystemFixture.addEditDelete(deps, SystemEntriesTest::departments, "市场部", "行政部");
        // A department with staff stays.
        RecyclerView list = deps.findViewById(R.id.recycler_common);
        // Row 0 is the seeded 总经办, which has staff, so its deletion is refused.
        Fixture.click(Fixture.row(deps, list, 0).findViewById(R.id.tv_delete));
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        // The refusal arrives as a toast after the call, hence the wait rather than an immediate
        // check.
        Wait.until(() -> "该部门下有员工，不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("总经办", departments().get(0));

        // A post is added under the department picked first.
        Activity posts = SystemFixture.openEntry("组织架构", "岗位").get();
        SystemFixture.waitFor(posts, "管理员");
        Fixture.click(posts.findViewById(R.id.tv_tltle_right));
        // 新增 on posts first asks for a department; only after that is confirmed does the name
        // dialog that sure fills appear.
        Fixture.clickRow(root(dialog()), "市场部改");
        Fixture.click(root(dialog()).findViewById(R.id.tv_distribution_sure));
        SystemFixture.sure("市场专员");
        SystemFixture.waitFor(posts, "市场专员");
        // The new post's row names its department.
        Fixture.text(posts.getWindow().getDecorView(), "所属部门：市场部改");

        SystemFixture.addEditDelete(SystemFixture.openEntry("客户设置", "客户类别").get(), SystemEntriesTest::types,
                "团购客户", "政府客户");
        SystemFixture.addEditDelete(SystemFixture.openEntry("客户设置", "客户需求").get(), SystemEntriesTest::needs,
                "精品加装", "延保");
    }

    @Test
    public void loginLogWorkflowSettingsAndAddresses() {
        Activity log = SystemFixture.openEntry("组织架构", "登录日志").get();
        SystemFixture.waitFor(log, "王经理");
        // The seed's login shows up with the local address as its IP.
        Fixture.text(log.getWindow().getDecorView(), "登录IP：127.0.0.1");

        // A workflow is renamed and switched off.
        Activity flows = SystemFixture.openEntry(null, "工作流").get();
        RecyclerView flowList = flows.findViewById(R.id.recycler_common);
        SystemFixture.waitFor(flows, "初次接触");
        Fixture.click(Fixture.row(flows, flowList, 0).findViewById(R.id.tv_edit));
        // On this screen the edit button opens the same input dialog, so sure renames the flow.
        SystemFixture.sure("首次到店");
        SystemFixture.waitFor(flows, "首次到店");
        // Here the delete button stops the flow after a confirmation, instead of removing it.
        Fixture.click(Fixture.row(flows, flowList, 0).findViewById(R.id.tv_delete));
        Fixture.text(root(dialog()), "确定要停用此流程吗？");
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        // Nothing on screen changes to wait for, so a fixed pause lets the call finish before the
        // saved data is read.
        Wait.idle(500);
        // Column 50 returns the workflows. The first is the one edited and stopped above.
        SubSystemBean saved = call(UserSubscibe::selSysColumn, map("columnId", "50", "start", "0", "pageSize", "999"));
        FlowSysBean first = saved.getFlow().get(0);
        assertEquals("首次到店", first.getShowName());
        assertEquals("N", first.getUsingFlag());

        // Receiving addresses: a missing consignee is refused; two are added, one edited, one deleted.
        Activity addresses = SystemFixture.openEntry(null, "收货地址").get();
        Fixture.click(addresses.findViewById(R.id.tv_tltle_right));
        // Confirming the empty dialog is refused with a toast, and the dialog stays open.
        Fixture.click(root(dialog()).findViewById(R.id.tv_receiving_edit_sure));
        assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());
        String[][] rows = {{"赵六", "13900000091", "北京市朝阳区一号"}, {"钱七", "13900000092", "上海市浦东区二号"}};
        for (String[] r : rows) {
            // The first round reuses the dialog left open by the refusal; the second opens a new
            // one.
            if (!dialog().isShowing()) {
                Fixture.click(addresses.findViewById(R.id.tv_tltle_right));
            }
            View d = root(dialog());
            ((EditText) d.findViewById(R.id.et_receiving_edit_name)).setText(r[0]);
            ((EditText) d.findViewById(R.id.et_receiving_edit_mobile)).setText(r[1]);
            ((EditText) d.findViewById(R.id.et_receiving_edit_address)).setText(r[2]);
            Fixture.click(d.findViewById(R.id.tv_receiving_edit_sure));
            SystemFixture.waitFor(addresses, r[0]);
        }
        RecyclerView list = addresses.findViewById(R.id.recycler_receiving);
        // Row 0 is 赵六, the first one added; only its address is changed.
        Fixture.click(Fixture.row(addresses, list, 0).findViewById(R.id.tv_receiving_edit));
        ((EditText) root(dialog()).findViewById(R.id.et_receiving_edit_address)).setText("北京市海淀区三号");
        Fixture.click(root(dialog()).findViewById(R.id.tv_receiving_edit_sure));
        SystemFixture.waitFor(addresses, "北京市海淀区三号");
        // Row 1 is 钱七, deleted after the confirmation.
        Fixture.click(Fixture.row(addresses, list, 1).findViewById(R.id.tv_receiving_delete));
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        // receivingList takes only a listener, so this lambda ignores the map Fixture.call passes.
        List<ReceivListBean.DataBean> saved2 = Fixture.<ReceivingAddressListBean>call(
                (m, listener) -> UserSubscibe.receivingList(listener), map()).getData();
        assertEquals(1, saved2.size());
        assertEquals("北京市海淀区三号", saved2.get(0).getAddress());
    }
}
