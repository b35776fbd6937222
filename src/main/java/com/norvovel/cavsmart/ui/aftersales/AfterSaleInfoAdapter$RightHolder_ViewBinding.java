/*
 * Binds the eight view fields of a right-side message row to views found by id under the row's
 * root, in the same way as the left row, and clears them on unbind. The ids match those of the
 * left row, so both layouts must define every one of them. Unbind works only once per instance.
 */
package com.norvovel.cavsmart.ui.aftersales;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class AfterSaleInfoAdapter$RightHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound, or null once unbind has run.
   */
  private AfterSaleInfoAdapter.RightHolder target;

  @UiThread
  public AfterSaleInfoAdapter$RightHolder_ViewBinding(AfterSaleInfoAdapter.RightHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLogistic = Utils.findRequiredViewAsType(source, R.id.tv_logistic, "field 'tvLogistic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.llTest = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llTest'", LinearLayout.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleInfoAdapter.RightHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so repeating unbind throws at the null check above.
    this.target = null;

    target.ivHead = null;
    target.tvUsername = null;
    target.tvContent = null;
    target.tvLogistic = null;
    target.tvTime = null;
    target.ivPic = null;
    target.llTest = null;
    target.rlPic = null;
  }
}
