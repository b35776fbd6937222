/*
 * Attaches PunchClorkFragment's form, clock, rule lines and photo views to its fields, and sends
 * clicks on the photo preview, the photo placeholder, the location refresh text and the punch row
 * to its onViewClicked method. Every lookup is required, so a missing id or a view of the wrong
 * type throws with the quoted field or method text. unbind clears the fields and removes the four
 * listeners, and a second call throws.
 */
package com.norvovel.cavsmart.ui.punch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class PunchClorkFragment_ViewBinding implements Unbinder {
  private PunchClorkFragment target;

  /**
   * These four views keep their listeners, so unbind can remove them; the punch row is kept only
   * here and not as a field on the fragment.
   */
  private View ivPunchclorkPicView;

  private View ivPunchclorkImgView;

  private View tvPunchclorkRefreshView;

  private View rlPunchclorkDakaView;

  /**
   * There is no one-argument constructor, so the caller has to pass the fragment's inflated view
   * tree as source.
   */
  public PunchClorkFragment_ViewBinding(final PunchClorkFragment target, View source) {
    this.target = target;

    View view;
    target.etPunchclorkContent = Utils.findRequiredViewAsType(source, R.id.et_punchclork_content, "field 'etPunchclorkContent'", EditText.class);
    // Views that are both fields and click sources are found once and then cast, so the same
    // instance is stored and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_punchclork_pic, "field 'ivPunchclorkPic' and method 'onViewClicked'");
    target.ivPunchclorkPic = Utils.castView(view, R.id.iv_punchclork_pic, "field 'ivPunchclorkPic'", ImageView.class);
    ivPunchclorkPicView = view;
    // Each debouncing listener forwards the clicked view, so the fragment's onViewClicked switch
    // on view id decides what to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_punchclork_img, "field 'ivPunchclorkImg' and method 'onViewClicked'");
    target.ivPunchclorkImg = Utils.castView(view, R.id.iv_punchclork_img, "field 'ivPunchclorkImg'", ImageView.class);
    ivPunchclorkImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPunchclorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_punchclork_address, "field 'tvPunchclorkAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_punchclork_refresh, "field 'tvPunchclorkRefresh' and method 'onViewClicked'");
    target.tvPunchclorkRefresh = Utils.castView(view, R.id.tv_punchclork_refresh, "field 'tvPunchclorkRefresh'", TextView.class);
    tvPunchclorkRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPunchclorkTime = Utils.findRequiredViewAsType(source, R.id.tv_punchclork_time, "field 'tvPunchclorkTime'", TextView.class);
    target.tvPunchclorkOnetime = Utils.findRequiredViewAsType(source, R.id.tv_punchclork_onetime, "field 'tvPunchclorkOnetime'", TextView.class);
    target.ivC = Utils.findRequiredViewAsType(source, R.id.iv_clork, "field 'ivC'", ImageView.class);
    target.tvPunchclorkTwotime = Utils.findRequiredViewAsType(source, R.id.tv_punchclork_twotime, "field 'tvPunchclorkTwotime'", TextView.class);
    // The punch row has no field on the fragment and needs no cast.
    view = Utils.findRequiredView(source, R.id.rl_punchclork_daka, "method 'onViewClicked'");
    rlPunchclorkDakaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PunchClorkFragment target = this.target;
    // Fails on a repeated unbind, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references, so the views can be released after unbinding.
    target.etPunchclorkContent = null;
    target.ivPunchclorkPic = null;
    target.ivPunchclorkImg = null;
    target.tvPunchclorkAddress = null;
    target.tvPunchclorkRefresh = null;
    target.tvPunchclorkTime = null;
    target.tvPunchclorkOnetime = null;
    target.ivC = null;
    target.tvPunchclorkTwotime = null;

    // The listeners capture the fragment, so removing them stops these views from keeping it
    // reachable.
    ivPunchclorkPicView.setOnClickListener(null);
    ivPunchclorkPicView = null;
    ivPunchclorkImgView.setOnClickListener(null);
    ivPunchclorkImgView = null;
    tvPunchclorkRefreshView.setOnClickListener(null);
    tvPunchclorkRefreshView = null;
    rlPunchclorkDakaView.setOnClickListener(null);
    rlPunchclorkDakaView = null;
  }
}
