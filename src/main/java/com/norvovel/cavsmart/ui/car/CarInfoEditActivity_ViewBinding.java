/*
 * Binds CarInfoEditActivity's views. ButterKnife.bind(this) in the activity ends up in the
 * two-argument constructor, which looks up each view by id under a root view, casts it to the
 * field's type and assigns it into the activity's fields. It puts click listeners on five of those
 * views, all forwarding to onViewClicked, where the activity switches on the view id. It also
 * keeps its own references to those five views so that unbind can detach their listeners. unbind
 * can run only once, because it nulls target and every bound field, and a second call throws.
 */
package com.norvovel.cavsmart.ui.car;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class CarInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and then serves as the marker that the bindings are already cleared.
   */
  private CarInfoEditActivity target;

  /**
   * These five fields hold only the clickable views, so their listeners can be removed in unbind.
   */
  private View viewCheckdate;

  private View viewInsuredate;

  private View viewInsurenotice;

  private View viewPersion;

  private View viewSubmit;

  public CarInfoEditActivity_ViewBinding(CarInfoEditActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public CarInfoEditActivity_ViewBinding(final CarInfoEditActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is first found untyped, then cast, and then stored and
    // given its listener.
    View view;
    // A "required" lookup fails with an exception naming the field when the id is missing from the
    // layout or the view has the wrong type, rather than leaving the field null.
    target.etCarinfoaddBrand = Utils.findRequiredViewAsType(source, R.id.et_carinfoadd_brand, "field 'etCarinfoaddBrand'", EditText.class);
    target.etCarinfoaddNumber = Utils.findRequiredViewAsType(source, R.id.et_carinfoadd_number, "field 'etCarinfoaddNumber'", EditText.class);
    target.etCarinfoaddCarmaster = Utils.findRequiredViewAsType(source, R.id.et_carinfoadd_carmaster, "field 'etCarinfoaddCarmaster'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_carinfoadd_checkdate, "field 'tvCarinfoaddCheckdate' and method 'onViewClicked'");
    target.tvCarinfoaddCheckdate = Utils.castView(view, R.id.tv_carinfoadd_checkdate, "field 'tvCarinfoaddCheckdate'", TextView.class);
    viewCheckdate = view;
    // Debouncing drops a click that arrives before an earlier debounced click has finished, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carinfoadd_insuredate, "field 'tvCarinfoaddInsuredate' and method 'onViewClicked'");
    target.tvCarinfoaddInsuredate = Utils.castView(view, R.id.tv_carinfoadd_insuredate, "field 'tvCarinfoaddInsuredate'", TextView.class);
    viewInsuredate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carinfoadd_insurenotice, "field 'ivCarinfoaddInsurenotice' and method 'onViewClicked'");
    target.ivCarinfoaddInsurenotice = Utils.castView(view, R.id.iv_carinfoadd_insurenotice, "field 'ivCarinfoaddInsurenotice'", ImageView.class);
    viewInsurenotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carinfoadd_persion, "field 'tvCarinfoaddPersion' and method 'onViewClicked'");
    target.tvCarinfoaddPersion = Utils.castView(view, R.id.tv_carinfoadd_persion, "field 'tvCarinfoaddPersion'", TextView.class);
    viewPersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views have no click handling and are only assigned.
    target.tvCarinfoaddIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_carinfoadd_introduce, "field 'tvCarinfoaddIntroduce'", TextView.class);
    target.etCarinfoaddLastmiles = Utils.findRequiredViewAsType(source, R.id.et_carinfoadd_lastmiles, "field 'etCarinfoaddLastmiles'", EditText.class);
    target.llCarinfoaddLastmiles = Utils.findRequiredViewAsType(source, R.id.ll_carinfoadd_lastmiles, "field 'llCarinfoaddLastmiles'", LinearLayout.class);
    target.etCarinfoaddJgmiles = Utils.findRequiredViewAsType(source, R.id.et_carinfoadd_jgmiles, "field 'etCarinfoaddJgmiles'", EditText.class);
    target.llCarinfoaddJgmiles = Utils.findRequiredViewAsType(source, R.id.ll_carinfoadd_jgmiles, "field 'llCarinfoaddJgmiles'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_carinfoadd_submit, "field 'tvCarinfoaddSubmit' and method 'onViewClicked'");
    target.tvCarinfoaddSubmit = Utils.castView(view, R.id.tv_carinfoadd_submit, "field 'tvCarinfoaddSubmit'", TextView.class);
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
    CarInfoEditActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views; any later use of them in the activity
    // would throw NullPointerException.
    target.etCarinfoaddBrand = null;
    target.etCarinfoaddNumber = null;
    target.etCarinfoaddCarmaster = null;
    target.tvCarinfoaddCheckdate = null;
    target.tvCarinfoaddInsuredate = null;
    target.ivCarinfoaddInsurenotice = null;
    target.tvCarinfoaddPersion = null;
    target.tvCarinfoaddIntroduce = null;
    target.etCarinfoaddLastmiles = null;
    target.llCarinfoaddLastmiles = null;
    target.etCarinfoaddJgmiles = null;
    target.llCarinfoaddJgmiles = null;
    target.tvCarinfoaddSubmit = null;

    // Clearing each listener drops the anonymous listener that captured target, so the views no
    // longer reference the activity.
    viewCheckdate.setOnClickListener(null);
    viewCheckdate = null;
    viewInsuredate.setOnClickListener(null);
    viewInsuredate = null;
    viewInsurenotice.setOnClickListener(null);
    viewInsurenotice = null;
    viewPersion.setOnClickListener(null);
    viewPersion = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
