/*
 * Holds typed references to the views of the inc_profit_prd_rpt_srch_filtrs layout: a ScrollView
 * root with two buttons, two radio buttons in a radio group, a LinearLayout and a nested customer
 * selector layout. Both inflate overloads end in bind, which checks each required id in order and
 * builds the object only when all of them are found. Otherwise bind throws, naming the first id
 * that was missing.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncProfitPrdRptSrchFiltrsBinding implements ViewBinding {
  /**
   * Same object as llFiltrs; bind casts the root for both fields.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnCansel;

  @NonNull
  public final AppCompatButton btnSrch;

  @NonNull
  public final LinearLayout cvContact;

  @NonNull
  public final ScrollView llFiltrs;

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
   * Private so that only bind creates instances, and only after all its lookups succeed.
   */
  private IncProfitPrdRptSrchFiltrsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnCansel, @NonNull AppCompatButton btnSrch,
      @NonNull LinearLayout cvContact, @NonNull ScrollView llFiltrs,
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
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncProfitPrdRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params for that container, while
   * attaching is done by hand below; attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static IncProfitPrdRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inc_profit_prd_rpt_srch_filtrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncProfitPrdRptSrchFiltrsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order, so if both btn_cansel and rd_cstmrs are missing, only btn_cansel
    // is reported.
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

      // The root itself is this view, so no lookup is needed; a root that is not a ScrollView
      // makes this cast throw ClassCastException after the first three lookups succeed.
      ScrollView llFiltrs = (ScrollView) rootView;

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
      // Looked up as a plain View because it is the root of an included layout, which the next
      // line wraps in its own binding.
      View slctCustomer = ViewBindings.findChildViewById(rootView, id);
      if (slctCustomer == null) {
        break missingId;
      }
      IncSlctCustomerBinding binding_slctCustomer = IncSlctCustomerBinding.bind(slctCustomer);

      return new IncProfitPrdRptSrchFiltrsBinding((ScrollView) rootView, btnCansel, btnSrch, cvContact,
          llFiltrs, rbAllCstmr, rbSpfCstmr, rdCstmrs, binding_slctCustomer);
    }
    // getResourceName converts the numeric id into its full resource name for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
