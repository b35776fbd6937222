/*
 * Wires CheckTimeActivity's layout to its fields and its click handler. The constructor looks up
 * each view by id, casts it into the matching activity field, and attaches a debouncing listener
 * that forwards the tapped view to onViewClicked. The seven clickable views are also kept here, so
 * unbind can remove their listeners and clear the activity's fields. Binding must finish before
 * onViewClicked or any field use, and unbind may run only once.
 */
package com.norvovel.cavsmart.ui.punch.systemsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class CheckTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound. Cleared in unbind, which uses it to detect a second call.
   */
  private CheckTimeActivity target;

  /**
   * Views that carry listeners, kept only so unbind can detach them.
   */
  private View amIconClick;
  private View amStartClick;
  private View amEndClick;
  private View pmIconClick;
  private View pmStartClick;
  private View pmEndClick;
  private View submitClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before binding.
   */
  public CheckTimeActivity_ViewBinding(CheckTimeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public CheckTimeActivity_ViewBinding(final CheckTimeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, and ButterKnife uses
    // it in the error it throws when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_setchecktime_am, "field 'ivSetchecktimeAm' and method 'onViewClicked'");
    target.ivSetchecktimeAm = Utils.castView(view, R.id.iv_setchecktime_am, "field 'ivSetchecktimeAm'", ImageView.class);
    amIconClick = view;
    // Every listener forwards to the same onViewClicked method, which tells the taps apart by view
    // id. The debouncing base class ignores a repeated tap that arrives before the previous one is
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setchecktime_amstart, "field 'tvSetchecktimeAmstart' and method 'onViewClicked'");
    target.tvSetchecktimeAmstart = Utils.castView(view, R.id.tv_setchecktime_amstart, "field 'tvSetchecktimeAmstart'", TextView.class);
    amStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setchecktime_amend, "field 'tvSetchecktimeAmend' and method 'onViewClicked'");
    target.tvSetchecktimeAmend = Utils.castView(view, R.id.tv_setchecktime_amend, "field 'tvSetchecktimeAmend'", TextView.class);
    amEndClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setchecktime_pm, "field 'ivSetchecktimePm' and method 'onViewClicked'");
    target.ivSetchecktimePm = Utils.castView(view, R.id.iv_setchecktime_pm, "field 'ivSetchecktimePm'", ImageView.class);
    pmIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setchecktime_pmstart, "field 'tvSetchecktimePmstart' and method 'onViewClicked'");
    target.tvSetchecktimePmstart = Utils.castView(view, R.id.tv_setchecktime_pmstart, "field 'tvSetchecktimePmstart'", TextView.class);
    pmStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setchecktime_pmend, "field 'tvSetchecktimePmend' and method 'onViewClicked'");
    target.tvSetchecktimePmend = Utils.castView(view, R.id.tv_setchecktime_pmend, "field 'tvSetchecktimePmend'", TextView.class);
    pmEndClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four row layouts are only shown or hidden by the activity, so they get fields but no
    // listeners.
    target.llSetchecktimeAmstart = Utils.findRequiredViewAsType(source, R.id.ll_setchecktime_amstart, "field 'llSetchecktimeAmstart'", LinearLayout.class);
    target.llSetchecktimeAmend = Utils.findRequiredViewAsType(source, R.id.ll_setchecktime_amend, "field 'llSetchecktimeAmend'", LinearLayout.class);
    target.llSetchecktimePmstart = Utils.findRequiredViewAsType(source, R.id.ll_setchecktime_pmstart, "field 'llSetchecktimePmstart'", LinearLayout.class);
    target.llSetchecktimePmend = Utils.findRequiredViewAsType(source, R.id.ll_setchecktime_pmend, "field 'llSetchecktimePmend'", LinearLayout.class);
    // The submit button has a listener but no field, and the activity reaches it only through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_setchecktime_submit, "method 'onViewClicked'");
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckTimeActivity target = this.target;
    // Throws on a second call, because target is cleared to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSetchecktimeAm = null;
    target.tvSetchecktimeAmstart = null;
    target.tvSetchecktimeAmend = null;
    target.ivSetchecktimePm = null;
    target.tvSetchecktimePmstart = null;
    target.tvSetchecktimePmend = null;
    target.llSetchecktimeAmstart = null;
    target.llSetchecktimeAmend = null;
    target.llSetchecktimePmstart = null;
    target.llSetchecktimePmend = null;

    // Each listener is detached before its reference is dropped, so a late tap cannot reach an
    // activity whose fields are now null.
    amIconClick.setOnClickListener(null);
    amIconClick = null;
    amStartClick.setOnClickListener(null);
    amStartClick = null;
    amEndClick.setOnClickListener(null);
    amEndClick = null;
    pmIconClick.setOnClickListener(null);
    pmIconClick = null;
    pmStartClick.setOnClickListener(null);
    pmStartClick = null;
    pmEndClick.setOnClickListener(null);
    pmEndClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
  }
}
