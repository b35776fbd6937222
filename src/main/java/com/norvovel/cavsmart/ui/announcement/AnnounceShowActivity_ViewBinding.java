/*
 * Connects AnnounceShowActivity's five view fields to views looked up by id under a root view, and
 * sets them back to null in unbind.
 */
package com.norvovel.cavsmart.ui.announcement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class AnnounceShowActivity_ViewBinding implements Unbinder {
  private AnnounceShowActivity target;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set before
   * binding.
   */
  public AnnounceShowActivity_ViewBinding(AnnounceShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnnounceShowActivity_ViewBinding(AnnounceShowActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted string names the field
    // in that error.
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
    target.tvAnnouncementshowContent = Utils.findRequiredViewAsType(source, R.id.tv_announcementshow_content, "field 'tvAnnouncementshowContent'", TextView.class);
    target.tvAnnouncementshowRead = Utils.findRequiredViewAsType(source, R.id.tv_announcementshow_read, "field 'tvAnnouncementshowRead'", TextView.class);
    target.tvAnnouncementshowNoread = Utils.findRequiredViewAsType(source, R.id.tv_announcementshow_noread, "field 'tvAnnouncementshowNoread'", TextView.class);
    target.recyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'recyclerPic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnnounceShowActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAuth = null;
    target.tvAnnouncementshowContent = null;
    target.tvAnnouncementshowRead = null;
    target.tvAnnouncementshowNoread = null;
    target.recyclerPic = null;
  }
}
