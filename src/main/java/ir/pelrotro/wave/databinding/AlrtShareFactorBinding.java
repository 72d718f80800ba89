/*
 * Gives typed access to the 34 views of the alrt_share_factor layout, whose root is a
 * NestedScrollView. These are card containers, two checkboxes, two text views, two radio buttons
 * and many LinearLayout and RelativeLayout rows. inflate builds the layout without attaching
 * unless asked, then bind looks up every id below the root in the order written. The first absent
 * id ends the search with a NullPointerException naming it; if all are found, the private
 * constructor stores them. Callers reach the root through getRoot and each row through its public
 * field.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtShareFactorBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout bluetoothShareCardView;

  /**
   * Declared as AppCompatCheckBox while chkShowDescinHavale is a plain CheckBox, so the view
   * inflated for chk_showBedehkary must itself be an AppCompatCheckBox or the assignment in bind
   * fails.
   */
  @NonNull
  public final AppCompatCheckBox chkShowBedehkary;

  @NonNull
  public final CheckBox chkShowDescinHavale;

  @NonNull
  public final TextView customerBedehi;

  /**
   * Each liner_* row is paired with a *_r row of a different class: the plain id is a LinearLayout
   * and the _r id a RelativeLayout, and bind expects exactly these classes.
   */
  @NonNull
  public final LinearLayout linerBtPrint;

  @NonNull
  public final RelativeLayout linerBtPrintR;

  @NonNull
  public final LinearLayout linerMatniPrint;

  @NonNull
  public final RelativeLayout linerMatniPrintR;

  @NonNull
  public final LinearLayout linerPdfPrint;

  @NonNull
  public final RelativeLayout linerPdfPrintR;

  @NonNull
  public final LinearLayout linerTasviriPrint;

  @NonNull
  public final RelativeLayout linerTasviriPrintR;

  @NonNull
  public final RelativeLayout pdfShareCardView;

  @NonNull
  public final RelativeLayout picureShareCardView;

  /**
   * rbHavale and rbInvoice are bound as two separate fields; nothing here links them or sets which
   * one is checked.
   */
  @NonNull
  public final RadioButton rbHavale;

  @NonNull
  public final RadioButton rbInvoice;

  /**
   * The sh_* fields from shBtAll through shTxtSummary are all LinearLayouts, so code handling them
   * can use that one type for each.
   */
  @NonNull
  public final LinearLayout shBtAll;

  @NonNull
  public final LinearLayout shBtBixolon;

  @NonNull
  public final LinearLayout shBtDocs;

  @NonNull
  public final LinearLayout shBtGprinter;

  @NonNull
  public final LinearLayout shBtPdf;

  @NonNull
  public final LinearLayout shImg1A5;

  @NonNull
  public final LinearLayout shImg1A6;

  @NonNull
  public final LinearLayout shImg2A5;

  @NonNull
  public final LinearLayout shImg2A6;

  @NonNull
  public final LinearLayout shImgOld;

  @NonNull
  public final LinearLayout shPrint1;

  @NonNull
  public final LinearLayout shPrint2;

  @NonNull
  public final LinearLayout shPrntrDocs;

  @NonNull
  public final LinearLayout shTxtAll;

  @NonNull
  public final LinearLayout shTxtSummary;

  @NonNull
  public final LinearLayout stngPrint;

  @NonNull
  public final RelativeLayout textShareCardView;

  @NonNull
  public final TextView textView4;

  private AlrtShareFactorBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout bluetoothShareCardView,
      @NonNull AppCompatCheckBox chkShowBedehkary, @NonNull CheckBox chkShowDescinHavale,
      @NonNull TextView customerBedehi, @NonNull LinearLayout linerBtPrint,
      @NonNull RelativeLayout linerBtPrintR, @NonNull LinearLayout linerMatniPrint,
      @NonNull RelativeLayout linerMatniPrintR, @NonNull LinearLayout linerPdfPrint,
      @NonNull RelativeLayout linerPdfPrintR, @NonNull LinearLayout linerTasviriPrint,
      @NonNull RelativeLayout linerTasviriPrintR, @NonNull RelativeLayout pdfShareCardView,
      @NonNull RelativeLayout picureShareCardView, @NonNull RadioButton rbHavale,
      @NonNull RadioButton rbInvoice, @NonNull LinearLayout shBtAll,
      @NonNull LinearLayout shBtBixolon, @NonNull LinearLayout shBtDocs,
      @NonNull LinearLayout shBtGprinter, @NonNull LinearLayout shBtPdf,
      @NonNull LinearLayout shImg1A5, @NonNull LinearLayout shImg1A6,
      @NonNull LinearLayout shImg2A5, @NonNull LinearLayout shImg2A6,
      @NonNull LinearLayout shImgOld, @NonNull LinearLayout shPrint1,
      @NonNull LinearLayout shPrint2, @NonNull LinearLayout shPrntrDocs,
      @NonNull LinearLayout shTxtAll, @NonNull LinearLayout shTxtSummary,
      @NonNull LinearLayout stngPrint, @NonNull RelativeLayout textShareCardView,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.bluetoothShareCardView = bluetoothShareCardView;
    this.chkShowBedehkary = chkShowBedehkary;
    this.chkShowDescinHavale = chkShowDescinHavale;
    this.customerBedehi = customerBedehi;
    this.linerBtPrint = linerBtPrint;
    this.linerBtPrintR = linerBtPrintR;
    this.linerMatniPrint = linerMatniPrint;
    this.linerMatniPrintR = linerMatniPrintR;
    this.linerPdfPrint = linerPdfPrint;
    this.linerPdfPrintR = linerPdfPrintR;
    this.linerTasviriPrint = linerTasviriPrint;
    this.linerTasviriPrintR = linerTasviriPrintR;
    this.pdfShareCardView = pdfShareCardView;
    this.picureShareCardView = picureShareCardView;
    this.rbHavale = rbHavale;
    this.rbInvoice = rbInvoice;
    this.shBtAll = shBtAll;
    this.shBtBixolon = shBtBixolon;
    this.shBtDocs = shBtDocs;
    this.shBtGprinter = shBtGprinter;
    this.shBtPdf = shBtPdf;
    this.shImg1A5 = shImg1A5;
    this.shImg1A6 = shImg1A6;
    this.shImg2A5 = shImg2A5;
    this.shImg2A6 = shImg2A6;
    this.shImgOld = shImgOld;
    this.shPrint1 = shPrint1;
    this.shPrint2 = shPrint2;
    this.shPrntrDocs = shPrntrDocs;
    this.shTxtAll = shTxtAll;
    this.shTxtSummary = shTxtSummary;
    this.stngPrint = stngPrint;
    this.textShareCardView = textShareCardView;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root that bind received; this is the view to add to a window or parent when
    // inflate was not told to attach.
    return rootView;
  }

  @NonNull
  public static AlrtShareFactorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated without layout
    // parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtShareFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters and keeps attach false so the inflater returns the
    // root itself. bind needs that root, since with attach true the inflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.alrt_share_factor, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent calls addView on null and throws, so callers asking
      // to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtShareFactorBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Every lookup sets id first, and on failure the break leaves id at that view's id. With 34
      // checks in the written order, only the earliest missing id is reported even when several
      // are absent.
      id = R.id.bluetooth_share_card_view;
      // findChildViewById is generic and unchecked, so the class test happens on this assignment:
      // a view with this id that is not a RelativeLayout throws ClassCastException, not the
      // missing-view error.
      RelativeLayout bluetoothShareCardView = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothShareCardView == null) {
        break missingId;
      }

      id = R.id.chk_showBedehkary;
      AppCompatCheckBox chkShowBedehkary = ViewBindings.findChildViewById(rootView, id);
      if (chkShowBedehkary == null) {
        break missingId;
      }

      id = R.id.chk_showDescinHavale;
      CheckBox chkShowDescinHavale = ViewBindings.findChildViewById(rootView, id);
      if (chkShowDescinHavale == null) {
        break missingId;
      }

      id = R.id.customer_bedehi;
      TextView customerBedehi = ViewBindings.findChildViewById(rootView, id);
      if (customerBedehi == null) {
        break missingId;
      }

      id = R.id.liner_bt_print;
      // A missing liner_bt_print stops the search before liner_bt_print_r is looked up, so in that
      // case the message can only name the LinearLayout id.
      LinearLayout linerBtPrint = ViewBindings.findChildViewById(rootView, id);
      if (linerBtPrint == null) {
        break missingId;
      }

      id = R.id.liner_bt_print_r;
      RelativeLayout linerBtPrintR = ViewBindings.findChildViewById(rootView, id);
      if (linerBtPrintR == null) {
        break missingId;
      }

      id = R.id.liner_matni_print;
      LinearLayout linerMatniPrint = ViewBindings.findChildViewById(rootView, id);
      if (linerMatniPrint == null) {
        break missingId;
      }

      id = R.id.liner_matni_print_r;
      RelativeLayout linerMatniPrintR = ViewBindings.findChildViewById(rootView, id);
      if (linerMatniPrintR == null) {
        break missingId;
      }

      id = R.id.liner_pdf_print;
      LinearLayout linerPdfPrint = ViewBindings.findChildViewById(rootView, id);
      if (linerPdfPrint == null) {
        break missingId;
      }

      id = R.id.liner_pdf_print_r;
      RelativeLayout linerPdfPrintR = ViewBindings.findChildViewById(rootView, id);
      if (linerPdfPrintR == null) {
        break missingId;
      }

      id = R.id.liner_tasviri_print;
      LinearLayout linerTasviriPrint = ViewBindings.findChildViewById(rootView, id);
      if (linerTasviriPrint == null) {
        break missingId;
      }

      id = R.id.liner_tasviri_print_r;
      RelativeLayout linerTasviriPrintR = ViewBindings.findChildViewById(rootView, id);
      if (linerTasviriPrintR == null) {
        break missingId;
      }

      id = R.id.pdf_share_card_view;
      RelativeLayout pdfShareCardView = ViewBindings.findChildViewById(rootView, id);
      if (pdfShareCardView == null) {
        break missingId;
      }

      id = R.id.picure_share_card_view;
      RelativeLayout picureShareCardView = ViewBindings.findChildViewById(rootView, id);
      if (picureShareCardView == null) {
        break missingId;
      }

      // The two radio buttons are checked one after the other; if rb_havale exists but rb_invoice
      // does not, the error names rb_invoice.
      id = R.id.rb_havale;
      RadioButton rbHavale = ViewBindings.findChildViewById(rootView, id);
      if (rbHavale == null) {
        break missingId;
      }

      id = R.id.rb_invoice;
      RadioButton rbInvoice = ViewBindings.findChildViewById(rootView, id);
      if (rbInvoice == null) {
        break missingId;
      }

      id = R.id.sh_bt_all;
      LinearLayout shBtAll = ViewBindings.findChildViewById(rootView, id);
      if (shBtAll == null) {
        break missingId;
      }

      id = R.id.sh_bt_bixolon;
      LinearLayout shBtBixolon = ViewBindings.findChildViewById(rootView, id);
      if (shBtBixolon == null) {
        break missingId;
      }

      id = R.id.sh_bt_docs;
      LinearLayout shBtDocs = ViewBindings.findChildViewById(rootView, id);
      if (shBtDocs == null) {
        break missingId;
      }

      id = R.id.sh_bt_gprinter;
      LinearLayout shBtGprinter = ViewBindings.findChildViewById(rootView, id);
      if (shBtGprinter == null) {
        break missingId;
      }

      id = R.id.sh_bt_pdf;
      LinearLayout shBtPdf = ViewBindings.findChildViewById(rootView, id);
      if (shBtPdf == null) {
        break missingId;
      }

      id = R.id.sh_img1A5;
      LinearLayout shImg1A5 = ViewBindings.findChildViewById(rootView, id);
      if (shImg1A5 == null) {
        break missingId;
      }

      id = R.id.sh_img1A6;
      LinearLayout shImg1A6 = ViewBindings.findChildViewById(rootView, id);
      if (shImg1A6 == null) {
        break missingId;
      }

      id = R.id.sh_img2A5;
      LinearLayout shImg2A5 = ViewBindings.findChildViewById(rootView, id);
      if (shImg2A5 == null) {
        break missingId;
      }

      id = R.id.sh_img2A6;
      LinearLayout shImg2A6 = ViewBindings.findChildViewById(rootView, id);
      if (shImg2A6 == null) {
        break missingId;
      }

      id = R.id.sh_img_old;
      LinearLayout shImgOld = ViewBindings.findChildViewById(rootView, id);
      if (shImgOld == null) {
        break missingId;
      }

      id = R.id.sh_print1;
      LinearLayout shPrint1 = ViewBindings.findChildViewById(rootView, id);
      if (shPrint1 == null) {
        break missingId;
      }

      id = R.id.sh_print2;
      LinearLayout shPrint2 = ViewBindings.findChildViewById(rootView, id);
      if (shPrint2 == null) {
        break missingId;
      }

      id = R.id.sh_prntr_docs;
      LinearLayout shPrntrDocs = ViewBindings.findChildViewById(rootView, id);
      if (shPrntrDocs == null) {
        break missingId;
      }

      id = R.id.sh_txt_all;
      LinearLayout shTxtAll = ViewBindings.findChildViewById(rootView, id);
      if (shTxtAll == null) {
        break missingId;
      }

      id = R.id.sh_txt_summary;
      LinearLayout shTxtSummary = ViewBindings.findChildViewById(rootView, id);
      if (shTxtSummary == null) {
        break missingId;
      }

      id = R.id.stngPrint;
      LinearLayout stngPrint = ViewBindings.findChildViewById(rootView, id);
      if (stngPrint == null) {
        break missingId;
      }

      id = R.id.text_share_card_view;
      RelativeLayout textShareCardView = ViewBindings.findChildViewById(rootView, id);
      if (textShareCardView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast of rootView has no prior check: a root that is not a NestedScrollView fails here
      // with ClassCastException after all 34 children were found.
      return new AlrtShareFactorBinding((NestedScrollView) rootView, bluetoothShareCardView,
          chkShowBedehkary, chkShowDescinHavale, customerBedehi, linerBtPrint, linerBtPrintR,
          linerMatniPrint, linerMatniPrintR, linerPdfPrint, linerPdfPrintR, linerTasviriPrint,
          linerTasviriPrintR, pdfShareCardView, picureShareCardView, rbHavale, rbInvoice, shBtAll,
          shBtBixolon, shBtDocs, shBtGprinter, shBtPdf, shImg1A5, shImg1A6, shImg2A5, shImg2A6,
          shImgOld, shPrint1, shPrint2, shPrntrDocs, shTxtAll, shTxtSummary, stngPrint,
          textShareCardView, textView4);
    }
    // getResourceName turns the id into "package:type/entry", so a missing stngPrint gives
    // "Missing required view with ID: ir.pelrotro.wave:id/stngPrint". An id unknown to the
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code guarding bind must catch that
    // type; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
