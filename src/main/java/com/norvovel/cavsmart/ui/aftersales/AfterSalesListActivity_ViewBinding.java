/*
 * Wires the search box, list, pull-to-refresh layout and the progress, retry, no-data and
 * no-network notice views of AfterSalesListActivity into its fields. There are no click bindings,
 * so unbind only has to null the fields.
 */
package com.norvovel.cavsmart.ui.aftersales;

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

/**
 * Binds the annotated views of AfterSalesListActivity.
 */
public class AfterSalesListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AfterSalesListActivity target;

  @UiThread
  public AfterSalesListActivity_ViewBinding(AfterSalesListActivity target) {
    // Searches from the decor view, so this must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSalesListActivity_ViewBinding(AfterSalesListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type,
    // naming the field in the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SmartRefreshLayout.class);
    target.progressNotice = Utils.findRequiredViewAsType(source, R.id.progress_notice, "field 'progressNotice'", ProgressBar.class);
    target.tvNoticeTryagain = Utils.findRequiredViewAsType(source, R.id.tv_notice_tryagain, "field 'tvNoticeTryagain'", SubmitButton.class);
    target.tvNoticeNodata = Utils.findRequiredViewAsType(source, R.id.tv_notice_nodata, "field 'tvNoticeNodata'", TextView.class);
    target.llNonet = Utils.findRequiredViewAsType(source, R.id.ll_nonet, "field 'llNonet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerCommon = null;
    target.refreshCommon = null;
    target.progressNotice = null;
    target.tvNoticeTryagain = null;
    target.tvNoticeNodata = null;
    target.llNonet = null;
  }
}
