/*
 * Connects one list row's views to its holder: the constructor finds each required view by id
 * under the row's root and stores it in the holder's fields, and unbind nulls them again so the
 * row's views are no longer referenced.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ShareInfoFileActivity$TableAdapter$TableHolder_ViewBinding implements Unbinder {
  private ShareInfoFileActivity.TableAdapter.TableHolder target;

  public ShareInfoFileActivity$TableAdapter$TableHolder_ViewBinding(
      ShareInfoFileActivity.TableAdapter.TableHolder target, View source) {
    this.target = target;

    target.viewItemShareinfoPoint = Utils.findRequiredView(source, R.id.view_item_shareinfo_point, "field 'viewItemShareinfoPoint'");
    target.tvItemShareinfoName = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_name, "field 'tvItemShareinfoName'", TextView.class);
    target.tvItemShareinfoDelete = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_delete, "field 'tvItemShareinfoDelete'", TextView.class);
    // tvUpTime and tvUpPersion are filled from the ids tv_item_flowlist_customer and
    // tv_item_flowlist_content, matching the holder's own annotations.
    target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.tv_item_flowlist_customer, "field 'tvUpTime'", TextView.class);
    target.tvUpPersion = Utils.findRequiredViewAsType(source, R.id.tv_item_flowlist_content, "field 'tvUpPersion'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareInfoFileActivity.TableAdapter.TableHolder target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewItemShareinfoPoint = null;
    target.tvItemShareinfoName = null;
    target.tvItemShareinfoDelete = null;
    target.tvUpTime = null;
    target.tvUpPersion = null;
  }
}
