/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout inside the given root view and writes
 * them into its fields; unbind clears them again.
 */
package com.norvovel.cavsmart.ui.punch.check;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckWorkSubFragment_ViewBinding implements Unbinder {
  private CheckWorkSubFragment target;

  public CheckWorkSubFragment_ViewBinding(CheckWorkSubFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_punchcheck, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_punchcheck, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CheckWorkSubFragment target = this.target;
    // A second unbind throws, because target was nulled on the first call; nulling the fragment
    // fields then lets the view tree be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
