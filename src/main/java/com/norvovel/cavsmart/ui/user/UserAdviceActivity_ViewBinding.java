/*
 * Binds the feedback screen's content field, phone field, photo grid and submit button by view id
 * onto UserAdviceActivity's fields. unbind clears those fields again. Each instance can be unbound
 * once; a second unbind throws IllegalStateException.
 */
package com.norvovel.cavsmart.ui.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.SubmitButton;

public class UserAdviceActivity_ViewBinding implements Unbinder {
  private UserAdviceActivity target;

  @UiThread
  public UserAdviceActivity_ViewBinding(UserAdviceActivity target) {
    // Without an explicit root, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAdviceActivity_ViewBinding(UserAdviceActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", SubmitButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAdviceActivity target = this.target;
    // target is nulled on the first unbind, which makes a repeated call detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.etPhone = null;
    target.recycler = null;
    target.btSubmit = null;
  }
}
