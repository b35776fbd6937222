/*
 * Connects a brand-list row holder's four view fields to the matching views in its row layout, and
 * clears them again on unbind. The constructor has to run before the holder's fields are read.
 * After unbind the fields are null, and a second unbind throws.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ProductBrandActivity$LogAdapter$LogHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null so that a repeated unbind can
   * be detected.
   */
  private ProductBrandActivity.LogAdapter.LogHolder target;

  @UiThread
  public ProductBrandActivity$LogAdapter$LogHolder_ViewBinding(
      ProductBrandActivity.LogAdapter.LogHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBrandActivity.LogAdapter.LogHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivBrand = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
