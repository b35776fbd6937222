/*
 * Fills the work-log row holder's eight view fields by id from the row view and nulls them again
 * on unbind. Every lookup is required, so a row layout missing any of these ids fails when the
 * holder is built.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class WorkLogAdapter$WorkLogHolder_ViewBinding implements Unbinder {
  private WorkLogAdapter.WorkLogHolder target;

  public WorkLogAdapter$WorkLogHolder_ViewBinding(WorkLogAdapter.WorkLogHolder target,
      View source) {
    this.target = target;

    // The divider is fetched as a plain View with no type check. The other fields are checked as
    // ImageView or TextView.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_item_worklog_head, "field 'viewDivider'");
    target.ivItemWorklogHead = Utils.findRequiredViewAsType(source, R.id.iv_item_worklog_head, "field 'ivItemWorklogHead'", ImageView.class);
    target.tvItemWorklogName = Utils.findRequiredViewAsType(source, R.id.tv_item_worklog_name, "field 'tvItemWorklogName'", TextView.class);
    target.tvItemWorklogDepartment = Utils.findRequiredViewAsType(source, R.id.tv_item_worklog_department, "field 'tvItemWorklogDepartment'", TextView.class);
    target.tvHeadTime = Utils.findRequiredViewAsType(source, R.id.tv_item_worklog_headtime, "field 'tvHeadTime'", TextView.class);
    target.tvItemWorklogTime = Utils.findRequiredViewAsType(source, R.id.tv_item_worklog_time, "field 'tvItemWorklogTime'", TextView.class);
    target.tvItemWorklogTodayc = Utils.findRequiredViewAsType(source, R.id.tv_item_worklog_todayc, "field 'tvItemWorklogTodayc'", TextView.class);
    target.tvItemWorklogTommorowc = Utils.findRequiredViewAsType(source, R.id.tv_item_worklog_tommorowc, "field 'tvItemWorklogTommorowc'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkLogAdapter.WorkLogHolder target = this.target;
    // Guards against a second unbind, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its view references once unbound.
    target.viewDivider = null;
    target.ivItemWorklogHead = null;
    target.tvItemWorklogName = null;
    target.tvItemWorklogDepartment = null;
    target.tvHeadTime = null;
    target.tvItemWorklogTime = null;
    target.tvItemWorklogTodayc = null;
    target.tvItemWorklogTommorowc = null;
  }
}
