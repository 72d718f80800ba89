/*
 * Holds typed references to the views of the inc_prd_used_rpt_srch_filtrs layout, whose root is a
 * NestedScrollView holding two buttons, two check boxes, several radio buttons and radio groups, a
 * spinner and two nested selector layouts. Both inflate overloads end in bind, which can also be
 * called directly with a root that is already inflated. bind looks up the views in a fixed order
 * and constructs the object only when every lookup succeeds; otherwise it throws, naming the first
 * id it could not find.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

/**
 * Instances come only from bind through the private constructor, so each looked-up view held here
 * has already passed a null check.
 */
public final class IncPrdUsedRptSrchFiltrsBinding implements ViewBinding {
  /**
   * Same object as llFiltrs, because bind casts the root itself for that field instead of
   * searching for it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCansel;

  @NonNull
  public final AppCompatButton btnSrch;

  @NonNull
  public final AppCompatCheckBox chkContainProFormaInvoice;

  @NonNull
  public final AppCompatCheckBox chkReturned;

  @NonNull
  public final LinearLayout cvContact;

  @NonNull
  public final LinearLayout cvPrd;

  @NonNull
  public final LinearLayout cvPrdTyps;

  @NonNull
  public final LinearLayout cvSlBuy;

  @NonNull
  public final NestedScrollView llFiltrs;

  @NonNull
  public final LinearLayout llVisitor;

  @NonNull
  public final RadioButton rbAllCstmr;

  @NonNull
  public final RadioButton rbAllprd;

  @NonNull
  public final AppCompatRadioButton rbBuyEnter;

  @NonNull
  public final AppCompatRadioButton rbGrpd;

  @NonNull
  public final RadioButton rbNgrpd;

  @NonNull
  public final RadioButton rbOrderAsc;

  @NonNull
  public final RadioButton rbOrderDesc;

  @NonNull
  public final RadioButton rbOrderMoreAmount;

  @NonNull
  public final RadioButton rbOrderMorePrice;

  @NonNull
  public final AppCompatRadioButton rbSellAndBuy;

  @NonNull
  public final AppCompatRadioButton rbSellExit;

  @NonNull
  public final RadioButton rbSpfCstmr;

  @NonNull
  public final RadioButton rbSpfcprd;

  @NonNull
  public final RadioGroup rdCstmrs;

  @NonNull
  public final RadioGroup rdGrPrds;

  @NonNull
  public final RadioGroup rgDtlOrder;

  @NonNull
  public final RadioGroup rgSlBuy;

  @NonNull
  public final RadioGroup rgSumOrder;

  /**
   * Holds the binding of an included layout rather than a view; its root is the view found under
   * R.id.slctCustomer.
   */
  @NonNull
  public final IncSlctCustomerBinding slctCustomer;

  /**
   * Like slctCustomer, this wraps the view found under R.id.slctPrd in that layout's own binding
   * class.
   */
  @NonNull
  public final IncSlctPrdBinding slctPrd;

  @NonNull
  public final AppCompatSpinner spnVisitor;

  /**
   * Private so that bind is the only way to build an instance, after all its lookups have
   * succeeded; it only stores the references it is given.
   */
  private IncPrdUsedRptSrchFiltrsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCansel, @NonNull AppCompatButton btnSrch,
      @NonNull AppCompatCheckBox chkContainProFormaInvoice, @NonNull AppCompatCheckBox chkReturned,
      @NonNull LinearLayout cvContact, @NonNull LinearLayout cvPrd, @NonNull LinearLayout cvPrdTyps,
      @NonNull LinearLayout cvSlBuy, @NonNull NestedScrollView llFiltrs,
      @NonNull LinearLayout llVisitor, @NonNull RadioButton rbAllCstmr, @NonNull RadioButton rbAllprd,
      @NonNull AppCompatRadioButton rbBuyEnter, @NonNull AppCompatRadioButton rbGrpd,
      @NonNull RadioButton rbNgrpd, @NonNull RadioButton rbOrderAsc, @NonNull RadioButton rbOrderDesc,
      @NonNull RadioButton rbOrderMoreAmount, @NonNull RadioButton rbOrderMorePrice,
      @NonNull AppCompatRadioButton rbSellAndBuy, @NonNull AppCompatRadioButton rbSellExit,
      @NonNull RadioButton rbSpfCstmr, @NonNull RadioButton rbSpfcprd, @NonNull RadioGroup rdCstmrs,
      @NonNull RadioGroup rdGrPrds, @NonNull RadioGroup rgDtlOrder, @NonNull RadioGroup rgSlBuy,
      @NonNull RadioGroup rgSumOrder, @NonNull IncSlctCustomerBinding slctCustomer,
      @NonNull IncSlctPrdBinding slctPrd, @NonNull AppCompatSpinner spnVisitor) {
    this.rootView = rootView;
    this.btnCansel = btnCansel;
    this.btnSrch = btnSrch;
    this.chkContainProFormaInvoice = chkContainProFormaInvoice;
    this.chkReturned = chkReturned;
    this.cvContact = cvContact;
    this.cvPrd = cvPrd;
    this.cvPrdTyps = cvPrdTyps;
    this.cvSlBuy = cvSlBuy;
    this.llFiltrs = llFiltrs;
    this.llVisitor = llVisitor;
    this.rbAllCstmr = rbAllCstmr;
    this.rbAllprd = rbAllprd;
    this.rbBuyEnter = rbBuyEnter;
    this.rbGrpd = rbGrpd;
    this.rbNgrpd = rbNgrpd;
    this.rbOrderAsc = rbOrderAsc;
    this.rbOrderDesc = rbOrderDesc;
    this.rbOrderMoreAmount = rbOrderMoreAmount;
    this.rbOrderMorePrice = rbOrderMorePrice;
    this.rbSellAndBuy = rbSellAndBuy;
    this.rbSellExit = rbSellExit;
    this.rbSpfCstmr = rbSpfCstmr;
    this.rbSpfcprd = rbSpfcprd;
    this.rdCstmrs = rdCstmrs;
    this.rdGrPrds = rdGrPrds;
    this.rgDtlOrder = rgDtlOrder;
    this.rgSlBuy = rgSlBuy;
    this.rgSumOrder = rgSumOrder;
    this.slctCustomer = slctCustomer;
    this.slctPrd = slctPrd;
    this.spnVisitor = spnVisitor;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers need no cast; it returns
   * the same view as llFiltrs.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until someone adds
   * it to one.
   */
  @NonNull
  public static IncPrdUsedRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params for that container, while
   * attaching is done by hand afterwards; with attachToParent true, parent must be non-null.
   */
  @NonNull
  public static IncPrdUsedRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inc_prd_used_rpt_srch_filtrs, parent, false);
    if (attachToParent) {
      // With a null parent this line throws NullPointerException, after the layout has already
      // been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncPrdUsedRptSrchFiltrsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order, so when several views are absent only the earliest is
    // reported; for example, if both btn_srch and spn_visitor are missing, the message names
    // btn_srch.
    missingId: {
      id = R.id.btn_cansel;
      AppCompatButton btnCansel = ViewBindings.findChildViewById(rootView, id);
      if (btnCansel == null) {
        break missingId;
      }

      id = R.id.btn_srch;
      AppCompatButton btnSrch = ViewBindings.findChildViewById(rootView, id);
      if (btnSrch == null) {
        break missingId;
      }

      id = R.id.chk_containProFormaInvoice;
      AppCompatCheckBox chkContainProFormaInvoice = ViewBindings.findChildViewById(rootView, id);
      if (chkContainProFormaInvoice == null) {
        break missingId;
      }

      id = R.id.chk_returned;
      AppCompatCheckBox chkReturned = ViewBindings.findChildViewById(rootView, id);
      if (chkReturned == null) {
        break missingId;
      }

      id = R.id.cv_contact;
      LinearLayout cvContact = ViewBindings.findChildViewById(rootView, id);
      if (cvContact == null) {
        break missingId;
      }

      id = R.id.cv_prd;
      LinearLayout cvPrd = ViewBindings.findChildViewById(rootView, id);
      if (cvPrd == null) {
        break missingId;
      }

      id = R.id.cv_prdTyps;
      LinearLayout cvPrdTyps = ViewBindings.findChildViewById(rootView, id);
      if (cvPrdTyps == null) {
        break missingId;
      }

      id = R.id.cv_sl_buy;
      LinearLayout cvSlBuy = ViewBindings.findChildViewById(rootView, id);
      if (cvSlBuy == null) {
        break missingId;
      }

      // No lookup here: the root is this view. If the root is not a NestedScrollView, the cast
      // throws ClassCastException rather than the missing-view error, but only after the eight
      // lookups above have succeeded.
      NestedScrollView llFiltrs = (NestedScrollView) rootView;

      id = R.id.ll_visitor;
      LinearLayout llVisitor = ViewBindings.findChildViewById(rootView, id);
      if (llVisitor == null) {
        break missingId;
      }

      id = R.id.rb_allCstmr;
      RadioButton rbAllCstmr = ViewBindings.findChildViewById(rootView, id);
      if (rbAllCstmr == null) {
        break missingId;
      }

      id = R.id.rb_allprd;
      RadioButton rbAllprd = ViewBindings.findChildViewById(rootView, id);
      if (rbAllprd == null) {
        break missingId;
      }

      id = R.id.rb_buy_enter;
      AppCompatRadioButton rbBuyEnter = ViewBindings.findChildViewById(rootView, id);
      if (rbBuyEnter == null) {
        break missingId;
      }

      id = R.id.rb_grpd;
      AppCompatRadioButton rbGrpd = ViewBindings.findChildViewById(rootView, id);
      if (rbGrpd == null) {
        break missingId;
      }

      id = R.id.rb_Ngrpd;
      RadioButton rbNgrpd = ViewBindings.findChildViewById(rootView, id);
      if (rbNgrpd == null) {
        break missingId;
      }

      id = R.id.rb_order_asc;
      RadioButton rbOrderAsc = ViewBindings.findChildViewById(rootView, id);
      if (rbOrderAsc == null) {
        break missingId;
      }

      id = R.id.rb_order_desc;
      RadioButton rbOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbOrderDesc == null) {
        break missingId;
      }

      id = R.id.rb_order_more_amount;
      RadioButton rbOrderMoreAmount = ViewBindings.findChildViewById(rootView, id);
      if (rbOrderMoreAmount == null) {
        break missingId;
      }

      id = R.id.rb_order_more_price;
      RadioButton rbOrderMorePrice = ViewBindings.findChildViewById(rootView, id);
      if (rbOrderMorePrice == null) {
        break missingId;
      }

      id = R.id.rb_sell_and_buy;
      AppCompatRadioButton rbSellAndBuy = ViewBindings.findChildViewById(rootView, id);
      if (rbSellAndBuy == null) {
        break missingId;
      }

      id = R.id.rb_sell_exit;
      AppCompatRadioButton rbSellExit = ViewBindings.findChildViewById(rootView, id);
      if (rbSellExit == null) {
        break missingId;
      }

      id = R.id.rb_spfCstmr;
      RadioButton rbSpfCstmr = ViewBindings.findChildViewById(rootView, id);
      if (rbSpfCstmr == null) {
        break missingId;
      }

      id = R.id.rb_spfcprd;
      RadioButton rbSpfcprd = ViewBindings.findChildViewById(rootView, id);
      if (rbSpfcprd == null) {
        break missingId;
      }

      id = R.id.rd_cstmrs;
      RadioGroup rdCstmrs = ViewBindings.findChildViewById(rootView, id);
      if (rdCstmrs == null) {
        break missingId;
      }

      id = R.id.rd_grPrds;
      RadioGroup rdGrPrds = ViewBindings.findChildViewById(rootView, id);
      if (rdGrPrds == null) {
        break missingId;
      }

      id = R.id.rg_dtl_order;
      RadioGroup rgDtlOrder = ViewBindings.findChildViewById(rootView, id);
      if (rgDtlOrder == null) {
        break missingId;
      }

      id = R.id.rg_sl_buy;
      RadioGroup rgSlBuy = ViewBindings.findChildViewById(rootView, id);
      if (rgSlBuy == null) {
        break missingId;
      }

      id = R.id.rg_sum_order;
      RadioGroup rgSumOrder = ViewBindings.findChildViewById(rootView, id);
      if (rgSumOrder == null) {
        break missingId;
      }

      id = R.id.slctCustomer;
      // Found as a plain View because it is the root of an included layout; the next step wraps it
      // in that layout's binding.
      View slctCustomer = ViewBindings.findChildViewById(rootView, id);
      if (slctCustomer == null) {
        break missingId;
      }
      // Runs before slctPrd and spnVisitor are looked up, so anything this call throws comes ahead
      // of those checks.
      IncSlctCustomerBinding binding_slctCustomer = IncSlctCustomerBinding.bind(slctCustomer);

      id = R.id.slctPrd;
      View slctPrd = ViewBindings.findChildViewById(rootView, id);
      if (slctPrd == null) {
        break missingId;
      }
      IncSlctPrdBinding binding_slctPrd = IncSlctPrdBinding.bind(slctPrd);

      id = R.id.spn_visitor;
      AppCompatSpinner spnVisitor = ViewBindings.findChildViewById(rootView, id);
      if (spnVisitor == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again for rootView,
      // which gives the same object as llFiltrs.
      return new IncPrdUsedRptSrchFiltrsBinding((NestedScrollView) rootView, btnCansel, btnSrch,
          chkContainProFormaInvoice, chkReturned, cvContact, cvPrd, cvPrdTyps, cvSlBuy, llFiltrs,
          llVisitor, rbAllCstmr, rbAllprd, rbBuyEnter, rbGrpd, rbNgrpd, rbOrderAsc, rbOrderDesc,
          rbOrderMoreAmount, rbOrderMorePrice, rbSellAndBuy, rbSellExit, rbSpfCstmr, rbSpfcprd,
          rdCstmrs, rdGrPrds, rgDtlOrder, rgSlBuy, rgSumOrder, binding_slctCustomer, binding_slctPrd,
          spnVisitor);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
