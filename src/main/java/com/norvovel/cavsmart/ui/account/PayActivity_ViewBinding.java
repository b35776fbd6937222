/*
 * Connects PayActivity's view fields and clicks to its layout. The constructor looks up each id
 * under a source view, by default the window's decor view, assigns it to the matching activity
 * field and attaches a click listener that forwards to onViewClicked. Each clickable view is also
 * kept in a field here so unbind can detach its listener after nulling the activity's fields.
 * unbind may run only once; a second call throws because target has already been cleared.
 */
package com.norvovel.cavsmart.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.CheckTView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Held only so unbind can remove the listeners; the activity has no field for tv_agree, so
   * tvAgreeView is the only reference to that view.
   */
  private View tvBuytypeHintView;
  private View tvBuytypeView;
  private View tvNoticeView;
  private View ivDelView;
  private View tvNumView;
  private View ivAddView;
  private View tvGopayView;
  private View tvAgreeView;

  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the decor view so that every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with a message naming the field if the id is missing from the layout
    // or the view has a different type.
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", CheckTView.class);
    target.ivBut = Utils.findRequiredViewAsType(source, R.id.iv_but, "field 'ivBut'", ImageView.class);
    target.tvPayDay = Utils.findRequiredViewAsType(source, R.id.tv_payday, "field 'tvPayDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buytype_hint, "field 'tvBuytypeHint' and method 'onViewClicked'");
    target.tvBuytypeHint = Utils.castView(view, R.id.tv_buytype_hint, "field 'tvBuytypeHint'", TextView.class);
    tvBuytypeHintView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buytype, "field 'tvBuytype' and method 'onViewClicked'");
    target.tvBuytype = Utils.castView(view, R.id.tv_buytype, "field 'tvBuytype'", TextView.class);
    tvBuytypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    tvNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_price is not among onViewClicked's ids, so it gets a field but no listener.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gopay, "field 'tvGopay' and method 'onViewClicked'");
    target.tvGopay = Utils.castView(view, R.id.tv_gopay, "field 'tvGopay'", TextView.class);
    tvGopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_agree is handled in onViewClicked but has no activity field, so only the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // Throws on a second call instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind hits the guard above.
    this.target = null;

    target.tvCheck = null;
    target.ivBut = null;
    target.tvPayDay = null;
    target.tvBuytypeHint = null;
    target.tvBuytype = null;
    target.tvNotice = null;
    target.ivDel = null;
    target.tvNum = null;
    target.ivAdd = null;
    target.tvPrice = null;
    target.tvGopay = null;

    // Listeners are removed through the views kept here, because the activity's fields were nulled
    // just above.
    tvBuytypeHintView.setOnClickListener(null);
    tvBuytypeHintView = null;
    tvBuytypeView.setOnClickListener(null);
    tvBuytypeView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    tvNumView.setOnClickListener(null);
    tvNumView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvGopayView.setOnClickListener(null);
    tvGopayView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
