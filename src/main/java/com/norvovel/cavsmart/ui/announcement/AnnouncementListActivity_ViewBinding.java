/*
 * Finds each view the activity needs by resource id under a root view and stores it in the
 * activity's matching field, then clears those fields again in unbind. The single-argument
 * constructor uses the window's decor view as the root, so setContentView must already have run.
 * Each lookup is a required find that fails if the id is missing from the layout.
 */
package com.norvovel.cavsmart.ui.announcement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnnouncementListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks that the bindings have already
     * been cleared.
     */
    private AnnouncementListActivity target;

    public AnnouncementListActivity_ViewBinding(AnnouncementListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AnnouncementListActivity_ViewBinding(AnnouncementListActivity target, View source) {
        this.target = target;

        target.etSencelistSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSencelistSearch'", EditText.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_left, "field 'recycler'", RecyclerView.class);
        target.recyclerRight = Utils.findRequiredViewAsType(source, R.id.recycler_right, "field 'recyclerRight'", RecyclerView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_sencelist_delete, "field 'ivDelete'", ImageView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.llLeft= Utils.findRequiredViewAsType(source, R.id.ll_left_in, "field 'llLeft'", LinearLayout.class);
        target.llRight= Utils.findRequiredViewAsType(source, R.id.ll_right_out, "field 'llRight'", LinearLayout.class);
        // These two are bound as plain Views because the activity only toggles their visibility.
        target.viewLeft= Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
        target.viewRight= Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    }

    @Override
    public void unbind() {
        AnnouncementListActivity target = this.target;
        // A second unbind call fails here instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so the binding no longer holds the activity
        // after this call.
        this.target = null;

        target.etSencelistSearch = null;
        target.recycler = null;
        target.recyclerRight = null;
        target.ivDelete = null;
        target.refresh = null;
        target.llLeft = null;
        target.llRight = null;
        target.viewLeft = null;
        target.viewRight = null;
    }
}
