/*
 * Binds the name text and the indicator view of one tab holder in FlowManagerActivity's title
 * strip. It also nulls both holder fields on unbind.
 */
package com.norvovel.cavsmart.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class FlowManagerActivity$TitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private FlowManagerActivity.TitleAdapter.TitleHolder target;

  public FlowManagerActivity$TitleAdapter$TitleHolder_ViewBinding(
      FlowManagerActivity.TitleAdapter.TitleHolder target, View source) {
    this.target = target;

    target.tvItemKnowledgetitleName = Utils.findRequiredViewAsType(source, R.id.tv_item_knowledgetitle_name, "field 'tvItemKnowledgetitleName'", TextView.class);
    // The indicator is bound as a plain View with no type check, because the code only changes its
    // visibility.
    target.viewItemKnowledgetitle = Utils.findRequiredView(source, R.id.view_item_knowledgetitle, "field 'viewItemKnowledgetitle'");
  }

  @Override
  public void unbind() {
    FlowManagerActivity.TitleAdapter.TitleHolder target = this.target;
    // Because target is cleared right after this check, calling unbind twice throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemKnowledgetitleName = null;
    target.viewItemKnowledgetitle = null;
  }
}
