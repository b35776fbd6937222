/*
 * Fills LineAdapter.ViewHolder's six leave-detail TextViews from a row view, and unbind nulls them
 * again. Each lookup throws when its id is missing or the view is not a TextView.
 */
package com.norvovel.cavsmart.ui.punch.check;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class LineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LineAdapter.ViewHolder target;

  /**
   * Reached from ViewHolder's constructor through ButterKnife.bind, so every field is set before
   * setData writes to it.
   */
  public LineAdapter$ViewHolder_ViewBinding(LineAdapter.ViewHolder target, View source) {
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
    LineAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is cleared on the first; afterwards the holder keeps no
    // references to the row's views.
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
