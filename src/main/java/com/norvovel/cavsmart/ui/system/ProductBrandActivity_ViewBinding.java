/*
 * Fills ProductBrandActivity's recycler and refresh-layout fields from its view tree and nulls
 * them on unbind. The one-argument constructor searches from the window's decor view, so the
 * content view must already be set.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductBrandActivity_ViewBinding implements Unbinder {
  private ProductBrandActivity target;

  @UiThread
  public ProductBrandActivity_ViewBinding(ProductBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductBrandActivity_ViewBinding(ProductBrandActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBrandActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.refreshCommon = null;
  }
}
