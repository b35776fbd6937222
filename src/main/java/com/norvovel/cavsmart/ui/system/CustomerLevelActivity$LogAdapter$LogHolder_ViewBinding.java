/*
 * Binds the name, edit and delete text views of one row in CustomerLevelActivity's level list, and
 * releases them again. The constructor finds each view by id under the row's root view and writes
 * it into the holder. unbind() nulls those fields once.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class CustomerLevelActivity$LogAdapter$LogHolder_ViewBinding implements Unbinder {
  private CustomerLevelActivity.LogAdapter.LogHolder target;

  @UiThread
  public CustomerLevelActivity$LogAdapter$LogHolder_ViewBinding(CustomerLevelActivity.LogAdapter.LogHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or is not a
    // TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerLevelActivity.LogAdapter.LogHolder target = this.target;
    // Clearing target first makes any repeated unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
