/*
 * Binds a SubAdapter title holder's title text and nested list to their views by id through
 * ButterKnife, and nulls both on unbind. A second unbind call throws because the target is already
 * null.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ShareInfoSearchActivity$SubAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ShareInfoSearchActivity.SubAdapter.TitleHolder target;

  public ShareInfoSearchActivity$SubAdapter$TitleHolder_ViewBinding(ShareInfoSearchActivity.SubAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerSub = Utils.findRequiredViewAsType(source, R.id.recycler_sub, "field 'recyclerSub'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareInfoSearchActivity.SubAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that later calls fail at the guard.
    this.target = null;

    target.tvTitle = null;
    target.recyclerSub = null;
  }
}
