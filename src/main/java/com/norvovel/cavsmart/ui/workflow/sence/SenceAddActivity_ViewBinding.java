/*
 * Binds the four text views of the site-visit add screen into SenceAddActivity, after the
 * WorkFlowAddActivity_ViewBinding base has bound its own views. A debounced listener on each view
 * sends its clicks to onViewClicked. unbind works once: it nulls the four fields, detaches the
 * four listeners and then calls the base unbind.
 */
package com.norvovel.cavsmart.ui.workflow.sence;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity_ViewBinding;

public class SenceAddActivity_ViewBinding extends WorkFlowAddActivity_ViewBinding {
  private SenceAddActivity target;

  /**
   * These four views are held so unbind can remove their click listeners after the activity fields
   * are nulled.
   */
  private View viewCustomeInfo;

  private View viewCustomeAdd;

  private View viewIsheroYes;

  private View viewIsheroNo;

  @UiThread
  public SenceAddActivity_ViewBinding(SenceAddActivity target) {
    // The decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SenceAddActivity_ViewBinding(final SenceAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming both the field and the method, and castView
    // throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo' and method 'onViewClicked'");
    target.tvSenceaddCustomeInfo = Utils.castView(view, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo'", TextView.class);
    viewCustomeInfo = view;
    // All four listeners call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd' and method 'onViewClicked'");
    target.tvSenceaddCustomeAdd = Utils.castView(view, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd'", TextView.class);
    viewCustomeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_senceadd_ishero_yes, "field 'tvSenceaddIsheroY' and method 'onViewClicked'");
    target.tvSenceaddIsheroY = Utils.castView(view, R.id.tv_senceadd_ishero_yes, "field 'tvSenceaddIsheroY'", TextView.class);
    viewIsheroYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_senceadd_ishero_no, "field 'tvSenceaddIsheroN' and method 'onViewClicked'");
    target.tvSenceaddIsheroN = Utils.castView(view, R.id.tv_senceadd_ishero_no, "field 'tvSenceaddIsheroN'", TextView.class);
    viewIsheroNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SenceAddActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSenceaddCustomeInfo = null;
    target.tvSenceaddCustomeAdd = null;
    target.tvSenceaddIsheroY = null;
    target.tvSenceaddIsheroN = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    viewCustomeInfo.setOnClickListener(null);
    viewCustomeInfo = null;
    viewCustomeAdd.setOnClickListener(null);
    viewCustomeAdd = null;
    viewIsheroYes.setOnClickListener(null);
    viewIsheroYes = null;
    viewIsheroNo.setOnClickListener(null);
    viewIsheroNo = null;

    // The base bindings are cleared last.
    super.unbind();
  }
}
