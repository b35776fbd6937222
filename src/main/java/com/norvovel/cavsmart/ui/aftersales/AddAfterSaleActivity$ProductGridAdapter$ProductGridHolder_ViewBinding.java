/*
 * Binds the four text views of one product row, meaning name, price, quantity and total, to fields
 * of the product row holder. The constructor resolves them inside the row's item view. unbind()
 * nulls them, and a repeat call throws.
 */
package com.norvovel.cavsmart.ui.aftersales;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class AddAfterSaleActivity$ProductGridAdapter$ProductGridHolder_ViewBinding implements Unbinder {
  private AddAfterSaleActivity.ProductGridAdapter.ProductGridHolder target;

  /**
   * Unlike the activity binding, there is no decor-view overload: the caller must pass the
   * inflated row view as source.
   */
  @UiThread
  public AddAfterSaleActivity$ProductGridAdapter$ProductGridHolder_ViewBinding(AddAfterSaleActivity.ProductGridAdapter.ProductGridHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or is not a TextView, so the row
    // layout must contain all four ids.
    target.tvGridProductName = Utils.findRequiredViewAsType(source, R.id.tv_grid_product_name, "field 'tvGridProductName'", TextView.class);
    target.tvGridProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_grid_product_price, "field 'tvGridProductPrice'", TextView.class);
    target.tvGridProductNum = Utils.findRequiredViewAsType(source, R.id.tv_grid_product_num, "field 'tvGridProductNum'", TextView.class);
    target.tvGridProductTotal = Utils.findRequiredViewAsType(source, R.id.tv_grid_product_total, "field 'tvGridProductTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAfterSaleActivity.ProductGridAdapter.ProductGridHolder target = this.target;
    // Guards against double unbinding: after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGridProductName = null;
    target.tvGridProductPrice = null;
    target.tvGridProductNum = null;
    target.tvGridProductTotal = null;
  }
}
