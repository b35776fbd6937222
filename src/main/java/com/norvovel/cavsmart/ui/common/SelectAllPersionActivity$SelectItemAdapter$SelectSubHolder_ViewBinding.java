/*
 * Fills SelectSubHolder's four fields from one person row, looking each view up by id, and sets
 * them back to null in unbind. Binding happens when the holder is constructed, and unbind must not
 * run twice.
 */
package com.norvovel.cavsmart.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

/**
 * Binds the person-row views; in this layout iv_check is an ImageView, unlike in the group row.
 */
public class SelectAllPersionActivity$SelectItemAdapter$SelectSubHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; null once unbind has run.
   */
  private SelectAllPersionActivity.SelectItemAdapter.SelectSubHolder target;

  @UiThread
  public SelectAllPersionActivity$SelectItemAdapter$SelectSubHolder_ViewBinding(
      SelectAllPersionActivity.SelectItemAdapter.SelectSubHolder target, View source) {
    this.target = target;

    // The ids are looked up in the row that SelectItemAdapter inflates from item_allpersion_sub.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    // findRequiredViewAsType fails immediately if the id is missing or the view has a different
    // type, so a layout mismatch shows up at bind time and not later.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAllPersionActivity.SelectItemAdapter.SelectSubHolder target = this.target;
    // Unbinding is one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second call finds null and throws.
    this.target = null;

    // The holder keeps no view references after this.
    target.ivHead = null;
    target.tvName = null;
    target.tvStaff = null;
    target.ivCheck = null;
  }
}
