/*
 * Binds the title, number and answer text views of one free-text exam row to its holder's fields,
 * and nulls them on unbind. The holder must pass an inflated row view that holds all three ids. A
 * second unbind throws because target is cleared first.
 */
package com.norvovel.cavsmart.ui.test;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ExamStartActivity$TakeExamAdapter$InputExamHolder_ViewBinding implements Unbinder {
  private ExamStartActivity.TakeExamAdapter.InputExamHolder target;

  public ExamStartActivity$TakeExamAdapter$InputExamHolder_ViewBinding(
      ExamStartActivity.TakeExamAdapter.InputExamHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, naming the field given in the quoted
    // text.
    target.tvItemTakeexamTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_takeexam_title, "field 'tvItemTakeexamTitle'", TextView.class);
    target.tvItemTakeexamPostion = Utils.findRequiredViewAsType(source, R.id.tv_item_takeexam_position, "field 'tvItemTakeexamPostion'", TextView.class);
    target.tvItemTakeexam = Utils.findRequiredViewAsType(source, R.id.tv_item_takeexam, "field 'tvItemTakeexam'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamStartActivity.TakeExamAdapter.InputExamHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemTakeexamTitle = null;
    target.tvItemTakeexamPostion = null;
    target.tvItemTakeexam = null;
  }
}
