/*
 * Binds the five view fields of SearchProductActivity for ButterKnife and clears them again. The
 * constructor finds each view in the source view by id and assigns it to the activity; the
 * one-argument form uses the window's decor view. findRequiredViewAsType fails, naming the field,
 * when a view is missing or of the wrong type.
 */
package com.norvovel.cavsmart.ui.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchProductActivity_ViewBinding implements Unbinder {
  private SearchProductActivity target;

  public SearchProductActivity_ViewBinding(SearchProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchProductActivity_ViewBinding(SearchProductActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_product, "field 'refresh'", SmartRefreshLayout.class);
    target.ivProductSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_product_search_back, "field 'ivProductSearchBack'", ImageView.class);
    target.etProductSearchStr = Utils.findRequiredViewAsType(source, R.id.et_product_search_str, "field 'etProductSearchStr'", EditText.class);
    target.tvCustomerSearchSure = Utils.findRequiredViewAsType(source, R.id.tv_customer_search_sure, "field 'tvCustomerSearchSure'", TextView.class);
    // Uses the same numeric id as the activity's annotation on recyclerProduct.
    target.recyclerProduct = Utils.findRequiredViewAsType(source, 2131296943, "field 'recyclerProduct'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchProductActivity target = this.target;
    // unbind works once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once unbinding is
    // done.
    target.refresh = null;
    target.ivProductSearchBack = null;
    target.etProductSearchStr = null;
    target.tvCustomerSearchSure = null;
    target.recyclerProduct = null;
  }
}
