/*
 * Holds typed references to the nine looked-up views of one factor item, among them a checkbox and
 * five TextViews, with the root RelativeLayout. inflate builds the tree from R.layout.item_factor
 * and hands its root to bind, which also accepts an existing root. bind looks up each child in a
 * fixed order and builds the holder through the private constructor only when every one is found;
 * otherwise it throws, naming the first absent ID.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ItemFactorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be an AppCompatCheckBox or a subclass at runtime; a child with ID chk_chk of another
   * class fails with ClassCastException, not the missing-view message.
   */
  @NonNull
  public final AppCompatCheckBox chkChk;

  @NonNull
  public final ImageView circleImageView;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView factorNumber;

  @NonNull
  public final FrameLayout frChar;

  @NonNull
  public final TextView frstChar;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView mande;

  private ItemFactorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox chkChk, @NonNull ImageView circleImageView,
      @NonNull TextView customerName, @NonNull TextView date, @NonNull TextView factorNumber,
      @NonNull FrameLayout frChar, @NonNull TextView frstChar, @NonNull LinearLayout llInfo,
      @NonNull TextView mande) {
    this.rootView = rootView;
    this.chkChk = chkChk;
    this.circleImageView = circleImageView;
    this.customerName = customerName;
    this.date = date;
    this.factorNumber = factorNumber;
    this.frChar = frChar;
    this.frstChar = frstChar;
    this.llInfo = llInfo;
    this.mande = mande;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemFactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout parameters at inflation; if attachToParent is true, addView is called
   * on it directly, so it must then be non-null.
   */
  @NonNull
  public static ItemFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_factor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFactorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If several children are absent, only the first in this order is reported; e.g. with both
    // date and mande missing, the block exits at date with id equal to R.id.date.
    missingId: {
      id = R.id.chk_chk;
      AppCompatCheckBox chkChk = ViewBindings.findChildViewById(rootView, id);
      if (chkChk == null) {
        break missingId;
      }

      id = R.id.circleImageView;
      ImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.factorNumber;
      TextView factorNumber = ViewBindings.findChildViewById(rootView, id);
      if (factorNumber == null) {
        break missingId;
      }

      id = R.id.fr_char;
      FrameLayout frChar = ViewBindings.findChildViewById(rootView, id);
      if (frChar == null) {
        break missingId;
      }

      id = R.id.frstChar;
      TextView frstChar = ViewBindings.findChildViewById(rootView, id);
      if (frstChar == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.mande;
      TextView mande = ViewBindings.findChildViewById(rootView, id);
      if (mande == null) {
        break missingId;
      }

      // Only here is the root cast, after all nine lookups, so a root that is not a RelativeLayout
      // throws ClassCastException even when every child is present.
      return new ItemFactorBinding((RelativeLayout) rootView, chkChk, circleImageView,
          customerName, date, factorNumber, frChar, frstChar, llInfo, mande);
    }
    // Maps the ID left in id to its resource name, e.g. one ending in id/date, to build the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
