/*
 * Binds the bill list screen's RecyclerView and refresh layout fields and wires the add button to
 * onViewClicked through ButterKnife's debouncing click listener. Unbinding nulls the fields and
 * detaches that listener, and a second unbind throws.
 */
package com.norvovel.cavsmart.ui.cashbill;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillListActivity_ViewBinding implements Unbinder {
  private BillListActivity target;

  private View btAddView;

  public BillListActivity_ViewBinding(BillListActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BillListActivity_ViewBinding(final BillListActivity target, View source) {
    this.target = target;

    target.recyclerBill = Utils.findRequiredViewAsType(source, R.id.recycler_bill, "field 'recyclerBill'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_add, "method 'onViewClicked'");
    btAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BillListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerBill = null;
    target.refresh = null;

    // The button reference is kept so that its listener can be detached here, which drops the
    // listener's hold on the activity.
    btAddView.setOnClickListener(null);
    btAddView = null;
  }
}
