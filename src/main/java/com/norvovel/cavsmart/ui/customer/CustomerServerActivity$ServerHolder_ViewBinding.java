/*
 * Looks up the six views of one service-record list row inside the row's root view and assigns
 * them to the matching ServerHolder fields. Any id that is absent, or that is bound to a view of
 * another type, makes the lookup fail when this object is constructed. unbind() later nulls those
 * fields so the holder no longer references the views.
 */
package com.norvovel.cavsmart.ui.customer;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class CustomerServerActivity$ServerHolder_ViewBinding implements Unbinder {
  private CustomerServerActivity.ServerHolder target;

  public CustomerServerActivity$ServerHolder_ViewBinding(CustomerServerActivity.ServerHolder target,
      View source) {
    this.target = target;

    target.tvCustomerserverName = Utils.findRequiredViewAsType(source, R.id.tv_customerserver_name, "field 'tvCustomerserverName'", TextView.class);
    target.tvCustomerserverTime = Utils.findRequiredViewAsType(source, R.id.tv_customerserver_time, "field 'tvCustomerserverTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_customerserver, "field 'webView'", WebView.class);
    target.tvCustomerserverProgramm = Utils.findRequiredViewAsType(source, R.id.tv_customerserver_programm, "field 'tvCustomerserverProgramm'", TextView.class);
    target.ivSale = Utils.findRequiredViewAsType(source, R.id.iv_sale, "field 'ivSale'", ImageView.class);
    target.tvCustomerserverShare = Utils.findRequiredViewAsType(source, R.id.tv_customerserver_share, "field 'tvCustomerserverShare'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerServerActivity.ServerHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerserverName = null;
    target.tvCustomerserverTime = null;
    target.webView = null;
    target.tvCustomerserverProgramm = null;
    target.ivSale = null;
    target.tvCustomerserverShare = null;
  }
}
