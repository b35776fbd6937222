/*
 * Finds seven views of a ReissueFlowFragment layout by resource id and stores them in the
 * fragment's fields, then nulls those fields on unbind. The constructor must run on the UI thread
 * before unbind, and unbind releases the references only once.
 */
package com.norvovel.cavsmart.ui.punch.reissue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReissueFlowFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where it is set to null to mark the bindings as cleared.
   */
  private ReissueFlowFragment target;

  @UiThread
  public ReissueFlowFragment_ViewBinding(ReissueFlowFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type; the quoted text
    // names the field in that error.
    target.etSencelistSearch = Utils.findRequiredViewAsType(source, R.id.et_sencelist_search, "field 'etSencelistSearch'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_sencelist, "field 'recycler'", RecyclerView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_sencelist_delete, "field 'ivDelete'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_sencelist, "field 'refresh'", SmartRefreshLayout.class);
    target.tvWorkflowListNoreadnum = Utils.findRequiredViewAsType(source, R.id.tv_workflow_list_noreadnum, "field 'tvWorkflowListNoreadnum'", TextView.class);
    target.tvWorkflowListAllread = Utils.findRequiredViewAsType(source, R.id.tv_workflow_list_allread, "field 'tvWorkflowListAllread'", TextView.class);
    target.llWorkflowListNoread = Utils.findRequiredViewAsType(source, R.id.ll_workflow_list_noread, "field 'llWorkflowListNoread'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReissueFlowFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each reference means the fragment no longer holds these views after unbinding.
    target.etSencelistSearch = null;
    target.recycler = null;
    target.ivDelete = null;
    target.refresh = null;
    target.tvWorkflowListNoreadnum = null;
    target.tvWorkflowListAllread = null;
    target.llWorkflowListNoread = null;
  }
}
