/*
 * Binds the views of the activity_add_invoice_row layout to typed public fields, so callers look
 * each one up once instead of calling findViewById repeatedly. An instance comes from one of the
 * inflate overloads, which inflate the layout and hand the tree to bind, or from bind on a tree
 * that is already inflated. The private constructor is called only from bind. bind resolves the
 * IDs in a fixed order and gives up at the first one it cannot find, so either every field is
 * filled or no instance is created. The chip entry is kept as a nested ItemChipBinding, and
 * getRoot returns the CoordinatorLayout at the top of the tree.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ir.pelrotro.wave.R;

/**
 * Instances hold no state beyond these final references, so one binding stays tied to the single
 * view tree it was built from; binding a new inflation needs a new instance.
 */
public final class ActivityAddInvoiceRowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout so callers can pass it to setContentView or use coordinator features without
   * a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addProduct;

  @NonNull
  public final TextView alrtSave;

  @NonNull
  public final TextView alrtSaveNew;

  @NonNull
  public final TextView alrtSaveNewWbarcode;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView btnPerUse;

  @NonNull
  public final ImageView btnPerUseCustomer;

  /**
   * This field is a binding object rather than a View: bind finds the included layout's root by
   * R.id.chip and wraps it, so the included views are reached as chip's own fields.
   */
  @NonNull
  public final ItemChipBinding chip;

  @NonNull
  public final LinearLayout chipsInput;

  @NonNull
  public final AppCompatCheckBox chkCalInInventory;

  @NonNull
  public final AppCompatCheckBox chkIsReturned;

  @NonNull
  public final AppCompatCheckBox chkSlctPrd;

  /**
   * The declared field types must match the classes the layout XML creates. etAuto is a plain
   * AutoCompleteTextView, but etTitle is an AppCompatAutoCompleteTextView, and a mismatch shows up
   * as a ClassCastException in bind.
   */
  @NonNull
  public final AutoCompleteTextView etAuto;

  @NonNull
  public final EditText etMeqdar;

  @NonNull
  public final EditText etPriceWTakhfif;

  @NonNull
  public final EditText etRowDesc;

  @NonNull
  public final AppCompatAutoCompleteTextView etTitle;

  @NonNull
  public final AppCompatEditText etVahedprice;

  @NonNull
  public final TextView hlpPrdSlct;

  @NonNull
  public final LinearLayout llChipHstry;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final ImageView percentDiscountRow;

  @NonNull
  public final LinearLayout prg;

  @NonNull
  public final ImageView showCalculator;

  @NonNull
  public final TextView showDscntisDeActv;

  @NonNull
  public final TextView showOrgUnitEquivalent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtInventory;

  @NonNull
  public final AppCompatSpinner vahed;

  private ActivityAddInvoiceRowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView addProduct, @NonNull TextView alrtSave, @NonNull TextView alrtSaveNew,
      @NonNull TextView alrtSaveNewWbarcode, @NonNull ImageView back, @NonNull ImageView btnPerUse,
      @NonNull ImageView btnPerUseCustomer, @NonNull ItemChipBinding chip,
      @NonNull LinearLayout chipsInput, @NonNull AppCompatCheckBox chkCalInInventory,
      @NonNull AppCompatCheckBox chkIsReturned, @NonNull AppCompatCheckBox chkSlctPrd,
      @NonNull AutoCompleteTextView etAuto, @NonNull EditText etMeqdar,
      @NonNull EditText etPriceWTakhfif, @NonNull EditText etRowDesc,
      @NonNull AppCompatAutoCompleteTextView etTitle, @NonNull AppCompatEditText etVahedprice,
      @NonNull TextView hlpPrdSlct, @NonNull LinearLayout llChipHstry,
      @NonNull AppBarLayout materialupAppbar, @NonNull ImageView percentDiscountRow,
      @NonNull LinearLayout prg, @NonNull ImageView showCalculator,
      @NonNull TextView showDscntisDeActv, @NonNull TextView showOrgUnitEquivalent,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView txtAmount,
      @NonNull TextView txtInventory, @NonNull AppCompatSpinner vahed) {
    this.rootView = rootView;
    this.addProduct = addProduct;
    this.alrtSave = alrtSave;
    this.alrtSaveNew = alrtSaveNew;
    this.alrtSaveNewWbarcode = alrtSaveNewWbarcode;
    this.back = back;
    this.btnPerUse = btnPerUse;
    this.btnPerUseCustomer = btnPerUseCustomer;
    this.chip = chip;
    this.chipsInput = chipsInput;
    this.chkCalInInventory = chkCalInInventory;
    this.chkIsReturned = chkIsReturned;
    this.chkSlctPrd = chkSlctPrd;
    this.etAuto = etAuto;
    this.etMeqdar = etMeqdar;
    this.etPriceWTakhfif = etPriceWTakhfif;
    this.etRowDesc = etRowDesc;
    this.etTitle = etTitle;
    this.etVahedprice = etVahedprice;
    this.hlpPrdSlct = hlpPrdSlct;
    this.llChipHstry = llChipHstry;
    this.materialupAppbar = materialupAppbar;
    this.percentDiscountRow = percentDiscountRow;
    this.prg = prg;
    this.showCalculator = showCalculator;
    this.showDscntisDeActv = showDscntisDeActv;
    this.showOrgUnitEquivalent = showOrgUnitEquivalent;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtAmount = txtAmount;
    this.txtInventory = txtInventory;
    this.vahed = vahed;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddInvoiceRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root's layout_ attributes are not resolved against
    // any container, and the view is not attached anywhere; the caller places getRoot itself, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddInvoiceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because inflating with attach set to true returns
    // the parent rather than the layout root, and bind needs the layout root to find the children
    // and to cast it to CoordinatorLayout. The parent is still passed so the root's layout
    // parameters are generated from it.
    View root = inflater.inflate(R.layout.activity_add_invoice_row, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must supply a non-null parent, otherwise this call
      // throws NullPointerException; with false, a null parent is accepted.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddInvoiceRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block serves as a single failure exit. Any missing view breaks out to the throw
    // below, and the return inside the block is reached only when every lookup succeeded.
    missingId: {
      // id is written before each lookup so that after a break it still holds the ID that failed,
      // which the error message below turns into a resource name.
      id = R.id.addProduct;
      // findChildViewById is generic, so the cast to the local's declared type happens on
      // assignment; a view of another class under this ID throws ClassCastException here rather
      // than the missing-view exception.
      ImageView addProduct = ViewBindings.findChildViewById(rootView, id);
      if (addProduct == null) {
        break missingId;
      }

      id = R.id.alrt_save;
      TextView alrtSave = ViewBindings.findChildViewById(rootView, id);
      if (alrtSave == null) {
        break missingId;
      }

      id = R.id.alrt_save_new;
      TextView alrtSaveNew = ViewBindings.findChildViewById(rootView, id);
      if (alrtSaveNew == null) {
        break missingId;
      }

      id = R.id.alrt_save_newWbarcode;
      TextView alrtSaveNewWbarcode = ViewBindings.findChildViewById(rootView, id);
      if (alrtSaveNewWbarcode == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_perUse;
      ImageView btnPerUse = ViewBindings.findChildViewById(rootView, id);
      if (btnPerUse == null) {
        break missingId;
      }

      id = R.id.btn_perUseCustomer;
      ImageView btnPerUseCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnPerUseCustomer == null) {
        break missingId;
      }

      id = R.id.chip;
      // The include is fetched as a plain View because only its own binding class knows the inner
      // structure; its type is never checked here.
      View chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }
      // Whatever ItemChipBinding.bind requires of the included tree is enforced there, before the
      // remaining lookups below run.
      ItemChipBinding binding_chip = ItemChipBinding.bind(chip);

      id = R.id.chipsInput;
      LinearLayout chipsInput = ViewBindings.findChildViewById(rootView, id);
      if (chipsInput == null) {
        break missingId;
      }

      id = R.id.chk_cal_in_Inventory;
      AppCompatCheckBox chkCalInInventory = ViewBindings.findChildViewById(rootView, id);
      if (chkCalInInventory == null) {
        break missingId;
      }

      id = R.id.chk_isReturned;
      AppCompatCheckBox chkIsReturned = ViewBindings.findChildViewById(rootView, id);
      if (chkIsReturned == null) {
        break missingId;
      }

      id = R.id.chk_slctPrd;
      AppCompatCheckBox chkSlctPrd = ViewBindings.findChildViewById(rootView, id);
      if (chkSlctPrd == null) {
        break missingId;
      }

      id = R.id.et_auto;
      AutoCompleteTextView etAuto = ViewBindings.findChildViewById(rootView, id);
      if (etAuto == null) {
        break missingId;
      }

      id = R.id.et_meqdar;
      EditText etMeqdar = ViewBindings.findChildViewById(rootView, id);
      if (etMeqdar == null) {
        break missingId;
      }

      id = R.id.et_PriceWTakhfif;
      EditText etPriceWTakhfif = ViewBindings.findChildViewById(rootView, id);
      if (etPriceWTakhfif == null) {
        break missingId;
      }

      id = R.id.et_row_desc;
      EditText etRowDesc = ViewBindings.findChildViewById(rootView, id);
      if (etRowDesc == null) {
        break missingId;
      }

      id = R.id.et_title;
      AppCompatAutoCompleteTextView etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.et_vahedprice;
      AppCompatEditText etVahedprice = ViewBindings.findChildViewById(rootView, id);
      if (etVahedprice == null) {
        break missingId;
      }

      id = R.id.hlp_prdSlct;
      TextView hlpPrdSlct = ViewBindings.findChildViewById(rootView, id);
      if (hlpPrdSlct == null) {
        break missingId;
      }

      id = R.id.ll_chip_hstry;
      LinearLayout llChipHstry = ViewBindings.findChildViewById(rootView, id);
      if (llChipHstry == null) {
        break missingId;
      }

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.percent_discount_row;
      ImageView percentDiscountRow = ViewBindings.findChildViewById(rootView, id);
      if (percentDiscountRow == null) {
        break missingId;
      }

      id = R.id.prg;
      LinearLayout prg = ViewBindings.findChildViewById(rootView, id);
      if (prg == null) {
        break missingId;
      }

      id = R.id.showCalculator;
      ImageView showCalculator = ViewBindings.findChildViewById(rootView, id);
      if (showCalculator == null) {
        break missingId;
      }

      id = R.id.showDscntisDeActv;
      TextView showDscntisDeActv = ViewBindings.findChildViewById(rootView, id);
      if (showDscntisDeActv == null) {
        break missingId;
      }

      id = R.id.showOrgUnitEquivalent;
      TextView showOrgUnitEquivalent = ViewBindings.findChildViewById(rootView, id);
      if (showOrgUnitEquivalent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_Inventory;
      TextView txtInventory = ViewBindings.findChildViewById(rootView, id);
      if (txtInventory == null) {
        break missingId;
      }

      id = R.id.vahed;
      AppCompatSpinner vahed = ViewBindings.findChildViewById(rootView, id);
      if (vahed == null) {
        break missingId;
      }

      // The cast assumes the tree's root is a CoordinatorLayout. A caller that passes some other
      // view to bind gets a ClassCastException here, after all the child lookups have succeeded.
      return new ActivityAddInvoiceRowBinding((CoordinatorLayout) rootView, addProduct, alrtSave,
          alrtSaveNew, alrtSaveNewWbarcode, back, btnPerUse, btnPerUseCustomer, binding_chip,
          chipsInput, chkCalInInventory, chkIsReturned, chkSlctPrd, etAuto, etMeqdar,
          etPriceWTakhfif, etRowDesc, etTitle, etVahedprice, hlpPrdSlct, llChipHstry,
          materialupAppbar, percentDiscountRow, prg, showCalculator, showDscntisDeActv,
          showOrgUnitEquivalent, toolbar, toolbarTitle, txtAmount, txtInventory, vahed);
    }
    // Worked case: if every view up to et_PriceWTakhfif is found but R.id.et_meqdar is absent, id
    // holds that value and getResourceName yields a name in package:type/entry form, such as
    // ir.pelrotro.wave:id/et_meqdar. Only the first missing ID in lookup order is ever reported,
    // even if later ones are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name is thrown, so the caller never receives a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
