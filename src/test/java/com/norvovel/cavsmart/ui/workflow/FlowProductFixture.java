/*
 * Works the add screens of the product, money, leave and invoice workflows and the pickers they
 * open, and seeds stock without the screens. A test typically opens an add screen with
 * startFromList, fills it through choose, approvers and pickFor (with products or customer), then
 * ends with submit or refused. pressSubmit keeps lastSubmit across calls to respect the button's
 * two-second guard. inStock and confirmed skip the screens: they save a stock-in or stock-out flow
 * and approve it at once, and stock reads the resulting total back.
 */
package com.norvovel.cavsmart.ui.workflow;

import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.root;

import android.app.Activity;
import android.app.Dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.ProductSubListBean;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.net.Subscribe.ProductSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.base.FlowListActivity;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

/**
 * Steps of the tests of the product, money, leave and invoice workflows; the engine's steps are in
 * {@link WorkflowFixture}.
 */
public final class FlowProductFixture {

    private FlowProductFixture() {
    }

    /** The type's list as its tile opens it, then its title entry 发起: the add screen. */
    public static Activity startFromList(String onlyone, String name) {
        // The list opens as its tile would, with onlyone choosing the flow type; the title's right
        // entry leads to the add screen, which Fixture.next returns.
        Activity list = Fixture.open(h -> FlowListActivity.launch(h, onlyone, name)).get();
        Fixture.click(list.findViewById(R.id.tv_tltle_right));
        return Fixture.next(list).get();
    }

    /**
     * Presses the opener of a list dialog (CustomSelectDialog) until it shows (its list may still
     * be on its way), picks the row of this text and confirms.
     */
    public static void choose(View opener, String name) {
        // The press is repeated inside the wait because a press made before the dialog's list
        // arrives may show nothing; the loop stops once the latest dialog is showing.
        Wait.until(() -> {
            Fixture.click(opener);
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing();
        });
        Dialog d = dialog();
        // The row is found by its text within the dialog's view tree, then tv_distribution_sure
        // confirms the choice.
        Fixture.clickRow(root(d), name);
        Fixture.click(d.findViewById(R.id.tv_distribution_sure));
    }

    /** The approver chain: 添加 on the add screen, these people picked. */
    public static void approvers(Activity add, String... names) {
        Fixture.click(add.findViewById(R.id.tv_workflow_shman_add));
        WorkflowFixture.pick(Fixture.next(add).get(), names);
        // A short idle lets the add screen take in the picked chain before the next step.
        Wait.idle(50);
    }

    /** When 提交 was last pressed. */
    private static long lastSubmit;

    /**
     * 提交 on an add screen. The button ignores a press within two seconds of the one before
     * (OnnClickListener), so a second press waits that long.
     */
    private static void pressSubmit(Activity add) {
        // 2100 ms is the two-second guard plus a 100 ms margin. On the first press lastSubmit is
        // 0, so wait is far below zero and nothing sleeps; a press 500 ms after the previous one
        // waits 1600 ms.
        long wait = lastSubmit + 2100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than pressing early, because the guard would
                // silently swallow that press.
                throw new AssertionError(e);
            }
        }
        Fixture.click(add.findViewById(R.id.tv_workflow_submit));
        // Recorded after the click so the next press is measured from this one; the field is
        // static, so this timing carries from one test to the next.
        lastSubmit = System.currentTimeMillis();
    }

    /** 提交 on an add screen that must refuse with this message. */
    public static void refused(Activity add, String message) {
        pressSubmit(add);
        // Only the latest toast is compared, so the refusal must be the last toast raised by this
        // press.
        org.junit.Assert.assertEquals(message, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Presses a button that starts a picker for a result, lets the test work the picker, and hands
     * the picker's result back to the screen as the system would.
     */
    public static void pickFor(Activity from, int button, Consumer<Activity> inPicker) {
        Fixture.click(from.findViewById(button));
        // The request is captured before the picker is taken, so its intent can be matched when
        // the result is replayed.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(from).peekNextStartedActivityForResult();
        Activity picker = Fixture.next(from).get();
        inPicker.accept(picker);
        Wait.until(picker::isFinishing);
        // receiveResult hands the picker's result code and data to the starting screen as
        // onActivityResult would receive them, matched by the captured intent.
        Shadows.shadowOf(from).receiveResult(asked.intent, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        // The idle lets the screen apply the result before the test continues.
        Wait.idle(50);
    }

    /** In SelectProductActivity: + pressed count times on each named product, then 确定. */
    public static void products(Activity picker, Object... namesAndCounts) {
        RecyclerView list = picker.findViewById(R.id.recycler_selectproduct_sub);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Arguments come in pairs, a name then an Integer count, and a trailing odd argument is
        // ignored by the i + 1 bound. For example, ("A", 2, "B", 1) presses + twice on A and once
        // on B.
        for (int i = 0; i + 1 < namesAndCounts.length; i += 2) {
            // Layout is redone before each lookup because earlier presses may have rebound the
            // rows.
            Fixture.layout(picker);
            View row = rowOf(list, (String) namesAndCounts[i]);
            // The count must be a boxed Integer; any other type fails the cast.
            for (int n = 0; n < (Integer) namesAndCounts[i + 1]; n++) {
                Fixture.click(row.findViewById(R.id.tv_jia));
            }
        }
        Fixture.click(picker.findViewById(R.id.tv_selectproduct_sure));
    }

    /** In SelectCustomActivity (select mode): the customer of this name. */
    public static void customer(Activity picker, String name) {
        RecyclerView list = picker.findViewById(R.id.recycler_customer_search);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Fixture.layout(picker);
        // Clicking the row chooses the customer; no confirm button is pressed here.
        Fixture.clickRow(list, name);
    }

    /**
     * Puts products in stock at 一号仓库 as a confirmed stock-in does (saveFlow, then approvalAgreel
     * with confirmProducts by the administrator, who must be logged in); ids and counts alternate.
     */
    public static void inStock(String... idsAndCounts) {
        confirmed("8", "productSources", "1", idsAndCounts);
    }

    /**
     * A stock-in (8) or stock-out (9) with this source / reason (field and value) saved and
     * confirmed at 一号仓库 by the administrator, who must be logged in.
     */
    public static void confirmed(String onlyone, String reasonField, String reason, String... idsAndCounts) {
        // Two JSON arrays are built by hand from the same pairs. asked uses the saveFlow keys
        // productId/number and confirmed uses the approval keys product_id/product_number, with
        // counts left unquoted. For example, ("7", "3") gives [{"productId":"7","number":3}] and
        // [{"product_id":"7","product_number":3}].
        StringBuilder asked = new StringBuilder("[");
        StringBuilder confirmed = new StringBuilder("[");
        for (int i = 0; i + 1 < idsAndCounts.length; i += 2) {
            String sep = i == 0 ? "" : ",";
            asked.append(sep).append("{\"productId\":\"").append(idsAndCounts[i]).append("\",\"number\":").append(idsAndCounts[i + 1]).append('}');
            confirmed.append(sep).append("{\"product_id\":\"").append(idsAndCounts[i]).append("\",\"product_number\":").append(idsAndCounts[i + 1]).append('}');
        }
        // The chain puts the logged-in user's id under ADMIN_NAME as the only approver, which is
        // why the administrator must be the one logged in to approve straight after.
        String id = WorkflowFixture.start(onlyone, "", "进出库", WorkflowFixture.chain(WorkflowFixture.me(), WorkflowFixture.ADMIN_NAME),
                reasonField, reason, "products", asked + "]");
        // The fixed time and empty opinion and image only fill the approval form; location 1 and
        // the logged-in user as handler receive the confirmed products.
        Fixture.call(FlowSubscribe::approvalAgreel, Fixture.map("defineId", id, "confirmProducts", confirmed + "]",
                "outgoingWarehousingPositionId", "1", "outgoingWarehousingPersonId", WorkflowFixture.me(),
                "outgoingWarehousingTime", "2024-01-01 10:00", "approvalOpinion", "", "imgUrl", ""));
    }

    /** The row of a list that shows this text. */
    public static View rowOf(RecyclerView list, String text) {
        // Climbs from the matching text view up to the list's direct child, which is the row.
        View v = Fixture.text(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A product's stock over all locations, as selectProductByLikeifStr tells it. */
    public static double stock(String name) {
        ProductSubListBean found = Fixture.call(ProductSubscribe::selectProductByLikeifStr,
                Fixture.map("classification_id", "", "start", "0", "pageSize", "10", "likeifStr", name));
        // Only the first match is read, so the name should pick out a single product.
        return found.getProductList().get(0).getProduct_number();
    }

    /** 提交 on an add screen, which closes once saved. */
    public static void submit(Activity add) {
        pressSubmit(add);
        Wait.until(add::isFinishing);
    }
}
