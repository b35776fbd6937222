/*
 * Binds the three view fields of ProductNewSearchActivity for ButterKnife and clears them again.
 * The constructor finds the recycler, refresh layout and search field in the source view and
 * assigns them to the activity. The one-argument form uses the window's decor view as the source.
 * findRequiredViewAsType fails, naming the field, if a view is missing or of the wrong type.
 */
package com.norvovel.cavsmart.ui.product;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductNewSearchActivity_ViewBinding implements Unbinder {
  private ProductNewSearchActivity target;

  public ProductNewSearchActivity_ViewBinding(ProductNewSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductNewSearchActivity_ViewBinding(ProductNewSearchActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    ProductNewSearchActivity target = this.target;
    // unbind works once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.recyclerView = null;
    target.refresh = null;
    target.etSearch = null;
  }
}
