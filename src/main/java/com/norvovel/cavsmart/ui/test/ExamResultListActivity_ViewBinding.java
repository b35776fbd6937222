/*
 * Wires the five views of the exam result list screen into the activity's fields by resource id,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * so the content view must already be set. Unbind may run only once.
 */
package com.norvovel.cavsmart.ui.test;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExamResultListActivity_ViewBinding implements Unbinder {
  private ExamResultListActivity target;

  public ExamResultListActivity_ViewBinding(ExamResultListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamResultListActivity_ViewBinding(ExamResultListActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails here, and the quoted
    // text names the field in that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_examlist_search, "field 'etSearch'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_examlist_delete, "field 'ivDelete'", ImageView.class);
    target.rlTemp = Utils.findRequiredViewAsType(source, R.id.rl_temp, "field 'rlTemp'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExamResultListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw,
    // instead of clearing twice.
    this.target = null;

    target.recycler = null;
    target.refresh = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.rlTemp = null;
  }
}
