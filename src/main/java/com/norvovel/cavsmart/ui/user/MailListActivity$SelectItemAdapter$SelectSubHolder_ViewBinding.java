/*
 * Fills the six view fields of one person row in the contact list (avatar, name, role, call icon,
 * leave text, check marker) from the row view; unbind sets each back to null and forgets the
 * holder, throwing if the bindings were already cleared.
 */
package com.norvovel.cavsmart.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class MailListActivity$SelectItemAdapter$SelectSubHolder_ViewBinding implements Unbinder {
  private MailListActivity.SelectItemAdapter.SelectSubHolder target;

  public MailListActivity$SelectItemAdapter$SelectSubHolder_ViewBinding(
      MailListActivity.SelectItemAdapter.SelectSubHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    target.ivTell = Utils.findRequiredViewAsType(source, R.id.iv_tell, "field 'ivTell'", ImageView.class);
    target.tvQingjia = Utils.findRequiredViewAsType(source, R.id.tv_qingjia, "field 'tvQingjia'", TextView.class);
    // Unlike the group row, where iv_check is read as a TextView, here the same id must be an
    // ImageView in the person row layout, or the lookup throws.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    MailListActivity.SelectItemAdapter.SelectSubHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvStaff = null;
    target.ivTell = null;
    target.tvQingjia = null;
    target.ivCheck = null;
  }
}
