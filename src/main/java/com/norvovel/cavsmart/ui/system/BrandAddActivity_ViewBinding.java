/*
 * Binds BrandAddActivity's views to its fields and its clicks to onViewClicked: each view is
 * looked up by id, cast into the target's field, and the systems label, picture and submit button
 * get a debouncing click listener. The one-argument constructor binds against the activity's decor
 * view. unbind nulls the target's view fields, removes the three listeners and drops its own
 * references.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class BrandAddActivity_ViewBinding implements Unbinder {
  private BrandAddActivity target;

  /**
   * Kept only so unbind can remove the click listener from these views.
   */
  private View viewSystems;

  private View viewPic;

  private View viewSubmit;

  public BrandAddActivity_ViewBinding(BrandAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandAddActivity_ViewBinding(final BrandAddActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Required lookups make a missing id fail during binding rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_systems, "field 'tvSystems' and method 'onViewClicked'");
    target.tvSystems = Utils.castView(view, R.id.tv_systems, "field 'tvSystems'", TextView.class);
    viewSystems = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    viewPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
    // The submit button gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BrandAddActivity target = this.target;
    // A second unbind call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvSystems = null;
    target.ivPic = null;
    target.tvRemark = null;

    viewSystems.setOnClickListener(null);
    viewSystems = null;
    viewPic.setOnClickListener(null);
    viewPic = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
