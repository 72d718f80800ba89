/*
 * Binds the inc_recives_srch_filtrs layout, whose root is a NestedScrollView, to typed fields.
 * These cover five buttons, three edit texts, a text view, seven radio buttons, three radio
 * groups, a LinearLayout and a nested binding for an included customer section. inflate creates
 * the view tree and hands it to bind. bind looks up each child ID in a fixed order, reuses the
 * root itself as llFiltrs, and passes the included section to IncSlctCustomerBinding.bind. An
 * instance is built only when every lookup succeeds; otherwise bind throws a NullPointerException
 * naming the first ID that was not found.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncRecivesSrchFiltrsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCansel;

  @NonNull
  public final AppCompatButton btnCat;

  @NonNull
  public final AppCompatButton btnChkType;

  @NonNull
  public final AppCompatButton btnFromCart;

  @NonNull
  public final AppCompatButton btnSrch;

  @NonNull
  public final LinearLayout cvContact;

  @NonNull
  public final AppCompatEditText etMaxPrice;

  @NonNull
  public final AppCompatEditText etMinPrice;

  @NonNull
  public final AppCompatEditText etSrchword;

  /**
   * Same object as rootView: bind assigns the root to this field instead of searching for it.
   */
  @NonNull
  public final NestedScrollView llFiltrs;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final RadioButton rbAllCstmr;

  @NonNull
  public final RadioButton rbSpfCstmr;

  @NonNull
  public final AppCompatRadioButton rdAll;

  @NonNull
  public final AppCompatRadioButton rdChk;

  @NonNull
  public final AppCompatRadioButton rdChkNghd;

  @NonNull
  public final RadioGroup rdCstmrs;

  @NonNull
  public final AppCompatRadioButton rdNghd;

  @NonNull
  public final AppCompatRadioButton rdPay;

  @NonNull
  public final AppCompatRadioButton rdRec;

  @NonNull
  public final RadioGroup rgFt;

  @NonNull
  public final RadioGroup rgType;

  /**
   * A nested binding rather than a view. Its own RelativeLayout root is reached through
   * slctCustomer.getRoot().
   */
  @NonNull
  public final IncSlctCustomerBinding slctCustomer;

  /**
   * Private; only bind calls it, after every child view and the nested binding have been resolved.
   */
  private IncRecivesSrchFiltrsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCansel, @NonNull AppCompatButton btnCat,
      @NonNull AppCompatButton btnChkType, @NonNull AppCompatButton btnFromCart,
      @NonNull AppCompatButton btnSrch, @NonNull LinearLayout cvContact,
      @NonNull AppCompatEditText etMaxPrice, @NonNull AppCompatEditText etMinPrice,
      @NonNull AppCompatEditText etSrchword, @NonNull NestedScrollView llFiltrs,
      @NonNull TextView priceUnit, @NonNull RadioButton rbAllCstmr, @NonNull RadioButton rbSpfCstmr,
      @NonNull AppCompatRadioButton rdAll, @NonNull AppCompatRadioButton rdChk,
      @NonNull AppCompatRadioButton rdChkNghd, @NonNull RadioGroup rdCstmrs,
      @NonNull AppCompatRadioButton rdNghd, @NonNull AppCompatRadioButton rdPay,
      @NonNull AppCompatRadioButton rdRec, @NonNull RadioGroup rgFt, @NonNull RadioGroup rgType,
      @NonNull IncSlctCustomerBinding slctCustomer) {
    this.rootView = rootView;
    this.btnCansel = btnCansel;
    this.btnCat = btnCat;
    this.btnChkType = btnChkType;
    this.btnFromCart = btnFromCart;
    this.btnSrch = btnSrch;
    this.cvContact = cvContact;
    this.etMaxPrice = etMaxPrice;
    this.etMinPrice = etMinPrice;
    this.etSrchword = etSrchword;
    this.llFiltrs = llFiltrs;
    this.priceUnit = priceUnit;
    this.rbAllCstmr = rbAllCstmr;
    this.rbSpfCstmr = rbSpfCstmr;
    this.rdAll = rdAll;
    this.rdChk = rdChk;
    this.rdChkNghd = rdChkNghd;
    this.rdCstmrs = rdCstmrs;
    this.rdNghd = rdNghd;
    this.rdPay = rdPay;
    this.rdRec = rdRec;
    this.rgFt = rgFt;
    this.rgType = rgType;
    this.slctCustomer = slctCustomer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncRecivesSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncRecivesSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root instead of parent, while a given parent
    // still shapes the layout params. Attaching happens in the next step.
    View root = inflater.inflate(R.layout.inc_recives_srch_filtrs, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncRecivesSrchFiltrsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the throw below can name whichever lookup returned null.
    int id;
    // A failed lookup breaks out of this block to the throw after it; success ends in the return
    // inside.
    missingId: {
      id = R.id.btn_cansel;
      AppCompatButton btnCansel = ViewBindings.findChildViewById(rootView, id);
      if (btnCansel == null) {
        break missingId;
      }

      id = R.id.btn_cat;
      AppCompatButton btnCat = ViewBindings.findChildViewById(rootView, id);
      if (btnCat == null) {
        break missingId;
      }

      id = R.id.btn_chkType;
      AppCompatButton btnChkType = ViewBindings.findChildViewById(rootView, id);
      if (btnChkType == null) {
        break missingId;
      }

      id = R.id.btn_fromCart;
      AppCompatButton btnFromCart = ViewBindings.findChildViewById(rootView, id);
      if (btnFromCart == null) {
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

      id = R.id.et_max_price;
      AppCompatEditText etMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMaxPrice == null) {
        break missingId;
      }

      id = R.id.et_min_price;
      AppCompatEditText etMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMinPrice == null) {
        break missingId;
      }

      id = R.id.et_srchword;
      AppCompatEditText etSrchword = ViewBindings.findChildViewById(rootView, id);
      if (etSrchword == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById only searches below rootView and
      // would not match the root. This cast runs partway through the lookups. A root that is not a
      // NestedScrollView therefore throws ClassCastException before price_unit and the later IDs
      // are checked, while missing earlier IDs are still reported first.
      NestedScrollView llFiltrs = (NestedScrollView) rootView;

      id = R.id.price_unit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
        break missingId;
      }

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

      id = R.id.rd_chk;
      AppCompatRadioButton rdChk = ViewBindings.findChildViewById(rootView, id);
      if (rdChk == null) {
        break missingId;
      }

      id = R.id.rd_chk_nghd;
      AppCompatRadioButton rdChkNghd = ViewBindings.findChildViewById(rootView, id);
      if (rdChkNghd == null) {
        break missingId;
      }

      id = R.id.rd_cstmrs;
      RadioGroup rdCstmrs = ViewBindings.findChildViewById(rootView, id);
      if (rdCstmrs == null) {
        break missingId;
      }

      id = R.id.rd_nghd;
      AppCompatRadioButton rdNghd = ViewBindings.findChildViewById(rootView, id);
      if (rdNghd == null) {
        break missingId;
      }

      id = R.id.rd_pay;
      AppCompatRadioButton rdPay = ViewBindings.findChildViewById(rootView, id);
      if (rdPay == null) {
        break missingId;
      }

      id = R.id.rd_rec;
      AppCompatRadioButton rdRec = ViewBindings.findChildViewById(rootView, id);
      if (rdRec == null) {
        break missingId;
      }

      id = R.id.rg_ft;
      RadioGroup rgFt = ViewBindings.findChildViewById(rootView, id);
      if (rgFt == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.slctCustomer;
      // Fetched as a plain View because the included layout is handled by its own binding. A null
      // result means the include view itself is absent.
      View slctCustomer = ViewBindings.findChildViewById(rootView, id);
      if (slctCustomer == null) {
        break missingId;
      }
      // IncSlctCustomerBinding.bind checks its four children and casts its root to RelativeLayout.
      // A missing child there throws its own NullPointerException, which escapes from this method
      // rather than reaching the throw below.
      IncSlctCustomerBinding binding_slctCustomer = IncSlctCustomerBinding.bind(slctCustomer);

      // The root and llFiltrs are passed as the same view, so on the result getRoot() and llFiltrs
      // are identical.
      return new IncRecivesSrchFiltrsBinding((NestedScrollView) rootView, btnCansel, btnCat,
          btnChkType, btnFromCart, btnSrch, cvContact, etMaxPrice, etMinPrice, etSrchword,
          llFiltrs, priceUnit, rbAllCstmr, rbSpfCstmr, rdAll, rdChk, rdChkNghd, rdCstmrs, rdNghd,
          rdPay, rdRec, rgFt, rgType, binding_slctCustomer);
    }
    // Reached only through a break. For example, if every lookup before rg_type passed and rg_type
    // failed, id holds R.id.rg_type and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
