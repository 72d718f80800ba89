/*
 * Holds typed references to the twelve looked-up views of one product item, plus the root, which
 * also appears as the rlPrdItm field. inflate builds the tree from R.layout.item_product and
 * passes its root to bind, and bind can also wrap an existing root. bind looks up each child in a
 * fixed order and builds the immutable holder through the private constructor only when all are
 * found; otherwise it throws, naming the first absent ID.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addToBasket;

  @NonNull
  public final AppCompatCheckBox chkChk;

  @NonNull
  public final ImageView circlebg;

  @NonNull
  public final TextView countBasket;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llBskt;

  @NonNull
  public final ImageView minusFromBasket;

  @NonNull
  public final TextView productInventory;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final RelativeLayout rlImg;

  /**
   * Not a looked-up child: bind fills it with the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlPrdItm;

  @NonNull
  public final ImageView share;

  private ItemProductBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addToBasket,
      @NonNull AppCompatCheckBox chkChk, @NonNull ImageView circlebg, @NonNull TextView countBasket,
      @NonNull ImageView icon, @NonNull LinearLayout llBskt, @NonNull ImageView minusFromBasket,
      @NonNull TextView productInventory, @NonNull TextView productName,
      @NonNull TextView productPrice, @NonNull RelativeLayout rlImg,
      @NonNull RelativeLayout rlPrdItm, @NonNull ImageView share) {
    this.rootView = rootView;
    this.addToBasket = addToBasket;
    this.chkChk = chkChk;
    this.circlebg = circlebg;
    this.countBasket = countBasket;
    this.icon = icon;
    this.llBskt = llBskt;
    this.minusFromBasket = minusFromBasket;
    this.productInventory = productInventory;
    this.productName = productName;
    this.productPrice = productPrice;
    this.rlImg = rlImg;
    this.rlPrdItm = rlPrdItm;
    this.share = share;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object as rlPrdItm.
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root; a true attachToParent makes this method call addView, so
   * parent must then be non-null.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The order decides which error appears; e.g. if both icon and share are missing, the block
    // exits at icon with id equal to R.id.icon, and share is never checked.
    missingId: {
      id = R.id.addToBasket;
      ImageView addToBasket = ViewBindings.findChildViewById(rootView, id);
      if (addToBasket == null) {
        break missingId;
      }

      id = R.id.chk_chk;
      // The variable type fixes the expected class; a child with ID chk_chk that is not an
      // AppCompatCheckBox throws ClassCastException rather than the missing-view error.
      AppCompatCheckBox chkChk = ViewBindings.findChildViewById(rootView, id);
      if (chkChk == null) {
        break missingId;
      }

      id = R.id.circlebg;
      ImageView circlebg = ViewBindings.findChildViewById(rootView, id);
      if (circlebg == null) {
        break missingId;
      }

      id = R.id.countBasket;
      TextView countBasket = ViewBindings.findChildViewById(rootView, id);
      if (countBasket == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_bskt;
      LinearLayout llBskt = ViewBindings.findChildViewById(rootView, id);
      if (llBskt == null) {
        break missingId;
      }

      id = R.id.minusFromBasket;
      ImageView minusFromBasket = ViewBindings.findChildViewById(rootView, id);
      if (minusFromBasket == null) {
        break missingId;
      }

      id = R.id.productInventory;
      TextView productInventory = ViewBindings.findChildViewById(rootView, id);
      if (productInventory == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so rlPrdItm can never be reported missing; this
      // cast runs before the share lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here even when share is absent.
      RelativeLayout rlPrdItm = (RelativeLayout) rootView;

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have passed, with the root already known to be a
      // RelativeLayout from the cast above.
      return new ItemProductBinding((RelativeLayout) rootView, addToBasket, chkChk, circlebg,
          countBasket, icon, llBskt, minusFromBasket, productInventory, productName, productPrice,
          rlImg, rlPrdItm, share);
    }
    // Turns the ID left in id into its resource name for the exception text, e.g. one ending in
    // id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
