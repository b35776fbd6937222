/*
 * Binds the views of the order-goods add screen (type 6) and sends their clicks to one handler. It
 * runs after the base binding has bound the shared form views. The product list, the select-all
 * and add buttons, the yes/no choice, the date row and the quotation and customer entries are
 * stored straight into fields of the activity. Each clickable view gets a
 * DebouncingOnClickListener that calls target.onViewClicked, which tells the sources apart by view
 * id. unbind undoes all of this in reverse ownership order and must be called exactly once.
 */
package com.norvovel.cavsmart.ui.workflow.programmeproduct;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity_ViewBinding;

/**
 * Binds the annotated views of OrderGoodsAddActivity on top of the views bound by
 * WorkFlowAddActivity_ViewBinding, and routes their clicks to onViewClicked.
 */
public class OrderGoodsAddActivity_ViewBinding extends WorkFlowAddActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which nulls it and uses the null to detect a second
   * unbind.
   */
  private OrderGoodsAddActivity target;

  /**
   * The clickable views are kept here, apart from the typed fields on the activity, so that unbind
   * can still detach their listeners after it has nulled those fields.
   */
  private View productflowAddClickView;

  private View productflowSelectallClickView;

  private View senceaddIsheroYesClickView;

  private View senceaddIsheroNoClickView;

  private View ordergoodsGetdateClickView;

  private View senceaddCustomeBjdClickView;

  private View senceaddCustomeAddClickView;

  private View senceaddCustomeXqClickView;

  private View senceaddCustomeInfoClickView;

  @UiThread
  public OrderGoodsAddActivity_ViewBinding(OrderGoodsAddActivity target) {
    // Binds against the window's decor view, so it only works after setContentView; any required
    // id not present in that hierarchy makes the Utils lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderGoodsAddActivity_ViewBinding(final OrderGoodsAddActivity target, View source) {
    // The base class binds its views first, so this class's fields are filled on top of an already
    // bound form.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step, for views that only need a
    // field and no listener. The quoted text only labels the error message if the view is missing
    // or of the wrong type.
    target.recyclerProductflowProducts = Utils.findRequiredViewAsType(source, R.id.recycler_productflow_products, "field 'recyclerProductflowProducts'", RecyclerView.class);
    // Clickable views are looked up untyped first, because the same View is both cast into the
    // activity's field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_productflow_add, "field 'tvProductflowAdd' and method 'onViewClicked'");
    target.tvProductflowAdd = Utils.castView(view, R.id.tv_productflow_add, "field 'tvProductflowAdd'", TextView.class);
    productflowAddClickView = view;
    // Butterknife's DebouncingOnClickListener drops a click that arrives before the reset posted
    // by an earlier click has run, so a double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same method; the handler must switch on p0.getId(),
        // so a new clickable id here also needs a case there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_productflow_selectall, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_productflow_selectall, "field 'tvSelectAll'", TextView.class);
    productflowSelectallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_senceadd_ishero_yes, "field 'tvSenceaddIsheroY' and method 'onViewClicked'");
    target.tvSenceaddIsheroY = Utils.castView(view, R.id.tv_senceadd_ishero_yes, "field 'tvSenceaddIsheroY'", TextView.class);
    senceaddIsheroYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_senceadd_ishero_no, "field 'tvSenceaddIsheroN' and method 'onViewClicked'");
    target.tvSenceaddIsheroN = Utils.castView(view, R.id.tv_senceadd_ishero_no, "field 'tvSenceaddIsheroN'", TextView.class);
    senceaddIsheroNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header, availability and amount rows are bound without listeners; they are only shown,
    // hidden or filled by the activity.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_orderpay_headlist, "field 'llHead'", LinearLayout.class);
    target.llIshave = Utils.findRequiredViewAsType(source, R.id.ll_ordergoods_ishave, "field 'llIshave'", LinearLayout.class);
    target.llOrdergoodsGetmoney = Utils.findRequiredViewAsType(source, R.id.ll_ordergoods_getmoney, "field 'llOrdergoodsGetmoney'", LinearLayout.class);
    // A whole LinearLayout row is clickable here, not just a text view, so a tap anywhere on the
    // date row reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_ordergoods_getdate, "field 'llOrdergoodsGetdate' and method 'onViewClicked'");
    target.llOrdergoodsGetdate = Utils.castView(view, R.id.ll_ordergoods_getdate, "field 'llOrdergoodsGetdate'", LinearLayout.class);
    ordergoodsGetdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSigningLastprice = Utils.findRequiredViewAsType(source, R.id.et_signing_lastprice, "field 'etSigningLastprice'", EditText.class);
    target.tvSigningQydate = Utils.findRequiredViewAsType(source, R.id.tv_signing_qydate, "field 'tvSigningQydate'", TextView.class);
    target.llBJD = Utils.findRequiredViewAsType(source, R.id.ll_signing_bjd, "field 'llBJD'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_bjd, "field 'tvCustomeBjd' and method 'onViewClicked'");
    target.tvCustomeBjd = Utils.castView(view, R.id.tv_senceadd_custome_bjd, "field 'tvCustomeBjd'", TextView.class);
    senceaddCustomeBjdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd' and method 'onViewClicked'");
    target.tvSenceaddCustomeAdd = Utils.castView(view, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd'", TextView.class);
    senceaddCustomeAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the view id differ here; the handler sees R.id.tv_senceadd_custome_xq,
    // not anything named after tvCustomeAddBjd.
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_xq, "field 'tvCustomeAddBjd' and method 'onViewClicked'");
    target.tvCustomeAddBjd = Utils.castView(view, R.id.tv_senceadd_custome_xq, "field 'tvCustomeAddBjd'", TextView.class);
    senceaddCustomeXqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo' and method 'onViewClicked'");
    target.tvSenceaddCustomeInfo = Utils.castView(view, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo'", TextView.class);
    senceaddCustomeInfoClickView = view;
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
    OrderGoodsAddActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing, which shows unbalanced bind and
    // unbind calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so that nothing keeps the old view hierarchy
    // reachable through it after unbind.
    target.recyclerProductflowProducts = null;
    target.tvProductflowAdd = null;
    target.tvSelectAll = null;
    target.tvSenceaddIsheroY = null;
    target.tvSenceaddIsheroN = null;
    target.llHead = null;
    target.llIshave = null;
    target.llOrdergoodsGetmoney = null;
    target.llOrdergoodsGetdate = null;
    target.etSigningLastprice = null;
    target.tvSigningQydate = null;
    target.llBJD = null;
    target.tvCustomeBjd = null;
    target.tvSenceaddCustomeAdd = null;
    target.tvCustomeAddBjd = null;
    target.tvSenceaddCustomeInfo = null;

    // Removing the listeners drops the anonymous classes, which capture target, from the views;
    // the stored references are then cleared too.
    productflowAddClickView.setOnClickListener(null);
    productflowAddClickView = null;
    productflowSelectallClickView.setOnClickListener(null);
    productflowSelectallClickView = null;
    senceaddIsheroYesClickView.setOnClickListener(null);
    senceaddIsheroYesClickView = null;
    senceaddIsheroNoClickView.setOnClickListener(null);
    senceaddIsheroNoClickView = null;
    ordergoodsGetdateClickView.setOnClickListener(null);
    ordergoodsGetdateClickView = null;
    senceaddCustomeBjdClickView.setOnClickListener(null);
    senceaddCustomeBjdClickView = null;
    senceaddCustomeAddClickView.setOnClickListener(null);
    senceaddCustomeAddClickView = null;
    senceaddCustomeXqClickView.setOnClickListener(null);
    senceaddCustomeXqClickView = null;
    senceaddCustomeInfoClickView.setOnClickListener(null);
    senceaddCustomeInfoClickView = null;

    // The base unbind runs last, after this class has released everything it added.
    super.unbind();
  }
}
