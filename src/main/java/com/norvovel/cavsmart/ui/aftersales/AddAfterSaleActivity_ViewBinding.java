/*
 * Wires AddAfterSaleActivity's views into its fields after a layout has been inflated, and sends
 * taps on the user, submit, manufacturer and change-product views to the single onViewClicked
 * method. The constructor looks up every required view under the given root and casts it to the
 * field's type. It keeps the four clickable views so that unbind can later detach their listeners.
 * unbind nulls the activity's fields and those listeners, and it may only run once per binding.
 */
package com.norvovel.cavsmart.ui.aftersales;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.SubmitButton;

/**
 * Binds the annotated views of AddAfterSaleActivity, and routes their clicks to onViewClicked.
 */
public class AddAfterSaleActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: unbind sets it to null, and a second unbind finds null and
   * throws.
   */
  private AddAfterSaleActivity target;

  /**
   * The four click views are kept only so unbind can clear their listeners; the activity's own
   * fields are nulled separately.
   */
  private View userClickView;

  private View submitClickView;

  private View manuClickView;

  private View changeProductClickView;

  @UiThread
  public AddAfterSaleActivity_ViewBinding(AddAfterSaleActivity target) {
    // Uses the window's decor view as the search root, so this form is only valid after
    // setContentView has run; otherwise the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAfterSaleActivity_ViewBinding(final AddAfterSaleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the layout lacks the id,
    // so a removed or renamed view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    userClickView = view;
    // All four listeners call the same onViewClicked, so the activity must tell the taps apart by
    // the view's id. The debouncing listener drops a quick repeat tap instead of running the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", SubmitButton.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manu, "field 'tvManu' and method 'onViewClicked'");
    target.tvManu = Utils.castView(view, R.id.tv_manu, "field 'tvManu'", TextView.class);
    manuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerWorkflowPics = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_pics, "field 'recyclerWorkflowPics'", RecyclerView.class);
    target.recylerProduct = Utils.findRequiredViewAsType(source, R.id.recyler_product, "field 'recylerProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_product, "field 'tvChangeProduct' and method 'onViewClicked'");
    target.tvChangeProduct = Utils.castView(view, R.id.tv_change_product, "field 'tvChangeProduct'", TextView.class);
    changeProductClickView = view;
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
    AddAfterSaleActivity target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.etMobile = null;
    target.etQuestion = null;
    target.tvSubmit = null;
    target.tvManu = null;
    target.recyclerWorkflowPics = null;
    target.recylerProduct = null;
    target.tvChangeProduct = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners and, through them, the activity.
    userClickView.setOnClickListener(null);
    userClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    manuClickView.setOnClickListener(null);
    manuClickView = null;
    changeProductClickView.setOnClickListener(null);
    changeProductClickView = null;
  }
}
