/*
 * Connects the activity's ten view fields to their layout ids and routes taps on the two tab views
 * to onViewClicked. The one-argument constructor searches the activity window's decor view. The
 * two tab views are kept in allView and errorView so unbind can remove their click listeners.
 * unbind nulls every field and the target, so calling it twice throws.
 */
package com.norvovel.cavsmart.ui.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class TestResultActivity_ViewBinding implements Unbinder {
  private TestResultActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View allView;
  private View errorView;

  public TestResultActivity_ViewBinding(TestResultActivity target) {
    // Searches the whole window, so every id below must exist somewhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public TestResultActivity_ViewBinding(final TestResultActivity target, View source) {
    this.target = target;

    target.ivMytestresultHead = Utils.findRequiredViewAsType(source, R.id.iv_mytestresult_head, "field 'ivMytestresultHead'", ImageView.class);
    target.tvMytestresultName = Utils.findRequiredViewAsType(source, R.id.tv_mytestresult_name, "field 'tvMytestresultName'", TextView.class);
    target.tvMytestresultZql = Utils.findRequiredViewAsType(source, R.id.tv_mytestresult_zql, "field 'tvMytestresultZql'", TextView.class);
    target.tvMytestresultIntr = Utils.findRequiredViewAsType(source, R.id.tv_mytestresult_intr, "field 'tvMytestresultIntr'", TextView.class);
    target.progressMytestresult = Utils.findRequiredViewAsType(source, R.id.progress_mytestresult, "field 'progressMytestresult'", ProgressBar.class);
    View view;
    // The description names both the field and the method, so a missing-view error says what
    // required the view.
    view = Utils.findRequiredView(source, R.id.tv_mytestresult_all, "field 'tvMytestresultAll' and method 'onViewClicked'");
    target.tvMytestresultAll = Utils.castView(view, R.id.tv_mytestresult_all, "field 'tvMytestresultAll'", TextView.class);
    allView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely. It passes
    // the tapped view on, and onViewClicked switches on that view's id.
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
    TestResultActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails instead of running twice.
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

    // Removing the listeners drops their reference to the activity. This must happen before these
    // fields are nulled.
    allView.setOnClickListener(null);
    allView = null;
    errorView.setOnClickListener(null);
    errorView = null;
  }
}
