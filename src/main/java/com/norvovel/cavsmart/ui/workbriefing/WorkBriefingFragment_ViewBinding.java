/*
 * Finds the RecyclerView and SmartRefreshLayout of a WorkBriefingFragment layout by id and assigns
 * them to its fields. The fragment's initView uses both, so this binding has to run first. unbind
 * releases the two references and throws if the binding was already cleared.
 */
package com.norvovel.cavsmart.ui.workbriefing;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkBriefingFragment_ViewBinding implements Unbinder {
  private WorkBriefingFragment target;

  @UiThread
  public WorkBriefingFragment_ViewBinding(WorkBriefingFragment target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkBriefingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check.
    this.target = null;

    target.recyclerCommon = null;
    target.refreshCommon = null;
  }
}
