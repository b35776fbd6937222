/*
 * Binds the activity's two date labels, the RecyclerView and the refresh layout, and routes clicks
 * on both labels to onViewClicked. unbind nulls the fields and detaches both click listeners, and
 * it throws if called a second time.
 */
package com.norvovel.cavsmart.ui.car;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarAnalysisActivity_ViewBinding implements Unbinder {
  private CarAnalysisActivity target;

  /**
   * Kept so unbind can remove the click listener from the start-date label.
   */
  private View view1;

  /**
   * Kept so unbind can remove the click listener from the end-date label.
   */
  private View view2;

  @UiThread
  public CarAnalysisActivity_ViewBinding(CarAnalysisActivity target) {
    // This form searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAnalysisActivity_ViewBinding(final CarAnalysisActivity target, View source) {
    this.target = target;

    View view;
    // Found untyped first because the view serves both as a typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_caranalysis_starttime, "field 'tvCaranalysisStarttime' and method 'onViewClicked'");
    target.tvCaranalysisStarttime = Utils.castView(view, R.id.tv_caranalysis_starttime, "field 'tvCaranalysisStarttime'", TextView.class);
    view1 = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread,
    // so a quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caranalysis_endtime, "field 'tvCaranalysisEndtime' and method 'onViewClicked'");
    target.tvCaranalysisEndtime = Utils.castView(view, R.id.tv_caranalysis_endtime, "field 'tvCaranalysisEndtime'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaranalysisStarttime = null;
    target.tvCaranalysisEndtime = null;
    target.recycler = null;
    target.refresh = null;

    // Removing the listeners stops the views from keeping references to the activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
