/*
 * Finds the base screen's list and refresh views by id in a root view, assigns them to its fields,
 * and clears them on unbind. The one-argument constructor uses the window's decor view as the
 * root.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TraceListActivity_ViewBinding implements Unbinder {
  private TraceListActivity target;

  public TraceListActivity_ViewBinding(TraceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TraceListActivity_ViewBinding(TraceListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TraceListActivity target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.refreshCommon = null;
  }
}
