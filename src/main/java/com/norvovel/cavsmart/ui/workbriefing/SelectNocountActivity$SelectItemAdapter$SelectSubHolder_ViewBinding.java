/*
 * Fills the four view fields of a SelectSubHolder from one person row by id, and clears them again
 * in unbind. findRequiredViewAsType throws IllegalStateException naming the field if an id is
 * missing or the view has another class. The row layout must therefore hold ImageViews for the
 * head and the check mark, and TextViews for the name and the role.
 */
package com.norvovel.cavsmart.ui.workbriefing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class SelectNocountActivity$SelectItemAdapter$SelectSubHolder_ViewBinding implements Unbinder {
  private SelectNocountActivity.SelectItemAdapter.SelectSubHolder target;

  @UiThread
  public SelectNocountActivity$SelectItemAdapter$SelectSubHolder_ViewBinding(SelectNocountActivity.SelectItemAdapter.SelectSubHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectNocountActivity.SelectItemAdapter.SelectSubHolder target = this.target;
    // A second unbind finds target already null and throws, instead of silently clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvStaff = null;
    target.ivCheck = null;
  }
}
