/*
 * Looks up the five views of the product-info header row by resource id, stores them in the
 * holder's fields, and clears them again on unbind. The constructor must run before unbind, and
 * unbind may run only once per instance.
 */
package com.norvovel.cavsmart.ui.aftersales;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class AfterSaleInfoAdapter$ASInfoHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this instance fills; set to null by unbind, which marks the binding as
   * spent.
   */
  private AfterSaleInfoAdapter.ASInfoHolder target;

  @UiThread
  public AfterSaleInfoAdapter$ASInfoHolder_ViewBinding(AfterSaleInfoAdapter.ASInfoHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view found has another type.
    target.tvQuesion = Utils.findRequiredViewAsType(source, R.id.tv_quesion, "field 'tvQuesion'", TextView.class);
    target.recyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'recyclerPic'", RecyclerView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    target.recyclerHead = Utils.findRequiredViewAsType(source, R.id.recycler_head, "field 'recyclerHead'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleInfoAdapter.ASInfoHolder target = this.target;
    // A second call to unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuesion = null;
    target.recyclerPic = null;
    target.tvContacts = null;
    target.recyclerHead = null;
    target.tvDate = null;
  }
}
