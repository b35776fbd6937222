/*
 * Exercises one shared table set through its list, add and edit screens. Rows are filled by
 * position through type, and every result is checked both in the service's tableList and in the
 * list's item count. One test adds, edits and deletes rows. Another sends a row whose fields lie
 * outside a short window. The third checks that an empty row is not sent and that the staff
 * account sees no buttons and is refused by the service.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.refusal;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.testing.Fixture.text;
import static com.norvovel.cavsmart.ui.shareinfo.ShareInfoFixture.STAFF_PASSWORD;
import static com.norvovel.cavsmart.ui.shareinfo.ShareInfoFixture.STAFF_PHONE;
import static com.norvovel.cavsmart.ui.shareinfo.ShareInfoFixture.count;
import static com.norvovel.cavsmart.ui.shareinfo.ShareInfoFixture.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.ShareInfoTableBean;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A shared table (ShareInfoTableActivity, from a table set): 新增 (authority 19) opens
 * ShareInfoTableAddActivity, 编辑 (20) ShareInfoTableEditActivity, 删除 (21) removes the row.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareInfoTableTest {

    /**
     * Id of the table set, looked up by name in setUp.
     */
    private String setId;

    @Before
    public void setUp() {
        Fixture.begin();
        setId = set("合作单位通讯录").getSharedinfoSetId();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    private List<ShareInfoTableBean.DataListBean> rows() {
        // First page of up to 10 rows; in the tests the newest row comes back at index 0.
        return call(WorkSubscribe::tableList, map("start", "0", "pageSize", "10", "sharedinfoSetId", setId)).getDataList();
    }

    /**
     * Waits until the form has exactly one field per value, then fills field i with values[i];
     * columns follow field positions.
     */
    private static void type(Activity form, RecyclerView fields, String... values) {
        Wait.until(() -> count(fields) == values.length);
        for (int i = 0; i < values.length; i++) {
            ((EditText) Fixture.row(form, fields, i).findViewById(R.id.et_shareinfo_subtable_value)).setText(values[i]);
        }
    }

    @Test
    public void addsEditsAndDeletesRows() {
        ShareInfoTableActivity table = (ShareInfoTableActivity) Fixture.open(
                h -> ShareInfoTableActivity.launch(h, setId, "合作单位通讯录")).get();
        RecyclerView list = table.findViewById(R.id.recycler_shareinfo_table);
        // The set starts with one seeded row.
        Wait.until(() -> count(list) == 1);
        Fixture.click(table.findViewById(R.id.tv_tltle_right));
        Activity add = Fixture.next(table).get();
        RecyclerView fields = add.findViewById(R.id.recycler_shareinfotable_edit);
        type(add, fields, "示例银行", "钱主任", "13900002222");
        Fixture.click(add.findViewById(R.id.tv_shareinfotable_submit));
        Wait.until(add::isFinishing);
        // After the add screen finishes, the list must reload to show two rows.
        Wait.until(() -> count(list) == 2);
        // The new row is at index 0, and its column 1 holds the second typed value.
        assertEquals("钱主任", rows().get(0).getThisValList().get(1).getThisValue());
        assertEquals("王经理", ((TextView) Fixture.row(table, list, 0).findViewById(R.id.tv_item_shareinfo_name)).getText().toString());

        // 编辑 the new row: the form holds its values; the list shows the change.
        Fixture.click(Fixture.row(table, list, 0).findViewById(R.id.tv_item_shareinfo_edit));
        Activity edit = Fixture.next(table).get();
        RecyclerView editFields = edit.findViewById(R.id.recycler_shareinfotable_edit);
        Wait.until(() -> count(editFields) == 3);
        EditText phone = Fixture.row(edit, editFields, 2).findViewById(R.id.et_shareinfo_subtable_value);
        assertEquals("13900002222", phone.getText().toString());
        phone.setText("13900003333");
        Fixture.click(edit.findViewById(R.id.tv_shareinfotable_submit));
        Wait.until(edit::isFinishing);
        // Waits for the service to return the changed phone, then for the list to show two rows
        // again.
        Wait.until(() -> "13900003333".equals(rows().get(0).getThisValList().get(2).getThisValue()));
        Wait.until(() -> count(list) == 2);

        // 删除 the seed row, confirmed.
        Fixture.click(Fixture.row(table, list, 1).findViewById(R.id.tv_item_shareinfo_delete));
        Fixture.click(text(root(dialog()), "确定"));
        Wait.until(() -> rows().size() == 1);
        // Only the added row remains, with its first column as typed.
        assertEquals("示例银行", rows().get(0).getThisValList().get(0).getThisValue());
        assertEquals(1, count(list));
    }

    /** A field scrolled out of a short window (the keyboard up) is still sent with its column. */
    @Test
    public void addsRowWhoseFieldsAreOffScreen() {
        Activity add = Fixture.open(h -> ShareInfoTableAddActivity.launch(h, setId)).get();
        RecyclerView fields = add.findViewById(R.id.recycler_shareinfotable_edit);
        type(add, fields, "示例银行", "钱主任", "13900002222");
        View window = add.getWindow().getDecorView();
        // Measures and lays out the window at 1080 by 200, so the later fields lie outside it; the
        // submit must still send column 2's value.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 200);
        Fixture.click(add.findViewById(R.id.tv_shareinfotable_submit));
        Wait.until(add::isFinishing);
        assertEquals("13900002222", rows().get(0).getThisValList().get(2).getThisValue());
    }

    /** An empty row stays in its form; a consultant without 19, 20, 21 sees none of the buttons. */
    @Test
    public void emptyRowsAndTheButtonsAuthorities() {
        Activity add = Fixture.open(h -> ShareInfoTableAddActivity.launch(h, setId)).get();
        RecyclerView fields = add.findViewById(R.id.recycler_shareinfotable_edit);
        // All three fields are empty; the form must stay open and no row may be added.
        type(add, fields, "", "", "");
        Fixture.click(add.findViewById(R.id.tv_shareinfotable_submit));
        Wait.idle(300);
        assertFalse(add.isFinishing());
        assertEquals(1, rows().size());

        // From here on the staff account is logged in, without authorities 19, 20 and 21.
        Session.login(STAFF_PHONE, STAFF_PASSWORD);
        ShareInfoTableActivity table = (ShareInfoTableActivity) Fixture.open(
                h -> ShareInfoTableActivity.launch(h, setId, "合作单位通讯录")).get();
        RecyclerView list = table.findViewById(R.id.recycler_shareinfo_table);
        Wait.until(() -> count(list) == 1);
        // Without 19 the right title is not 新增, and without 20 and 21 the row's edit and delete
        // are GONE.
        assertNotEquals("新增", ((TextView) table.findViewById(R.id.tv_tltle_right)).getText().toString());
        View row = Fixture.row(table, list, 0);
        assertEquals(View.GONE, row.findViewById(R.id.tv_item_shareinfo_edit).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_item_shareinfo_delete).getVisibility());
        // Even with a non-empty value, the service refuses the save with 暂无权限.
        assertEquals("暂无权限", refusal(WorkSubscribe::saveOrUpdateTableCenter, map("usingFlag", "Y",
                "sharedinfoSetId", setId, "tableDataJson", "[{\"thisId\":\"field1\",\"thisValue\":\"x\"}]")));
    }
}
