/*
 * Links the four widget fields of WorkLogAddActivity to views found by id under a root view, which
 * is the window's decor view by default, and clears them again on unbind. A lookup fails with an
 * exception naming the field when the id is missing or the view has another type. Unbind may run
 * only once: a second call throws because the target is already null.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class WorkLogAddActivity_ViewBinding implements Unbinder {
  private WorkLogAddActivity target;

  public WorkLogAddActivity_ViewBinding(WorkLogAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkLogAddActivity_ViewBinding(WorkLogAddActivity target, View source) {
    this.target = target;

    target.tvWorklogaddFlow = Utils.findRequiredViewAsType(source, R.id.tv_worklogadd_flow, "field 'tvWorklogaddFlow'", TextView.class);
    target.etWorklogaddToday = Utils.findRequiredViewAsType(source, R.id.et_worklogadd_today, "field 'etWorklogaddToday'", EditText.class);
    target.tvTrace = Utils.findRequiredViewAsType(source, R.id.tv_worklogadd_trace, "field 'tvTrace'", TextView.class);
    target.etWorklogaddPlan = Utils.findRequiredViewAsType(source, R.id.et_worklogadd_plan, "field 'etWorklogaddPlan'", EditText.class);
  }

  @Override
  public void unbind() {
    WorkLogAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorklogaddFlow = null;
    target.etWorklogaddToday = null;
    target.tvTrace = null;
    target.etWorklogaddPlan = null;
  }
}
