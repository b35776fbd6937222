/*
 * Binds a SelectSubHolder's avatar, name, role text and check image to the views in one person
 * row, and nulls them in unbind.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.system.StaffListActivity.SelectItemAdapter.SelectSubHolder;

public class StaffListActivity$SelectItemAdapter$SelectSubHolder_ViewBinding implements Unbinder {
  private SelectSubHolder target;

  @UiThread
  public StaffListActivity$SelectItemAdapter$SelectSubHolder_ViewBinding(SelectSubHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    // iv_check is bound as an ImageView here but as a TextView in the group row. Each holder
    // searches only its own item view, so the two bindings never see each other's view.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSubHolder target = this.target;
    // unbind is single-use: target is cleared before the fields, so any later call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvStaff = null;
    target.ivCheck = null;
  }
}
