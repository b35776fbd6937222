/*
 * Fills the six fields of a TableAdapter row holder from its item view by id through ButterKnife,
 * and releases them on unbind. Each lookup is required and typed, so a missing view or one of
 * another class throws with the field name in the message. The holder's constructor runs this
 * binding before it sets the nested list's layout manager.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ShareInfoSearchActivity$TableAdapter$TableHolder_ViewBinding implements Unbinder {
  private ShareInfoSearchActivity.TableAdapter.TableHolder target;

  public ShareInfoSearchActivity$TableAdapter$TableHolder_ViewBinding(ShareInfoSearchActivity.TableAdapter.TableHolder target,
      View source) {
    this.target = target;

    target.tvItemShareinfoName = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_name, "field 'tvItemShareinfoName'", TextView.class);
    target.tvItemShareinfoTime = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_time, "field 'tvItemShareinfoTime'", TextView.class);
    // The key-value list is a RecyclerView found under the tv_item_shareinfo_keyvalue id, so the
    // layout needs a RecyclerView with that id or the typed lookup fails.
    target.recyclerItemShareinfoKeyvalue = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_keyvalue, "field 'recyclerItemShareinfoKeyvalue'", RecyclerView.class);
    target.tvItemShareinfoDelete = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_delete, "field 'tvItemShareinfoDelete'", TextView.class);
    target.tvItemShareinfoEdit = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_edit, "field 'tvItemShareinfoEdit'", TextView.class);
    target.tvItemShareinfoZk = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_zk, "field 'tvItemShareinfoZk'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareInfoSearchActivity.TableAdapter.TableHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means only the first unbind call reaches the field resets below.
    this.target = null;

    target.tvItemShareinfoName = null;
    target.tvItemShareinfoTime = null;
    target.recyclerItemShareinfoKeyvalue = null;
    target.tvItemShareinfoDelete = null;
    target.tvItemShareinfoEdit = null;
    target.tvItemShareinfoZk = null;
  }
}
