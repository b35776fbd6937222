/*
 * Connects a cloud-grid row holder to its image and name views. The constructor looks each one up
 * by id inside the row and stores it in the holder. The lookup fails if an id is missing or has
 * the wrong type, so the row layout must contain both. unbind clears both fields.
 */
package com.norvovel.cavsmart.ui.home.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ProductFragment$CloudAdapter$ProductHolder_ViewBinding implements Unbinder {
  private ProductFragment.CloudAdapter.ProductHolder target;

  @UiThread
  public ProductFragment$CloudAdapter$ProductHolder_ViewBinding(
      ProductFragment.CloudAdapter.ProductHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_item_product_sub, "field 'iv'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_product_sub, "field 'tvProductName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFragment.CloudAdapter.ProductHolder target = this.target;
    // Because target is nulled on the first call, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvProductName = null;
  }
}
