/*
 * Finds the activity's RecyclerView and SmartRefreshLayout, by default inside the window's decor
 * view, and assigns them to its fields. unbind() nulls them again and throws if it is called a
 * second time.
 */
package com.norvovel.cavsmart.ui.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerServerActivity_ViewBinding implements Unbinder {
  private CustomerServerActivity target;

  public CustomerServerActivity_ViewBinding(CustomerServerActivity target) {
    // Searching the decor view requires the activity's content to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServerActivity_ViewBinding(CustomerServerActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomerServerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
