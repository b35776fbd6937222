/*
 * Binds the three views of one icon grid cell into an IconRecylerAdapter.IconRecylerHolder when it
 * is constructed, and unbind clears them again; the holder's ButterKnife.bind call is what reaches
 * this constructor.
 */
package com.norvovel.cavsmart.ui.home.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class IconRecylerAdapter$IconRecylerHolder_ViewBinding implements Unbinder {
  private IconRecylerAdapter.IconRecylerHolder target;

  public IconRecylerAdapter$IconRecylerHolder_ViewBinding(IconRecylerAdapter.IconRecylerHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or the view is
    // not of the requested type; the message badge is looked up as a TextView.
    target.ivHomeWorkItemicon = Utils.findRequiredViewAsType(source, R.id.iv_home_work_itemicon, "field 'ivHomeWorkItemicon'", ImageView.class);
    target.tvHomeWorkItemicon = Utils.findRequiredViewAsType(source, R.id.tv_home_work_itemicon, "field 'tvHomeWorkItemicon'", TextView.class);
    target.ivHomeWorkItemMessage = Utils.findRequiredViewAsType(source, R.id.iv_home_work_message, "field 'ivHomeWorkItemMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    IconRecylerAdapter.IconRecylerHolder target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeWorkItemicon = null;
    target.tvHomeWorkItemicon = null;
    target.ivHomeWorkItemMessage = null;
  }
}
