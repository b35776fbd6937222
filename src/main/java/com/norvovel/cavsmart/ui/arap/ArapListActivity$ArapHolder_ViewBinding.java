/*
 * Connects a list row's five text views from its inflated layout to the holder's fields, and later
 * clears them. The constructor looks up each view by ID inside the given row view. unbind then
 * releases those references, so a binding serves one bind-and-unbind cycle.
 */
package com.norvovel.cavsmart.ui.arap;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ArapListActivity$ArapHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which marks the binding as spent.
   */
  private ArapListActivity.ArapHolder target;

  @UiThread
  public ArapListActivity$ArapHolder_ViewBinding(ArapListActivity.ArapHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout has no such ID or the
    // view is not a TextView.
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvRecievebles = Utils.findRequiredViewAsType(source, R.id.tv_recievebles, "field 'tvRecievebles'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArapListActivity.ArapHolder target = this.target;
    // A second unbind reaches this check because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomer = null;
    target.tvAddress = null;
    target.tvTel = null;
    target.tvRecievebles = null;
    target.tvReason = null;
  }
}
