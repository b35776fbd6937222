/*
 * Binds and releases the child views of one row in the share-info table list. The constructor
 * finds each required view under the row's root view by id, casts it to the expected type and
 * stores it in the holder's field. unbind then clears those fields and must be called at most
 * once.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ShareInfoTableActivity$TableAdapter$TableHolder_ViewBinding implements Unbinder {
    private ShareInfoTableActivity.TableAdapter.TableHolder target;

    /**
     * Each lookup fails with an exception naming the field if the id is missing from the row
     * layout or has the wrong view type, so the holder never keeps a null or wrongly typed view.
     */
    public ShareInfoTableActivity$TableAdapter$TableHolder_ViewBinding(ShareInfoTableActivity.TableAdapter.TableHolder target, View source) {
        this.target = target;

        target.tvItemShareinfoName = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_name, "field 'tvItemShareinfoName'", TextView.class);
        target.tvItemShareinfoTime = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_time, "field 'tvItemShareinfoTime'", TextView.class);
        target.tvItemShareinfoKeyvalue = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_keyvalue, "field 'tvItemShareinfoKeyvalue'", RecyclerView.class);
        target.tvItemShareinfoDelete = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_delete, "field 'tvItemShareinfoDelete'", TextView.class);
        target.tvItemShareinfoEdit = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_edit, "field 'tvItemShareinfoEdit'", TextView.class);
        target.tvItemShareinfoZk = Utils.findRequiredViewAsType(source, R.id.tv_item_shareinfo_zk, "field 'tvItemShareinfoZk'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareInfoTableActivity.TableAdapter.TableHolder target = this.target;
        // The target is cleared before the fields, so a second unbind call throws here instead of
        // touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemShareinfoName = null;
        target.tvItemShareinfoTime = null;
        target.tvItemShareinfoKeyvalue = null;
        target.tvItemShareinfoDelete = null;
        target.tvItemShareinfoEdit = null;
        target.tvItemShareinfoZk = null;
    }
}
