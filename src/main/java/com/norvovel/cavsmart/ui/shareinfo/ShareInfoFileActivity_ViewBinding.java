/*
 * Connects the activity's search box, clear icon, list and refresh layout to its fields by id, and
 * clears them again on unbind.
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

public class ShareInfoFileActivity_ViewBinding implements Unbinder {
  private ShareInfoFileActivity target;

  public ShareInfoFileActivity_ViewBinding(ShareInfoFileActivity target) {
    // With no root given, views are looked up under the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShareInfoFileActivity_ViewBinding(ShareInfoFileActivity target, View source) {
    this.target = target;

    target.etShareinfoTableSearch = Utils.findRequiredViewAsType(source, R.id.et_shareinfo_table_search, "field 'etShareinfoTableSearch'", EditText.class);
    target.ivShareinfoTableDelete = Utils.findRequiredViewAsType(source, R.id.iv_shareinfo_table_delete, "field 'ivShareinfoTableDelete'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_shareinfo_table, "field 'recycler'", RecyclerView.class);
    // Each lookup fails at once if its id is missing or the view has a different type.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_shareinfo_table, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShareInfoFileActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etShareinfoTableSearch = null;
    target.ivShareinfoTableDelete = null;
    target.recycler = null;
    target.refresh = null;
  }
}
