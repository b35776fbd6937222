/*
 * Wires a SelectHolder's title text, check view and nested list to the views found by id inside
 * its row, and clears those fields again in unbind. The constructor has to run before the holder
 * reads the fields, and unbind may run only once.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.system.StaffListActivity.SelectAdapter.SelectHolder;

public class StaffListActivity$SelectAdapter$SelectHolder_ViewBinding implements Unbinder {
  private SelectHolder target;

  @UiThread
  public StaffListActivity$SelectAdapter$SelectHolder_ViewBinding(SelectHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row has no view with that id or the view has
    // another type, so a layout mismatch shows up as soon as the holder is built.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", TextView.class);
    target.recyclerAuth = Utils.findRequiredViewAsType(source, R.id.recycler_auth, "field 'recyclerAuth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectHolder target = this.target;
    // target was nulled by the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCheck = null;
    target.recyclerAuth = null;
  }
}
