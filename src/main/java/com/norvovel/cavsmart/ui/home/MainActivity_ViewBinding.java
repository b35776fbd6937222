/*
 * Binds MainActivity's annotated fields and click handler to views in its layout, in the way
 * Butter Knife does. The constructor finds each required view by id, casts it to the field's type
 * and assigns it to the activity. It also routes clicks on the four menu containers through
 * debouncing listeners to onViewClicked. unbind reverses all of this, and a second call throws.
 */
package com.norvovel.cavsmart.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * This field is cleared by unbind, and the null check in unbind uses it to detect a repeated
   * call.
   */
  private MainActivity target;

  /**
   * The menu containers are kept so that unbind can detach their listeners.
   */
  private View rlHomeWorkMenu0;
  private View rlHomeWorkMenu1;
  private View rlHomeWorkMenu2;
  private View rlHomeWorkMenu3;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no view given, the window's decor view is used as the root, so ids are searched across
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout, and the description string names the
    // field in the error message.
    target.flMainFrag = Utils.findRequiredViewAsType(source, R.id.fl_main_frag, "field 'flMainFrag'", FrameLayout.class);
    target.ivHomeWorkMenu0 = Utils.findRequiredViewAsType(source, R.id.iv_home_work_menu_0, "field 'ivHomeWorkMenu0'", ImageView.class);
    target.tvHomeWorkMenu0 = Utils.findRequiredViewAsType(source, R.id.tv_home_work_menu_0, "field 'tvHomeWorkMenu0'", TextView.class);
    target.ivHomeWorkMenu1 = Utils.findRequiredViewAsType(source, R.id.iv_home_work_menu_1, "field 'ivHomeWorkMenu1'", ImageView.class);
    target.tvHomeWorkMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_home_work_menu_1, "field 'tvHomeWorkMenu1'", TextView.class);
    target.ivHomeWorkMenu2 = Utils.findRequiredViewAsType(source, R.id.iv_home_work_menu_2, "field 'ivHomeWorkMenu2'", ImageView.class);
    target.tvHomeWorkMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_home_work_menu_2, "field 'tvHomeWorkMenu2'", TextView.class);
    target.ivHomeWorkMenu3 = Utils.findRequiredViewAsType(source, R.id.iv_home_work_menu_3, "field 'ivHomeWorkMenu3'", ImageView.class);
    target.tvHomeWorkMenu3 = Utils.findRequiredViewAsType(source, R.id.tv_home_work_menu_3, "field 'tvHomeWorkMenu3'", TextView.class);
    target.tv1Num = Utils.findRequiredViewAsType(source, R.id.tv_1num, "field 'tv1Num'", TextView.class);
    target.tv2Num = Utils.findRequiredViewAsType(source, R.id.tv_2num, "field 'tv2Num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_work_menu_0, "method 'onViewClicked'");
    rlHomeWorkMenu0 = view;
    // A debouncing listener ignores a click that arrives while a previous click is still pending,
    // so rapid taps on two menu items don't switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_work_menu_1, "method 'onViewClicked'");
    rlHomeWorkMenu1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_work_menu_2, "method 'onViewClicked'");
    rlHomeWorkMenu2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_work_menu_3, "method 'onViewClicked'");
    rlHomeWorkMenu3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMainFrag = null;
    target.ivHomeWorkMenu0 = null;
    target.tvHomeWorkMenu0 = null;
    target.ivHomeWorkMenu1 = null;
    target.tvHomeWorkMenu1 = null;
    target.ivHomeWorkMenu2 = null;
    target.tvHomeWorkMenu2 = null;
    target.ivHomeWorkMenu3 = null;
    target.tvHomeWorkMenu3 = null;
    target.tv1Num = null;
    target.tv2Num = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click callbacks.
    rlHomeWorkMenu0.setOnClickListener(null);
    rlHomeWorkMenu0 = null;
    rlHomeWorkMenu1.setOnClickListener(null);
    rlHomeWorkMenu1 = null;
    rlHomeWorkMenu2.setOnClickListener(null);
    rlHomeWorkMenu2 = null;
    rlHomeWorkMenu3.setOnClickListener(null);
    rlHomeWorkMenu3 = null;
  }
}
