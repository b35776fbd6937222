package com.norvovel.cavsmart.ui.workflow;

import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.root;

import android.app.Activity;
import android.app.Dialog;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.base.FlowListActivity;

/**
 * Steps of the tests of the product, money, leave and invoice workflows; the engine's steps are in
 * {@link WorkflowFixture}.
 */
public final class FlowProductFixture {

    private FlowProductFixture() {
    }

    /** The type's list as its tile opens it, then its title entry 发起: the add screen. */
    public static Activity startFromList(String onlyone, String name) {
        Activity list = Fixture.open(h -> FlowListActivity.launch(h, onlyone, name)).get();
        Fixture.click(list.findViewById(R.id.tv_tltle_right));
        return Fixture.next(list).get();
    }

    /** Picks the row of this text in the list dialog shown last (CustomSelectDialog) and confirms. */
    public static void choose(String name) {
        Dialog d = dialog();
        Fixture.clickRow(root(d), name);
        Fixture.click(d.findViewById(R.id.tv_distribution_sure));
    }

    /** The approver chain: 添加 on the add screen, these people picked. */
    public static void approvers(Activity add, String... names) {
        Fixture.click(add.findViewById(R.id.tv_workflow_shman_add));
        WorkflowFixture.pick(Fixture.next(add).get(), names);
        Wait.idle(50);
    }

    /**
     * 提交 on an add screen that must refuse with this message. The button ignores a press within
     * two seconds of the one before (OnnClickListener), so a later press waits that long.
     */
    public static void refused(Activity add, String message) {
        try {
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Fixture.click(add.findViewById(R.id.tv_workflow_submit));
        org.junit.Assert.assertEquals(message, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** 提交 on an add screen, which closes once saved. */
    public static void submit(Activity add) {
        Fixture.click(add.findViewById(R.id.tv_workflow_submit));
        Wait.until(add::isFinishing);
    }
}
