/*
 * Does the same view wiring for TitleAdapter rows, which inflate the same item_userauth layout as
 * ModelAdapter rows, so the same five ids are resolved from the row view here and nulled in
 * unbind.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class UserAuthActivity$TitleAdapter$ModelHolder_ViewBinding implements Unbinder {
  private UserAuthActivity.TitleAdapter.ModelHolder target;

  @UiThread
  public UserAuthActivity$TitleAdapter$ModelHolder_ViewBinding(
      UserAuthActivity.TitleAdapter.ModelHolder target, View source) {
    // The target is kept so unbind can clear this same holder's fields later; until then the
    // holder's views stay reachable through this object.
    this.target = target;

    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.recyclerAuth = Utils.findRequiredViewAsType(source, R.id.recycler_auth, "field 'recyclerAuth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAuthActivity.TitleAdapter.ModelHolder target = this.target;
    // Clearing this.target before the fields makes a repeated unbind fail at once instead of
    // re-clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModel = null;
    target.tvTitle = null;
    target.ivCheck = null;
    target.llTitle = null;
    target.recyclerAuth = null;
  }
}
