/*
 * Looks up QuestionBankActivity's views in a root view and assigns them to its fields. Five of
 * them are wired to send clicks to onViewClicked. unbind later clears those fields and listeners,
 * and it may run only once.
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

public class QuestionBankActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call detects this.
   */
  private QuestionBankActivity target;

  /**
   * The clickable views are kept in fields so that unbind can remove their listeners.
   */
  private View view7f0905e0;

  private View view7f0905dd;

  private View view7f0905dc;

  private View view7f0905de;

  private View view7f0905df;

  public QuestionBankActivity_ViewBinding(QuestionBankActivity target) {
    // Searches the activity's window decor view, which covers the whole content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionBankActivity_ViewBinding(final QuestionBankActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is not in the layout; the message names the field and the method that need
    // it.
    view = Utils.findRequiredView(source, R.id.tv_questionbank_type, "field 'tvQuestionbankType' and method 'onViewClicked'");
    target.tvQuestionbankType = Utils.castView(view, R.id.tv_questionbank_type, "field 'tvQuestionbankType'", TextView.class);
    view7f0905e0 = view;
    // The debouncing listener filters rapid repeat clicks before passing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_questionbank_chapter, "field 'tvQuestionbankChapter' and method 'onViewClicked'");
    target.tvQuestionbankChapter = Utils.castView(view, R.id.tv_questionbank_chapter, "field 'tvQuestionbankChapter'", TextView.class);
    view7f0905dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title row and the list are bound without click handling.
    target.llQuestionbankTitle = Utils.findRequiredViewAsType(source, R.id.ll_questionbank_title, "field 'llQuestionbankTitle'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_questionbank, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_questionbank_allselect, "field 'tvQuestionbankAllselect' and method 'onViewClicked'");
    target.tvQuestionbankAllselect = Utils.castView(view, R.id.tv_questionbank_allselect, "field 'tvQuestionbankAllselect'", TextView.class);
    view7f0905dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_questionbank_checkquestion, "field 'tvQuestionbankCheckquestion' and method 'onViewClicked'");
    target.tvQuestionbankCheckquestion = Utils.castView(view, R.id.tv_questionbank_checkquestion, "field 'tvQuestionbankCheckquestion'", TextView.class);
    view7f0905de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_temp002, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_questionbank_submit, "field 'tvQuestionbankSubmit' and method 'onViewClicked'");
    target.tvQuestionbankSubmit = Utils.castView(view, R.id.tv_questionbank_submit, "field 'tvQuestionbankSubmit'", TextView.class);
    view7f0905df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionBankActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.tvQuestionbankType = null;
    target.tvQuestionbankChapter = null;
    target.llQuestionbankTitle = null;
    target.recycler = null;
    target.tvQuestionbankAllselect = null;
    target.tvQuestionbankCheckquestion = null;
    target.llBottom = null;
    target.tvQuestionbankSubmit = null;

    // Removing the listeners drops each view's reference back to the activity through its click
    // handler.
    view7f0905e0.setOnClickListener(null);
    view7f0905e0 = null;
    view7f0905dd.setOnClickListener(null);
    view7f0905dd = null;
    view7f0905dc.setOnClickListener(null);
    view7f0905dc = null;
    view7f0905de.setOnClickListener(null);
    view7f0905de = null;
    view7f0905df.setOnClickListener(null);
    view7f0905df = null;
  }
}
