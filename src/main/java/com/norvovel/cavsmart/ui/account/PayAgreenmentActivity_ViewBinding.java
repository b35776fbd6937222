/*
 * Connects the agreement screen's five text views to their layout ids. The constructor looks each
 * one up and stores it in the activity's fields. unbind() hands them back by nulling them, and it
 * may run only once per binding.
 */
package com.norvovel.cavsmart.ui.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class PayAgreenmentActivity_ViewBinding implements Unbinder {
  private PayAgreenmentActivity target;

  @UiThread
  public PayAgreenmentActivity_ViewBinding(PayAgreenmentActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole content
    // view set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAgreenmentActivity_ViewBinding(PayAgreenmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or not a
    // TextView. A layout without any of these five ids breaks binding.
    target.tvAcompany = Utils.findRequiredViewAsType(source, R.id.tv_acompany, "field 'tvAcompany'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBcompany = Utils.findRequiredViewAsType(source, R.id.tv_bcompany, "field 'tvBcompany'", TextView.class);
    target.tvBphone = Utils.findRequiredViewAsType(source, R.id.tv_bphone, "field 'tvBphone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    PayAgreenmentActivity target = this.target;
    // A second unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind() hit the check above.
    this.target = null;

    target.tvAcompany = null;
    target.tvPhone = null;
    target.tvBcompany = null;
    target.tvBphone = null;
    target.tvAddress = null;
  }
}
