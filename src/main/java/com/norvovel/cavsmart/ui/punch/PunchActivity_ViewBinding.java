/*
 * Attaches PunchActivity's menu and content views to its fields and sends clicks on the four menu
 * rows to its onViewClicked method, which tells the rows apart by view id. The one-argument
 * constructor looks views up in the window's decor view, and the two-argument constructor looks
 * them up in any given tree. Each lookup is required, so a missing id or a view of the wrong type
 * throws, and the message quotes the field or method text passed in. unbind reverses all of this
 * and works only once.
 */
package com.norvovel.cavsmart.ui.punch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class PunchActivity_ViewBinding implements Unbinder {
  private PunchActivity target;

  /**
   * These row views are kept only so that unbind can remove their listeners; row 3 is the only row
   * also written to a field on the activity.
   */
  private View rlPunchMenu3View;

  private View rlPunchMenu0View;

  private View rlPunchMenu1View;

  private View rlPunchMenu2View;

  /**
   * The whole window is searched, so the layout must already be set on the activity, or else the
   * required lookups throw.
   */
  public PunchActivity_ViewBinding(PunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PunchActivity_ViewBinding(final PunchActivity target, View source) {
    this.target = target;

    View view;
    target.tvBukaNum = Utils.findRequiredViewAsType(source, R.id.tv_bukanum, "field 'tvBukaNum'", TextView.class);
    target.flPunchFrag = Utils.findRequiredViewAsType(source, R.id.fl_punch_frag, "field 'flPunchFrag'", FrameLayout.class);
    target.ivPunchMenu0 = Utils.findRequiredViewAsType(source, R.id.iv_punch_menu_0, "field 'ivPunchMenu0'", ImageView.class);
    target.tvPunchMenu0 = Utils.findRequiredViewAsType(source, R.id.tv_punch_menu_0, "field 'tvPunchMenu0'", TextView.class);
    target.ivPunchMenu1 = Utils.findRequiredViewAsType(source, R.id.iv_punch_menu_1, "field 'ivPunchMenu1'", ImageView.class);
    target.tvPunchMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_punch_menu_1, "field 'tvPunchMenu1'", TextView.class);
    target.ivPunchMenu2 = Utils.findRequiredViewAsType(source, R.id.iv_punch_menu_2, "field 'ivPunchMenu2'", ImageView.class);
    target.tvPunchMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_punch_menu_2, "field 'tvPunchMenu2'", TextView.class);
    target.ivPunchMenu3 = Utils.findRequiredViewAsType(source, R.id.iv_punch_menu_3, "field 'ivPunchMenu3'", ImageView.class);
    target.tvPunchMenu3 = Utils.findRequiredViewAsType(source, R.id.tv_punch_menu_3, "field 'tvPunchMenu3'", TextView.class);
    // Row 3 is both a field and a click source, so the view is found once and then cast for the
    // field; the description names both uses so either failure is reported.
    view = Utils.findRequiredView(source, R.id.rl_punch_menu_3, "field 'rlPunchMenu3' and method 'onViewClicked'");
    target.rlPunchMenu3 = Utils.castView(view, R.id.rl_punch_menu_3, "field 'rlPunchMenu3'", RelativeLayout.class);
    rlPunchMenu3View = view;
    // The debouncing listener drops repeat clicks until it re-enables itself, then passes the row
    // view itself on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows 0 to 2 are click sources only, so they are neither cast nor stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_punch_menu_0, "method 'onViewClicked'");
    rlPunchMenu0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_punch_menu_1, "method 'onViewClicked'");
    rlPunchMenu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_punch_menu_2, "method 'onViewClicked'");
    rlPunchMenu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PunchActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after the binding is released.
    target.tvBukaNum = null;
    target.flPunchFrag = null;
    target.ivPunchMenu0 = null;
    target.tvPunchMenu0 = null;
    target.ivPunchMenu1 = null;
    target.tvPunchMenu1 = null;
    target.ivPunchMenu2 = null;
    target.tvPunchMenu2 = null;
    target.ivPunchMenu3 = null;
    target.tvPunchMenu3 = null;
    target.rlPunchMenu3 = null;

    // The anonymous listeners capture target, so removing them keeps the row views from holding
    // the activity through this binding.
    rlPunchMenu3View.setOnClickListener(null);
    rlPunchMenu3View = null;
    rlPunchMenu0View.setOnClickListener(null);
    rlPunchMenu0View = null;
    rlPunchMenu1View.setOnClickListener(null);
    rlPunchMenu1View = null;
    rlPunchMenu2View.setOnClickListener(null);
    rlPunchMenu2View = null;
  }
}
