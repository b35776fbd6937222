/*
 * Binds CarAccountShowActivity's seven detail views with ButterKnife on top of the
 * WorkFLowShowActivity_ViewBinding superclass and clears them in unbind; no click listeners are
 * attached.
 */
package com.norvovel.cavsmart.ui.workflow.car;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity_ViewBinding;

public class CarAccountShowActivity_ViewBinding extends WorkFLowShowActivity_ViewBinding {
  private CarAccountShowActivity target;

  public CarAccountShowActivity_ViewBinding(CarAccountShowActivity target) {
    // The one-argument form uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public CarAccountShowActivity_ViewBinding(CarAccountShowActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the field name in the message if the layout lacks the id or the view
    // has another type.
    target.tvCaraccountReim = Utils.findRequiredViewAsType(source, R.id.tv_caraccount_reim, "field 'tvCaraccountReim'", TextView.class);
    target.tvCaraccountCarname = Utils.findRequiredViewAsType(source, R.id.tv_caraccount_carname, "field 'tvCaraccountCarname'", TextView.class);
    target.tvCaraccountReimprice = Utils.findRequiredViewAsType(source, R.id.tv_caraccount_reimprice, "field 'tvCaraccountReimprice'", TextView.class);
    target.tvCaraccountJylcs = Utils.findRequiredViewAsType(source, R.id.tv_caraccount_jylcs, "field 'tvCaraccountJylcs'", TextView.class);
    target.tvCaraccountJyss = Utils.findRequiredViewAsType(source, R.id.tv_caraccount_jyss, "field 'tvCaraccountJyss'", TextView.class);
    target.llCaraccountJylcs = Utils.findRequiredViewAsType(source, R.id.ll_caraccount_jylcs, "field 'llCaraccountJylcs'", LinearLayout.class);
    target.llCaraccountJyss = Utils.findRequiredViewAsType(source, R.id.ll_caraccount_jyss, "field 'llCaraccountJyss'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarAccountShowActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaraccountReim = null;
    target.tvCaraccountCarname = null;
    target.tvCaraccountReimprice = null;
    target.tvCaraccountJylcs = null;
    target.tvCaraccountJyss = null;
    target.llCaraccountJylcs = null;
    target.llCaraccountJyss = null;

    // The superclass clears the shared workflow fields after this class's own.
    super.unbind();
  }
}
