/*
 * Links the activity's submit button and top-level list to their views and releases them in
 * unbind. The one-argument constructor searches the activity window's decor view, so the content
 * layout must already be set when it runs.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.SubmitButton;

public class UserAuthActivity_ViewBinding implements Unbinder {
  private UserAuthActivity target;

  @UiThread
  public UserAuthActivity_ViewBinding(UserAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthActivity_ViewBinding(UserAuthActivity target, View source) {
    this.target = target;

    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", SubmitButton.class);
    target.recyclerAuth = Utils.findRequiredViewAsType(source, R.id.recycler_auth, "field 'recyclerAuth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws instead of clearing the fields again.
    this.target = null;

    target.btSubmit = null;
    target.recyclerAuth = null;
  }
}
