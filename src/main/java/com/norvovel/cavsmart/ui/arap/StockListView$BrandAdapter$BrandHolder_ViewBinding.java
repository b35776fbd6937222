/*
 * Looks up the title TextView and the indicator view inside one brand item's view and stores them
 * on the BrandHolder. unbind later clears both fields.
 */
package com.norvovel.cavsmart.ui.arap;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class StockListView$BrandAdapter$BrandHolder_ViewBinding implements Unbinder {
  private StockListView.BrandAdapter.BrandHolder target;

  public StockListView$BrandAdapter$BrandHolder_ViewBinding(
      StockListView.BrandAdapter.BrandHolder target, View source) {
    this.target = target;

    target.tvItemKnowledgetitleName = Utils.findRequiredViewAsType(source, R.id.tv_item_knowledgetitle_name, "field 'tvItemKnowledgetitleName'", TextView.class);
    target.viewItemKnowledgetitle = Utils.findRequiredView(source, R.id.view_item_knowledgetitle, "field 'viewItemKnowledgetitle'");
  }

  @Override
  public void unbind() {
    StockListView.BrandAdapter.BrandHolder target = this.target;
    // Clearing target before the fields means a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemKnowledgetitleName = null;
    target.viewItemKnowledgetitle = null;
  }
}
