/*
 * Connects a system-list row holder's name, edit and delete views to the matching views in its row
 * layout, and clears them on unbind. The holder's fields must not be read before the constructor
 * runs or after unbind. A second unbind throws.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ProductSysActivity$LogAdapter$LogHolder_ViewBinding implements Unbinder {
  private ProductSysActivity.LogAdapter.LogHolder target;

  @UiThread
  public ProductSysActivity$LogAdapter$LogHolder_ViewBinding(
      ProductSysActivity.LogAdapter.LogHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSysActivity.LogAdapter.LogHolder target = this.target;
    // A repeated unbind is rejected because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
