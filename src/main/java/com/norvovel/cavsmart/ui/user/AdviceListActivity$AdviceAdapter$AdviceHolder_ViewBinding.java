/*
 * Binds the time and content text views of one advice row holder by looking them up inside the row
 * view. It also nulls those same holder fields when unbind is called.
 */
package com.norvovel.cavsmart.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class AdviceListActivity$AdviceAdapter$AdviceHolder_ViewBinding implements Unbinder {
  private AdviceListActivity.AdviceAdapter.AdviceHolder target;

  public AdviceListActivity$AdviceAdapter$AdviceHolder_ViewBinding(
      AdviceListActivity.AdviceAdapter.AdviceHolder target, View source) {
    // The target is kept so that unbind can later clear the exact holder this binding filled.
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    AdviceListActivity.AdviceAdapter.AdviceHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
  }
}
