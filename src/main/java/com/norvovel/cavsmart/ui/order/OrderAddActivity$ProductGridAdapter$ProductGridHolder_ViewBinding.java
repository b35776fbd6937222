/*
 * Looks up the four text views of one product row inside the row view and stores them on the
 * holder. Unbinding clears them again. If a required view is missing or has another type, the
 * lookup fails with the quoted field name.
 */
package com.norvovel.cavsmart.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class OrderAddActivity$ProductGridAdapter$ProductGridHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; it is null once unbound.
   */
  private OrderAddActivity.ProductGridAdapter.ProductGridHolder target;

  public OrderAddActivity$ProductGridAdapter$ProductGridHolder_ViewBinding(OrderAddActivity.ProductGridAdapter.ProductGridHolder target,
      View source) {
    this.target = target;

    target.tvGridProductName = Utils.findRequiredViewAsType(source, R.id.tv_grid_product_name, "field 'tvGridProductName'", TextView.class);
    target.tvGridProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_grid_product_price, "field 'tvGridProductPrice'", TextView.class);
    target.tvGridProductNum = Utils.findRequiredViewAsType(source, R.id.tv_grid_product_num, "field 'tvGridProductNum'", TextView.class);
    target.tvGridProductTotal = Utils.findRequiredViewAsType(source, R.id.tv_grid_product_total, "field 'tvGridProductTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAddActivity.ProductGridAdapter.ProductGridHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGridProductName = null;
    target.tvGridProductPrice = null;
    target.tvGridProductNum = null;
    target.tvGridProductTotal = null;
  }
}
