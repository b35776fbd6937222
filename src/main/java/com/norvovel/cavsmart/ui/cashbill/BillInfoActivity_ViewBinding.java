/*
 * Binds the fields of BillInfoActivity to the views of its layout and sends clicks on tv_left,
 * tv_right and tv_back to its onViewClicked. It works the same way as the add screen's binding:
 * required lookups by id, debounced listeners, and an unbind that clears fields and listeners
 * once.
 */
package com.norvovel.cavsmart.ui.cashbill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class BillInfoActivity_ViewBinding implements Unbinder {
  private BillInfoActivity target;

  private View viewTvLeft;

  private View viewTvRight;

  private View viewTvBack;

  /**
   * Searches the decor view of the window, so the layout must be set before binding.
   */
  public BillInfoActivity_ViewBinding(BillInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillInfoActivity_ViewBinding(final BillInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // view_left and view_right are bound as plain views with no listener, unlike the labels next
    // to them.
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    // The typed lookups throw unless rl_top is a LinearLayout and vp_billinfo is a ViewPager.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
    target.vpBillinfo = Utils.findRequiredViewAsType(source, R.id.vp_billinfo, "field 'vpBillinfo'", ViewPager.class);
    // tv_back has a click handler but no field, so its reference is kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BillInfoActivity target = this.target;
    // Only the first call succeeds; after it target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.viewLeft = null;
    target.tvRight = null;
    target.viewRight = null;
    target.rlTop = null;
    target.vpBillinfo = null;

    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
