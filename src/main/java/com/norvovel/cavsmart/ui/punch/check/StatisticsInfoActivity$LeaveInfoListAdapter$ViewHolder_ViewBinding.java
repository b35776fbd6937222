/*
 * Looks up the six text views of one leave-list row by resource id and stores them in the row
 * holder's fields. Utils.findRequiredViewAsType fails if an id is absent or the view is not a
 * TextView, so the row layout must contain all six ids. unbind clears every field once and
 * releases the holder.
 */
package com.norvovel.cavsmart.ui.punch.check;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class StatisticsInfoActivity$LeaveInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatisticsInfoActivity.LeaveInfoListAdapter.ViewHolder target;

  public StatisticsInfoActivity$LeaveInfoListAdapter$ViewHolder_ViewBinding(StatisticsInfoActivity.LeaveInfoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLayoutLeaveBuka = Utils.findRequiredViewAsType(source, R.id.tv_layout_leave_buka, "field 'tvLayoutLeaveBuka'", TextView.class);
    target.tvLayoutLeaveName = Utils.findRequiredViewAsType(source, R.id.tv_layout_leave_name, "field 'tvLayoutLeaveName'", TextView.class);
    target.tvLayoutLeaveDate = Utils.findRequiredViewAsType(source, R.id.tv_layout_leave_date, "field 'tvLayoutLeaveDate'", TextView.class);
    target.tvLayoutLeaveLong = Utils.findRequiredViewAsType(source, R.id.tv_layout_leave_long, "field 'tvLayoutLeaveLong'", TextView.class);
    target.tvLayoutLeaveReseaon = Utils.findRequiredViewAsType(source, R.id.tv_layout_leave_reseaon, "field 'tvLayoutLeaveReseaon'", TextView.class);
    target.tvLayoutLeaveIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_layout_leave_introduce, "field 'tvLayoutLeaveIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticsInfoActivity.LeaveInfoListAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so the holder can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLayoutLeaveBuka = null;
    target.tvLayoutLeaveName = null;
    target.tvLayoutLeaveDate = null;
    target.tvLayoutLeaveLong = null;
    target.tvLayoutLeaveReseaon = null;
    target.tvLayoutLeaveIntroduce = null;
  }
}
