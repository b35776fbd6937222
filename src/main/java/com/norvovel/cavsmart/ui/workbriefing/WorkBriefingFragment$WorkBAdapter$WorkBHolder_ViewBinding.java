/*
 * Looks up the title, time, name and background views of one briefing row by id and stores them in
 * a WorkBriefingFragment.WorkBAdapter.WorkBHolder. unbind drops those references, so the holder no
 * longer keeps the row's views. Each lookup throws IllegalStateException when the id is absent or
 * the view's class differs.
 */
package com.norvovel.cavsmart.ui.workbriefing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class WorkBriefingFragment$WorkBAdapter$WorkBHolder_ViewBinding implements Unbinder {
  private WorkBriefingFragment.WorkBAdapter.WorkBHolder target;

  @UiThread
  public WorkBriefingFragment$WorkBAdapter$WorkBHolder_ViewBinding(WorkBriefingFragment.WorkBAdapter.WorkBHolder target, View source) {
    this.target = target;

    target.tvItemWorkbriefingTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_workbriefing_title, "field 'tvItemWorkbriefingTitle'", TextView.class);
    target.tvItemWorkbriefingTime = Utils.findRequiredViewAsType(source, R.id.tv_item_workbriefing_time, "field 'tvItemWorkbriefingTime'", TextView.class);
    target.tvItemWorkbriefingName = Utils.findRequiredViewAsType(source, R.id.tv_item_workbriefing_name, "field 'tvItemWorkbriefingName'", TextView.class);
    // The field named rlItemWorkbriefingBack is filled from iv_item_workbriefing_back and typed as
    // an ImageView. onBindViewHolder relies on that type when it calls setImageResource.
    target.rlItemWorkbriefingBack = Utils.findRequiredViewAsType(source, R.id.iv_item_workbriefing_back, "field 'rlItemWorkbriefingBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkBriefingFragment.WorkBAdapter.WorkBHolder target = this.target;
    // Because target is nulled just below, a repeated unbind fails here rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemWorkbriefingTitle = null;
    target.tvItemWorkbriefingTime = null;
    target.tvItemWorkbriefingName = null;
    target.rlItemWorkbriefingBack = null;
  }
}
