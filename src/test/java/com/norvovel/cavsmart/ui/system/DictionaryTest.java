/*
 * Drives the customer-dictionary and product screens of the system-management menu under
 * Robolectric, then reads back what was stored through the same subscribe calls the app uses, so
 * each test checks saved data rather than only the screen. The sources and levels helpers turn
 * server beans into name lists, which SystemFixture.addEditDelete reads before adding and after
 * deleting. The product test depends on order: it counts the existing systems first, and the
 * positions before and before + 1 then pick out the two new systems, both on screen and in the
 * saved list. The brand tests lean on that saved data.
 */
package com.norvovel.cavsmart.ui.system;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.CustomerFromBean;
import com.norvovel.cavsmart.bean.CustomerLevelBean;
import com.norvovel.cavsmart.bean.ProductListBean;
import com.norvovel.cavsmart.bean.SubSystemBean;
import com.norvovel.cavsmart.bean.SystemListBean;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.common.SelectSystemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer sources and levels, product systems and brands, kept from the
 * system-management menu; what they save is what the customer screens and pickers then list.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    /**
     * Each test starts with Fixture.begin and is paired with Fixture.end in tearDown.
     */
    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Source names in the order selCustomerLys returns them. It is passed as a Supplier so
     * addEditDelete can call it once to count and once to check.
     */
    private static List<String> sources() {
        List<String> names = new ArrayList<>();
        for (CustomerFromBean.LyBean b : call(CustomerSubscribe::selCustomerLys, map()).getCustomerLyInfo()) {
            names.add(b.getLy_name());
        }
        return names;
    }

    /**
     * Level names in the order selCustomerLevel returns them, read the same way as sources.
     */
    private static List<String> levels() {
        List<String> names = new ArrayList<>();
        for (CustomerLevelBean.LevelListBean b : call(CustomerSubscribe::selCustomerLevel, map()).getLevelList()) {
            names.add(b.getCustomerLevelName());
        }
        return names;
    }

    @Test
    public void customerSourcesAndLevels() {
        // Adds 展会 and 短视频, renames 展会 to 展会改 and deletes 短视频, then checks the stored list for both
        // changes.
        SystemFixture.addEditDelete(SystemFixture.openEntry("客户设置", "客户来源").get(), DictionaryTest::sources, "展会", "短视频");
        SystemFixture.addEditDelete(SystemFixture.openEntry("客户设置", "客户级别").get(), DictionaryTest::levels, "D级", "E级");
    }

    @Test
    public void productSystemsAndTheirBrands() {
        // Two systems through 新增; the second is renamed and hidden on its edit screen.
        Activity systems = SystemFixture.openEntry("产品设置", "产品体系").get();
        RecyclerView list = systems.findViewById(R.id.recycler_common);
        // The home screen's product tab has given the company its starting systems (seed.json).
        SystemFixture.waitFor(systems, "整车");
        // The count includes the seeded systems, so the two new ones land at before and before +
        // 1. For example, with three seeded systems they would be rows 3 and 4.
        int before = list.getAdapter().getItemCount();
        // Each press of the title's right button opens an input dialog, which sure fills and
        // confirms.
        for (String name : new String[]{"乘用车", "商用车"}) {
            Fixture.click(systems.findViewById(R.id.tv_tltle_right));
            SystemFixture.sure(name);
        }
        // Both rows must be bound before row before + 1 can be looked up.
        Wait.until(() -> list.getAdapter().getItemCount() == before + 2);
        // Row before + 1 is 商用车, the second one added. Its edit button opens a separate screen,
        // not a dialog.
        Fixture.click(Fixture.row(systems, list, before + 1).findViewById(R.id.tv_edit));
        Activity edit = Fixture.next(systems).get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("客车");
        // The final check expects is_show "N" for this system, so this switch press is what hides
        // it.
        Fixture.click(edit.findViewById(R.id.switch_show));
        Fixture.click(edit.findViewById(R.id.bt_submit));
        // The edit screen finishing is the sign that the submit went through.
        Wait.until(edit::isFinishing);

        // A brand with a picture, in both systems picked on the picker screen.
        ActivityController<Activity> brands = SystemFixture.openEntry("产品设置", "商品品牌");
        Fixture.click(brands.get().findViewById(R.id.tv_tltle_right));
        BrandAddActivity add = (BrandAddActivity) Fixture.next(brands.get()).get();
        ((EditText) add.findViewById(R.id.et_name)).setText("示例品牌");
        Fixture.click(add.findViewById(R.id.bt_submit));
        // A submit with a name but no system is refused before the picker is ever opened.
        assertEquals("请选择所属系统", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Fixture.click(add.findViewById(R.id.tv_systems));
        Activity picker = Fixture.next(add).get();
        assertTrue(picker instanceof SelectSystemActivity);
        // Seeing 客车 confirms the picker lists the system renamed above.
        SystemFixture.waitFor(picker, "客车");
        Fixture.clickRow(picker.getWindow().getDecorView(), "乘用车");
        // The picker is awaited again after the first pick, so the second row lookup runs on a
        // laid-out list.
        SystemFixture.waitFor(picker, "客车");
        Fixture.clickRow(picker.getWindow().getDecorView(), "客车");
        Fixture.click(picker.findViewById(R.id.tv_customer_search_add));
        // The picked names come back joined by a comma in pick order, so this exact string is what
        // the test expects.
        Wait.until(() -> "乘用车,客车".contentEquals(((android.widget.TextView) add.findViewById(R.id.tv_systems)).getText()));
        // Instead of running a crop screen, an 8×8 bitmap is delivered straight to
        // onActivityResult under REQUEST_CODE_CROP, the way a crop result arrives.
        add.onActivityResult(BrandAddActivity.REQUEST_CODE_CROP, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Gives the picture handling time before the submit. The last assertion expects a
        // non-empty image name.
        Wait.idle(1500);
        Fixture.click(add.findViewById(R.id.bt_submit));
        Wait.until(add::isFinishing);

        // Column 26 returns the product systems, and a pageSize of 999 brings them all back in one
        // page, so the positions match the screen's.
        SubSystemBean saved = call(UserSubscibe::selSysColumn, map("columnId", "26", "start", "0", "pageSize", "999"));
        List<SystemListBean.DataBean> all = saved.getProductSys();
        // Position before is 乘用车 and before + 1 is the renamed 客车. The brand must be the first
        // classification of both.
        assertEquals("客车", all.get(before + 1).getPm().getProduct_manager_name());
        assertEquals("N", all.get(before + 1).getPm().getIs_show());
        assertEquals("示例品牌", all.get(before).getcList().get(0).getProduct_classification_name());
        assertEquals("示例品牌", all.get(before + 1).getcList().get(0).getProduct_classification_name());
        assertTrue(!all.get(before).getcList().get(0).getProduct_classification_image().isEmpty());
    }

    @Test
    public void aBrandRenamedWithoutANewPictureKeepsItsPicture() {
        // Sets up a system and a brand through direct calls rather than the screens. The brand is
        // tied to the id of the first system in the list.
        call(UserSubscibe::saveSysColumn, map("columnId", "26", "product_manager_name", "乘用车"));
        String sys = call(UserSubscibe::selSysColumn, map("columnId", "26", "start", "0", "pageSize", "999"))
                .getProductSys().get(0).getPm().getProduct_manager_id();
        // Column 44 saves a brand, here with the stored picture name brand.png.
        call(UserSubscibe::saveSysColumn, map("columnId", "44", "product_classification_name", "示例品牌",
                "product_classification_image", "brand.png", "product_manager_id", sys));
        ProductBrandActivity brands = (ProductBrandActivity) SystemFixture.openEntry("产品设置", "商品品牌").get();
        SystemFixture.waitFor(brands, "示例品牌");
        // Finds the brand's index in the screen's own list. The scan relies on the waitFor above
        // having seen the name.
        int at = 0;
        while (!"示例品牌".equals(brands.listBean.get(at).getProduct_classification_name())) at++;
        Fixture.click(Fixture.row(brands, brands.recyclerCommon, at).findViewById(R.id.tv_edit));
        BrandAddActivity edit = (BrandAddActivity) Fixture.next(brands).get();
        // Waits until the edit screen has filled sysId from the saved brand before the name is
        // changed.
        Wait.until(() -> edit.sysId != null);
        edit.etName.setText("示例品牌2");
        Fixture.click(edit.findViewById(R.id.bt_submit));
        Wait.until(edit::isFinishing);

        // findFirst().get() throws if no brand carries the new name, so this also checks that the
        // rename was saved.
        ProductListBean.ListBean saved = call(UserSubscibe::selSysColumn, map("columnId", "44", "start", "0", "pageSize", "999"))
                .getProductBrand().stream().filter(b -> "示例品牌2".equals(b.getProduct_classification_name())).findFirst().get();
        // No crop result was delivered on this edit, so the stored picture name must be unchanged.
        assertEquals("brand.png", saved.getProduct_classification_image());
    }
}
