/*
 * Attaches the five views of a ModelAdapter row (module name, title bar, check icon and nested
 * list) to its holder and later releases them. The constructor runs once per inflated row; unbind
 * detaches the holder, nulls every field and may be called only once.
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

public class UserAuthActivity$ModelAdapter$ModelHolder_ViewBinding implements Unbinder {
  private UserAuthActivity.ModelAdapter.ModelHolder target;

  @UiThread
  public UserAuthActivity$ModelAdapter$ModelHolder_ViewBinding(
      UserAuthActivity.ModelAdapter.ModelHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from the row or the view is not of
    // the requested class, so the row layout must contain all five ids.
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.recyclerAuth = Utils.findRequiredViewAsType(source, R.id.recycler_auth, "field 'recyclerAuth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAuthActivity.ModelAdapter.ModelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModel = null;
    target.tvTitle = null;
    target.ivCheck = null;
    target.llTitle = null;
    target.recyclerAuth = null;
  }
}
