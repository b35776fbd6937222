/*
 * Looks up the six text views of CustomerNoticeInfoActivity by id in the given root and assigns
 * them to its annotated fields, and unbind sets them back to null. No listeners are attached,
 * because that screen declares no click handlers.
 */
package com.norvovel.cavsmart.ui.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class CustomerNoticeInfoActivity_ViewBinding implements Unbinder {
  private CustomerNoticeInfoActivity target;

  public CustomerNoticeInfoActivity_ViewBinding(CustomerNoticeInfoActivity target) {
    // With no explicit root, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerNoticeInfoActivity_ViewBinding(CustomerNoticeInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not a
    // TextView.
    target.tvCustomerNoticeinfoCreator = Utils.findRequiredViewAsType(source, R.id.tv_customer_noticeinfo_creator, "field 'tvCustomerNoticeinfoCreator'", TextView.class);
    target.tvCustomerNoticeinfoCreattime = Utils.findRequiredViewAsType(source, R.id.tv_customer_noticeinfo_creattime, "field 'tvCustomerNoticeinfoCreattime'", TextView.class);
    target.tvCustomerNoticeinfoContent = Utils.findRequiredViewAsType(source, R.id.tv_customer_noticeinfo_content, "field 'tvCustomerNoticeinfoContent'", TextView.class);
    target.tvCustomerNoticeinfoTime = Utils.findRequiredViewAsType(source, R.id.tv_customer_noticeinfo_time, "field 'tvCustomerNoticeinfoTime'", TextView.class);
    target.tvCustomerNoticeinfoFre = Utils.findRequiredViewAsType(source, R.id.tv_customer_noticeinfo_fre, "field 'tvCustomerNoticeinfoFre'", TextView.class);
    target.tvCustomerNoticeinfoPersion = Utils.findRequiredViewAsType(source, R.id.tv_customer_noticeinfo_persion, "field 'tvCustomerNoticeinfoPersion'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerNoticeInfoActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerNoticeinfoCreator = null;
    target.tvCustomerNoticeinfoCreattime = null;
    target.tvCustomerNoticeinfoContent = null;
    target.tvCustomerNoticeinfoTime = null;
    target.tvCustomerNoticeinfoFre = null;
    target.tvCustomerNoticeinfoPersion = null;
  }
}
