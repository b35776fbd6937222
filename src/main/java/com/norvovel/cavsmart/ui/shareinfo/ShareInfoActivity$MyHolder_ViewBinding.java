package com.norvovel.cavsmart.ui.shareinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ShareInfoActivity$MyHolder_ViewBinding implements Unbinder {
  private ShareInfoActivity.MyHolder target;

  @UiThread
  public ShareInfoActivity$MyHolder_ViewBinding(ShareInfoActivity.MyHolder target, View source) {
    this.target = target;

    target.tvShareinfoSalestrainName = Utils.findRequiredViewAsType(source, R.id.tv_shareinfo_salestrain_name, "field 'tvShareinfoSalestrainName'", TextView.class);
    target.tvShareinfoSalestrainNum = Utils.findRequiredViewAsType(source, R.id.tv_shareinfo_salestrain_num, "field 'tvShareinfoSalestrainNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareInfoActivity.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareinfoSalestrainName = null;
    target.tvShareinfoSalestrainNum = null;
  }
}
