/*
 * Looks up the ManagerHolder's tvName and recycler fields by the ids tv_name and recycler inside
 * the given item view, failing if either view is missing or of the wrong type, and sets both
 * fields back to null on unbind.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class SystemManagerActivity$ManagerHolder_ViewBinding implements Unbinder {
  private SystemManagerActivity.ManagerHolder target;

  public SystemManagerActivity$ManagerHolder_ViewBinding(SystemManagerActivity.ManagerHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SystemManagerActivity.ManagerHolder target = this.target;
    // unbind may run only once per binding, because target is nulled right after this check and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.recycler = null;
  }
}
