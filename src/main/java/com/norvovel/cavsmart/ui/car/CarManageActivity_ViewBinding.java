/*
 * Connects CarManageActivity to its layout: it finds the analysis text view, three number text
 * views and the analysis view, and routes the clicks of four views to target.onViewClicked. The
 * one-argument constructor searches the whole window, while the two-argument one searches any
 * given root view. unbind nulls the target's view fields and removes the four click listeners. It
 * can run only once: a second call throws IllegalStateException because the target reference is
 * already null.
 */
package com.norvovel.cavsmart.ui.car;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

/**
 * Binds the annotated views of CarManageActivity, and routes their clicks to onViewClicked.
 */
public class CarManageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; once it is null, the binding counts as cleared.
   */
  private CarManageActivity target;

  /**
   * The four click views are kept only so that unbind can detach their listeners, and they are
   * nulled after that.
   */
  private View carmanageAnalysisClickView;

  private View carmanageAccountClickView;

  private View carmanageUseapplyClickView;

  private View carmanageInfoClickView;

  @UiThread
  public CarManageActivity_ViewBinding(CarManageActivity target) {
    // Searches the decor view, so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarManageActivity_ViewBinding(final CarManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing, so a layout without the
    // view breaks at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.tv_carmanage_analysis, "field 'tvCarmanageAnalysis' and method 'onViewClicked'");
    target.tvCarmanageAnalysis = Utils.castView(view, R.id.tv_carmanage_analysis, "field 'tvCarmanageAnalysis'", TextView.class);
    carmanageAnalysisClickView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach onViewClicked, and
    // p0 is the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum0 = Utils.findRequiredViewAsType(source, R.id.tv_num0, "field 'tvNum0'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.viewCarmanageAnalysis = Utils.findRequiredView(source, R.id.view_carmanage_analysis, "field 'viewCarmanageAnalysis'");
    // This view gets no field on the target; it is looked up only to attach the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_carmanage_account, "method 'onViewClicked'");
    carmanageAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carmanage_useapply, "method 'onViewClicked'");
    carmanageUseapplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carmanage_info, "method 'onViewClicked'");
    carmanageInfoClickView = view;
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
    CarManageActivity target = this.target;
    // Rejects a second unbind, so the listeners below are never cleared twice through a null
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarmanageAnalysis = null;
    target.tvNum0 = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.viewCarmanageAnalysis = null;

    // Setting the listeners to null drops the anonymous classes, which keep a reference to the
    // activity.
    carmanageAnalysisClickView.setOnClickListener(null);
    carmanageAnalysisClickView = null;
    carmanageAccountClickView.setOnClickListener(null);
    carmanageAccountClickView = null;
    carmanageUseapplyClickView.setOnClickListener(null);
    carmanageUseapplyClickView = null;
    carmanageInfoClickView.setOnClickListener(null);
    carmanageInfoClickView = null;
  }
}
