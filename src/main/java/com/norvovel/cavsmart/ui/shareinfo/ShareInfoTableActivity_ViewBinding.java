/*
 * Binds and releases the activity's search box, clear icon, list and refresh layout. The
 * constructor finds each one by id under the given root, requiring it to exist with the expected
 * type. unbind clears them and throws if called twice.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareInfoTableActivity_ViewBinding implements Unbinder {
    private ShareInfoTableActivity target;

    public ShareInfoTableActivity_ViewBinding(ShareInfoTableActivity target) {
        // Uses the window's decor view as root, so the content layout must already be set, or the
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ShareInfoTableActivity_ViewBinding(ShareInfoTableActivity target, View source) {
        this.target = target;

        target.etShareinfoTableSearch = Utils.findRequiredViewAsType(source, R.id.et_shareinfo_table_search, "field 'etShareinfoTableSearch'", EditText.class);
        target.ivShareinfoTableDelete = Utils.findRequiredViewAsType(source, R.id.iv_shareinfo_table_delete, "field 'ivShareinfoTableDelete'", ImageView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_shareinfo_table, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_shareinfo_table, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ShareInfoTableActivity target = this.target;
        // The target is cleared before the fields, so a second call throws instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etShareinfoTableSearch = null;
        target.ivShareinfoTableDelete = null;
        target.recycler = null;
        target.refresh = null;
    }
}
