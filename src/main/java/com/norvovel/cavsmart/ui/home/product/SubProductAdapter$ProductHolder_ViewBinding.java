/*
 * Connects a sub-category grid row holder to its image and name views by finding them by id in the
 * row; unbind later clears both fields. It uses the same row ids as the cloud holder's binding,
 * because both grids inflate item_product_sub.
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

public class SubProductAdapter$ProductHolder_ViewBinding implements Unbinder {
  private SubProductAdapter.ProductHolder target;

  @UiThread
  public SubProductAdapter$ProductHolder_ViewBinding(SubProductAdapter.ProductHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_item_product_sub, "field 'iv'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_product_sub, "field 'tvProductName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubProductAdapter.ProductHolder target = this.target;
    // target is nulled on the first unbind, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvProductName = null;
  }
}
