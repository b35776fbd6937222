/*
 * Connects AfterSaleMessageActivity's annotated fields and its onViewClicked handler to views in
 * the activity's layout. The constructor looks up each required view and stores it in the matching
 * field. For the five clickable views it also keeps a reference and installs a debouncing listener
 * that forwards to onViewClicked. unbind reverses this by nulling the fields and detaching each
 * listener, and it may run only once per binding, because a second call throws.
 */
package com.norvovel.cavsmart.ui.aftersales;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.SubmitButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AfterSaleMessageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private AfterSaleMessageActivity target;

  /**
   * These five references hold the clickable views (iv_pic, tv_submit, iv_back, tv_right,
   * tv_right2 in declaration order) only so unbind can clear their listeners.
   */
  private View view7f090179;

  private View view7f09066b;

  private View view7f09013a;

  private View view7f0905f1;

  private View view7f0905f3;

  /**
   * Binds against the window's decor view, so the content view must already be set, as onCreate
   * does before ButterKnife.bind.
   */
  public AfterSaleMessageActivity_ViewBinding(AfterSaleMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleMessageActivity_ViewBinding(final AfterSaleMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from the layout or the view has another
    // type, and the description string names the field in that error.
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SmartRefreshLayout.class);
    // Each clickable view is looked up once, cast for its field and kept for unbind. Its
    // description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view7f090179 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on submit or another
    // button is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", SubmitButton.class);
    view7f09066b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0905f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right2, "field 'tvRight2' and method 'onViewClicked'");
    target.tvRight2 = Utils.castView(view, R.id.tv_right2, "field 'tvRight2'", TextView.class);
    view7f0905f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AfterSaleMessageActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.refreshCommon = null;
    target.ivPic = null;
    target.etContent = null;
    target.tvSubmit = null;
    target.llSubmit = null;
    target.tvRight = null;
    target.tvRight2 = null;
    target.ivBack = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
    view7f09066b.setOnClickListener(null);
    view7f09066b = null;
    view7f0905f1.setOnClickListener(null);
    view7f0905f1 = null;
    view7f0905f3.setOnClickListener(null);
    view7f0905f3 = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
  }
}
