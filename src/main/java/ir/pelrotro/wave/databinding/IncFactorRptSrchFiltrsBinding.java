/*
 * Collects the views of an invoice report filter panel into final fields: two buttons, two radio
 * buttons with a RadioGroup, four check boxes, a search text field, a spinner, a title TextView, a
 * LinearLayout and an included layout wrapped as IncSlctCustomerBinding. Callers use either
 * inflate overload, both of which delegate to bind, or call bind on an already inflated view. bind
 * resolves each required child in a fixed order and throws on the first one missing, so every
 * field of a returned instance is non-null. The root NestedScrollView is stored twice, as rootView
 * and as llFiltrs.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncFactorRptSrchFiltrsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCansel;

  @NonNull
  public final AppCompatButton btnSrch;

  @NonNull
  public final AppCompatRadioButton buyFactor;

  @NonNull
  public final CheckBox chkContainInvoice;

  @NonNull
  public final AppCompatEditText etSrchword;

  /**
   * Same object as rootView, taken by casting the root in bind rather than found as a child.
   */
  @NonNull
  public final NestedScrollView llFiltrs;

  @NonNull
  public final LinearLayout llVisitor;

  @NonNull
  public final AppCompatCheckBox rbBedehkar;

  @NonNull
  public final AppCompatCheckBox rbBestankar;

  @NonNull
  public final AppCompatCheckBox rbTasviey;

  @NonNull
  public final RadioGroup rgFt;

  /**
   * Binding of the view under the slctCustomer id. The views inside it are reached through this
   * object.
   */
  @NonNull
  public final IncSlctCustomerBinding slctCustomer;

  @NonNull
  public final AppCompatSpinner spnVisitor;

  @NonNull
  public final TextView tFtitle;

  @NonNull
  public final AppCompatRadioButton tSellFactor;

  private IncFactorRptSrchFiltrsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCansel, @NonNull AppCompatButton btnSrch,
      @NonNull AppCompatRadioButton buyFactor, @NonNull CheckBox chkContainInvoice,
      @NonNull AppCompatEditText etSrchword, @NonNull NestedScrollView llFiltrs,
      @NonNull LinearLayout llVisitor, @NonNull AppCompatCheckBox rbBedehkar,
      @NonNull AppCompatCheckBox rbBestankar, @NonNull AppCompatCheckBox rbTasviey,
      @NonNull RadioGroup rgFt, @NonNull IncSlctCustomerBinding slctCustomer,
      @NonNull AppCompatSpinner spnVisitor, @NonNull TextView tFtitle,
      @NonNull AppCompatRadioButton tSellFactor) {
    this.rootView = rootView;
    this.btnCansel = btnCansel;
    this.btnSrch = btnSrch;
    this.buyFactor = buyFactor;
    this.chkContainInvoice = chkContainInvoice;
    this.etSrchword = etSrchword;
    this.llFiltrs = llFiltrs;
    this.llVisitor = llVisitor;
    this.rbBedehkar = rbBedehkar;
    this.rbBestankar = rbBestankar;
    this.rbTasviey = rbTasviey;
    this.rgFt = rgFt;
    this.slctCustomer = slctCustomer;
    this.spnVisitor = spnVisitor;
    this.tFtitle = tFtitle;
    this.tSellFactor = tSellFactor;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncFactorRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against, and the
    // returned view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncFactorRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The root is added below only when
    // attachToParent is true, which then requires a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.inc_factor_rpt_srch_filtrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncFactorRptSrchFiltrsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, and any null result breaks out of this block. So
    // id always holds the first required view that is absent. For example, if everything up to
    // et_srchword is found but ll_visitor is missing, id is R.id.ll_visitor when the block is
    // left, and the exception names ll_visitor.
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

      id = R.id.buy_factor;
      AppCompatRadioButton buyFactor = ViewBindings.findChildViewById(rootView, id);
      if (buyFactor == null) {
        break missingId;
      }

      id = R.id.chk_containInvoice;
      CheckBox chkContainInvoice = ViewBindings.findChildViewById(rootView, id);
      if (chkContainInvoice == null) {
        break missingId;
      }

      id = R.id.et_srchword;
      AppCompatEditText etSrchword = ViewBindings.findChildViewById(rootView, id);
      if (etSrchword == null) {
        break missingId;
      }

      // Uses the root itself instead of a child lookup. A root that is not a NestedScrollView
      // throws ClassCastException here, after five lookups and before ll_visitor is searched.
      NestedScrollView llFiltrs = (NestedScrollView) rootView;

      id = R.id.ll_visitor;
      LinearLayout llVisitor = ViewBindings.findChildViewById(rootView, id);
      if (llVisitor == null) {
        break missingId;
      }

      id = R.id.rb_bedehkar;
      AppCompatCheckBox rbBedehkar = ViewBindings.findChildViewById(rootView, id);
      if (rbBedehkar == null) {
        break missingId;
      }

      id = R.id.rb_bestankar;
      AppCompatCheckBox rbBestankar = ViewBindings.findChildViewById(rootView, id);
      if (rbBestankar == null) {
        break missingId;
      }

      id = R.id.rb_tasviey;
      AppCompatCheckBox rbTasviey = ViewBindings.findChildViewById(rootView, id);
      if (rbTasviey == null) {
        break missingId;
      }

      id = R.id.rg_ft;
      RadioGroup rgFt = ViewBindings.findChildViewById(rootView, id);
      if (rgFt == null) {
        break missingId;
      }

      id = R.id.slctCustomer;
      View slctCustomer = ViewBindings.findChildViewById(rootView, id);
      if (slctCustomer == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence. An exception from it leaves this
      // method before spn_visitor, t_ftitle and t_sellFactor are searched, and it does not go
      // through the missing-id message.
      IncSlctCustomerBinding binding_slctCustomer = IncSlctCustomerBinding.bind(slctCustomer);

      id = R.id.spn_visitor;
      AppCompatSpinner spnVisitor = ViewBindings.findChildViewById(rootView, id);
      if (spnVisitor == null) {
        break missingId;
      }

      id = R.id.t_ftitle;
      TextView tFtitle = ViewBindings.findChildViewById(rootView, id);
      if (tFtitle == null) {
        break missingId;
      }

      id = R.id.t_sellFactor;
      AppCompatRadioButton tSellFactor = ViewBindings.findChildViewById(rootView, id);
      if (tSellFactor == null) {
        break missingId;
      }

      // rootView is cast again here for the constructor. This refers to the same object as
      // llFiltrs.
      return new IncFactorRptSrchFiltrsBinding((NestedScrollView) rootView, btnCansel, btnSrch,
          buyFactor, chkContainInvoice, etSrchword, llFiltrs, llVisitor, rbBedehkar, rbBestankar,
          rbTasviey, rgFt, binding_slctCustomer, spnVisitor, tFtitle, tSellFactor);
    }
    // Only reachable by a break. getResourceName converts the recorded numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
