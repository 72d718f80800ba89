/*
 * Holds direct references to the views of the alrt_factor_export layout, whose root is a
 * ScrollView holding one image view, a card, two text views, six check boxes and an edit text.
 * Callers either inflate the layout through one of the two inflate overloads or pass an already
 * inflated root to bind, and both routes end in bind. bind looks up each child by id in a fixed
 * order and stops at the first one that is absent. Once built, the object never changes, so the
 * same references stay valid for the life of the inflated tree.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

/**
 * Every public field is final and non-null once an instance exists, because bind refuses to
 * construct one while any lookup has returned null.
 */
public final class AlrtFactorExportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final CardView cardView2;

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
  public final AppCompatEditText etExcelName;

  @NonNull
  public final TextView textView4;

  /**
   * Private, so bind is the only way to create an instance, which keeps the non-null promise on
   * every field.
   */
  private AlrtFactorExportBinding(@NonNull ScrollView rootView, @NonNull ImageView btnDone,
      @NonNull CardView cardView2, @NonNull TextView catMotherName, @NonNull CheckBox chkAdrs,
      @NonNull CheckBox chkBdehi, @NonNull CheckBox chkCode, @NonNull CheckBox chkFather,
      @NonNull CheckBox chkName, @NonNull CheckBox chkTel, @NonNull AppCompatEditText etExcelName,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.cardView2 = cardView2;
    this.catMotherName = catMotherName;
    this.chkAdrs = chkAdrs;
    this.chkBdehi = chkBdehi;
    this.chkCode = chkCode;
    this.chkFather = chkFather;
    this.chkName = chkName;
    this.chkTel = chkTel;
    this.etExcelName = etExcelName;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtFactorExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params chosen for a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtFactorExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching is wanted, so the returned View is the
    // layout's own root rather than parent. parent is still passed so the root receives layout
    // params that suit it.
    View root = inflater.inflate(R.layout.alrt_factor_export, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtFactorExportBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    // Each step stores its id before the lookup, so a break from any step leaves id naming that
    // view. Only the first missing view in this order is reported, even if several are absent.
    // Example: if btn_done is found but cardView2 is not, id holds R.id.cardView2 when control
    // reaches the throw.
    missingId: {
      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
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

      id = R.id.et_ExcelName;
      AppCompatEditText etExcelName = ViewBindings.findChildViewById(rootView, id);
      if (etExcelName == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ScrollView.
      return new AlrtFactorExportBinding((ScrollView) rootView, btnDone, cardView2, catMotherName,
          chkAdrs, chkBdehi, chkCode, chkFather, chkName, chkTel, etExcelName, textView4);
    }
    // Turns the numeric id into its full resource name so the message names the view.
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a caller never holds a binding with an
    // empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
