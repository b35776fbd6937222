/*
 * Binds WorkLogListFragment's list, date header and refresh layout from the inflated view. unbind
 * nulls all three fields and throws if it is called a second time.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkLogListFragment_ViewBinding implements Unbinder {
  private WorkLogListFragment target;

  /**
   * Only this view-taking constructor exists, so the caller has to pass the fragment's inflated
   * root. All three ids are required, and a missing one fails at bind time.
   */
  @UiThread
  public WorkLogListFragment_ViewBinding(WorkLogListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_worklog, "field 'recyclerView'", RecyclerView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_worklog_time, "field 'tvHead'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_worklog, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorkLogListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHead = null;
    target.refreshLayout = null;
  }
}
