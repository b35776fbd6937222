/*
 * Binds the five row views of ProductShowFlowAdapter's item holder by looking up each required id
 * under the row's root view. The looked-up views are stored in the holder's fields, and unbind()
 * nulls them again. A missing id or wrong view type makes construction throw. A second unbind()
 * throws because the holder reference is already cleared.
 */
package com.norvovel.cavsmart.ui.workflow.product;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ProductShowFlowAdapter$ProductItemHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(); the null check in unbind() relies on
   * this.
   */
  private ProductShowFlowAdapter.ProductItemHolder target;

  public ProductShowFlowAdapter$ProductItemHolder_ViewBinding(
      ProductShowFlowAdapter.ProductItemHolder target, View source) {
    this.target = target;

    target.tvItemProductflowName = Utils.findRequiredViewAsType(source, R.id.tv_item_productflow_name, "field 'tvItemProductflowName'", TextView.class);
    target.tvItemProductflowBrand = Utils.findRequiredViewAsType(source, R.id.tv_item_productflow_brand, "field 'tvItemProductflowBrand'", TextView.class);
    // The field is named getTvItemProductflowNum but is a plain TextView field, bound to the
    // quantity id.
    target.getTvItemProductflowNum = Utils.findRequiredViewAsType(source, R.id.tv_item_productflow_num, "field 'getTvItemProductflowNum'", TextView.class);
    target.tvItemProductflowOneprice = Utils.findRequiredViewAsType(source, R.id.tv_item_productflow_oneprice, "field 'tvItemProductflowOneprice'", TextView.class);
    target.tvItemProductflowAllprice = Utils.findRequiredViewAsType(source, R.id.tv_item_productflow_allprice, "field 'tvItemProductflowAllprice'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the views means any repeated unbind() throws rather than
    // touching the holder again.
    ProductShowFlowAdapter.ProductItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemProductflowName = null;
    target.tvItemProductflowBrand = null;
    target.getTvItemProductflowNum = null;
    target.tvItemProductflowOneprice = null;
    target.tvItemProductflowAllprice = null;
  }
}
