/*
 * Wires a WorkLogInfoActivity's views by resource id into its fields and routes taps on the submit
 * text to target.onViewClicked through a debouncing listener. The one-argument constructor
 * searches the activity's window decor view. unbind then clears every field and the submit
 * listener, and it may be called only once.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class WorkLogInfoActivity_ViewBinding implements Unbinder {
  private WorkLogInfoActivity target;

  /**
   * Holds the submit view so that unbind can detach its click listener later.
   */
  private View view7f0906ee;

  @UiThread
  public WorkLogInfoActivity_ViewBinding(WorkLogInfoActivity target) {
    // Looks up every view under the window's decor view, so the content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkLogInfoActivity_ViewBinding(final WorkLogInfoActivity target, View source) {
    this.target = target;

    target.recyclerWorklogTrace = Utils.findRequiredViewAsType(source, R.id.recycler_worklog_info_trace, "field 'recyclerWorklogTrace'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_workflow_top, "field 'llTop'", LinearLayout.class);
    target.recyclerWorklogInfo = Utils.findRequiredViewAsType(source, R.id.recycler_worklog_info, "field 'recyclerWorklogInfo'", RecyclerView.class);
    target.etWorklogInfoToday = Utils.findRequiredViewAsType(source, R.id.et_worklog_info_today, "field 'etWorklogInfoToday'", EditText.class);
    target.etWorklogInfoNextday = Utils.findRequiredViewAsType(source, R.id.et_worklog_info_nextday, "field 'etWorklogInfoNextday'", EditText.class);
    target.etWorklogInfoContent = Utils.findRequiredViewAsType(source, R.id.et_worklog_info_content, "field 'etWorklogInfoContent'", EditText.class);
    target.tvNorecord = Utils.findRequiredViewAsType(source, R.id.tv_worklog_info_norecord, "field 'tvNorecord'", TextView.class);
    View view;
    // findRequiredView is used instead of findRequiredViewAsType because the raw view is also
    // needed for the listener. A missing id fails with a message naming both the field and
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_worklog_info_submit, "field 'tvWorklogInfoSubmit' and method 'onViewClicked'");
    target.tvWorklogInfoSubmit = Utils.castView(view, R.id.tv_worklog_info_submit, "field 'tvWorklogInfoSubmit'", TextView.class);
    view7f0906ee = view;
    // The debouncing listener drops clicks that follow too closely after one it has already
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WorkLogInfoActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerWorklogTrace = null;
    target.llTop = null;
    target.recyclerWorklogInfo = null;
    target.etWorklogInfoToday = null;
    target.etWorklogInfoNextday = null;
    target.etWorklogInfoContent = null;
    target.tvNorecord = null;
    target.tvWorklogInfoSubmit = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the submit
    // view no longer keeps the activity reachable.
    view7f0906ee.setOnClickListener(null);
    view7f0906ee = null;
  }
}
