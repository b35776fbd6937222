/*
 * Finds the title text, check marker and nested list inside one group row of the contact list and
 * assigns them to its holder; unbind nulls those fields and the held holder, so calling it twice
 * throws.
 */
package com.norvovel.cavsmart.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class MailListActivity$SelectAdapter$SelectHolder_ViewBinding implements Unbinder {
  private MailListActivity.SelectAdapter.SelectHolder target;

  public MailListActivity$SelectAdapter$SelectHolder_ViewBinding(
      MailListActivity.SelectAdapter.SelectHolder target, View source) {
    this.target = target;

    // A lookup throws when the row layout lacks the id or the view there is of another type, so
    // layout and field types must match.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", TextView.class);
    target.recyclerAuth = Utils.findRequiredViewAsType(source, R.id.recycler_auth, "field 'recyclerAuth'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MailListActivity.SelectAdapter.SelectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCheck = null;
    target.recyclerAuth = null;
  }
}
