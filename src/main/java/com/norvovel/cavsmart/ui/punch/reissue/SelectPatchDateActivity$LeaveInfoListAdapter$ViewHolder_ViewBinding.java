/*
 * Binds the six text views of a leave-row holder to views in an inflated row and releases them
 * later. The constructor fills each field from the source view. unbind clears the holder reference
 * and then every field, and it may run only once per binding.
 */
package com.norvovel.cavsmart.ui.punch.reissue;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class SelectPatchDateActivity$LeaveInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectPatchDateActivity.LeaveInfoListAdapter.ViewHolder target;

  /**
   * Each lookup is by resource id within source. If an id is missing or its view is not a
   * TextView, the lookup throws an exception whose message quotes the field description given
   * here.
   */
  public SelectPatchDateActivity$LeaveInfoListAdapter$ViewHolder_ViewBinding(SelectPatchDateActivity.LeaveInfoListAdapter.ViewHolder target,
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
    SelectPatchDateActivity.LeaveInfoListAdapter.ViewHolder target = this.target;
    // The null check makes a second unbind throw instead of passing quietly. target is cleared
    // before the fields so that any later call sees it as cleared.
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
