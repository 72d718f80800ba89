package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtShareReceiptBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnDone;

  /**
   * Each field pairs with one id looked up in bind, for instance cardShowSign with
   * R.id.card_showSign and etFor with R.id.et_For, and those pairs must stay matched when the
   * layout changes.
   */
  @NonNull
  public final CardView cardDesc;

  @NonNull
  public final CardView cardPrinters;

  @NonNull
  public final CardView cardShowSign;

  @NonNull
  public final AppCompatCheckBox chkShowBedehi;

  @NonNull
  public final AppCompatCheckBox chkShowDesc;

  @NonNull
  public final AppCompatEditText etFor;

  @NonNull
  public final LinearLayout llFor;

  /**
   * The nine radio buttons are kept as separate fields and nothing here groups them, so which
   * option is chosen has to be read from each button.
   */
  @NonNull
  public final AppCompatRadioButton rdAlsoMySign;

  @NonNull
  public final AppCompatRadioButton rdDontSign;

  @NonNull
  public final AppCompatRadioButton rdImage;

  @NonNull
  public final AppCompatRadioButton rdPBixolon;

  @NonNull
  public final AppCompatRadioButton rdPGprinter;

  @NonNull
  public final AppCompatRadioButton rdPNormal;

  @NonNull
  public final AppCompatRadioButton rdPRongta;

  @NonNull
  public final AppCompatRadioButton rdSignPlace;

  @NonNull
  public final AppCompatRadioButton rdTxt;

  @NonNull
  public final AppCompatTextView shopName;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView txtBedehi;

  @NonNull
  public final AppCompatTextView txtDesc;

  @NonNull
  public final AppCompatTextView txtFor;

  @NonNull
  public final AppCompatTextView txtShowSign;

  /**
   * Takes the 23 views in the same order as the fields and the lookups in bind; because many
   * parameters share a type, swapped arguments would still compile and bind the wrong view.
   */
  private AlrtShareReceiptBinding(@NonNull ScrollView rootView, @NonNull ImageView btnDone,
      @NonNull CardView cardDesc, @NonNull CardView cardPrinters, @NonNull CardView cardShowSign,
      @NonNull AppCompatCheckBox chkShowBedehi, @NonNull AppCompatCheckBox chkShowDesc,
      @NonNull AppCompatEditText etFor, @NonNull LinearLayout llFor,
      @NonNull AppCompatRadioButton rdAlsoMySign, @NonNull AppCompatRadioButton rdDontSign,
      @NonNull AppCompatRadioButton rdImage, @NonNull AppCompatRadioButton rdPBixolon,
      @NonNull AppCompatRadioButton rdPGprinter, @NonNull AppCompatRadioButton rdPNormal,
      @NonNull AppCompatRadioButton rdPRongta, @NonNull AppCompatRadioButton rdSignPlace,
      @NonNull AppCompatRadioButton rdTxt, @NonNull AppCompatTextView shopName,
      @NonNull AppCompatTextView text, @NonNull AppCompatTextView txtBedehi,
      @NonNull AppCompatTextView txtDesc, @NonNull AppCompatTextView txtFor,
      @NonNull AppCompatTextView txtShowSign) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.cardDesc = cardDesc;
    this.cardPrinters = cardPrinters;
    this.cardShowSign = cardShowSign;
    this.chkShowBedehi = chkShowBedehi;
    this.chkShowDesc = chkShowDesc;
    this.etFor = etFor;
    this.llFor = llFor;
    this.rdAlsoMySign = rdAlsoMySign;
    this.rdDontSign = rdDontSign;
    this.rdImage = rdImage;
    this.rdPBixolon = rdPBixolon;
    this.rdPGprinter = rdPGprinter;
    this.rdPNormal = rdPNormal;
    this.rdPRongta = rdPRongta;
    this.rdSignPlace = rdSignPlace;
    this.rdTxt = rdTxt;
    this.shopName = shopName;
    this.text = text;
    this.txtBedehi = txtBedehi;
    this.txtDesc = txtDesc;
    this.txtFor = txtFor;
    this.txtShowSign = txtShowSign;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtShareReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout parameters; getRoot() returns the ScrollView to
    // install.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtShareReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false so the root is added at most once, by the branch below, and
    // parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.alrt_share_receipt, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtShareReceiptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The lookups run in field order, so a layout missing both chk_showDesc and txt_for reports
    // chk_showDesc, which is checked sixth, while txt_for would be checked twenty-second.
    missingId: {
      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.card_desc;
      CardView cardDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardDesc == null) {
        break missingId;
      }

      id = R.id.cardPrinters;
      CardView cardPrinters = ViewBindings.findChildViewById(rootView, id);
      if (cardPrinters == null) {
        break missingId;
      }

      id = R.id.card_showSign;
      CardView cardShowSign = ViewBindings.findChildViewById(rootView, id);
      if (cardShowSign == null) {
        break missingId;
      }

      id = R.id.chk_showBedehi;
      AppCompatCheckBox chkShowBedehi = ViewBindings.findChildViewById(rootView, id);
      if (chkShowBedehi == null) {
        break missingId;
      }

      id = R.id.chk_showDesc;
      AppCompatCheckBox chkShowDesc = ViewBindings.findChildViewById(rootView, id);
      if (chkShowDesc == null) {
        break missingId;
      }

      id = R.id.et_For;
      // The view found under this id must be an AppCompatEditText or a subclass of it; anything
      // else throws ClassCastException on this assignment instead of being reported as missing.
      AppCompatEditText etFor = ViewBindings.findChildViewById(rootView, id);
      if (etFor == null) {
        break missingId;
      }

      id = R.id.ll_for;
      LinearLayout llFor = ViewBindings.findChildViewById(rootView, id);
      if (llFor == null) {
        break missingId;
      }

      id = R.id.rd_alsoMySign;
      AppCompatRadioButton rdAlsoMySign = ViewBindings.findChildViewById(rootView, id);
      if (rdAlsoMySign == null) {
        break missingId;
      }

      id = R.id.rd_dontSign;
      AppCompatRadioButton rdDontSign = ViewBindings.findChildViewById(rootView, id);
      if (rdDontSign == null) {
        break missingId;
      }

      id = R.id.rd_Image;
      AppCompatRadioButton rdImage = ViewBindings.findChildViewById(rootView, id);
      if (rdImage == null) {
        break missingId;
      }

      id = R.id.rd_pBixolon;
      AppCompatRadioButton rdPBixolon = ViewBindings.findChildViewById(rootView, id);
      if (rdPBixolon == null) {
        break missingId;
      }

      id = R.id.rd_pGprinter;
      AppCompatRadioButton rdPGprinter = ViewBindings.findChildViewById(rootView, id);
      if (rdPGprinter == null) {
        break missingId;
      }

      id = R.id.rd_pNormal;
      AppCompatRadioButton rdPNormal = ViewBindings.findChildViewById(rootView, id);
      if (rdPNormal == null) {
        break missingId;
      }

      id = R.id.rd_pRongta;
      AppCompatRadioButton rdPRongta = ViewBindings.findChildViewById(rootView, id);
      if (rdPRongta == null) {
        break missingId;
      }

      id = R.id.rd_signPlace;
      AppCompatRadioButton rdSignPlace = ViewBindings.findChildViewById(rootView, id);
      if (rdSignPlace == null) {
        break missingId;
      }

      id = R.id.rd_txt;
      AppCompatRadioButton rdTxt = ViewBindings.findChildViewById(rootView, id);
      if (rdTxt == null) {
        break missingId;
      }

      id = R.id.shopName;
      AppCompatTextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.txt_bedehi;
      AppCompatTextView txtBedehi = ViewBindings.findChildViewById(rootView, id);
      if (txtBedehi == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      AppCompatTextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_for;
      AppCompatTextView txtFor = ViewBindings.findChildViewById(rootView, id);
      if (txtFor == null) {
        break missingId;
      }

      id = R.id.txt_showSign;
      AppCompatTextView txtShowSign = ViewBindings.findChildViewById(rootView, id);
      if (txtShowSign == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ScrollView.
      return new AlrtShareReceiptBinding((ScrollView) rootView, btnDone, cardDesc, cardPrinters,
          cardShowSign, chkShowBedehi, chkShowDesc, etFor, llFor, rdAlsoMySign, rdDontSign,
          rdImage, rdPBixolon, rdPGprinter, rdPNormal, rdPRongta, rdSignPlace, rdTxt, shopName,
          text, txtBedehi, txtDesc, txtFor, txtShowSign);
    }
    // getResourceName returns the full package:type/entry form, so a missing txt_showSign yields a
    // message ending in id/txt_showSign after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
