/*
 * Binds CarAccountAddActivity's nine views with ButterKnife after the superclass bindings, wires
 * four of them to onViewClicked, and undoes both in unbind. Each clickable view is kept in a field
 * so unbind can detach its listener.
 */
package com.norvovel.cavsmart.ui.workflow.car;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity_ViewBinding;

public class CarAccountAddActivity_ViewBinding extends WorkFlowAddActivity_ViewBinding {
  private CarAccountAddActivity target;

  private View view2131297962;

  private View view2131297960;

  private View view2131297963;

  private View view2131297959;

  public CarAccountAddActivity_ViewBinding(CarAccountAddActivity target) {
    // Without an explicit root, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CarAccountAddActivity_ViewBinding(final CarAccountAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Clickable views are found and cast in two steps so the same View both fills the activity
    // field and receives the listener; a missing view or wrong type fails here with the field and
    // method named in the message.
    view = Utils.findRequiredView(source, R.id.tv_usecar_project, "field 'tvUsecarProject' and method 'onViewClicked'");
    target.tvUsecarProject = Utils.castView(view, R.id.tv_usecar_project, "field 'tvUsecarProject'", TextView.class);
    view2131297962 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding; all four listeners
    // call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_usecar_projectadd, "field 'tvUsecarProjectadd' and method 'onViewClicked'");
    target.tvUsecarProjectadd = Utils.castView(view, R.id.tv_usecar_projectadd, "field 'tvUsecarProjectadd'", TextView.class);
    view2131297963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_usecar_carname, "field 'tvUsecarCarname' and method 'onViewClicked'");
    target.tvUsecarCarname = Utils.castView(view, R.id.tv_usecar_carname, "field 'tvUsecarCarname'", TextView.class);
    view2131297960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_usecar_addcar, "field 'tvUsecarAddcar' and method 'onViewClicked'");
    target.tvUsecarAddcar = Utils.castView(view, R.id.tv_usecar_addcar, "field 'tvUsecarAddcar'", TextView.class);
    view2131297959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields use the combined find-and-cast helper since no listener is attached to them.
    target.etUsecarPrice = Utils.findRequiredViewAsType(source, R.id.et_usecar_price, "field 'etUsecarPrice'", EditText.class);
    target.etUsecarJysmiles = Utils.findRequiredViewAsType(source, R.id.et_usecar_jysmiles, "field 'etUsecarJysmiles'", EditText.class);
    target.llCaraccountLcs = Utils.findRequiredViewAsType(source, R.id.ll_caraccount_lcs, "field 'llCaraccountLcs'", LinearLayout.class);
    target.etUsecarJyss = Utils.findRequiredViewAsType(source, R.id.et_usecar_jyss, "field 'etUsecarJyss'", EditText.class);
    target.llCaraccountSs = Utils.findRequiredViewAsType(source, R.id.ll_caraccount_ss, "field 'llCaraccountSs'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarAccountAddActivity target = this.target;
    // Calling unbind twice throws rather than nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsecarProject = null;
    target.tvUsecarProjectadd = null;
    target.tvUsecarCarname = null;
    target.tvUsecarAddcar = null;
    target.etUsecarPrice = null;
    target.etUsecarJysmiles = null;
    target.llCaraccountLcs = null;
    target.etUsecarJyss = null;
    target.llCaraccountSs = null;

    // Removing the listeners drops the anonymous classes that hold the final target reference back
    // to the activity.
    view2131297962.setOnClickListener(null);
    view2131297962 = null;
    view2131297963.setOnClickListener(null);
    view2131297963 = null;
    view2131297960.setOnClickListener(null);
    view2131297960 = null;
    view2131297959.setOnClickListener(null);
    view2131297959 = null;

    // Base fields are cleared last, after this class's own.
    super.unbind();
  }
}
