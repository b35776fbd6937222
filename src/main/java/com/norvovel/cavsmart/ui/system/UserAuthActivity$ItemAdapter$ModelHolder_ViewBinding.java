/*
 * Binds the leaf-row holder of ItemAdapter to its views: the constructor looks up tv_title and
 * iv_check inside the row view and stores them on the holder, and unbind clears them again.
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

public class UserAuthActivity$ItemAdapter$ModelHolder_ViewBinding implements Unbinder {
  private UserAuthActivity.ItemAdapter.ModelHolder target;

  @UiThread
  public UserAuthActivity$ItemAdapter$ModelHolder_ViewBinding(
      UserAuthActivity.ItemAdapter.ModelHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAuthActivity.ItemAdapter.ModelHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCheck = null;
  }
}
