/*
 * Gives typed access to the views of the alrt_customer_export layout, whose root is a ScrollView.
 * inflate creates that root and passes it on to bind, and bind can also be called with a root the
 * caller inflated. bind resolves fifteen required children by id, one after another, and either
 * returns a binding holding all of them or throws an exception naming the first one it could not
 * find; it never returns a binding with a missing view.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

/**
 * All fields are final and set once by the private constructor, so a binding keeps pointing at the
 * same views.
 */
public final class AlrtCustomerExportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final CardView cardPrinters;

  @NonNull
  public final TextView catMotherName;

  @NonNull
  public final CheckBox chkAdrs;

  @NonNull
  public final CheckBox chkBdehi;

  @NonNull
  public final CheckBox chkCode;

  @NonNull
  public final CheckBox chkFather;

  @NonNull
  public final CheckBox chkName;

  @NonNull
  public final CheckBox chkTel;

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

  private AlrtCustomerExportBinding(@NonNull ScrollView rootView, @NonNull ImageView btnDone,
      @NonNull CardView cardPrinters, @NonNull TextView catMotherName, @NonNull CheckBox chkAdrs,
      @NonNull CheckBox chkBdehi, @NonNull CheckBox chkCode, @NonNull CheckBox chkFather,
      @NonNull CheckBox chkName, @NonNull CheckBox chkTel, @NonNull RadioButton rdPBixolon,
      @NonNull RadioButton rdPGprinter, @NonNull RadioButton rdPNormal, @NonNull RadioButton rdPRongta,
      @NonNull RadioButton rdPUrovo, @NonNull RadioButton rdPWoosim) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.cardPrinters = cardPrinters;
    this.catMotherName = catMotherName;
    this.chkAdrs = chkAdrs;
    this.chkBdehi = chkBdehi;
    this.chkCode = chkCode;
    this.chkFather = chkFather;
    this.chkName = chkName;
    this.chkTel = chkTel;
    this.rdPBixolon = rdPBixolon;
    this.rdPGprinter = rdPGprinter;
    this.rdPNormal = rdPNormal;
    this.rdPRongta = rdPRongta;
    this.rdPUrovo = rdPUrovo;
    this.rdPWoosim = rdPWoosim;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtCustomerExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtCustomerExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout root itself; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.alrt_customer_export, parent, false);
    if (attachToParent) {
      // Adds the root to parent only on request; a null parent with attachToParent true fails
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtCustomerExportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress; if, say, btn_done, cardPrinters and
    // catMotherName are found but chk_adrs is not, the break leaves id at R.id.chk_adrs for the
    // message below.
    missingId: {
      id = R.id.btn_done;
      // The search covers only views below rootView, so each of these ids has to sit inside the
      // given root.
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

      id = R.id.chk_adrs;
      CheckBox chkAdrs = ViewBindings.findChildViewById(rootView, id);
      if (chkAdrs == null) {
        break missingId;
      }

      id = R.id.chk_bdehi;
      CheckBox chkBdehi = ViewBindings.findChildViewById(rootView, id);
      if (chkBdehi == null) {
        break missingId;
      }

      id = R.id.chk_code;
      CheckBox chkCode = ViewBindings.findChildViewById(rootView, id);
      if (chkCode == null) {
        break missingId;
      }

      id = R.id.chk_father;
      CheckBox chkFather = ViewBindings.findChildViewById(rootView, id);
      if (chkFather == null) {
        break missingId;
      }

      id = R.id.chk_name;
      CheckBox chkName = ViewBindings.findChildViewById(rootView, id);
      if (chkName == null) {
        break missingId;
      }

      id = R.id.chk_tel;
      CheckBox chkTel = ViewBindings.findChildViewById(rootView, id);
      if (chkTel == null) {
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

      // All fifteen views were found; the ScrollView cast is the only type check on the root and
      // throws ClassCastException for any other root.
      return new AlrtCustomerExportBinding((ScrollView) rootView, btnDone, cardPrinters,
          catMotherName, chkAdrs, chkBdehi, chkCode, chkFather, chkName, chkTel, rdPBixolon,
          rdPGprinter, rdPNormal, rdPRongta, rdPUrovo, rdPWoosim);
    }
    // Resolves the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an unchecked NullPointerException, so callers of bind or inflate get no checked
    // exception to handle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
