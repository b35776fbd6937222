/*
 * Opens the shared-info search from the main screen's right title button. Two searches show which
 * result lists stay VISIBLE: one matches only a table row, and the other matches only a text. The
 * table hit is edited through its edit form, and the search is expected to show the new value. The
 * text hit is deleted through the confirm dialog, and the text set's count is then read back from
 * the service.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.testing.Fixture.text;
import static com.norvovel.cavsmart.ui.shareinfo.ShareInfoFixture.set;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search of the shared-info screen (title 搜索 -> ShareInfoSearchActivity.start): every
 * set's hits by kind; a table hit edited, a text hit deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareInfoSearchTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Sets the words first, then fires the search action on the field, as the keyboard's search
     * key would.
     */
    private static void search(ShareInfoSearchActivity screen, String words) {
        screen.etShareinfoTableSearch.setText(words);
        screen.etShareinfoTableSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Size of the first page of up to 10 texts of a set, read from the service.
     */
    private static int texts(String setId) {
        return call(WorkSubscribe::selectSharedinfoTextList, map("start", "0", "pageSize", "10", "sharedinfoSetId", setId)).getData().size();
    }

    @Test
    public void searchesEditsATableHitAndDeletesAText() {
        Activity main = Fixture.open(ShareInfoActivity::launch).get();
        Fixture.click(main.findViewById(R.id.tv_tltle_right));
        ShareInfoSearchActivity screen = (ShareInfoSearchActivity) Fixture.next(main).get();
        // Before any search, the text and file lists are both VISIBLE.
        Wait.until(() -> screen.recyclerTable.getAdapter() != null);
        assertEquals(View.VISIBLE, screen.recyclerShareinfoText.getVisibility());
        assertEquals(View.VISIBLE, screen.recyclerShareinfoFile.getVisibility());

        // This search matches only a table row, so the text and file lists become GONE and the
        // table list stays VISIBLE.
        search(screen, "保险公司");
        Wait.until(() -> screen.recyclerShareinfoText.getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.recyclerShareinfoFile.getVisibility());
        assertEquals(View.VISIBLE, screen.recyclerTable.getVisibility());
        Fixture.layout(screen);
        Fixture.text(screen.getWindow().getDecorView(), "示例保险公司");
        Fixture.text(screen.getWindow().getDecorView(), "单位：");
        // findViewById on the table list returns its first edit button, the one on the single hit.
        Fixture.click(screen.recyclerTable.findViewById(R.id.tv_item_shareinfo_edit));
        Activity edit = Fixture.next(screen).get();
        RecyclerView fields = edit.findViewById(R.id.recycler_shareinfotable_edit);
        // The edit form holds three fields; the value at index 1 is replaced.
        Wait.until(() -> fields.getAdapter() != null && fields.getAdapter().getItemCount() == 3);
        ((EditText) Fixture.row(edit, fields, 1).findViewById(R.id.et_shareinfo_subtable_value)).setText("赵总");
        Fixture.click(edit.findViewById(R.id.tv_shareinfotable_submit));
        Wait.until(edit::isFinishing);
        String tableId = set("合作单位通讯录").getSharedinfoSetId();
        // Column 1 of the table's first row must now hold the new value.
        assertEquals("赵总", call(WorkSubscribe::tableList, map("start", "0", "pageSize", "10",
                "sharedinfoSetId", tableId)).getDataList().get(0).getThisValList().get(1).getThisValue());
        // The search reloads on the change and still finds the row.
        Wait.until(() -> {
            Fixture.layout(screen);
            return !Fixture.withText(screen.getWindow().getDecorView(), "赵总").isEmpty();
        });

        // This search matches only a text, so the text list becomes VISIBLE and the table list
        // becomes GONE.
        search(screen, "保养");
        Wait.until(() -> screen.recyclerShareinfoText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.recyclerTable.getVisibility());
        Fixture.layout(screen);
        Fixture.click(screen.recyclerShareinfoText.findViewById(R.id.tv_item_shareinfo_delete));
        Fixture.click(text(root(dialog()), "确定"));
        String textId = set("常见问题").getSharedinfoSetId();
        // After 确定, the text set falls from two texts to one.
        Wait.until(() -> texts(textId) == 1);
    }
}
