/*
 * Copies the four text views of one order row into the holder's fields when it is built from the
 * row view, and clears those fields again on unbind, so the holder uses these views until then.
 */
package com.norvovel.cavsmart.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class OrderListActivity$OrderAdapter$OrderHolder_ViewBinding implements Unbinder {
  private OrderListActivity.OrderAdapter.OrderHolder target;

  public OrderListActivity$OrderAdapter$OrderHolder_ViewBinding(
      OrderListActivity.OrderAdapter.OrderHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under the row view and casts it; a missing id or a view of
    // another class fails here with a message that names the field.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tvCreator'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListActivity.OrderAdapter.OrderHolder target = this.target;
    // Clearing target first means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvOrderState = null;
    target.tvCreator = null;
    target.tvCreateDate = null;
  }
}
