/*
 * Connects the activity's recycler and refresh views to views found in its window by resource id,
 * and clears both on unbind. A second unbind throws.
 */
package com.norvovel.cavsmart.ui.car;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // The one-argument form searches the window's decor view, so it works only after the activity
    // has set its content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CarInfoActivity_ViewBinding(CarInfoActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.rlv_recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.rfl_refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CarInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
