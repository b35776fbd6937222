/*
 * Binds views of WorkFLowShowActivity's layout to its fields and wires three click targets,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id under the
 * source view and casts it to the field's type, and a required lookup fails at once if its view is
 * missing. The add, member and picture views forward clicks to the activity's onViewClicked
 * through debouncing listeners. unbind must be called once, later, to null the fields and detach
 * those listeners.
 */
package com.norvovel.cavsmart.ui.workflow.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.FlowShowSView;
import com.norvovel.cavsmart.view.MsgEditText;
import com.norvovel.cavsmart.view.SubmitButton;

public class WorkFLowShowActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private WorkFLowShowActivity target;

  /**
   * The three click views are kept so that unbind can remove their listeners.
   */
  private View noticemanAddClickView;

  private View noticemanMenClickView;

  private View picClickView;

  @UiThread
  public WorkFLowShowActivity_ViewBinding(WorkFLowShowActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkFLowShowActivity_ViewBinding(final WorkFLowShowActivity target, View source) {
    this.target = target;

    // The quoted descriptions only feed the error message raised when an id is absent or has the
    // wrong type.
    target.tvFLowSubmit = Utils.findRequiredViewAsType(source, R.id.tv_workflow_submit, "field 'tvFLowSubmit'", SubmitButton.class);
    target.tvWorkflowContent = Utils.findRequiredViewAsType(source, R.id.tv_workflow_content, "field 'tvWorkflowContent'", TextView.class);
    target.recyclerWorkflowRecorkpic = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_recorkpic, "field 'recyclerWorkflowRecorkpic'", RecyclerView.class);
    target.recyclerWorkflowPics = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_pics, "field 'recyclerWorkflowPics'", RecyclerView.class);
    target.flowsuperWorkflowShmanList = Utils.findRequiredViewAsType(source, R.id.flowsuper_workflow_shman_list, "field 'flowsuperWorkflowShmanList'", FlowShowSView.class);
    View view;
    // Fetched as a plain view first so that the same instance serves as both the field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_workflow_noticeman_add, "field 'tvWorkflowNoticemanAdd' and method 'onViewClicked'");
    target.tvWorkflowNoticemanAdd = Utils.castView(view, R.id.tv_workflow_noticeman_add, "field 'tvWorkflowNoticemanAdd'", TextView.class);
    noticemanAddClickView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_workflow_noticeman_men, "field 'tvWorkflowNoticemanMen' and method 'onViewClicked'");
    target.tvWorkflowNoticemanMen = Utils.castView(view, R.id.tv_workflow_noticeman_men, "field 'tvWorkflowNoticemanMen'", TextView.class);
    noticemanMenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerRecork = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_recork, "field 'recyclerRecork'", RecyclerView.class);
    target.etWorkflowContent = Utils.findRequiredViewAsType(source, R.id.et_workflow_content, "field 'etWorkflowContent'", MsgEditText.class);
    target.tvWorkfowshowLeft = Utils.findRequiredViewAsType(source, R.id.tv_workfowshow_left, "field 'tvWorkfowshowLeft'", TextView.class);
    target.tvWorkfowshowRight = Utils.findRequiredViewAsType(source, R.id.tv_workfowshow_right, "field 'tvWorkfowshowRight'", TextView.class);
    target.llWorkflowSubmit = Utils.findRequiredViewAsType(source, R.id.ll_workflow_submit, "field 'llWorkflowSubmit'", LinearLayout.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_workfowshow_end, "field 'tvEnd'", TextView.class);
    target.llWorkflowBottom = Utils.findRequiredViewAsType(source, R.id.ll_workflow_bottom, "field 'llWorkflowBottom'", LinearLayout.class);
    // The picture icon has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_workflow_pic, "method 'onViewClicked'");
    picClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFLowShowActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFLowSubmit = null;
    target.tvWorkflowContent = null;
    target.recyclerWorkflowRecorkpic = null;
    target.recyclerWorkflowPics = null;
    target.flowsuperWorkflowShmanList = null;
    target.tvWorkflowNoticemanAdd = null;
    target.tvWorkflowNoticemanMen = null;
    target.recyclerRecork = null;
    target.etWorkflowContent = null;
    target.tvWorkfowshowLeft = null;
    target.tvWorkfowshowRight = null;
    target.llWorkflowSubmit = null;
    target.tvEnd = null;
    target.llWorkflowBottom = null;

    // Listeners are removed so the views stop holding the activity through the anonymous classes,
    // which capture target.
    noticemanAddClickView.setOnClickListener(null);
    noticemanAddClickView = null;
    noticemanMenClickView.setOnClickListener(null);
    noticemanMenClickView = null;
    picClickView.setOnClickListener(null);
    picClickView = null;
  }
}
