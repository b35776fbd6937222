/*
 * Binds a WorkLogMainActivity's views to its fields and sends taps on four tab labels to the
 * activity's one onViewClicked handler. The constructor looks up each required view in the source
 * hierarchy and casts it to the field's type. For the four clickable labels it also keeps the view
 * here, so the listener can be removed later. unbind reverses all of this: it nulls every field on
 * the activity, detaches the four listeners and drops its own references. It may be called only
 * once.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class WorkLogMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private WorkLogMainActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The three fields below serve the
   * same purpose for their labels.
   */
  private View replayClickView;

  private View allClickView;

  private View departmentClickView;

  private View mineClickView;

  /**
   * Searches the activity's whole window decor view, so any view in the inflated content layout
   * can be found.
   */
  public WorkLogMainActivity_ViewBinding(WorkLogMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkLogMainActivity_ViewBinding(final WorkLogMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the message names the field and
    // method. A layout missing any of these ids therefore fails here, at bind time, rather than
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_worklog_replay, "field 'tvWorklogReplay' and method 'onViewClicked'");
    target.tvWorklogReplay = Utils.castView(view, R.id.tv_worklog_replay, "field 'tvWorklogReplay'", TextView.class);
    replayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four labels share one handler and pass the tapped view, so onViewClicked must tell
        // them apart, for example by view id.
        target.onViewClicked(v);
      }
    });
    target.viewWorklogReplay = Utils.findRequiredView(source, R.id.view_worklog_replay, "field 'viewWorklogReplay'");
    target.vpWorklog = Utils.findRequiredViewAsType(source, R.id.vp_worklog, "field 'vpWorklog'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_worklog_all, "field 'tvWorklogAll' and method 'onViewClicked'");
    target.tvWorklogAll = Utils.castView(view, R.id.tv_worklog_all, "field 'tvWorklogAll'", TextView.class);
    allClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewWorklogAll = Utils.findRequiredView(source, R.id.view_worklog_all, "field 'viewWorklogAll'");
    view = Utils.findRequiredView(source, R.id.tv_worklog_department, "field 'tvWorklogDepartment' and method 'onViewClicked'");
    target.tvWorklogDepartment = Utils.castView(view, R.id.tv_worklog_department, "field 'tvWorklogDepartment'", TextView.class);
    departmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewWorklogDepartment = Utils.findRequiredView(source, R.id.view_worklog_department, "field 'viewWorklogDepartment'");
    view = Utils.findRequiredView(source, R.id.tv_worklog_mine, "field 'tvWorklogMine' and method 'onViewClicked'");
    target.tvWorklogMine = Utils.castView(view, R.id.tv_worklog_mine, "field 'tvWorklogMine'", TextView.class);
    mineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewWorklogMine = Utils.findRequiredView(source, R.id.view_worklog_mine, "field 'viewWorklogMine'");
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.rlWorklogAll = Utils.findRequiredViewAsType(source, R.id.rl_worklog_all, "field 'rlWorklogAll'", RelativeLayout.class);
    target.rlWorklogDepartment = Utils.findRequiredViewAsType(source, R.id.rl_worklog_department, "field 'rlWorklogDepartment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WorkLogMainActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorklogReplay = null;
    target.viewWorklogReplay = null;
    target.vpWorklog = null;
    target.tvWorklogAll = null;
    target.viewWorklogAll = null;
    target.tvWorklogDepartment = null;
    target.viewWorklogDepartment = null;
    target.tvWorklogMine = null;
    target.viewWorklogMine = null;
    target.tvMessage = null;
    target.rlWorklogAll = null;
    target.rlWorklogDepartment = null;

    // Removing the listeners matters because each anonymous listener captures target. Without
    // this, any view that outlives the activity would keep the activity reachable.
    replayClickView.setOnClickListener(null);
    replayClickView = null;
    allClickView.setOnClickListener(null);
    allClickView = null;
    departmentClickView.setOnClickListener(null);
    departmentClickView = null;
    mineClickView.setOnClickListener(null);
    mineClickView = null;
  }
}
