/*
 * Finds the activity's text field, image grid and submit button by id in a root view and assigns
 * them to its fields; unbind clears those fields and may run only once.
 */
package com.norvovel.cavsmart.ui.customer;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.SubmitButton;

public class CustomerAddServerActivity_ViewBinding implements Unbinder {
  private CustomerAddServerActivity target;

  public CustomerAddServerActivity_ViewBinding(CustomerAddServerActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerAddServerActivity_ViewBinding(CustomerAddServerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", SubmitButton.class);
  }

  @Override
  public void unbind() {
    CustomerAddServerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.recycler = null;
    target.btSubmit = null;
  }
}
