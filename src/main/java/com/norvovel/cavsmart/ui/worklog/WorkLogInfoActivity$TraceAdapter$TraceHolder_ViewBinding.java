/*
 * Binds the description and check text views of a trace row holder from its item view, throwing
 * with the field name if either is missing. Unbinding works once; a second call throws because the
 * target is already null.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class WorkLogInfoActivity$TraceAdapter$TraceHolder_ViewBinding implements Unbinder {
  private WorkLogInfoActivity.TraceAdapter.TraceHolder target;

  public WorkLogInfoActivity$TraceAdapter$TraceHolder_ViewBinding(
      WorkLogInfoActivity.TraceAdapter.TraceHolder target, View source) {
    this.target = target;

    target.tvItemWorklogtraceDes = Utils.findRequiredViewAsType(source, R.id.tv_item_worklogtrace_des, "field 'tvItemWorklogtraceDes'", TextView.class);
    target.tvItemWorklogtraceCheck = Utils.findRequiredViewAsType(source, R.id.tv_item_worklogtrace_check, "field 'tvItemWorklogtraceCheck'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing the stored target first is what lets a repeated unbind be detected.
    WorkLogInfoActivity.TraceAdapter.TraceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemWorklogtraceDes = null;
    target.tvItemWorklogtraceCheck = null;
  }
}
