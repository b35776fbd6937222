/*
 * Finds the activity's views by id, assigns them to its fields, and wires both tab labels to
 * onViewClicked through debounced listeners. The views carrying listeners are kept in allView and
 * errorView so unbind can detach the listeners after clearing the fields, and unbind may run only
 * once.
 */
package com.norvovel.cavsmart.ui.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ExamMyResultActivity_ViewBinding implements Unbinder {
  private ExamMyResultActivity target;

  /**
   * Kept only so unbind can remove the click listener from the all tab.
   */
  private View allView;

  private View errorView;

  public ExamMyResultActivity_ViewBinding(ExamMyResultActivity target) {
    // Uses the window's decor view as the search root, so the content layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExamMyResultActivity_ViewBinding(final ExamMyResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivMytestresultHead = Utils.findRequiredViewAsType(source, R.id.iv_mytestresult_head, "field 'ivMytestresultHead'", ImageView.class);
    target.tvMytestresultName = Utils.findRequiredViewAsType(source, R.id.tv_mytestresult_name, "field 'tvMytestresultName'", TextView.class);
    target.tvMytestresultZql = Utils.findRequiredViewAsType(source, R.id.tv_mytestresult_zql, "field 'tvMytestresultZql'", TextView.class);
    target.tvMytestresultIntr = Utils.findRequiredViewAsType(source, R.id.tv_mytestresult_intr, "field 'tvMytestresultIntr'", TextView.class);
    target.progressMytestresult = Utils.findRequiredViewAsType(source, R.id.progress_mytestresult, "field 'progressMytestresult'", ProgressBar.class);
    // Looked up untyped first so the same view both fills the field and receives the click
    // listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_mytestresult_all, "field 'tvMytestresultAll' and method 'onViewClicked'");
    target.tvMytestresultAll = Utils.castView(view, R.id.tv_mytestresult_all, "field 'tvMytestresultAll'", TextView.class);
    allView = view;
    // The debouncing listener drops a further click until it re-enables itself on the main thread,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mytestresult_error, "field 'tvMytestresultError' and method 'onViewClicked'");
    target.tvMytestresultError = Utils.castView(view, R.id.tv_mytestresult_error, "field 'tvMytestresultError'", TextView.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewMytestresultLeft = Utils.findRequiredView(source, R.id.view_mytestresult_left, "field 'viewMytestresultLeft'");
    target.viewMytestresultRight = Utils.findRequiredView(source, R.id.view_mytestresult_right, "field 'viewMytestresultRight'");
    target.recyclerMyrestresult = Utils.findRequiredViewAsType(source, R.id.recycler_myrestresult, "field 'recyclerMyrestresult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamMyResultActivity target = this.target;
    // A second call throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMytestresultHead = null;
    target.tvMytestresultName = null;
    target.tvMytestresultZql = null;
    target.tvMytestresultIntr = null;
    target.progressMytestresult = null;
    target.tvMytestresultAll = null;
    target.tvMytestresultError = null;
    target.viewMytestresultLeft = null;
    target.viewMytestresultRight = null;
    target.recyclerMyrestresult = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through the
    // captured target.
    allView.setOnClickListener(null);
    allView = null;
    errorView.setOnClickListener(null);
    errorView = null;
  }
}
