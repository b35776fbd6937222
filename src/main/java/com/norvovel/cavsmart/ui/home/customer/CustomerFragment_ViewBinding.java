package com.norvovel.cavsmart.ui.home.customer;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

/**
 * Binds the fragment's views and sends the three tab clicks to onViewClicked. The clickable views
 * are kept so unbind can remove their listeners.
 */
public class CustomerFragment_ViewBinding implements Unbinder {
  private CustomerFragment target;

  private View cutomerClickView;
  private View seaClickView;
  private View noticeClickView;

  public CustomerFragment_ViewBinding(CustomerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_home_cutomer_cutomer, "field 'tvHomeCutomeCustomer' and method 'onViewClicked'");
    target.tvHomeCutomeCustomer = Utils.castView(view, R.id.tv_home_cutomer_cutomer, "field 'tvHomeCutomeCustomer'", TextView.class);
    cutomerClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so quick double taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewHomeCutomerCutomer = Utils.findRequiredView(source, R.id.view_home_cutomer_cutomer, "field 'viewHomeCutomerCutomer'");
    view = Utils.findRequiredView(source, R.id.tv_home_cutomer_sea, "field 'tvHomeCutomerSea' and method 'onViewClicked'");
    target.tvHomeCutomerSea = Utils.castView(view, R.id.tv_home_cutomer_sea, "field 'tvHomeCutomerSea'", TextView.class);
    seaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewHomeCutomerSea = Utils.findRequiredView(source, R.id.view_home_cutomer_sea, "field 'viewHomeCutomerSea'");
    view = Utils.findRequiredView(source, R.id.tv_home_cutomer_notice, "field 'tvHomeCutomerNotice' and method 'onViewClicked'");
    target.tvHomeCutomerNotice = Utils.castView(view, R.id.tv_home_cutomer_notice, "field 'tvHomeCutomerNotice'", TextView.class);
    noticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The iv_message id is bound to the tvMessage TextView, so the layout must declare that view
    // as a TextView.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'tvMessage'", TextView.class);
    target.viewHomeCutomerNotice = Utils.findRequiredView(source, R.id.view_home_cutomer_notice, "field 'viewHomeCutomerNotice'");
    target.vpHomeCustomer = Utils.findRequiredViewAsType(source, R.id.vp_home_customer, "field 'vpHomeCustomer'", ViewPager.class);
  }

  /**
   * A second call throws, because target is cleared on the first one.
   */
  @Override
  public void unbind() {
    CustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeCutomeCustomer = null;
    target.viewHomeCutomerCutomer = null;
    target.tvHomeCutomerSea = null;
    target.viewHomeCutomerSea = null;
    target.tvHomeCutomerNotice = null;
    target.tvMessage = null;
    target.viewHomeCutomerNotice = null;
    target.vpHomeCustomer = null;

    // Listeners are removed so the views no longer hold the fragment through their click
    // callbacks.
    cutomerClickView.setOnClickListener(null);
    cutomerClickView = null;
    seaClickView.setOnClickListener(null);
    seaClickView = null;
    noticeClickView.setOnClickListener(null);
    noticeClickView = null;
  }
}
