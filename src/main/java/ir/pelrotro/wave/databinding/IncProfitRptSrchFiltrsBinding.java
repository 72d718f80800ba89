/*
 * Holds typed references to the views of the inc_profit_rpt_srch_filtrs layout: a NestedScrollView
 * root with two buttons, two radio buttons in a radio group, a LinearLayout and a nested customer
 * selector layout. Both inflate overloads end in bind, which checks each required id in a fixed
 * order and constructs the object only when all are present. Otherwise bind throws an exception
 * naming the first missing id. Apart from its root type and layout resource, this class follows
 * the same steps as the ScrollView-based variant above.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncProfitRptSrchFiltrsBinding implements ViewBinding {
  /**
   * Same object as llFiltrs, because bind casts the root for both fields.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCansel;

  @NonNull
  public final AppCompatButton btnSrch;

  @NonNull
  public final LinearLayout cvContact;

  @NonNull
  public final NestedScrollView llFiltrs;

  @NonNull
  public final RadioButton rbAllCstmr;

  @NonNull
  public final RadioButton rbSpfCstmr;

  @NonNull
  public final RadioGroup rdCstmrs;

  /**
   * Holds the binding of an included layout, whose root is the view found under R.id.slctCustomer.
   */
  @NonNull
  public final IncSlctCustomerBinding slctCustomer;

  /**
   * Private so that instances exist only after bind's lookups have all succeeded.
   */
  private IncProfitRptSrchFiltrsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCansel, @NonNull AppCompatButton btnSrch,
      @NonNull LinearLayout cvContact, @NonNull NestedScrollView llFiltrs,
      @NonNull RadioButton rbAllCstmr, @NonNull RadioButton rbSpfCstmr,
      @NonNull RadioGroup rdCstmrs, @NonNull IncSlctCustomerBinding slctCustomer) {
    this.rootView = rootView;
    this.btnCansel = btnCansel;
    this.btnSrch = btnSrch;
    this.cvContact = cvContact;
    this.llFiltrs = llFiltrs;
    this.rbAllCstmr = rbAllCstmr;
    this.rbSpfCstmr = rbSpfCstmr;
    this.rdCstmrs = rdCstmrs;
    this.slctCustomer = slctCustomer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncProfitRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params for that container, while
   * attaching is done by hand afterwards; attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static IncProfitRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inc_profit_rpt_srch_filtrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncProfitRptSrchFiltrsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order, so when several views are missing, such as btn_srch and
    // slctCustomer, only the earlier one, btn_srch, is reported.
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

      id = R.id.cv_contact;
      LinearLayout cvContact = ViewBindings.findChildViewById(rootView, id);
      if (cvContact == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view; if the root is not a NestedScrollView,
      // the cast throws ClassCastException once the first three lookups have passed.
      NestedScrollView llFiltrs = (NestedScrollView) rootView;

      id = R.id.rb_allCstmr;
      RadioButton rbAllCstmr = ViewBindings.findChildViewById(rootView, id);
      if (rbAllCstmr == null) {
        break missingId;
      }

      id = R.id.rb_spfCstmr;
      RadioButton rbSpfCstmr = ViewBindings.findChildViewById(rootView, id);
      if (rbSpfCstmr == null) {
        break missingId;
      }

      id = R.id.rd_cstmrs;
      RadioGroup rdCstmrs = ViewBindings.findChildViewById(rootView, id);
      if (rdCstmrs == null) {
        break missingId;
      }

      id = R.id.slctCustomer;
      // Found as a plain View because it is the root of an included layout; the next line wraps it
      // in that layout's own binding before construction.
      View slctCustomer = ViewBindings.findChildViewById(rootView, id);
      if (slctCustomer == null) {
        break missingId;
      }
      IncSlctCustomerBinding binding_slctCustomer = IncSlctCustomerBinding.bind(slctCustomer);

      return new IncProfitRptSrchFiltrsBinding((NestedScrollView) rootView, btnCansel, btnSrch,
          cvContact, llFiltrs, rbAllCstmr, rbSpfCstmr, rdCstmrs, binding_slctCustomer);
    }
    // getResourceName converts the numeric id into its full resource name for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
