/*
 * Wraps the alrt_product_export layout, a ScrollView root, in typed fields: a button, a done
 * image, a card, a text view, seven check boxes, six radio buttons and two spinners. Callers
 * either inflate the layout or bind an existing view. bind resolves all nineteen children by id
 * before building the instance and throws on the first absent one. The constructor is private and
 * is only reached after every lookup succeeds, so each public field is non-null and fixed for the
 * binding's lifetime.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtProductExportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is final and assigned once in the constructor; callers can read them to wire
   * listeners but cannot replace them.
   */
  @NonNull
  public final Button btnCat;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final CardView cardPrinters;

  @NonNull
  public final TextView catMotherName;

  /**
   * The seven chk check boxes are held as independent references; this class keeps none of their
   * checked state.
   */
  @NonNull
  public final CheckBox chkBuyPrice;

  @NonNull
  public final CheckBox chkCntZeroInv;

  @NonNull
  public final CheckBox chkGroup;

  @NonNull
  public final CheckBox chkMoujudy;

  @NonNull
  public final CheckBox chkName;

  @NonNull
  public final CheckBox chkPrdCode;

  @NonNull
  public final CheckBox chkSellPrice;

  /**
   * The six rdP radio buttons are exposed one by one with no group object. Any exclusivity between
   * them comes from the layout or from caller code, not from this class.
   */
  @NonNull
  public final RadioButton rdPBixolon;

  @NonNull
  public final RadioButton rdPGprinter;

  @NonNull
  public final RadioButton rdPNormal;

  @NonNull
  public final RadioButton rdPRongta;

  @NonNull
  public final RadioButton rdPUrovo;

  @NonNull
  public final RadioButton rdPWoosim;

  @NonNull
  public final AppCompatSpinner spnBuyPriceNumber;

  @NonNull
  public final AppCompatSpinner spnSellPriceNumber;

  /**
   * Parameters are positional and follow bind's lookup order. Swapping two arguments of the same
   * type, such as two CheckBoxes, would compile but bind the wrong widgets.
   */
  private AlrtProductExportBinding(@NonNull ScrollView rootView, @NonNull Button btnCat,
      @NonNull ImageView btnDone, @NonNull CardView cardPrinters, @NonNull TextView catMotherName,
      @NonNull CheckBox chkBuyPrice, @NonNull CheckBox chkCntZeroInv, @NonNull CheckBox chkGroup,
      @NonNull CheckBox chkMoujudy, @NonNull CheckBox chkName, @NonNull CheckBox chkPrdCode,
      @NonNull CheckBox chkSellPrice, @NonNull RadioButton rdPBixolon,
      @NonNull RadioButton rdPGprinter, @NonNull RadioButton rdPNormal,
      @NonNull RadioButton rdPRongta, @NonNull RadioButton rdPUrovo,
      @NonNull RadioButton rdPWoosim, @NonNull AppCompatSpinner spnBuyPriceNumber,
      @NonNull AppCompatSpinner spnSellPriceNumber) {
    this.rootView = rootView;
    this.btnCat = btnCat;
    this.btnDone = btnDone;
    this.cardPrinters = cardPrinters;
    this.catMotherName = catMotherName;
    this.chkBuyPrice = chkBuyPrice;
    this.chkCntZeroInv = chkCntZeroInv;
    this.chkGroup = chkGroup;
    this.chkMoujudy = chkMoujudy;
    this.chkName = chkName;
    this.chkPrdCode = chkPrdCode;
    this.chkSellPrice = chkSellPrice;
    this.rdPBixolon = rdPBixolon;
    this.rdPGprinter = rdPGprinter;
    this.rdPNormal = rdPNormal;
    this.rdPRongta = rdPRongta;
    this.rdPUrovo = rdPUrovo;
    this.rdPWoosim = rdPWoosim;
    this.spnBuyPriceNumber = spnBuyPriceNumber;
    this.spnSellPriceNumber = spnSellPriceNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtProductExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtProductExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is left to the next lines, so it
    // happens once and only when asked.
    View root = inflater.inflate(R.layout.alrt_product_export, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must be non-null despite
      // its @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtProductExportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. If chk_group is missing, the break leaves id equal to
    // R.id.chk_group and the twelve later lookups are skipped.
    missingId: {
      id = R.id.btn_cat;
      // findChildViewById is generic, so the type check happens at this assignment: a widget of
      // another class under btn_cat throws ClassCastException instead of reaching the missing-view
      // path.
      Button btnCat = ViewBindings.findChildViewById(rootView, id);
      if (btnCat == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.cardPrinters;
      CardView cardPrinters = ViewBindings.findChildViewById(rootView, id);
      if (cardPrinters == null) {
        break missingId;
      }

      id = R.id.catMotherName;
      TextView catMotherName = ViewBindings.findChildViewById(rootView, id);
      if (catMotherName == null) {
        break missingId;
      }

      id = R.id.chk_buyPrice;
      CheckBox chkBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (chkBuyPrice == null) {
        break missingId;
      }

      id = R.id.chk_cntZeroInv;
      CheckBox chkCntZeroInv = ViewBindings.findChildViewById(rootView, id);
      if (chkCntZeroInv == null) {
        break missingId;
      }

      id = R.id.chk_group;
      CheckBox chkGroup = ViewBindings.findChildViewById(rootView, id);
      if (chkGroup == null) {
        break missingId;
      }

      id = R.id.chk_moujudy;
      CheckBox chkMoujudy = ViewBindings.findChildViewById(rootView, id);
      if (chkMoujudy == null) {
        break missingId;
      }

      id = R.id.chk_name;
      CheckBox chkName = ViewBindings.findChildViewById(rootView, id);
      if (chkName == null) {
        break missingId;
      }

      id = R.id.chk_PrdCode;
      CheckBox chkPrdCode = ViewBindings.findChildViewById(rootView, id);
      if (chkPrdCode == null) {
        break missingId;
      }

      id = R.id.chk_sellPrice;
      CheckBox chkSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (chkSellPrice == null) {
        break missingId;
      }

      id = R.id.rd_pBixolon;
      RadioButton rdPBixolon = ViewBindings.findChildViewById(rootView, id);
      if (rdPBixolon == null) {
        break missingId;
      }

      id = R.id.rd_pGprinter;
      RadioButton rdPGprinter = ViewBindings.findChildViewById(rootView, id);
      if (rdPGprinter == null) {
        break missingId;
      }

      id = R.id.rd_pNormal;
      RadioButton rdPNormal = ViewBindings.findChildViewById(rootView, id);
      if (rdPNormal == null) {
        break missingId;
      }

      id = R.id.rd_pRongta;
      RadioButton rdPRongta = ViewBindings.findChildViewById(rootView, id);
      if (rdPRongta == null) {
        break missingId;
      }

      id = R.id.rd_pUrovo;
      RadioButton rdPUrovo = ViewBindings.findChildViewById(rootView, id);
      if (rdPUrovo == null) {
        break missingId;
      }

      id = R.id.rd_pWoosim;
      RadioButton rdPWoosim = ViewBindings.findChildViewById(rootView, id);
      if (rdPWoosim == null) {
        break missingId;
      }

      id = R.id.spn_buyPriceNumber;
      AppCompatSpinner spnBuyPriceNumber = ViewBindings.findChildViewById(rootView, id);
      if (spnBuyPriceNumber == null) {
        break missingId;
      }

      id = R.id.spn_sellPriceNumber;
      AppCompatSpinner spnSellPriceNumber = ViewBindings.findChildViewById(rootView, id);
      if (spnSellPriceNumber == null) {
        break missingId;
      }

      // All nineteen lookups have succeeded here; the cast requires the root to be a ScrollView,
      // matching getRoot.
      return new AlrtProductExportBinding((ScrollView) rootView, btnCat, btnDone, cardPrinters,
          catMotherName, chkBuyPrice, chkCntZeroInv, chkGroup, chkMoujudy, chkName, chkPrdCode,
          chkSellPrice, rdPBixolon, rdPGprinter, rdPNormal, rdPRongta, rdPUrovo, rdPWoosim,
          spnBuyPriceNumber, spnSellPriceNumber);
    }
    // The id of the failed lookup is turned into its resource name, so a missing
    // spn_sellPriceNumber yields a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
