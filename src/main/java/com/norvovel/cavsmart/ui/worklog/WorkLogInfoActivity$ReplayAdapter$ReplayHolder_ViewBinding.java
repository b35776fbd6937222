/*
 * Fills the four text fields of a reply row holder from the row's inflated view and releases them
 * on unbind.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class WorkLogInfoActivity$ReplayAdapter$ReplayHolder_ViewBinding implements Unbinder {
  private WorkLogInfoActivity.ReplayAdapter.ReplayHolder target;

  /**
   * Takes the row view directly rather than a window, since each holder owns its own inflated
   * item. Each lookup throws with the quoted field name if the id is absent or the view is not a
   * TextView.
   */
  public WorkLogInfoActivity$ReplayAdapter$ReplayHolder_ViewBinding(
      WorkLogInfoActivity.ReplayAdapter.ReplayHolder target, View source) {
    this.target = target;

    target.tvItemWorkloginfoReplayName = Utils.findRequiredViewAsType(source, R.id.tv_item_workloginfo_replay_name, "field 'tvItemWorkloginfoReplayName'", TextView.class);
    target.tvItemWorkloginfoReplayTime = Utils.findRequiredViewAsType(source, R.id.tv_item_workloginfo_replay_time, "field 'tvItemWorkloginfoReplayTime'", TextView.class);
    target.tvItemWorkloginfoReplayReplay = Utils.findRequiredViewAsType(source, R.id.tv_item_workloginfo_replay_replay, "field 'tvItemWorkloginfoReplayReplay'", TextView.class);
    target.tvItemWorkloginfoReplayContent = Utils.findRequiredViewAsType(source, R.id.tv_item_workloginfo_replay_content, "field 'tvItemWorkloginfoReplayContent'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the method clear the holder's views
    // after marking itself unbound; a second call then finds null and throws.
    WorkLogInfoActivity.ReplayAdapter.ReplayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemWorkloginfoReplayName = null;
    target.tvItemWorkloginfoReplayTime = null;
    target.tvItemWorkloginfoReplayReplay = null;
    target.tvItemWorkloginfoReplayContent = null;
  }
}
