/*
 * Fills the order list screen's eight view fields from its layout and clears them again on unbind.
 * The one-argument constructor searches the whole window, so the content view has to be set before
 * binding, as onCreate does by setting its content before it calls bind.
 */
package com.norvovel.cavsmart.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.SubmitButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the window's decor view as the search root, so every view the screen has set as content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is absent from the source tree or the view is
    // not the listed class, so a layout change must keep these ids and view classes.
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SmartRefreshLayout.class);
    target.tvNoticeNodata = Utils.findRequiredViewAsType(source, R.id.tv_notice_nodata, "field 'tvNoticeNodata'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvNoticeTryagain = Utils.findRequiredViewAsType(source, R.id.tv_notice_tryagain, "field 'tvNoticeTryagain'", SubmitButton.class);
    target.progressNotice = Utils.findRequiredViewAsType(source, R.id.progress_notice, "field 'progressNotice'", ProgressBar.class);
    target.llNonet = Utils.findRequiredViewAsType(source, R.id.ll_nonet, "field 'llNonet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // Clearing target first means a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.refreshCommon = null;
    target.tvNoticeNodata = null;
    target.tvStatus = null;
    target.etSearch = null;
    target.tvNoticeTryagain = null;
    target.progressNotice = null;
    target.llNonet = null;
  }
}
