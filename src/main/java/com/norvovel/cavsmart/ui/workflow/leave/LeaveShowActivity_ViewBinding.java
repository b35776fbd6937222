/*
 * Looks up the four detail TextViews of LeaveShowActivity by id and stores them in its fields once
 * the parent binding has run. unbind clears them and then releases the parent bindings.
 */
package com.norvovel.cavsmart.ui.workflow.leave;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity_ViewBinding;

public class LeaveShowActivity_ViewBinding extends WorkFLowShowActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value means bindings were already released.
   */
  private LeaveShowActivity target;

  public LeaveShowActivity_ViewBinding(LeaveShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveShowActivity_ViewBinding(LeaveShowActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or is not a TextView.
    target.tvLeaveflowsName = Utils.findRequiredViewAsType(source, R.id.tv_leaveflows_name, "field 'tvLeaveflowsName'", TextView.class);
    target.tvLeaveflowsType = Utils.findRequiredViewAsType(source, R.id.tv_leaveflows_type, "field 'tvLeaveflowsType'", TextView.class);
    target.tvLeaveflowsLong = Utils.findRequiredViewAsType(source, R.id.tv_leaveflows_long, "field 'tvLeaveflowsLong'", TextView.class);
    target.tvLeaveflowsStartime = Utils.findRequiredViewAsType(source, R.id.tv_leaveflows_startime, "field 'tvLeaveflowsStartime'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveShowActivity target = this.target;
    // A repeated unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveflowsName = null;
    target.tvLeaveflowsType = null;
    target.tvLeaveflowsLong = null;
    target.tvLeaveflowsStartime = null;

    super.unbind();
  }
}
