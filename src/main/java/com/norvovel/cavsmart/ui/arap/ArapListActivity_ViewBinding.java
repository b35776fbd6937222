/*
 * Connects the list screen's views and click handlers to its fields and to onViewClicked, and
 * undoes both in unbind. The one-argument constructor uses the window's decor view as the root.
 * The two-argument form finds each view by ID and assigns it to the activity. For each of the four
 * clickable views it also keeps a reference so unbind can detach the listener. Binding must follow
 * setContentView, or the required lookups throw.
 */
package com.norvovel.cavsmart.ui.arap;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArapListActivity_ViewBinding implements Unbinder {
  private ArapListActivity target;

  /**
   * Kept only so unbind can remove the delete icon's listener; the next three fields do the same
   * for back, tv_right1 and tv_right2.
   */
  private View view7f090147;

  private View view7f09013a;

  private View view7f0905f2;

  private View view7f0905f3;

  @UiThread
  public ArapListActivity_ViewBinding(ArapListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArapListActivity_ViewBinding(final ArapListActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The delete icon is both a field and a click source, so it is found once, cast for the field,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view7f090147 = view;
    // The debouncing listener drops a click that follows right after another, so a double tap runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotle = Utils.findRequiredViewAsType(source, R.id.tv_totle, "field 'tvTotle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // Back and the two header actions have no field; they are looked up only to attach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right1, "method 'onViewClicked'");
    view7f0905f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right2, "method 'onViewClicked'");
    view7f0905f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArapListActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivDelete = null;
    target.tvTotle = null;
    target.llTitle = null;
    target.recycler = null;
    target.refresh = null;

    // Listeners are removed so these views stop calling into the activity once unbound.
    view7f090147.setOnClickListener(null);
    view7f090147 = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
    view7f0905f2.setOnClickListener(null);
    view7f0905f2 = null;
    view7f0905f3.setOnClickListener(null);
    view7f0905f3 = null;
  }
}
