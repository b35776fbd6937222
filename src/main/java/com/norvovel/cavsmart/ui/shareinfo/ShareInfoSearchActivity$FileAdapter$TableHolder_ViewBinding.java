/*
 * Connects the fields of a FileAdapter row holder to views in its item layout by id through
 * ButterKnife, and clears them again on unbind. The constructor looks up each view in the source
 * view, and a missing view, or a typed one of the wrong class, ends in an exception naming the
 * field. Unbind works once per instance, because it nulls the target before clearing the fields.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ShareInfoSearchActivity$FileAdapter$TableHolder_ViewBinding implements Unbinder {
  private ShareInfoSearchActivity.FileAdapter.TableHolder target;

  public ShareInfoSearchActivity$FileAdapter$TableHolder_ViewBinding(ShareInfoSearchActivity.FileAdapter.TableHolder target,
      View source) {
    this.target = target;

    target.viewItemShareinfoPoint = Utils.findRequiredView(source, R.id.view_item_shareinfo_point, "field 'viewItemShareinfoPoint'");
    target.tvItemShareinfoName = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_name, "field 'tvItemShareinfoName'", TextView.class);
    target.tvItemShareinfoDelete = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_delete, "field 'tvItemShareinfoDelete'", TextView.class);
    // tvUpTime takes the view with the tv_item_flowlist_customer id and tvUpPersion the one with
    // tv_item_flowlist_content, so the ids do not follow the field names.
    target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.tv_item_flowlist_customer, "field 'tvUpTime'", TextView.class);
    target.tvUpPersion = Utils.findRequiredViewAsType(source, R.id.tv_item_flowlist_content, "field 'tvUpPersion'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareInfoSearchActivity.FileAdapter.TableHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind call fail at the guard above instead of
    // clearing the fields again.
    this.target = null;

    target.viewItemShareinfoPoint = null;
    target.tvItemShareinfoName = null;
    target.tvItemShareinfoDelete = null;
    target.tvUpTime = null;
    target.tvUpPersion = null;
  }
}
