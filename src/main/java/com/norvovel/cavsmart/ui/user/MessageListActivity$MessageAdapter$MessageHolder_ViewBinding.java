/*
 * Finds the time, title and content text views in one message row and assigns them to its holder;
 * unbind clears the three fields and the held holder, throwing IllegalStateException if called a
 * second time.
 */
package com.norvovel.cavsmart.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class MessageListActivity$MessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private MessageListActivity.MessageAdapter.MessageHolder target;

  public MessageListActivity$MessageAdapter$MessageHolder_ViewBinding(
      MessageListActivity.MessageAdapter.MessageHolder target, View source) {
    this.target = target;

    // Each view must exist under its id in the row layout and be a TextView, or the lookup throws
    // and the row cannot be created.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListActivity.MessageAdapter.MessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
