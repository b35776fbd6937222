/*
 * Connects the leave form's views to LeaveFlowAddActivity. The constructor looks up each view by
 * id, casts it to its declared type and stores it in the activity's field. It then gives six of
 * those views a click listener that forwards to onViewClicked. The clickable views are also kept
 * here so unbind can take their listeners off and clear every field in reverse.
 */
package com.norvovel.cavsmart.ui.workflow.leave;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity_ViewBinding;

public class LeaveFlowAddActivity_ViewBinding extends WorkFlowAddActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value marks bindings already cleared.
   */
  private LeaveFlowAddActivity target;

  /**
   * Each clickable view is held here so unbind can detach its listener after the activity fields
   * are nulled.
   */
  private View viewType;

  private View viewStartime;

  private View viewDel;

  private View viewAm;

  private View viewPm;

  private View viewAdd;

  public LeaveFlowAddActivity_ViewBinding(LeaveFlowAddActivity target) {
    // Searches the whole window, starting at the decor view, for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveFlowAddActivity_ViewBinding(final LeaveFlowAddActivity target, View source) {
    // Lets the parent binding fill the inherited fields before this class fills its own.
    super(target, source);

    this.target = target;

    // The required lookups throw IllegalStateException, naming the field, when an id is missing or
    // has the wrong type.
    target.llAPm = Utils.findRequiredViewAsType(source, R.id.ll_leaveflow_apm, "field 'llAPm'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_leaveflow_type, "field 'tvLeaveflowType' and method 'onViewClicked'");
    target.tvLeaveflowType = Utils.castView(view, R.id.tv_leaveflow_type, "field 'tvLeaveflowType'", TextView.class);
    viewType = view;
    // The debouncing listener drops a second click that comes right after the first, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leaveflow_startime, "field 'tvLeaveflowStartime' and method 'onViewClicked'");
    target.tvLeaveflowStartime = Utils.castView(view, R.id.tv_leaveflow_startime, "field 'tvLeaveflowStartime'", TextView.class);
    viewStartime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leaveflow_del, "field 'tvLeaveflowDel' and method 'onViewClicked'");
    target.tvLeaveflowDel = Utils.castView(view, R.id.tv_leaveflow_del, "field 'tvLeaveflowDel'", TextView.class);
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The day count label is only bound and gets no listener, because it just displays the value
    // set in the activity.
    target.tvLeaveflowNumday = Utils.findRequiredViewAsType(source, R.id.tv_leaveflow_numday, "field 'tvLeaveflowNumday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_leaveflow_am, "field 'tvAm' and method 'onViewClicked'");
    target.tvAm = Utils.castView(view, R.id.tv_leaveflow_am, "field 'tvAm'", TextView.class);
    viewAm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leaveflow_pm, "field 'tvPm' and method 'onViewClicked'");
    target.tvPm = Utils.castView(view, R.id.tv_leaveflow_pm, "field 'tvPm'", TextView.class);
    viewPm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leaveflow_add, "field 'tvLeaveflowAdd' and method 'onViewClicked'");
    target.tvLeaveflowAdd = Utils.castView(view, R.id.tv_leaveflow_add, "field 'tvLeaveflowAdd'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveFlowAddActivity target = this.target;
    // A second unbind fails loudly instead of working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAPm = null;
    target.tvLeaveflowType = null;
    target.tvLeaveflowStartime = null;
    target.tvLeaveflowDel = null;
    target.tvLeaveflowNumday = null;
    target.tvAm = null;
    target.tvPm = null;
    target.tvLeaveflowAdd = null;

    // Removing listeners stops the views from holding the activity through these anonymous
    // classes.
    viewType.setOnClickListener(null);
    viewType = null;
    viewStartime.setOnClickListener(null);
    viewStartime = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewAm.setOnClickListener(null);
    viewAm = null;
    viewPm.setOnClickListener(null);
    viewPm = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;

    // The parent bindings are released last, after this class's own.
    super.unbind();
  }
}
