/*
 * Links four views of a PayRecordInfoActivity to its fields by resource ID and nulls them on
 * unbind. The one-argument constructor searches the activity's whole window, and each binding can
 * be unbound only once.
 */
package com.norvovel.cavsmart.ui.workflow.paySuccess;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class PayRecordInfoActivity_ViewBinding implements Unbinder {
  private PayRecordInfoActivity target;

  @UiThread
  public PayRecordInfoActivity_ViewBinding(PayRecordInfoActivity target) {
    // Passes the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRecordInfoActivity_ViewBinding(PayRecordInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is not the stated type, and the quoted
    // field name appears in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvSigningYqdateSure = Utils.findRequiredViewAsType(source, R.id.tv_signing_yqdate_sure, "field 'tvSigningYqdateSure'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    PayRecordInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPrice = null;
    target.tvSigningYqdateSure = null;
    target.etRemark = null;
  }
}
