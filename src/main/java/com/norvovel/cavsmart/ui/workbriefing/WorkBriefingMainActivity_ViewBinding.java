/*
 * Looks up the views WorkBriefingMainActivity declares, stores them in its fields, and sends
 * clicks on the two tab rows to its onViewClicked through debouncing listeners. The constructors
 * must run after the activity's content is set. unbind then clears every field and listener. It
 * may run only once, since a second call throws.
 */
package com.norvovel.cavsmart.ui.workbriefing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

/**
 * Binds the annotated views of WorkBriefingMainActivity, and routes their clicks to onViewClicked.
 */
public class WorkBriefingMainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the target's fields can be cleared; becoming null afterwards marks the
   * binding as released.
   */
  private WorkBriefingMainActivity target;

  /**
   * The company tab row, kept so unbind can detach its click listener.
   */
  private View workbriefingCompanyClickView;

  private View workbriefingMineClickView;

  @UiThread
  public WorkBriefingMainActivity_ViewBinding(WorkBriefingMainActivity target) {
    // Binding against the window's decor view only works once the content view is set; before that
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkBriefingMainActivity_ViewBinding(final WorkBriefingMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout, and the quoted text
    // names the field in that message.
    target.tvWorkbriefingCompany = Utils.findRequiredViewAsType(source, R.id.tv_workbriefing_company, "field 'tvWorkbriefingCompany'", TextView.class);
    target.viewWorkbriefingCompany = Utils.findRequiredView(source, R.id.view_workbriefing_company, "field 'viewWorkbriefingCompany'");
    target.tvWorkbriefingMine = Utils.findRequiredViewAsType(source, R.id.tv_workbriefing_mine, "field 'tvWorkbriefingMine'", TextView.class);
    target.viewWorkbriefingMine = Utils.findRequiredView(source, R.id.view_workbriefing_mine, "field 'viewWorkbriefingMine'");
    target.vpWorkbriefing = Utils.findRequiredViewAsType(source, R.id.vp_workbriefing, "field 'vpWorkbriefing'", ViewPager.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_workbriefing_tabs, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_workbriefing_company, "method 'onViewClicked'");
    workbriefingCompanyClickView = view;
    // DebouncingOnClickListener swallows rapid repeat taps, so one quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_workbriefing_mine, "method 'onViewClicked'");
    workbriefingMineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkBriefingMainActivity target = this.target;
    // Throwing makes a second unbind visible instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorkbriefingCompany = null;
    target.viewWorkbriefingCompany = null;
    target.tvWorkbriefingMine = null;
    target.viewWorkbriefingMine = null;
    target.vpWorkbriefing = null;
    target.llTitle = null;

    // Removing the listeners drops the references the views hold to this binding and, through it,
    // to the activity.
    workbriefingCompanyClickView.setOnClickListener(null);
    workbriefingCompanyClickView = null;
    workbriefingMineClickView.setOnClickListener(null);
    workbriefingMineClickView = null;
  }
}
