/*
 * Finds the list and the save button in a root view, assigns them to QuestionSeActivity's fields,
 * and clears them on unbind.
 */
package com.norvovel.cavsmart.ui.test;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class QuestionSeActivity_ViewBinding implements Unbinder {
  private QuestionSeActivity target;

  public QuestionSeActivity_ViewBinding(QuestionSeActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionSeActivity_ViewBinding(QuestionSeActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_questionse, "field 'recycler'", RecyclerView.class);
    target.tvQuestionseSave = Utils.findRequiredViewAsType(source, R.id.tv_questionse_save, "field 'tvQuestionseSave'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionSeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvQuestionseSave = null;
  }
}
