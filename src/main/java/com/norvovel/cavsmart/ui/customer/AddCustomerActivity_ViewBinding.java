/*
 * Connects AddCustomerActivity's fields to the views in its layout and routes clicks on its
 * clickable views to the activity's onViewClicked. The constructor looks up every view by id and
 * casts it to the field's type. For each clickable view it stores the view in a field of its own,
 * then attaches a DebouncingOnClickListener. unbind later nulls the activity's view fields,
 * detaches those listeners and drops the stored views. It must run only once, after construction,
 * and usually when the activity's views are being destroyed.
 */
package com.norvovel.cavsmart.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

/**
 * Holds the activity and the eleven clickable views, so unbind can clear them without looking
 * anything up again.
 */
public class AddCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private AddCustomerActivity target;

  /**
   * Each ...ClickedView field keeps the view its click listener was attached to, so unbind can
   * remove exactly that listener.
   */
  private View typeClickedView;

  private View stateClickedView;

  private View requestClickedView;

  private View fromClickedView;

  private View leverClickedView;

  private View receptionClickedView;

  private View receptiontimeClickedView;

  private View projecterClickedView;

  private View technicianClickedView;

  private View signtimeClickedView;

  private View submitClickedView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs. Otherwise the required lookups below fail.
   */
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws at once. The
   * quoted description names the field, and the method where there is one, in that error message.
   */
  public AddCustomerActivity_ViewBinding(final AddCustomerActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view. Each is saved to its own field before the
    // local is reassigned.
    View view;
    target.tvXX0 = Utils.findRequiredViewAsType(source, R.id.tv_xx0, "field 'tvXX0'", TextView.class);
    target.tvXX1 = Utils.findRequiredViewAsType(source, R.id.tv_xx1, "field 'tvXX1'", TextView.class);
    target.tvXX2 = Utils.findRequiredViewAsType(source, R.id.tv_xx2, "field 'tvXX2'", TextView.class);
    target.tvCustomerAddCreator = Utils.findRequiredViewAsType(source, R.id.tv_customer_add_creator, "field 'tvCustomerAddCreator'", TextView.class);
    // The view is found first and cast afterwards because the same object is needed both as the
    // typed field and as the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.tv_customer_add_type, "field 'tvCustomerAddType' and method 'onViewClicked'");
    target.tvCustomerAddType = Utils.castView(view, R.id.tv_customer_add_type, "field 'tvCustomerAddType'", TextView.class);
    typeClickedView = view;
    // The debouncing listener skips a click that arrives while an earlier debounced click is still
    // being dispatched, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven clickable views call the same onViewClicked, so that method must tell them
        // apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the type view: find, cast, store for unbind, then forward clicks.
    view = Utils.findRequiredView(source, R.id.tv_customer_add_state, "field 'tvCustomerAddState' and method 'onViewClicked'");
    target.tvCustomerAddState = Utils.castView(view, R.id.tv_customer_add_state, "field 'tvCustomerAddState'", TextView.class);
    stateClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_add_request, "field 'tvCustomerAddRequest' and method 'onViewClicked'");
    target.tvCustomerAddRequest = Utils.castView(view, R.id.tv_customer_add_request, "field 'tvCustomerAddRequest'", TextView.class);
    requestClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_add_from, "field 'tvCustomerAddFrom' and method 'onViewClicked'");
    target.tvCustomerAddFrom = Utils.castView(view, R.id.tv_customer_add_from, "field 'tvCustomerAddFrom'", TextView.class);
    fromClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_add_lever, "field 'tvCustomerAddLever' and method 'onViewClicked'");
    target.tvCustomerAddLever = Utils.castView(view, R.id.tv_customer_add_lever, "field 'tvCustomerAddLever'", TextView.class);
    leverClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name, contact and address inputs are plain field bindings with no listener, so unbind
    // only nulls them.
    target.etCustomerAddName = Utils.findRequiredViewAsType(source, R.id.et_customer_add_name, "field 'etCustomerAddName'", EditText.class);
    target.etCustomerAddPhone = Utils.findRequiredViewAsType(source, R.id.et_customer_add_phone, "field 'etCustomerAddPhone'", EditText.class);
    target.etCustomerAddReadphone = Utils.findRequiredViewAsType(source, R.id.et_customer_add_readphone, "field 'etCustomerAddReadphone'", EditText.class);
    target.etCustomerAddQq = Utils.findRequiredViewAsType(source, R.id.et_customer_add_qq, "field 'etCustomerAddQq'", EditText.class);
    target.etCustomerAddEmail = Utils.findRequiredViewAsType(source, R.id.et_customer_add_email, "field 'etCustomerAddEmail'", EditText.class);
    target.etCustomerAddWx = Utils.findRequiredViewAsType(source, R.id.et_customer_add_wx, "field 'etCustomerAddWx'", EditText.class);
    target.etCustomerAddWorkaddress = Utils.findRequiredViewAsType(source, R.id.et_customer_add_workaddress, "field 'etCustomerAddWorkaddress'", EditText.class);
    target.etCustomerAddAddress = Utils.findRequiredViewAsType(source, R.id.et_customer_add_address, "field 'etCustomerAddAddress'", EditText.class);
    target.etCustomerAddChargeman = Utils.findRequiredViewAsType(source, R.id.et_customer_add_chargeman, "field 'etCustomerAddChargeman'", EditText.class);
    target.etCustomerAddChargephone = Utils.findRequiredViewAsType(source, R.id.et_customer_add_chargephone, "field 'etCustomerAddChargephone'", EditText.class);
    // The reception, reception time, projecter, technician and sign time views follow the same
    // click pattern as the ones above.
    view = Utils.findRequiredView(source, R.id.tv_customer_add_reception, "field 'tvCustomerAddReception' and method 'onViewClicked'");
    target.tvCustomerAddReception = Utils.castView(view, R.id.tv_customer_add_reception, "field 'tvCustomerAddReception'", TextView.class);
    receptionClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_add_receptiontime, "field 'tvCustomerAddReceptiontime' and method 'onViewClicked'");
    target.tvCustomerAddReceptiontime = Utils.castView(view, R.id.tv_customer_add_receptiontime, "field 'tvCustomerAddReceptiontime'", TextView.class);
    receptiontimeClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_add_projecter, "field 'tvCustomerAddProjecter' and method 'onViewClicked'");
    target.tvCustomerAddProjecter = Utils.castView(view, R.id.tv_customer_add_projecter, "field 'tvCustomerAddProjecter'", TextView.class);
    projecterClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_add_technician, "field 'tvCustomerAddTechnician' and method 'onViewClicked'");
    target.tvCustomerAddTechnician = Utils.castView(view, R.id.tv_customer_add_technician, "field 'tvCustomerAddTechnician'", TextView.class);
    technicianClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_add_signtime, "field 'tvCustomerAddSigntime' and method 'onViewClicked'");
    target.tvCustomerAddSigntime = Utils.castView(view, R.id.tv_customer_add_signtime, "field 'tvCustomerAddSigntime'", TextView.class);
    signtimeClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The introducer and designer inputs are bound as EditText, so their layout elements must be
    // EditText or a subclass.
    target.etCustomerAddIntorducer = Utils.findRequiredViewAsType(source, R.id.et_customer_add_intorducer, "field 'etCustomerAddIntorducer'", EditText.class);
    target.etCustomerAddIntroducercompany = Utils.findRequiredViewAsType(source, R.id.et_customer_add_introducercompany, "field 'etCustomerAddIntroducercompany'", EditText.class);
    target.etCustomerAddIntroducerphone = Utils.findRequiredViewAsType(source, R.id.et_customer_add_introducerphone, "field 'etCustomerAddIntroducerphone'", EditText.class);
    target.etCustomerAddDesiger = Utils.findRequiredViewAsType(source, R.id.et_customer_add_desiger, "field 'etCustomerAddDesiger'", EditText.class);
    target.etCustomerAddDesignercompany = Utils.findRequiredViewAsType(source, R.id.et_customer_add_designercompany, "field 'etCustomerAddDesignercompany'", EditText.class);
    target.etCustomerAddDesignerphone = Utils.findRequiredViewAsType(source, R.id.et_customer_add_designerphone, "field 'etCustomerAddDesignerphone'", EditText.class);
    // The id name begins with tv_, but the view is cast to EditText, so the layout element behind
    // this id must still be an EditText for the cast to succeed.
    target.etCustomerAddForget = Utils.findRequiredViewAsType(source, R.id.tv_customer_add_forget, "field 'etCustomerAddForget'", EditText.class);
    // The three switches are bound as Switch without listeners, so the activity reads their state
    // itself.
    target.switchCustomeAddHide = Utils.findRequiredViewAsType(source, R.id.switch_custome_add_hide, "field 'switchCustomeAddHide'", Switch.class);
    target.switchCustomeAddHidephone = Utils.findRequiredViewAsType(source, R.id.switch_custome_add_hidephone, "field 'switchCustomeAddHidephone'", Switch.class);
    target.switchCustomeAddHidewh = Utils.findRequiredViewAsType(source, R.id.switch_custome_add_hidewh, "field 'switchCustomeAddHidewh'", Switch.class);
    // The submit view goes through the same onViewClicked as the selector views, so that method
    // must handle its id as well.
    view = Utils.findRequiredView(source, R.id.tv_customer_add_submit, "field 'tvCustomerAddSubmit' and method 'onViewClicked'");
    target.tvCustomerAddSubmit = Utils.castView(view, R.id.tv_customer_add_submit, "field 'tvCustomerAddSubmit'", TextView.class);
    submitClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The request content input and the LinearLayout around it are bound last. Neither takes a
    // listener.
    target.etCustomerAddRequestcontent = Utils.findRequiredViewAsType(source, R.id.et_customer_add_requestcontent, "field 'etCustomerAddRequestcontent'", EditText.class);
    target.llCustomerAddRequestc = Utils.findRequiredViewAsType(source, R.id.ll_customer_add_requestc, "field 'llCustomerAddRequestc'", LinearLayout.class);
  }

  /**
   * Reads target into a local, then nulls the field before clearing anything, so a second call
   * throws instead of working on stale state.
   */
  @Override
  public void unbind() {
    AddCustomerActivity target = this.target;
    // The IllegalStateException marks unbind as one-shot, and callers must not invoke it twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the destroyed view tree be released, even while the activity
    // object is still referenced.
    target.tvXX0 = null;
    target.tvXX1 = null;
    target.tvXX2 = null;
    target.tvCustomerAddCreator = null;
    target.tvCustomerAddType = null;
    target.tvCustomerAddState = null;
    target.tvCustomerAddRequest = null;
    target.tvCustomerAddFrom = null;
    target.tvCustomerAddLever = null;
    target.etCustomerAddName = null;
    target.etCustomerAddPhone = null;
    target.etCustomerAddReadphone = null;
    target.etCustomerAddQq = null;
    target.etCustomerAddEmail = null;
    target.etCustomerAddWx = null;
    target.etCustomerAddWorkaddress = null;
    target.etCustomerAddAddress = null;
    target.etCustomerAddChargeman = null;
    target.etCustomerAddChargephone = null;
    target.tvCustomerAddReception = null;
    target.tvCustomerAddReceptiontime = null;
    target.tvCustomerAddProjecter = null;
    target.tvCustomerAddTechnician = null;
    target.tvCustomerAddSigntime = null;
    target.etCustomerAddIntorducer = null;
    target.etCustomerAddIntroducercompany = null;
    target.etCustomerAddIntroducerphone = null;
    target.etCustomerAddDesiger = null;
    target.etCustomerAddDesignercompany = null;
    target.etCustomerAddDesignerphone = null;
    target.etCustomerAddForget = null;
    target.switchCustomeAddHide = null;
    target.switchCustomeAddHidephone = null;
    target.switchCustomeAddHidewh = null;
    target.tvCustomerAddSubmit = null;
    target.etCustomerAddRequestcontent = null;
    target.llCustomerAddRequestc = null;

    // Each clickable view has its listener removed before its field is nulled. The listener refers
    // to the activity, and clearing it breaks that link from the view back to the activity.
    typeClickedView.setOnClickListener(null);
    typeClickedView = null;
    stateClickedView.setOnClickListener(null);
    stateClickedView = null;
    requestClickedView.setOnClickListener(null);
    requestClickedView = null;
    fromClickedView.setOnClickListener(null);
    fromClickedView = null;
    leverClickedView.setOnClickListener(null);
    leverClickedView = null;
    receptionClickedView.setOnClickListener(null);
    receptionClickedView = null;
    receptiontimeClickedView.setOnClickListener(null);
    receptiontimeClickedView = null;
    projecterClickedView.setOnClickListener(null);
    projecterClickedView = null;
    technicianClickedView.setOnClickListener(null);
    technicianClickedView = null;
    signtimeClickedView.setOnClickListener(null);
    signtimeClickedView = null;
    // The submit view is cleared last, and after this the binding holds no views and no target.
    submitClickedView.setOnClickListener(null);
    submitClickedView = null;
  }
}
