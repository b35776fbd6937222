/*
 * Connects WorkFragment's annotated fields to views in its layout and sends the scanning icon's
 * click to onViewClicked. unbind undoes both and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.norvovel.cavsmart.ui.home.work;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  private View ivMenuHomeScanning;

  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has a different type, so a layout change fails at binding time rather than later.
    target.recylerMenuHomeMain = Utils.findRequiredViewAsType(source, R.id.recyler_menu_home_main, "field 'recylerMenuHomeMain'", RecyclerView.class);
    target.recylerMenuHomeSecond = Utils.findRequiredViewAsType(source, R.id.recyler_menu_home_second, "field 'recylerMenuHomeSecond'", RecyclerView.class);
    target.llMenuHomeFinance = Utils.findRequiredViewAsType(source, R.id.ll_menu_home_finance, "field 'llMenuHomeFinance'", LinearLayout.class);
    target.recylerMenuHomeFinance = Utils.findRequiredViewAsType(source, R.id.recyler_menu_home_finance, "field 'recylerMenuHomeFinance'", RecyclerView.class);
    target.recylerMenuHomeWorkflow = Utils.findRequiredViewAsType(source, R.id.recyler_menu_home_workflow, "field 'recylerMenuHomeWorkflow'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_home_work, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llMenuHomeWorkflow = Utils.findRequiredViewAsType(source, R.id.ll_menu_home_workflow, "field 'llMenuHomeWorkflow'", LinearLayout.class);
    // The scanning view is kept in a field because unbind must remove its click listener.
    View view = Utils.findRequiredView(source, R.id.iv_menu_home_scanning, "method 'onViewClicked'");
    ivMenuHomeScanning = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not start the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerMenuHomeMain = null;
    target.recylerMenuHomeSecond = null;
    target.llMenuHomeFinance = null;
    target.recylerMenuHomeFinance = null;
    target.recylerMenuHomeWorkflow = null;
    target.refreshLayout = null;
    target.llMenuHomeWorkflow = null;

    // Removing the listener drops the click handler, which holds a reference to the fragment.
    ivMenuHomeScanning.setOnClickListener(null);
    ivMenuHomeScanning = null;
  }
}
