/*
 * Binds the inc_ploan_srch_filtrs layout to typed fields: a NestedScrollView root holding two
 * buttons, a LinearLayout, radio buttons, two radio groups and an included customer-selection
 * section. inflate loads the layout and hands the root to bind. bind looks up each child by id in
 * a fixed order and stops at the first one missing, throwing NullPointerException with that id's
 * resource name. The included section is found as a plain View and passed to
 * IncSlctCustomerBinding.bind, which resolves its inner views. The root also fills the llFiltrs
 * field.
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncPloanSrchFiltrsBinding implements ViewBinding {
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
  public final AppCompatRadioButton rdAll;

  @NonNull
  public final RadioGroup rdCstmrs;

  @NonNull
  public final AppCompatRadioButton rdNotRtrnd;

  @NonNull
  public final AppCompatRadioButton rdRtrnd;

  @NonNull
  public final RadioGroup rgFt;

  /**
   * Nested binding for the view at R.id.slctCustomer; the included section's views are reached
   * through this field, not through fields of this class.
   */
  @NonNull
  public final IncSlctCustomerBinding slctCustomer;

  private IncPloanSrchFiltrsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCansel, @NonNull AppCompatButton btnSrch,
      @NonNull LinearLayout cvContact, @NonNull NestedScrollView llFiltrs,
      @NonNull RadioButton rbAllCstmr, @NonNull RadioButton rbSpfCstmr,
      @NonNull AppCompatRadioButton rdAll, @NonNull RadioGroup rdCstmrs,
      @NonNull AppCompatRadioButton rdNotRtrnd, @NonNull AppCompatRadioButton rdRtrnd,
      @NonNull RadioGroup rgFt, @NonNull IncSlctCustomerBinding slctCustomer) {
    this.rootView = rootView;
    this.btnCansel = btnCansel;
    this.btnSrch = btnSrch;
    this.cvContact = cvContact;
    this.llFiltrs = llFiltrs;
    this.rbAllCstmr = rbAllCstmr;
    this.rbSpfCstmr = rbSpfCstmr;
    this.rdAll = rdAll;
    this.rdCstmrs = rdCstmrs;
    this.rdNotRtrnd = rdNotRtrnd;
    this.rdRtrnd = rdRtrnd;
    this.rgFt = rgFt;
    this.slctCustomer = slctCustomer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncPloanSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncPloanSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout's own root; the parent, if given,
    // only supplies layout params before the manual addView.
    View root = inflater.inflate(R.layout.inc_ploan_srch_filtrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncPloanSrchFiltrsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // id is reassigned before every lookup, so at the throw it names the one that failed; the
    // order below decides which of several missing views gets reported.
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

      // The root is reused as llFiltrs without a lookup, so llFiltrs and getRoot() are one object,
      // and this step leaves id unchanged and cannot fail.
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

      id = R.id.rd_all;
      AppCompatRadioButton rdAll = ViewBindings.findChildViewById(rootView, id);
      if (rdAll == null) {
        break missingId;
      }

      id = R.id.rd_cstmrs;
      RadioGroup rdCstmrs = ViewBindings.findChildViewById(rootView, id);
      if (rdCstmrs == null) {
        break missingId;
      }

      id = R.id.rd_not_rtrnd;
      AppCompatRadioButton rdNotRtrnd = ViewBindings.findChildViewById(rootView, id);
      if (rdNotRtrnd == null) {
        break missingId;
      }

      id = R.id.rd_rtrnd;
      AppCompatRadioButton rdRtrnd = ViewBindings.findChildViewById(rootView, id);
      if (rdRtrnd == null) {
        break missingId;
      }

      id = R.id.rg_ft;
      RadioGroup rgFt = ViewBindings.findChildViewById(rootView, id);
      if (rgFt == null) {
        break missingId;
      }

      id = R.id.slctCustomer;
      // Fetched as a plain View because the nested bind needs only a View; the type check against
      // this class's fields does not apply here.
      View slctCustomer = ViewBindings.findChildViewById(rootView, id);
      if (slctCustomer == null) {
        break missingId;
      }
      // Exceptions thrown by the nested bind propagate straight out of this method; the missingId
      // path only covers lookups made in this class.
      IncSlctCustomerBinding binding_slctCustomer = IncSlctCustomerBinding.bind(slctCustomer);

      // Arguments must follow the constructor's parameter order. Several share a type: two
      // AppCompatButtons, two RadioButtons, three AppCompatRadioButtons, two RadioGroups and two
      // NestedScrollViews. A swap among them would still compile but put the wrong view in a
      // field.
      return new IncPloanSrchFiltrsBinding((NestedScrollView) rootView, btnCansel, btnSrch,
          cvContact, llFiltrs, rbAllCstmr, rbSpfCstmr, rdAll, rdCstmrs, rdNotRtrnd, rdRtrnd, rgFt,
          binding_slctCustomer);
    }
    // Turns the numeric id from the failed lookup into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
