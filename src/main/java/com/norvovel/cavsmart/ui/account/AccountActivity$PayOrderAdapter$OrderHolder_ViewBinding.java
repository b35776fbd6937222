/*
 * Binds the three TextViews of a payment order row to its holder from the row's item view, and
 * clears them again in unbind, which may run only once.
 */
package com.norvovel.cavsmart.ui.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class AccountActivity$PayOrderAdapter$OrderHolder_ViewBinding implements Unbinder {
  private AccountActivity.PayOrderAdapter.OrderHolder target;

  @UiThread
  public AccountActivity$PayOrderAdapter$OrderHolder_ViewBinding(
      AccountActivity.PayOrderAdapter.OrderHolder target, View source) {
    this.target = target;

    // Fails right away with an exception naming the field if the id is missing from the row or is
    // not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity.PayOrderAdapter.OrderHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvPrice = null;
  }
}
