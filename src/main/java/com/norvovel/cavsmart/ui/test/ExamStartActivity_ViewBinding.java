/*
 * Connects ExamStartActivity's title, time, bottom bar, list and submit views to its fields, and
 * sends clicks on the title and submit views to onViewClicked. The one-argument constructor
 * searches the window's decor view, so the content view must be set first, as onCreate does before
 * ButterKnife.bind. unbind clears the fields and both click listeners, and may be called only
 * once.
 */
package com.norvovel.cavsmart.ui.test;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ExamStartActivity_ViewBinding implements Unbinder {
  private ExamStartActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View viewExamjoinTitle;

  private View viewExamjoinSubmit;

  public ExamStartActivity_ViewBinding(ExamStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamStartActivity_ViewBinding(final ExamStartActivity target, View source) {
    this.target = target;

    View view;
    // Title and submit are fetched as plain views first, because the same view is both stored in a
    // field and given a click listener. The quoted text names both in the error if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_examjoin_title, "field 'tvExamjoinTitle' and method 'onViewClicked'");
    target.tvExamjoinTitle = Utils.castView(view, R.id.tv_examjoin_title, "field 'tvExamjoinTitle'", TextView.class);
    viewExamjoinTitle = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExamjoinTime = Utils.findRequiredViewAsType(source, R.id.tv_examjoin_time, "field 'tvExamjoinTime'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_examjoin, "field 'llBottom'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_examjoin, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_examjoin_submit, "field 'tvExamjoinSubmit' and method 'onViewClicked'");
    target.tvExamjoinSubmit = Utils.castView(view, R.id.tv_examjoin_submit, "field 'tvExamjoinSubmit'", TextView.class);
    viewExamjoinSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExamStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExamjoinTitle = null;
    target.tvExamjoinTime = null;
    target.llBottom = null;
    target.recycler = null;
    target.tvExamjoinSubmit = null;

    // Listeners are removed as well as the fields nulled, so the views no longer call back into
    // the activity.
    viewExamjoinTitle.setOnClickListener(null);
    viewExamjoinTitle = null;
    viewExamjoinSubmit.setOnClickListener(null);
    viewExamjoinSubmit = null;
  }
}
