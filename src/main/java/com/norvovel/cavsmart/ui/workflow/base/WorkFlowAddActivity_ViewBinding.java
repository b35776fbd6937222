/*
 * Binds and clears the activity's eight view fields for ButterKnife, one findRequiredViewAsType
 * lookup per field, matching the @BindView ids declared on WorkFlowAddActivity.
 * ButterKnife.bind(this) in onCreate reaches this class through the single-argument constructor.
 */
package com.norvovel.cavsmart.ui.workflow.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.FlowAddSView;

public class WorkFlowAddActivity_ViewBinding implements Unbinder {
  private WorkFlowAddActivity target;

  public WorkFlowAddActivity_ViewBinding(WorkFlowAddActivity target) {
    // Looks the views up under the window's decor view, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public WorkFlowAddActivity_ViewBinding(WorkFlowAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type; the quoted field name is used in that error message.
    target.etWorkflowContent = Utils.findRequiredViewAsType(source, R.id.et_workflow_content, "field 'etWorkflowContent'", EditText.class);
    target.recyclerWorkflowPics = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_pics, "field 'recyclerWorkflowPics'", RecyclerView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clearflow, "field 'tvClear'", TextView.class);
    target.tvWorkflowShmanAdd = Utils.findRequiredViewAsType(source, R.id.tv_workflow_shman_add, "field 'tvWorkflowShmanAdd'", TextView.class);
    target.flowAddSView = Utils.findRequiredViewAsType(source, R.id.shmanlist_workflow_shman_list, "field 'flowAddSView'", FlowAddSView.class);
    target.tvWorkflowNoticemanAdd = Utils.findRequiredViewAsType(source, R.id.tv_workflow_noticeman_add, "field 'tvWorkflowNoticemanAdd'", TextView.class);
    target.tvWorkflowNoticemanMen = Utils.findRequiredViewAsType(source, R.id.tv_workflow_noticeman_men, "field 'tvWorkflowNoticemanMen'", TextView.class);
    target.tvWorkflowSubmit = Utils.findRequiredViewAsType(source, R.id.tv_workflow_submit, "field 'tvWorkflowSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkFlowAddActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references after unbind.
    target.etWorkflowContent = null;
    target.recyclerWorkflowPics = null;
    target.tvClear = null;
    target.tvWorkflowShmanAdd = null;
    target.flowAddSView = null;
    target.tvWorkflowNoticemanAdd = null;
    target.tvWorkflowNoticemanMen = null;
    target.tvWorkflowSubmit = null;
  }
}
