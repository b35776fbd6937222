/*
 * Opens the system-management menu from the "me" tab and expands its three groups, so every leaf
 * is on screen. Then it clicks each leaf in turn and checks which activity class it started. The
 * names and screens arrays are parallel, so entry i must start screen i; adding an entry means
 * adding to both at the same index.
 */
package com.norvovel.cavsmart.ui.system;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.norvovel.cavsmart.testing.Fixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The system-management menu, opened from the "me" tab, expands its groups and opens the
 * screen of each entry.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemManagerTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void menuFromTheMeTabOpensEachEntry() {
        Activity menu = SystemFixture.openMenu();
        Fixture.layout(menu);
        // Each group is expanded and laid out before the next, so all leaves exist as rows before
        // any is clicked.
        for (String group : new String[]{"产品设置", "客户设置", "组织架构"}) {
            Fixture.clickRow(menu.getWindow().getDecorView(), group);
            Fixture.layout(menu);
        }

        String[] names = {"部门", "岗位", "员工", "登录日志", "客户类别", "客户来源", "客户需求", "客户级别",
                "产品体系", "商品品牌", "工作流", "收货地址"};
        Class<?>[] screens = {DepartmentActivity.class, PostManagerActivity.class, StaffListActivity.class,
                LoginLogActivity.class, CustomerTypeActivity.class, CustomerFromActivity.class,
                CustomerNeedActivity.class, CustomerLevelActivity.class, ProductSysActivity.class,
                ProductBrandActivity.class, FlowManagerActivity.class, ReceivingAddressActivity.class};
        for (int i = 0; i < names.length; i++) {
            Fixture.clickRow(menu.getWindow().getDecorView(), names[i]);
            // getNextStartedActivity returns the newest started intent, and only the menu is used
            // here, so each check sees the activity from this click.
            Intent next = Shadows.shadowOf(menu).getNextStartedActivity();
            // The entry name is the failure message, so a mismatch names the entry.
            assertEquals(names[i], screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
