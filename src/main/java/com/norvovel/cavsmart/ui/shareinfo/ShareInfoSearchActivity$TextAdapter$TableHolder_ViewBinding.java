/*
 * Binds the five fields of a TextAdapter row holder to views in the shared file-row layout through
 * ButterKnife, and nulls them on unbind. The lookups match those of the file row holder id for id,
 * since both holders inflate the same layout. Unbind throws if it is called a second time.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ShareInfoSearchActivity$TextAdapter$TableHolder_ViewBinding implements Unbinder {
  private ShareInfoSearchActivity.TextAdapter.TableHolder target;

  public ShareInfoSearchActivity$TextAdapter$TableHolder_ViewBinding(ShareInfoSearchActivity.TextAdapter.TableHolder target,
      View source) {
    this.target = target;

    // The point view is looked up as a plain View with no type check, unlike the text fields
    // below.
    target.viewItemShareinfoPoint = Utils.findRequiredView(source, R.id.view_item_shareinfo_point, "field 'viewItemShareinfoPoint'");
    target.tvItemShareinfoName = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_name, "field 'tvItemShareinfoName'", TextView.class);
    target.tvItemShareinfoDelete = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_delete, "field 'tvItemShareinfoDelete'", TextView.class);
    target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.tv_item_flowlist_customer, "field 'tvUpTime'", TextView.class);
    target.tvUpPersion = Utils.findRequiredViewAsType(source, R.id.tv_item_flowlist_content, "field 'tvUpPersion'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareInfoSearchActivity.TextAdapter.TableHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here is what makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.viewItemShareinfoPoint = null;
    target.tvItemShareinfoName = null;
    target.tvItemShareinfoDelete = null;
    target.tvUpTime = null;
    target.tvUpPersion = null;
  }
}
