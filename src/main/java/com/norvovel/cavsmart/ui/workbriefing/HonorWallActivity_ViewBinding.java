/*
 * Connects HonorWallActivity's view fields to the views in its layout and later clears them. The
 * constructor looks up each id under a root view and assigns it to the matching field, and unbind
 * sets those fields back to null. ButterKnife.bind(this) in the activity reaches this class by its
 * name. The target field links the two steps: it is set on construction, cleared on the first
 * unbind, and checked so that a second unbind fails.
 */
package com.norvovel.cavsmart.ui.workbriefing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class HonorWallActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It is null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private HonorWallActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found. The content layout must already be set, or the required lookups fail.
   */
  public HonorWallActivity_ViewBinding(HonorWallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id and casts the view to the requested class. The quoted
   * string names the field in the error thrown when the id is missing or the view has another
   * type. A layout change that drops or retypes one of these ids therefore fails here, at bind
   * time, rather than later with a null field.
   */
  public HonorWallActivity_ViewBinding(HonorWallActivity target, View source) {
    this.target = target;

    target.tvHonorCustomernum = Utils.findRequiredViewAsType(source, R.id.tv_honor_customernum, "field 'tvHonorCustomernum'", TextView.class);
    target.ivHonorYybd = Utils.findRequiredViewAsType(source, R.id.iv_honor_yybd, "field 'ivHonorYybd'", ImageView.class);
    target.tvHonorYybd = Utils.findRequiredViewAsType(source, R.id.tv_honor_yybd, "field 'tvHonorYybd'", TextView.class);
    target.yvTtempyybd = Utils.findRequiredViewAsType(source, R.id.yv_ttempyybd, "field 'yvTtempyybd'", TextView.class);
    target.ivHonorDdys = Utils.findRequiredViewAsType(source, R.id.iv_honor_ddys, "field 'ivHonorDdys'", ImageView.class);
    target.tvHonorDdys = Utils.findRequiredViewAsType(source, R.id.tv_honor_ddys, "field 'tvHonorDdys'", TextView.class);
    target.yvTtempddys = Utils.findRequiredViewAsType(source, R.id.yv_ttempddys, "field 'yvTtempddys'", TextView.class);
    target.ivHonorYjyq = Utils.findRequiredViewAsType(source, R.id.iv_honor_yjyq, "field 'ivHonorYjyq'", ImageView.class);
    target.tvHonorYjyq = Utils.findRequiredViewAsType(source, R.id.tv_honor_yjyq, "field 'tvHonorYjyq'", TextView.class);
    target.yvTtempyjyq = Utils.findRequiredViewAsType(source, R.id.yv_ttempyjyq, "field 'yvTtempyjyq'", TextView.class);
    target.tvHonorFlownum = Utils.findRequiredViewAsType(source, R.id.tv_honor_flownum, "field 'tvHonorFlownum'", TextView.class);
    target.ivHonorHycs = Utils.findRequiredViewAsType(source, R.id.iv_honor_hycs, "field 'ivHonorHycs'", ImageView.class);
    target.tvHonorwallHycs = Utils.findRequiredViewAsType(source, R.id.tv_honorwall_hycs, "field 'tvHonorwallHycs'", TextView.class);
    target.yvTtemphycs = Utils.findRequiredViewAsType(source, R.id.yv_ttemphycs, "field 'yvTtemphycs'", TextView.class);
    target.ivHonorGcqh = Utils.findRequiredViewAsType(source, R.id.iv_honor_gcqh, "field 'ivHonorGcqh'", ImageView.class);
    target.tvHonorGcqh = Utils.findRequiredViewAsType(source, R.id.tv_honor_gcqh, "field 'tvHonorGcqh'", TextView.class);
    target.yvTtempgcqh = Utils.findRequiredViewAsType(source, R.id.yv_ttempgcqh, "field 'yvTtempgcqh'", TextView.class);
    target.tvHonorLognum = Utils.findRequiredViewAsType(source, R.id.tv_honor_lognum, "field 'tvHonorLognum'", TextView.class);
    target.ivHonorYyjr = Utils.findRequiredViewAsType(source, R.id.iv_honor_yyjr, "field 'ivHonorYyjr'", ImageView.class);
    target.tvHonorYyjr = Utils.findRequiredViewAsType(source, R.id.tv_honor_yyjr, "field 'tvHonorYyjr'", TextView.class);
    target.yvTtempyyjr = Utils.findRequiredViewAsType(source, R.id.yv_ttempyyjr, "field 'yvTtempyyjr'", TextView.class);
    target.ivHonorSwjx = Utils.findRequiredViewAsType(source, R.id.iv_honor_swjx, "field 'ivHonorSwjx'", ImageView.class);
    target.tvHonorSwjx = Utils.findRequiredViewAsType(source, R.id.tv_honor_swjx, "field 'tvHonorSwjx'", TextView.class);
    target.yvTtempsujx = Utils.findRequiredViewAsType(source, R.id.yv_ttempsujx, "field 'yvTtempsujx'", TextView.class);
    target.tvHonorKnownum = Utils.findRequiredViewAsType(source, R.id.tv_honor_knownum, "field 'tvHonorKnownum'", TextView.class);
    target.ivHonorTtxs = Utils.findRequiredViewAsType(source, R.id.iv_honor_ttxs, "field 'ivHonorTtxs'", ImageView.class);
    target.tvHonorTtxs = Utils.findRequiredViewAsType(source, R.id.tv_honor_ttxs, "field 'tvHonorTtxs'", TextView.class);
    target.yvTtempttxs = Utils.findRequiredViewAsType(source, R.id.yv_ttempttxs, "field 'yvTtempttxs'", TextView.class);
    target.ivHonorCzyh = Utils.findRequiredViewAsType(source, R.id.iv_honor_czyh, "field 'ivHonorCzyh'", ImageView.class);
    target.tvHonorCzyh = Utils.findRequiredViewAsType(source, R.id.tv_honor_czyh, "field 'tvHonorCzyh'", TextView.class);
    target.yvTtempczyh = Utils.findRequiredViewAsType(source, R.id.yv_ttempczyh, "field 'yvTtempczyh'", TextView.class);
    target.ivHonorYpgf = Utils.findRequiredViewAsType(source, R.id.iv_honor_ypgf, "field 'ivHonorYpgf'", ImageView.class);
    target.tvHonorYpgf = Utils.findRequiredViewAsType(source, R.id.tv_honor_ypgf, "field 'tvHonorYpgf'", TextView.class);
    target.yvTtempypgf = Utils.findRequiredViewAsType(source, R.id.yv_ttempypgf, "field 'yvTtempypgf'", TextView.class);
    // The lookups are independent of each other, so their order does not matter. For example,
    // tvHonorPunchnum is found between two ypgf fields.
    target.tvHonorPunchnum = Utils.findRequiredViewAsType(source, R.id.tv_honor_punchnum, "field 'tvHonorPunchnum'", TextView.class);
    target.ivHonorJjyy = Utils.findRequiredViewAsType(source, R.id.iv_honor_jjyy, "field 'ivHonorJjyy'", ImageView.class);
    target.tvHonorJjyy = Utils.findRequiredViewAsType(source, R.id.tv_honor_jjyy, "field 'tvHonorJjyy'", TextView.class);
    target.yvTtempjjyy = Utils.findRequiredViewAsType(source, R.id.yv_ttempjjyy, "field 'yvTtempjjyy'", TextView.class);
  }

  /**
   * Clears target first, so any later unbind hits the check and throws IllegalStateException. Then
   * it nulls every view field, so the activity keeps no references to its views.
   */
  @Override
  public void unbind() {
    HonorWallActivity target = this.target;
    // Reached on a second call, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must null the same fields the constructor assigned. A field that is bound above but left out
    // here keeps its view after unbind.
    target.tvHonorCustomernum = null;
    target.ivHonorYybd = null;
    target.tvHonorYybd = null;
    target.yvTtempyybd = null;
    target.ivHonorDdys = null;
    target.tvHonorDdys = null;
    target.yvTtempddys = null;
    target.ivHonorYjyq = null;
    target.tvHonorYjyq = null;
    target.yvTtempyjyq = null;
    target.tvHonorFlownum = null;
    target.ivHonorHycs = null;
    target.tvHonorwallHycs = null;
    target.yvTtemphycs = null;
    target.ivHonorGcqh = null;
    target.tvHonorGcqh = null;
    target.yvTtempgcqh = null;
    target.tvHonorLognum = null;
    target.ivHonorYyjr = null;
    target.tvHonorYyjr = null;
    target.yvTtempyyjr = null;
    target.ivHonorSwjx = null;
    target.tvHonorSwjx = null;
    target.yvTtempsujx = null;
    target.tvHonorKnownum = null;
    target.ivHonorTtxs = null;
    target.tvHonorTtxs = null;
    target.yvTtempttxs = null;
    target.ivHonorCzyh = null;
    target.tvHonorCzyh = null;
    target.yvTtempczyh = null;
    target.ivHonorYpgf = null;
    target.tvHonorYpgf = null;
    target.yvTtempypgf = null;
    target.tvHonorPunchnum = null;
    target.ivHonorJjyy = null;
    target.tvHonorJjyy = null;
    target.yvTtempjjyy = null;
  }
}
