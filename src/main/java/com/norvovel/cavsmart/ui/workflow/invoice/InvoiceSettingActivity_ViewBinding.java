/*
 * Attaches InvoiceSettingActivity to its layout without a parent binding. The constructor finds
 * both rows, casts them to LinearLayout, stores them in the activity and routes their clicks to
 * onViewClicked. unbind clears those fields and listeners again.
 */
package com.norvovel.cavsmart.ui.workflow.invoice;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class InvoiceSettingActivity_ViewBinding implements Unbinder {
  private InvoiceSettingActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the activity
   * fields are nulled.
   */
  private View tvCompanynameView;
  private View tvPaytypeView;

  /**
   * Uses the window's decor view as the search root, so this must run after the activity's content
   * is set.
   */
  public InvoiceSettingActivity_ViewBinding(InvoiceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceSettingActivity_ViewBinding(final InvoiceSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_companyname, "field 'tvCompanyname' and method 'onViewClicked'");
    target.tvCompanyname = Utils.castView(view, R.id.tv_companyname, "field 'tvCompanyname'", LinearLayout.class);
    tvCompanynameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paytype, "field 'tvPaytype' and method 'onViewClicked'");
    target.tvPaytype = Utils.castView(view, R.id.tv_paytype, "field 'tvPaytype'", LinearLayout.class);
    tvPaytypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceSettingActivity target = this.target;
    // A repeated unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyname = null;
    target.tvPaytype = null;

    // There is no super.unbind call here because this class implements Unbinder directly.
    tvCompanynameView.setOnClickListener(null);
    tvCompanynameView = null;
    tvPaytypeView.setOnClickListener(null);
    tvPaytypeView = null;
  }
}
