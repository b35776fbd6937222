/*
 * Fills PostManagerActivity's two view fields from a view tree, and clears them again on unbind.
 * The constructor stores the activity as target. unbind nulls both the target and the fields, so
 * one binder serves a single bind and unbind cycle.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Looks up the recycler and refresh layout in the activity's view tree; both ids must be in
 * a_common_refresh_recycler.
 */
public class PostManagerActivity_ViewBinding implements Unbinder {
  private PostManagerActivity target;

  @UiThread
  public PostManagerActivity_ViewBinding(PostManagerActivity target) {
    // With no source view given, the window's decor view is searched, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostManagerActivity_ViewBinding(PostManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name only goes into that error message.
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostManagerActivity target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind stops at the check above and never
    // touches the activity again.
    this.target = null;

    target.recyclerCommon = null;
    target.refreshCommon = null;
  }
}
