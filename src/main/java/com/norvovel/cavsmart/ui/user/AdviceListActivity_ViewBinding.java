/*
 * Fills the recycler and refresh-layout fields of AdviceListActivity by looking up their ids in a
 * view tree. The one-argument constructor uses the window's decor view as that tree, and unbind
 * nulls both fields.
 */
package com.norvovel.cavsmart.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdviceListActivity_ViewBinding implements Unbinder {
  private AdviceListActivity target;

  @UiThread
  public AdviceListActivity_ViewBinding(AdviceListActivity target) {
    // Searching from the decor view covers the activity's whole content, which includes any title
    // area added around the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceListActivity_ViewBinding(AdviceListActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail here, during binding, rather
    // than later when the field is used.
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceListActivity target = this.target;
    // Only one unbind per binding is allowed; a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.refreshCommon = null;
  }
}
