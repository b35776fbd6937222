package com.norvovel.cavsmart.ui.shareinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ShareInfoActivity_ViewBinding implements Unbinder {
  private ShareInfoActivity target;

  @UiThread
  public ShareInfoActivity_ViewBinding(ShareInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareInfoActivity_ViewBinding(ShareInfoActivity target, View source) {
    this.target = target;

    target.recyclerShareinfomain = Utils.findRequiredViewAsType(source, R.id.recycler_shareinfomain, "field 'recyclerShareinfomain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerShareinfomain = null;
  }
}
