/*
 * Binds the number, the question and the four option views A to D of one multiple-choice exam row
 * to its holder, and nulls them on unbind. Every id from tv_item_takeexam_position to
 * tv_takeexam_d must exist in the inflated row, or construction throws with the quoted field name.
 */
package com.norvovel.cavsmart.ui.test;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ExamStartActivity$TakeExamAdapter$SelectExamHolder_ViewBinding implements Unbinder {
  private ExamStartActivity.TakeExamAdapter.SelectExamHolder target;

  public ExamStartActivity$TakeExamAdapter$SelectExamHolder_ViewBinding(
      ExamStartActivity.TakeExamAdapter.SelectExamHolder target, View source) {
    this.target = target;

    target.tvItemTakeexamPosition = Utils.findRequiredViewAsType(source, R.id.tv_item_takeexam_position, "field 'tvItemTakeexamPosition'", TextView.class);
    target.tvItemTakeexamTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_takeexam_title, "field 'tvItemTakeexamTitle'", TextView.class);
    // The four option lookups are independent, so their order does not matter; each needs a
    // TextView under its own id.
    target.tvTakeexamA = Utils.findRequiredViewAsType(source, R.id.tv_takeexam_a, "field 'tvTakeexamA'", TextView.class);
    target.tvTakeexamB = Utils.findRequiredViewAsType(source, R.id.tv_takeexam_b, "field 'tvTakeexamB'", TextView.class);
    target.tvTakeexamC = Utils.findRequiredViewAsType(source, R.id.tv_takeexam_c, "field 'tvTakeexamC'", TextView.class);
    target.tvTakeexamD = Utils.findRequiredViewAsType(source, R.id.tv_takeexam_d, "field 'tvTakeexamD'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamStartActivity.TakeExamAdapter.SelectExamHolder target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException rather than a silent
    // second clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemTakeexamPosition = null;
    target.tvItemTakeexamTitle = null;
    target.tvTakeexamA = null;
    target.tvTakeexamB = null;
    target.tvTakeexamC = null;
    target.tvTakeexamD = null;
  }
}
