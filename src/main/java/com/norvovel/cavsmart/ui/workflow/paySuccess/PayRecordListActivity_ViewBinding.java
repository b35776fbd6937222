/*
 * Links the list screen's RecyclerView and its column header row to PayRecordListActivity's fields
 * by ID, and clears both on unbind.
 */
package com.norvovel.cavsmart.ui.workflow.paySuccess;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class PayRecordListActivity_ViewBinding implements Unbinder {
  private PayRecordListActivity target;

  @UiThread
  public PayRecordListActivity_ViewBinding(PayRecordListActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the content set by
    // setContentWithTitle can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRecordListActivity_ViewBinding(PayRecordListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayRecordListActivity target = this.target;
    // Unbinding twice throws; the target is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llTitle = null;
  }
}
