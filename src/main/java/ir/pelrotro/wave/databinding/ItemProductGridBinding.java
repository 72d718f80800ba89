/*
 * Gives typed access to the views of the item_product_grid layout, so callers can use them without
 * their own id lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind can also be called directly on a view inflated elsewhere. It finds twelve child views by id
 * and hands them, with the root, to the private constructor. A binding therefore exists only once
 * every listed view has been found, so its public fields are never null.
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

import ir.pelrotro.wave.Other.SquaredImageViewWidth;
import ir.pelrotro.wave.R;

/**
 * The root view is private and reached through getRoot. The child views are public final fields,
 * each set once in the constructor and never reassigned.
 */
public final class ItemProductGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addToBasket;

  @NonNull
  public final AppCompatCheckBox chkChk;

  /**
   * circlebg and icon use the app's SquaredImageViewWidth type. If the layout puts a view of
   * another class under these ids, it passes the null check in bind but fails the typed assignment
   * there with ClassCastException.
   */
  @NonNull
  public final SquaredImageViewWidth circlebg;

  @NonNull
  public final TextView countBasket;

  @NonNull
  public final SquaredImageViewWidth icon;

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

  @NonNull
  public final ImageView share;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemProductGridBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addToBasket,
      @NonNull AppCompatCheckBox chkChk, @NonNull SquaredImageViewWidth circlebg,
      @NonNull TextView countBasket, @NonNull SquaredImageViewWidth icon,
      @NonNull LinearLayout llBskt, @NonNull ImageView minusFromBasket,
      @NonNull TextView productInventory, @NonNull TextView productName,
      @NonNull TextView productPrice, @NonNull RelativeLayout rlImg, @NonNull ImageView share) {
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
    this.share = share;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that bind received, so its children are the views held in the
    // fields.
    return rootView;
  }

  @NonNull
  public static ItemProductGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root from the layout's own
    // width and height attributes. Whatever container later adds the root supplies them instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build LayoutParams for the
    // root. Attaching is left to the next step because inflating with true would return the parent
    // rather than the item root that bind needs.
    View root = inflater.inflate(R.layout.item_product_grid, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductGridBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control falls
    // to the throw with id still holding the failing view's id. For example, if addToBasket is
    // found but chk_chk is not, id equals R.id.chk_chk when the block exits.
    missingId: {
      id = R.id.addToBasket;
      ImageView addToBasket = ViewBindings.findChildViewById(rootView, id);
      if (addToBasket == null) {
        break missingId;
      }

      id = R.id.chk_chk;
      AppCompatCheckBox chkChk = ViewBindings.findChildViewById(rootView, id);
      if (chkChk == null) {
        break missingId;
      }

      id = R.id.circlebg;
      SquaredImageViewWidth circlebg = ViewBindings.findChildViewById(rootView, id);
      if (circlebg == null) {
        break missingId;
      }

      id = R.id.countBasket;
      TextView countBasket = ViewBindings.findChildViewById(rootView, id);
      if (countBasket == null) {
        break missingId;
      }

      id = R.id.icon;
      SquaredImageViewWidth icon = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast still throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ItemProductGridBinding((RelativeLayout) rootView, addToBasket, chkChk, circlebg,
          countBasket, icon, llBskt, minusFromBasket, productInventory, productName, productPrice,
          rlImg, share);
    }
    // getResourceName turns the integer id into its full name, of the form package:id/entry, so
    // the message shows a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even if several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
