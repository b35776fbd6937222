/*
 * Binds the cover image, title and duration views of one help-list row from that row's view onto a
 * UserHelpActivity.ListAdapter.ListHolder. ListHolder triggers this through ButterKnife.bind(this,
 * itemView). unbind nulls the three fields, and calling it a second time throws
 * IllegalStateException because target has already been cleared.
 */
package com.norvovel.cavsmart.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

/**
 * 使用帮助
 */
public class UserHelpActivity$ListAdapter$ListHolder_ViewBinding implements Unbinder {
  private UserHelpActivity.ListAdapter.ListHolder target;

  @UiThread
  public UserHelpActivity$ListAdapter$ListHolder_ViewBinding(
      UserHelpActivity.ListAdapter.ListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the row layout or the view has a
    // different type, so item_userhelp must contain all three ids.
    target.ivKnowledgelistCover = Utils.findRequiredViewAsType(source, R.id.iv_knowledgelist_cover, "field 'ivKnowledgelistCover'", ImageView.class);
    target.tvKnowledgelistTitle = Utils.findRequiredViewAsType(source, R.id.tv_knowledgelist_title, "field 'tvKnowledgelistTitle'", TextView.class);
    target.tvKnowledgelistTime = Utils.findRequiredViewAsType(source, R.id.tv_knowledgelist_time, "field 'tvKnowledgelistTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHelpActivity.ListAdapter.ListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivKnowledgelistCover = null;
    target.tvKnowledgelistTitle = null;
    target.tvKnowledgelistTime = null;
  }
}
