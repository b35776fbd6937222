/*
 * Looks up the six text views of one exam result row inside the row's view and stores them in the
 * holder's fields, then clears them again on unbind. The constructor must run before the holder's
 * fields are read, and unbind may run only once.
 */
package com.norvovel.cavsmart.ui.test;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ExamMyResultActivity$ExamInfoAdapter$ExamInfoHolder_ViewBinding implements Unbinder {
  private ExamMyResultActivity.ExamInfoAdapter.ExamInfoHolder target;

  public ExamMyResultActivity$ExamInfoAdapter$ExamInfoHolder_ViewBinding(
      ExamMyResultActivity.ExamInfoAdapter.ExamInfoHolder target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the row layout lacks that id, so
    // layout ids and these calls must change together.
    target.tvone = Utils.findRequiredViewAsType(source, R.id.tv_temp323, "field 'tvone'", TextView.class);
    target.tvExamresultInfoPosition = Utils.findRequiredViewAsType(source, R.id.tv_examresult_info_position, "field 'tvExamresultInfoPosition'", TextView.class);
    target.tvExamresultInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_examresult_info_title, "field 'tvExamresultInfoTitle'", TextView.class);
    target.tvExamresultInfoCwl = Utils.findRequiredViewAsType(source, R.id.tv_examresult_info_cwl, "field 'tvExamresultInfoCwl'", TextView.class);
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tv_examresult_info_zqda, "field 'tvS'", TextView.class);
    target.tvExamresultInfoErrormen = Utils.findRequiredViewAsType(source, R.id.tv_examresult_info_errormen, "field 'tvExamresultInfoErrormen'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamMyResultActivity.ExamInfoAdapter.ExamInfoHolder target = this.target;
    // A second unbind throws rather than silently nulling the fields of a holder already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvone = null;
    target.tvExamresultInfoPosition = null;
    target.tvExamresultInfoTitle = null;
    target.tvExamresultInfoCwl = null;
    target.tvS = null;
    target.tvExamresultInfoErrormen = null;
  }
}
