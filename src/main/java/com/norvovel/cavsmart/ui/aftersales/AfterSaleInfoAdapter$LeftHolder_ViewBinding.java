/*
 * Fills the eight view fields of a left-side message row from views found by id under the row's
 * root view, and releases them on unbind. The lookups run in the constructor. Unbind nulls this
 * binding's own reference and then each field, so the holder no longer keeps the views. Calling
 * unbind twice throws.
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

public class AfterSaleInfoAdapter$LeftHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the check in unbind relies on that.
   */
  private AfterSaleInfoAdapter.LeftHolder target;

  @UiThread
  public AfterSaleInfoAdapter$LeftHolder_ViewBinding(AfterSaleInfoAdapter.LeftHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw. The row layout must therefore
    // define every id used here, or creating the row fails.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLogistic = Utils.findRequiredViewAsType(source, R.id.tv_logistic, "field 'tvLogistic'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // The field llTest is bound to the id ll_text. The description string carries the field name
    // for the error text.
    target.llTest = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llTest'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleInfoAdapter.LeftHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind call fails at the null check.
    this.target = null;

    target.ivHead = null;
    target.tvUsername = null;
    target.tvContent = null;
    target.tvLogistic = null;
    target.ivPic = null;
    target.llTest = null;
    target.tvTime = null;
    target.rlPic = null;
  }
}
