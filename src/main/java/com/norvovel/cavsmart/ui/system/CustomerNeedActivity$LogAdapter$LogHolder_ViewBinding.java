/*
 * Looks up the name, edit and delete TextViews of one LogHolder row and assigns them to its
 * fields. unbind sets all three back to null and drops the holder.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

/**
 * Fills the three TextViews of one row from its item view; each id must exist in item_subsys_flow
 * or binding throws.
 */
public class CustomerNeedActivity$LogAdapter$LogHolder_ViewBinding implements Unbinder {
  private CustomerNeedActivity.LogAdapter.LogHolder target;

  @UiThread
  public CustomerNeedActivity$LogAdapter$LogHolder_ViewBinding(CustomerNeedActivity.LogAdapter.LogHolder target,
      View source) {
    this.target = target;

    // The view is also cast to TextView. A view of another type at this id fails too, and the
    // error names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerNeedActivity.LogAdapter.LogHolder target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
