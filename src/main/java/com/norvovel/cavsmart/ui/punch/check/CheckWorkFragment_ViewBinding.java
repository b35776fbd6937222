/*
 * Connects CheckWorkFragment's layout to its fields and its onViewClicked handler. It fills the
 * map, the pager, the three tab labels and their underline views, and wires four views to call
 * onViewClicked. Each clickable view is also kept in its own field so unbind can detach its
 * listener later. unbind clears every fragment field and listener and may run only once.
 */
package com.norvovel.cavsmart.ui.punch.check;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.norvovel.cavsmart.R;

public class CheckWorkFragment_ViewBinding implements Unbinder {
  private CheckWorkFragment target;

  /**
   * These four fields exist only so unbind can remove the click listeners set up here; the
   * constructor sets each of them once.
   */
  private View view7f0905d1;

  private View view7f0905d2;

  private View view7f0905d4;

  private View view7f0905d3;

  public CheckWorkFragment_ViewBinding(final CheckWorkFragment target, View source) {
    this.target = target;

    View view;
    target.mapPunchcheck = Utils.findRequiredViewAsType(source, R.id.map_punchcheck, "field 'mapPunchcheck'", MapView.class);
    // One lookup serves both the field and the click binding. castView then checks that the view
    // is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_punchcheck_all, "field 'tvPunchcheckAll' and method 'onViewClicked'");
    target.tvPunchcheckAll = Utils.castView(view, R.id.tv_punchcheck_all, "field 'tvPunchcheckAll'", TextView.class);
    view7f0905d1 = view;
    // The debouncing listener filters quick repeat taps, then forwards the tapped view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPunchcheckAll = Utils.findRequiredView(source, R.id.view_punchcheck_all, "field 'viewPunchcheckAll'");
    view = Utils.findRequiredView(source, R.id.tv_punchcheck_apartment, "field 'tvPunchcheckApartment' and method 'onViewClicked'");
    target.tvPunchcheckApartment = Utils.castView(view, R.id.tv_punchcheck_apartment, "field 'tvPunchcheckApartment'", TextView.class);
    view7f0905d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPunchcheckApartment = Utils.findRequiredView(source, R.id.view_punchcheck_apartment, "field 'viewPunchcheckApartment'");
    view = Utils.findRequiredView(source, R.id.tv_punchcheck_mine, "field 'tvPunchcheckMine' and method 'onViewClicked'");
    target.tvPunchcheckMine = Utils.castView(view, R.id.tv_punchcheck_mine, "field 'tvPunchcheckMine'", TextView.class);
    view7f0905d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPunchcheckMine = Utils.findRequiredView(source, R.id.view_punchcheck_mine, "field 'viewPunchcheckMine'");
    target.vpPunchcheck = Utils.findRequiredViewAsType(source, R.id.vp_punchcheck, "field 'vpPunchcheck'", ViewPager.class);
    // This view is bound only for its click, because the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_punchcheck_distribution, "method 'onViewClicked'");
    view7f0905d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckWorkFragment target = this.target;
    // A second unbind throws rather than running again on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapPunchcheck = null;
    target.tvPunchcheckAll = null;
    target.viewPunchcheckAll = null;
    target.tvPunchcheckApartment = null;
    target.viewPunchcheckApartment = null;
    target.tvPunchcheckMine = null;
    target.viewPunchcheckMine = null;
    target.vpPunchcheck = null;

    // Listeners are detached so the views stop calling back into a fragment whose fields are now
    // null.
    view7f0905d1.setOnClickListener(null);
    view7f0905d1 = null;
    view7f0905d2.setOnClickListener(null);
    view7f0905d2 = null;
    view7f0905d4.setOnClickListener(null);
    view7f0905d4 = null;
    view7f0905d3.setOnClickListener(null);
    view7f0905d3 = null;
  }
}
