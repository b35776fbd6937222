/*
 * Connects InvoiceAddActivity's view fields to views found under a root view, and routes clicks on
 * nine of those views to the activity's onViewClicked. The two-argument constructor looks up each
 * view by id and casts it. It stores the view in the matching target field, and for clickable
 * views it also keeps the view in a view7f… field and attaches a debouncing listener. unbind
 * undoes this: it clears the target fields, detaches every listener and drops the kept views. It
 * may run only once per binding.
 */
package com.norvovel.cavsmart.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

/**
 * Holds the target activity and the clicked views, so that unbind can undo exactly what the
 * constructor set up. A non-null target marks the binding as still live.
 */
public class InvoiceAddActivity_ViewBinding implements Unbinder {
  private InvoiceAddActivity target;

  /**
   * Each view7f… field keeps one view that got a click listener, here tv_isnormal_yes. The
   * activity field alone is not enough for two reasons: bt_submit has no activity field, and
   * unbind needs these references after it has cleared the activity's fields.
   */
  private View view7f0800fb;

  private View view7f0800fc;

  private View view7f080249;

  private View view7f080252;

  private View view7f0802c4;

  private View view7f0802cd;

  private View view7f0802c5;

  private View view7f0802ce;

  private View view7f0800f3;

  /**
   * Uses the window's decor view as the search root, so every id must already be in the activity's
   * content when this runs, which means after the layout has been set.
   */
  public InvoiceAddActivity_ViewBinding(InvoiceAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookup is eager. If a required view is missing or has the wrong class, binding stops with an
   * exception whose message includes the quoted field and method description.
   */
  public InvoiceAddActivity_ViewBinding(final InvoiceAddActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs both a field and a listener.
    View view;
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etShibiehao = Utils.findRequiredViewAsType(source, R.id.et_shibiehao, "field 'etShibiehao'", EditText.class);
    // The view is found untyped first, so the same instance can be cast into the field and also
    // have its listener attached.
    view = Utils.findRequiredView(source, R.id.tv_isnormal_yes, "field 'tvIsnormalYes' and method 'onViewClicked'");
    target.tvIsnormalYes = Utils.castView(view, R.id.tv_isnormal_yes, "field 'tvIsnormalYes'", TextView.class);
    view7f0800fb = view;
    // The listener captures target, so the activity stays reachable from this view until unbind
    // removes the listener. The debouncing base class drops rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this one handler, which receives the clicked view so it can
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_isnormal_no, "field 'tvIsnormalNo' and method 'onViewClicked'");
    target.tvIsnormalNo = Utils.castView(view, R.id.tv_isnormal_no, "field 'tvIsnormalNo'", TextView.class);
    view7f0800fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etKaihuhang = Utils.findRequiredViewAsType(source, R.id.et_kaihuhang, "field 'etKaihuhang'", EditText.class);
    target.etBanknum = Utils.findRequiredViewAsType(source, R.id.et_banknum, "field 'etBanknum'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_type_hint, "field 'tvTypeHint' and method 'onViewClicked'");
    target.tvTypeHint = Utils.castView(view, R.id.tv_type_hint, "field 'tvTypeHint'", TextView.class);
    view7f080249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view7f080252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerWorkflowPics = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_pics, "field 'recyclerWorkflowPics'", RecyclerView.class);
    target.etGetpeople = Utils.findRequiredViewAsType(source, R.id.et_getpeople, "field 'etGetpeople'", EditText.class);
    target.etCall = Utils.findRequiredViewAsType(source, R.id.et_call, "field 'etCall'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sheng_hint, "field 'tvShengHint' and method 'onViewClicked'");
    target.tvShengHint = Utils.castView(view, R.id.tv_sheng_hint, "field 'tvShengHint'", TextView.class);
    view7f0802c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onViewClicked'");
    target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    view7f0802cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shi_hint, "field 'tvShiHint' and method 'onViewClicked'");
    target.tvShiHint = Utils.castView(view, R.id.tv_shi_hint, "field 'tvShiHint'", TextView.class);
    view7f0802c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onViewClicked'");
    target.tvShi = Utils.castView(view, R.id.tv_shi, "field 'tvShi'", TextView.class);
    view7f0802ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLiveaddress = Utils.findRequiredViewAsType(source, R.id.et_liveaddress, "field 'etLiveaddress'", EditText.class);
    // bt_submit is wired only for clicks and has no activity field, so view7f0800f3 is the only
    // handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    view7f0800f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is nulled first, so a second call throws IllegalStateException. The activity's fields
   * are cleared through a local copy of the old target.
   */
  @Override
  public void unbind() {
    InvoiceAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompany = null;
    target.etShibiehao = null;
    target.tvIsnormalYes = null;
    target.tvIsnormalNo = null;
    target.etAddress = null;
    target.etPhone = null;
    target.etKaihuhang = null;
    target.etBanknum = null;
    target.etPrice = null;
    target.etContent = null;
    target.tvTypeHint = null;
    target.tvType = null;
    target.recyclerWorkflowPics = null;
    target.etGetpeople = null;
    target.etCall = null;
    target.tvShengHint = null;
    target.tvSheng = null;
    target.tvShiHint = null;
    target.tvShi = null;
    target.etLiveaddress = null;

    // Each listener is removed before its reference is dropped, which breaks the link from view to
    // activity that the anonymous listeners hold.
    view7f0800fb.setOnClickListener(null);
    view7f0800fb = null;
    view7f0800fc.setOnClickListener(null);
    view7f0800fc = null;
    view7f080249.setOnClickListener(null);
    view7f080249 = null;
    view7f080252.setOnClickListener(null);
    view7f080252 = null;
    view7f0802c4.setOnClickListener(null);
    view7f0802c4 = null;
    view7f0802cd.setOnClickListener(null);
    view7f0802cd = null;
    view7f0802c5.setOnClickListener(null);
    view7f0802c5 = null;
    view7f0802ce.setOnClickListener(null);
    view7f0802ce = null;
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
  }
}
