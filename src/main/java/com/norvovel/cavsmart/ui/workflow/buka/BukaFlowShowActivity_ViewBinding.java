/*
 * Binds BukaFlowShowActivity's date, leave-content and punch views with ButterKnife on top of the
 * bindings made by the WorkFLowShowActivity_ViewBinding superclass, and clears them again in
 * unbind.
 */
package com.norvovel.cavsmart.ui.workflow.buka;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity_ViewBinding;
import com.norvovel.cavsmart.view.SubListView;

public class BukaFlowShowActivity_ViewBinding extends WorkFLowShowActivity_ViewBinding {
  private BukaFlowShowActivity target;

  public BukaFlowShowActivity_ViewBinding(BukaFlowShowActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BukaFlowShowActivity_ViewBinding(BukaFlowShowActivity target, View source) {
    // The superclass binds the shared workflow views first; the four fields below belong to this
    // screen only.
    super(target, source);

    this.target = target;

    target.tvBukaDate = Utils.findRequiredViewAsType(source, R.id.tv_daka_data, "field 'tvBukaDate'", TextView.class);
    target.tvLeaveContent = Utils.findRequiredViewAsType(source, R.id.tv_patchcardshow_leavecontent, "field 'tvLeaveContent'", TextView.class);
    target.subListLeaveContent = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_leaveinfo, "field 'subListLeaveContent'", SubListView.class);
    target.recyclerWorkflowPunch = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_punch, "field 'recyclerWorkflowPunch'", SubListView.class);
  }

  @Override
  public void unbind() {
    BukaFlowShowActivity target = this.target;
    // A second unbind call throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBukaDate = null;
    target.tvLeaveContent = null;
    target.subListLeaveContent = null;
    target.recyclerWorkflowPunch = null;

    super.unbind();
  }
}
