/*
 * Binds the row views of ProductDeleteFlowAdapter's item holder. The constructor looks up each
 * required view id under the row's root view and stores it in the matching holder field. unbind()
 * later sets those same fields to null. Each lookup fails with an exception if its id is missing
 * or its view is of another type, so the layout must contain all eight views. unbind() may run
 * only once after construction.
 */
package com.norvovel.cavsmart.ui.workflow.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ProductDeleteFlowAdapter$ProductItemHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind(); null here means the bindings are already cleared, which
   * is what makes a second unbind() throw.
   */
  private ProductDeleteFlowAdapter.ProductItemHolder target;

  public ProductDeleteFlowAdapter$ProductItemHolder_ViewBinding(
      ProductDeleteFlowAdapter.ProductItemHolder target, View source) {
    this.target = target;

    target.tvItemProductflowName = Utils.findRequiredViewAsType(source, R.id.tv_item_productflow_name, "field 'tvItemProductflowName'", TextView.class);
    target.tvItemProductflowBrand = Utils.findRequiredViewAsType(source, R.id.tv_item_productflow_brand, "field 'tvItemProductflowBrand'", TextView.class);
    // The quantity field keeps its et prefix but is looked up from the tv_ quantity id and typed
    // as TextView, matching its declaration in the holder.
    target.etItemProductflowNum = Utils.findRequiredViewAsType(source, R.id.tv_item_productflow_num, "field 'etItemProductflowNum'", TextView.class);
    target.tvItemProductflowLc = Utils.findRequiredViewAsType(source, R.id.tv_item_productflow_lc, "field 'tvItemProductflowLc'", TextView.class);
    target.rlItemProductflowDel = Utils.findRequiredViewAsType(source, R.id.rl_item_productflow_del, "field 'rlItemProductflowDel'", RelativeLayout.class);
    // Like the quantity view, the unit price view is read as a TextView. The adapter only sets its
    // text and click listener.
    target.etItemProductflowOneprice = Utils.findRequiredViewAsType(source, R.id.tv_item_productflow_oneprice, "field 'etItemProductflowOneprice'", TextView.class);
    target.llOnePrice = Utils.findRequiredViewAsType(source, R.id.ll_item_productflow_oneprice, "field 'llOnePrice'", LinearLayout.class);
    target.tvItemProductflowAllprice = Utils.findRequiredViewAsType(source, R.id.tv_item_productflow_allprice, "field 'tvItemProductflowAllprice'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field is cleared before the views are, so any later
    // call finds null and throws instead of clearing twice.
    ProductDeleteFlowAdapter.ProductItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemProductflowName = null;
    target.tvItemProductflowBrand = null;
    target.etItemProductflowNum = null;
    target.tvItemProductflowLc = null;
    target.rlItemProductflowDel = null;
    target.etItemProductflowOneprice = null;
    target.llOnePrice = null;
    target.tvItemProductflowAllprice = null;
  }
}
