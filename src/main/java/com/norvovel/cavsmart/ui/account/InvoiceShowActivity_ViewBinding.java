/*
 * Binds the invoice screen's views from a root view into fields of an InvoiceShowActivity and
 * clears them again on unbind. The constructor looks up each view by id, casts it to its field's
 * type and stores it in the activity. It also sends clicks on three of those views to the
 * activity's onViewClicked. unbind detaches those listeners and nulls every bound field, and it
 * can run only once per binding.
 */
package com.norvovel.cavsmart.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.SubmitButton;

public class InvoiceShowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to tell that the bindings are
   * already cleared.
   */
  private InvoiceShowActivity target;

  /**
   * Click-bound views are kept here so unbind can remove their listeners even after the activity's
   * own fields are nulled.
   */
  private View viewTvStateHint;

  private View viewTvState;

  private View viewBtSubmit;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public InvoiceShowActivity_ViewBinding(InvoiceShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws IllegalStateException if the id is missing under the root
   * or the view is not of the stated class. The quoted string only names the field in that error
   * message.
   */
  public InvoiceShowActivity_ViewBinding(final InvoiceShowActivity target, View view) {
    this.target = target;

    target.tvCompany = Utils.findRequiredViewAsType(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvShibiehao = Utils.findRequiredViewAsType(view, R.id.tv_shibiehao, "field 'tvShibiehao'", TextView.class);
    target.tvIsnormal = Utils.findRequiredViewAsType(view, R.id.tv_isnormal, "field 'tvIsnormal'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvBanknum = Utils.findRequiredViewAsType(view, R.id.tv_banknum, "field 'tvBanknum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvInsertdate = Utils.findRequiredViewAsType(view, R.id.tv_insertdate, "field 'tvInsertdate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llTijiao = Utils.findRequiredViewAsType(view, R.id.ll_tijiao, "field 'llTijiao'", LinearLayout.class);
    target.tvPinzheng = Utils.findRequiredViewAsType(view, R.id.tv_pinzheng, "field 'tvPinzheng'", TextView.class);
    target.recyclerWorkflowPics = Utils.findRequiredViewAsType(view, R.id.recycler_workflow_pics, "field 'recyclerWorkflowPics'", RecyclerView.class);
    target.tvGetpeople = Utils.findRequiredViewAsType(view, R.id.tv_getpeople, "field 'tvGetpeople'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.tvSheng = Utils.findRequiredViewAsType(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    target.tvShi = Utils.findRequiredViewAsType(view, R.id.tv_shi, "field 'tvShi'", TextView.class);
    target.tvDetailaddress = Utils.findRequiredViewAsType(view, R.id.tv_detailaddress, "field 'tvDetailaddress'", TextView.class);
    // Finds the view once, then casts it, because the same view both fills the field and receives
    // the click listener.
    View stateHintView = Utils.findRequiredView(view, R.id.tv_state_hint, "field 'tvStateHint' and method 'onViewClicked'");
    target.tvStateHint = Utils.castView(stateHintView, R.id.tv_state_hint, "field 'tvStateHint'", TextView.class);
    viewTvStateHint = stateHintView;
    // A debouncing listener ignores a click that arrives before the re-enable step posted by the
    // previous click has run, so a quick double tap calls onViewClicked once.
    stateHintView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views share one handler, which gets the clicked view and can tell
        // them apart by its id.
        target.onViewClicked(clickedView);
      }
    });
    View stateView = Utils.findRequiredView(view, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = Utils.castView(stateView, R.id.tv_state, "field 'tvState'", TextView.class);
    viewTvState = stateView;
    stateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etReason = Utils.findRequiredViewAsType(view, R.id.et_reason, "field 'etReason'", EditText.class);
    target.llReason = Utils.findRequiredViewAsType(view, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    target.etExpressc = Utils.findRequiredViewAsType(view, R.id.et_expressc, "field 'etExpressc'", EditText.class);
    target.llExpressc = Utils.findRequiredViewAsType(view, R.id.ll_expressc, "field 'llExpressc'", LinearLayout.class);
    target.etExpressn = Utils.findRequiredViewAsType(view, R.id.et_expressn, "field 'etExpressn'", EditText.class);
    target.llState = Utils.findRequiredViewAsType(view, R.id.ll_state, "field 'llState'", LinearLayout.class);
    View submitView = Utils.findRequiredView(view, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    // The submit view is cast to the app's SubmitButton, so the layout must use that class at this
    // id or the cast fails.
    target.btSubmit = Utils.castView(submitView, R.id.bt_submit, "field 'btSubmit'", SubmitButton.class);
    viewBtSubmit = submitView;
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The lookups are independent of each other, so this binding coming after the listeners
    // changes nothing.
    target.llExpressn = Utils.findRequiredViewAsType(view, R.id.ll_expressn, "field 'llExpressn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so a second unbind fails fast instead
    // of nulling fields on a stale activity.
    InvoiceShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views after unbind, and any
    // later use of them by the activity hits null.
    target.tvCompany = null;
    target.tvShibiehao = null;
    target.tvIsnormal = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvBank = null;
    target.tvBanknum = null;
    target.tvPrice = null;
    target.tvContent = null;
    target.tvInsertdate = null;
    target.tvType = null;
    target.llTijiao = null;
    target.tvPinzheng = null;
    target.recyclerWorkflowPics = null;
    target.tvGetpeople = null;
    target.tvCall = null;
    target.tvSheng = null;
    target.tvShi = null;
    target.tvDetailaddress = null;
    target.tvStateHint = null;
    target.tvState = null;
    target.etReason = null;
    target.llReason = null;
    target.etExpressc = null;
    target.llExpressc = null;
    target.etExpressn = null;
    target.llState = null;
    target.btSubmit = null;
    target.llExpressn = null;

    // Listeners are cleared because each anonymous listener captures target and would otherwise
    // keep the activity reachable through the views.
    viewTvStateHint.setOnClickListener(null);
    viewTvStateHint = null;
    viewTvState.setOnClickListener(null);
    viewTvState = null;
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
  }
}
