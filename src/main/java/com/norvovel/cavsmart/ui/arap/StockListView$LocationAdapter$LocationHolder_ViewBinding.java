/*
 * Fills a LocationHolder's title TextView and indicator view from its item view and clears them on
 * unbind. Both holder kinds inflate the same item layout, so the view ids match the brand
 * binding's.
 */
package com.norvovel.cavsmart.ui.arap;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class StockListView$LocationAdapter$LocationHolder_ViewBinding implements Unbinder {
  private StockListView.LocationAdapter.LocationHolder target;

  public StockListView$LocationAdapter$LocationHolder_ViewBinding(
      StockListView.LocationAdapter.LocationHolder target, View source) {
    this.target = target;

    target.tvItemKnowledgetitleName = Utils.findRequiredViewAsType(source, R.id.tv_item_knowledgetitle_name, "field 'tvItemKnowledgetitleName'", TextView.class);
    target.viewItemKnowledgetitle = Utils.findRequiredView(source, R.id.view_item_knowledgetitle, "field 'viewItemKnowledgetitle'");
  }

  @Override
  public void unbind() {
    StockListView.LocationAdapter.LocationHolder target = this.target;
    // A null target means unbind already ran; each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemKnowledgetitleName = null;
    target.viewItemKnowledgetitle = null;
  }
}
