/*
 * Binds a LocationHolder's two fields to the title TextView and underline view inside its item
 * layout, and clears them again on unbind; the holder's constructor reaches it through
 * ButterKnife.bind.
 */
package com.norvovel.cavsmart.ui.product;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class StockListActivity$LocationAdapter$LocationHolder_ViewBinding implements Unbinder {
  private StockListActivity.LocationAdapter.LocationHolder target;

  @UiThread
  public StockListActivity$LocationAdapter$LocationHolder_ViewBinding(
      StockListActivity.LocationAdapter.LocationHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent from the item view, naming the field in the message,
    // so a layout mismatch fails when the holder is created rather than on first bind.
    target.tvItemKnowledgetitleName = Utils.findRequiredViewAsType(source, R.id.tv_item_knowledgetitle_name, "field 'tvItemKnowledgetitleName'", TextView.class);
    target.viewItemKnowledgetitle = Utils.findRequiredView(source, R.id.view_item_knowledgetitle, "field 'viewItemKnowledgetitle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StockListActivity.LocationAdapter.LocationHolder target = this.target;
    // Once target is cleared, a second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemKnowledgetitleName = null;
    target.viewItemKnowledgetitle = null;
  }
}
