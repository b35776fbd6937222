/*
 * Finds the map, the date and department labels and both count labels in a root view and writes
 * them into the activity's fields. It also routes clicks on the two labels to onViewClicked, which
 * tells them apart by id. unbind clears the fields and detaches the listeners, and it may run only
 * once.
 */
package com.norvovel.cavsmart.ui.punch.check;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.norvovel.cavsmart.R;

public class DistributionMapActivity_ViewBinding implements Unbinder {
  private DistributionMapActivity target;

  /**
   * The clickable views are kept here so that unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewDistributionData;

  private View viewDistributionApartment;

  /**
   * Without an explicit root, the window's decor view is searched, so the content view must
   * already be set.
   */
  public DistributionMapActivity_ViewBinding(DistributionMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DistributionMapActivity_ViewBinding(final DistributionMapActivity target, View source) {
    this.target = target;

    target.mapDistribution = Utils.findRequiredViewAsType(source, R.id.map_distribution, "field 'mapDistribution'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_distribution_data, "field 'tvDistributionData' and method 'onViewClicked'");
    target.tvDistributionData = Utils.castView(view, R.id.tv_distribution_data, "field 'tvDistributionData'", TextView.class);
    viewDistributionData = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so one double tap opens
    // only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_distribution_apartment, "field 'tvDistributionApartment' and method 'onViewClicked'");
    target.tvDistributionApartment = Utils.castView(view, R.id.tv_distribution_apartment, "field 'tvDistributionApartment'", TextView.class);
    viewDistributionApartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDistributionAll = Utils.findRequiredViewAsType(source, R.id.tv_distribution_all, "field 'tvDistributionAll'", TextView.class);
    target.tvDistributionNow = Utils.findRequiredViewAsType(source, R.id.tv_distribution_now, "field 'tvDistributionNow'", TextView.class);
  }

  @Override
  public void unbind() {
    DistributionMapActivity target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapDistribution = null;
    target.tvDistributionData = null;
    target.tvDistributionApartment = null;
    target.tvDistributionAll = null;
    target.tvDistributionNow = null;

    viewDistributionData.setOnClickListener(null);
    viewDistributionData = null;
    viewDistributionApartment.setOnClickListener(null);
    viewDistributionApartment = null;
  }
}
