/*
 * Wires ChangeStaffActivity's annotated fields to views found by id and sends taps on the post
 * label, the four toggles and the submit button to onViewClicked. The constructor looks up each
 * view as required, failing if it is missing or has the wrong type, and keeps the clickable ones
 * so unbind can detach their listeners. unbind nulls the activity's view fields and listeners and
 * may be called only once.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ChangeStaffActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private ChangeStaffActivity target;

  private View postView;
  private View manView;
  private View menView;
  private View zaizhiView;
  private View jianzhiView;
  private View submitView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * when this runs.
   */
  public ChangeStaffActivity_ViewBinding(ChangeStaffActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public ChangeStaffActivity_ViewBinding(final ChangeStaffActivity target, View source) {
    this.target = target;

    View view;
    target.etAddstaffName = Utils.findRequiredViewAsType(source, R.id.et_addstaff_name, "field 'etAddstaffName'", EditText.class);
    target.etAddstaffPhone = Utils.findRequiredViewAsType(source, R.id.et_addstaff_phone, "field 'etAddstaffPhone'", EditText.class);
    target.etAddstaffLogin = Utils.findRequiredViewAsType(source, R.id.et_addstaff_login, "field 'etAddstaffLogin'", EditText.class);
    target.etAddstaffPsd = Utils.findRequiredViewAsType(source, R.id.et_addstaff_psd, "field 'etAddstaffPsd'", EditText.class);
    target.etAddstaffPsdagain = Utils.findRequiredViewAsType(source, R.id.et_addstaff_psdagain, "field 'etAddstaffPsdagain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addstaff_post, "field 'tvAddstaffPost' and method 'onViewClicked'");
    target.tvAddstaffPost = Utils.castView(view, R.id.tv_addstaff_post, "field 'tvAddstaffPost'", TextView.class);
    postView = view;
    // Each listener forwards the tapped view to onViewClicked, which switches on its id.
    // DebouncingOnClickListener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addstaff_man, "field 'tvAddstaffMan' and method 'onViewClicked'");
    target.tvAddstaffMan = Utils.castView(view, R.id.tv_addstaff_man, "field 'tvAddstaffMan'", TextView.class);
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addstaff_men, "field 'tvAddstaffMen' and method 'onViewClicked'");
    target.tvAddstaffMen = Utils.castView(view, R.id.tv_addstaff_men, "field 'tvAddstaffMen'", TextView.class);
    menView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addstaff_zaizhi, "field 'tvAddstaffZaizhi' and method 'onViewClicked'");
    target.tvAddstaffZaizhi = Utils.castView(view, R.id.tv_addstaff_zaizhi, "field 'tvAddstaffZaizhi'", TextView.class);
    zaizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addstaff_jianzhi, "field 'tvAddstaffJianzhi' and method 'onViewClicked'");
    target.tvAddstaffJianzhi = Utils.castView(view, R.id.tv_addstaff_jianzhi, "field 'tvAddstaffJianzhi'", TextView.class);
    jianzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no field on the activity; only the reference kept here is needed, so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeStaffActivity target = this.target;
    // A second unbind fails loudly here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddstaffName = null;
    target.etAddstaffPhone = null;
    target.etAddstaffLogin = null;
    target.etAddstaffPsd = null;
    target.etAddstaffPsdagain = null;
    target.tvAddstaffPost = null;
    target.tvAddstaffMan = null;
    target.tvAddstaffMen = null;
    target.tvAddstaffZaizhi = null;
    target.tvAddstaffJianzhi = null;

    // Each kept view has its listener removed, so it no longer refers to the activity, and the
    // reference is then dropped.
    postView.setOnClickListener(null);
    postView = null;
    manView.setOnClickListener(null);
    manView = null;
    menView.setOnClickListener(null);
    menView = null;
    zaizhiView.setOnClickListener(null);
    zaizhiView = null;
    jianzhiView.setOnClickListener(null);
    jianzhiView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
