/*
 * Binds a LogHolder's name text, brand image and offer text to the views in one subsystem row, and
 * nulls them in unbind.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.system.SysEditActivity.LogAdapter.LogHolder;

public class SysEditActivity$LogAdapter$LogHolder_ViewBinding implements Unbinder {
  private LogHolder target;

  @UiThread
  public SysEditActivity$LogAdapter$LogHolder_ViewBinding(LogHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The lookup throws if iv_brand is absent or is not an ImageView, so the row layout must keep
    // that id and type.
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tvOffer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogHolder target = this.target;
    // A repeated unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivBrand = null;
    target.tvOffer = null;
  }
}
