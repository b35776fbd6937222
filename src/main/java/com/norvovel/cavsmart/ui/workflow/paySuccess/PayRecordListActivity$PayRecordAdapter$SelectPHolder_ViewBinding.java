/*
 * Links the five text cells of one payment-record row to its SelectPHolder fields by resource ID
 * and nulls them again on unbind. Lookups search only under the row's own item view, not the whole
 * screen.
 */
package com.norvovel.cavsmart.ui.workflow.paySuccess;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class PayRecordListActivity$PayRecordAdapter$SelectPHolder_ViewBinding implements Unbinder {
  private PayRecordListActivity.PayRecordAdapter.SelectPHolder target;

  @UiThread
  public PayRecordListActivity$PayRecordAdapter$SelectPHolder_ViewBinding(
      PayRecordListActivity.PayRecordAdapter.SelectPHolder target, View source) {
    this.target = target;

    // All five IDs must exist in the inflated row layout. A missing one, or a view that is not a
    // TextView, throws when the holder is created.
    target.tvGrid1 = Utils.findRequiredViewAsType(source, R.id.tv_grid1, "field 'tvGrid1'", TextView.class);
    target.tvGrid2 = Utils.findRequiredViewAsType(source, R.id.tv_grid2, "field 'tvGrid2'", TextView.class);
    target.tvGrid3 = Utils.findRequiredViewAsType(source, R.id.tv_grid3, "field 'tvGrid3'", TextView.class);
    target.tvGrid4 = Utils.findRequiredViewAsType(source, R.id.tv_grid4, "field 'tvGrid4'", TextView.class);
    target.tvGrid5 = Utils.findRequiredViewAsType(source, R.id.tv_grid5, "field 'tvGrid5'", TextView.class);
  }

  @Override
  public void unbind() {
    PayRecordListActivity.PayRecordAdapter.SelectPHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first call already dropped
    // the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGrid1 = null;
    target.tvGrid2 = null;
    target.tvGrid3 = null;
    target.tvGrid4 = null;
    target.tvGrid5 = null;
  }
}
