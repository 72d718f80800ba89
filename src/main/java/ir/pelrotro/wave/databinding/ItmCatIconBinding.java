/*
 * Binds the itm_cat_icon layout, a CardView holding a SquaredImageViewWidth image and a number
 * TextView, to two public final fields. Inflation passes through bind, which throws a
 * NullPointerException naming the first of img or number that is missing.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.Other.SquaredImageViewWidth;
import ir.pelrotro.wave.R;

public final class ItmCatIconBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SquaredImageViewWidth img;

  @NonNull
  public final TextView number;

  private ItmCatIconBinding(@NonNull CardView rootView, @NonNull SquaredImageViewWidth img,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.img = img;
    this.number = number;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmCatIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached nor given a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmCatIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itm_cat_icon, parent, false);
    // The inflater is always told not to attach; addView does it here, and a null parent with
    // attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmCatIconBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.img;
      // img is looked up first, so if both children are missing the error names img rather than
      // number.
      SquaredImageViewWidth img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // Both children were found; the cast still requires the root view to be a CardView.
      return new ItmCatIconBinding((CardView) rootView, img, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
