/*
 * Collects the controls of the inc_trans_rpt_srch_filtrs layout: a NestedScrollView holding four
 * buttons, three edit texts, a text view, a radio group and three radio buttons. inflate builds
 * the tree and passes its root to bind. bind walks the twelve child ids in a fixed order and stops
 * at the first one that is absent; otherwise it returns a holder whose fields are all non-null.
 * The root is exposed both through getRoot and as llFiltrs.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class IncTransRptSrchFiltrsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot returns it with its NestedScrollView type, so callers need
   * no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCansel;

  @NonNull
  public final AppCompatButton btnCat;

  @NonNull
  public final AppCompatButton btnFromCart;

  @NonNull
  public final AppCompatButton btnSrch;

  @NonNull
  public final AppCompatEditText etDesc;

  @NonNull
  public final AppCompatEditText etMaxPrice;

  @NonNull
  public final AppCompatEditText etMinPrice;

  /**
   * Holds the same NestedScrollView as rootView rather than a separate child.
   */
  @NonNull
  public final NestedScrollView llFiltrs;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final AppCompatRadioButton rdAll;

  @NonNull
  public final AppCompatRadioButton rdDaramad;

  @NonNull
  public final AppCompatRadioButton rdHazine;

  @NonNull
  public final RadioGroup rgFt;

  /**
   * Private, so every instance comes from bind with all of its fields already resolved.
   */
  private IncTransRptSrchFiltrsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCansel, @NonNull AppCompatButton btnCat,
      @NonNull AppCompatButton btnFromCart, @NonNull AppCompatButton btnSrch,
      @NonNull AppCompatEditText etDesc, @NonNull AppCompatEditText etMaxPrice,
      @NonNull AppCompatEditText etMinPrice, @NonNull NestedScrollView llFiltrs,
      @NonNull TextView priceUnit, @NonNull AppCompatRadioButton rdAll,
      @NonNull AppCompatRadioButton rdDaramad, @NonNull AppCompatRadioButton rdHazine,
      @NonNull RadioGroup rgFt) {
    this.rootView = rootView;
    this.btnCansel = btnCansel;
    this.btnCat = btnCat;
    this.btnFromCart = btnFromCart;
    this.btnSrch = btnSrch;
    this.etDesc = etDesc;
    this.etMaxPrice = etMaxPrice;
    this.etMinPrice = etMinPrice;
    this.llFiltrs = llFiltrs;
    this.priceUnit = priceUnit;
    this.rdAll = rdAll;
    this.rdDaramad = rdDaramad;
    this.rdHazine = rdHazine;
    this.rgFt = rgFt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncTransRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncTransRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // that container without adding the view. The addView below then attaches the view only when
    // asked, and a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.inc_trans_rpt_srch_filtrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncTransRptSrchFiltrsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break below leaves this block with id set to the view that was not found, so control
    // reaches the throw instead of the constructor. For example, if the four buttons and et_desc
    // are present but et_max_price is not, the search stops there and et_min_price and the later
    // ids are never looked up.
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

      id = R.id.et_desc;
      AppCompatEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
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

      // Taken from rootView by cast rather than by lookup, so it never sends control to the error
      // path.
      NestedScrollView llFiltrs = (NestedScrollView) rootView;

      id = R.id.price_unit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
        break missingId;
      }

      id = R.id.rd_all;
      AppCompatRadioButton rdAll = ViewBindings.findChildViewById(rootView, id);
      if (rdAll == null) {
        break missingId;
      }

      id = R.id.rd_daramad;
      AppCompatRadioButton rdDaramad = ViewBindings.findChildViewById(rootView, id);
      if (rdDaramad == null) {
        break missingId;
      }

      id = R.id.rd_hazine;
      AppCompatRadioButton rdHazine = ViewBindings.findChildViewById(rootView, id);
      if (rdHazine == null) {
        break missingId;
      }

      id = R.id.rg_ft;
      // rg_ft is looked up after its radio buttons. The order affects only which id the error
      // names, not whether binding succeeds.
      RadioGroup rgFt = ViewBindings.findChildViewById(rootView, id);
      if (rgFt == null) {
        break missingId;
      }

      return new IncTransRptSrchFiltrsBinding((NestedScrollView) rootView, btnCansel, btnCat,
          btnFromCart, btnSrch, etDesc, etMaxPrice, etMinPrice, llFiltrs, priceUnit, rdAll,
          rdDaramad, rdHazine, rgFt);
    }
    // getResourceName turns the saved int id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
