/*
 * Connects ten views of the search screen to its fields: the search box with its search and clear
 * icons, a refresh layout, three lists and three text views. The constructor looks up each one by
 * id under the given root and stores it, and unbind nulls every field so the screen's views are no
 * longer referenced.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareInfoSearchActivity_ViewBinding implements Unbinder {
  private ShareInfoSearchActivity target;

  public ShareInfoSearchActivity_ViewBinding(ShareInfoSearchActivity target) {
    // The one-argument form searches from the window's decor view, so the content layout must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public ShareInfoSearchActivity_ViewBinding(ShareInfoSearchActivity target, View source) {
    this.target = target;

    target.etShareinfoTableSearch = Utils.findRequiredViewAsType(source, R.id.et_shareinfo_table_search, "field 'etShareinfoTableSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivShareinfoTableDelete = Utils.findRequiredViewAsType(source, R.id.iv_shareinfo_table_delete, "field 'ivShareinfoTableDelete'", ImageView.class);
    // recyclerTable and refresh are looked up by the same ids that the file activity uses for its
    // list and refresh layout.
    target.recyclerTable = Utils.findRequiredViewAsType(source, R.id.recycler_shareinfo_table, "field 'recyclerTable'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_shareinfo_table, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerShareinfoText = Utils.findRequiredViewAsType(source, R.id.recycler_shareinfo_text, "field 'recyclerShareinfoText'", RecyclerView.class);
    target.recyclerShareinfoFile = Utils.findRequiredViewAsType(source, R.id.recycler_shareinfo_file, "field 'recyclerShareinfoFile'", RecyclerView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.tvTable = Utils.findRequiredViewAsType(source, R.id.tv_table, "field 'tvTable'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareInfoSearchActivity target = this.target;
    // A repeat unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etShareinfoTableSearch = null;
    target.ivSearch = null;
    target.ivShareinfoTableDelete = null;
    target.recyclerTable = null;
    target.refresh = null;
    target.recyclerShareinfoText = null;
    target.recyclerShareinfoFile = null;
    target.tvText = null;
    target.tvFile = null;
    target.tvTable = null;
  }
}
