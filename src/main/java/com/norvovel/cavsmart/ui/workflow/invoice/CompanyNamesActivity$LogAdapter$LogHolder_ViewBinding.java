/*
 * Fills the four view fields of a list row holder from the row's view, and clears them again on
 * unbind. The constructor finds each view under source by id and type. unbind nulls its own target
 * reference before clearing the fields, so a second call is rejected.
 */
package com.norvovel.cavsmart.ui.workflow.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class CompanyNamesActivity$LogAdapter$LogHolder_ViewBinding implements Unbinder {
  private CompanyNamesActivity.LogAdapter.LogHolder target;

  @UiThread
  public CompanyNamesActivity$LogAdapter$LogHolder_ViewBinding(
      CompanyNamesActivity.LogAdapter.LogHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.ivMove = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'ivMove'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyNamesActivity.LogAdapter.LogHolder target = this.target;
    // After the first unbind the target is null, so a repeated unbind fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMove = null;
    target.tvName = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
