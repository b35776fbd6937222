/*
 * Binds the five text views of one exam-result row holder to their ids inside the row view, and
 * clears them again on unbind. Each lookup fails at once if the id is missing or the view is not a
 * TextView. The instance keeps its target only until unbind, so it can be unbound only once.
 */
package com.norvovel.cavsmart.ui.knowledge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class TestResultActivity$ExamInfoAdapter$ExamInfoHolder_ViewBinding implements Unbinder {
  private TestResultActivity.ExamInfoAdapter.ExamInfoHolder target;

  public TestResultActivity$ExamInfoAdapter$ExamInfoHolder_ViewBinding(
      TestResultActivity.ExamInfoAdapter.ExamInfoHolder target, View source) {
    this.target = target;

    target.tvExamresultInfoPosition = Utils.findRequiredViewAsType(source, R.id.tv_examresult_info_position, "field 'tvExamresultInfoPosition'", TextView.class);
    target.tvExamresultInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_examresult_info_title, "field 'tvExamresultInfoTitle'", TextView.class);
    target.tvExamresultInfoCwl = Utils.findRequiredViewAsType(source, R.id.tv_examresult_info_cwl, "field 'tvExamresultInfoCwl'", TextView.class);
    // The field name tvS differs from its id, tv_examresult_info_zqda. The adapter shows or hides
    // this view together with the error-option text.
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tv_examresult_info_zqda, "field 'tvS'", TextView.class);
    target.tvExamresultInfoErrormen = Utils.findRequiredViewAsType(source, R.id.tv_examresult_info_errormen, "field 'tvExamresultInfoErrormen'", TextView.class);
  }

  @Override
  public void unbind() {
    TestResultActivity.ExamInfoAdapter.ExamInfoHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExamresultInfoPosition = null;
    target.tvExamresultInfoTitle = null;
    target.tvExamresultInfoCwl = null;
    target.tvS = null;
    target.tvExamresultInfoErrormen = null;
  }
}
