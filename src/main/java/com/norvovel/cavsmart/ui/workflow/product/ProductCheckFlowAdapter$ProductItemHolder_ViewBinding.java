/*
 * Attaches the five child views of one product-selection row to its ProductItemHolder fields, and
 * nulls them on unbind. The holder's constructor triggers this through ButterKnife.bind. Each view
 * is a required lookup cast to the declared type, so a row layout missing one of these ids fails
 * when the holder is created.
 */
package com.norvovel.cavsmart.ui.workflow.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ProductCheckFlowAdapter$ProductItemHolder_ViewBinding implements Unbinder {
  private ProductCheckFlowAdapter.ProductItemHolder target;

  public ProductCheckFlowAdapter$ProductItemHolder_ViewBinding(
      ProductCheckFlowAdapter.ProductItemHolder target, View source) {
    this.target = target;

    target.tvItemProductflowName = Utils.findRequiredViewAsType(source, R.id.tv_item_productflow_name, "field 'tvItemProductflowName'", TextView.class);
    target.tvItemProductflowBrand = Utils.findRequiredViewAsType(source, R.id.tv_item_productflow_brand, "field 'tvItemProductflowBrand'", TextView.class);
    // The quantity field is bound as a plain TextView even though it is named like an edit field;
    // edits happen through a dialog, not inline typing.
    target.etItemProductflowNum = Utils.findRequiredViewAsType(source, R.id.tv_item_productflow_num, "field 'etItemProductflowNum'", TextView.class);
    target.tvItemProductflowLc = Utils.findRequiredViewAsType(source, R.id.tv_item_productflow_lc, "field 'tvItemProductflowLc'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_item_productflow_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductCheckFlowAdapter.ProductItemHolder target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemProductflowName = null;
    target.tvItemProductflowBrand = null;
    target.etItemProductflowNum = null;
    target.tvItemProductflowLc = null;
    target.ivSelect = null;
  }
}
