/*
 * Holds references to the alrt_fix_desc layout, a LinearLayout containing two edit texts and one
 * text view. Both inflate overloads end in bind. bind resolves the three children by id in order
 * and either builds the binding or throws, naming the first view it could not find.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtFixDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText descBuy;

  @NonNull
  public final AppCompatEditText descSell;

  @NonNull
  public final TextView dsc;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private AlrtFixDescBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText descBuy,
      @NonNull AppCompatEditText descSell, @NonNull TextView dsc) {
    this.rootView = rootView;
    this.descBuy = descBuy;
    this.descSell = descSell;
    this.dsc = dsc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtFixDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtFixDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the layout root, not parent, is what gets bound. The optional
    // addView below attaches it afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.alrt_fix_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtFixDescBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    // Lookups run desc_buy, then desc_sell, then dsc. If desc_buy is present but desc_sell is not,
    // the break leaves id as R.id.desc_sell, and that name appears in the exception.
    missingId: {
      id = R.id.desc_buy;
      AppCompatEditText descBuy = ViewBindings.findChildViewById(rootView, id);
      if (descBuy == null) {
        break missingId;
      }

      id = R.id.desc_sell;
      AppCompatEditText descSell = ViewBindings.findChildViewById(rootView, id);
      if (descSell == null) {
        break missingId;
      }

      id = R.id.dsc;
      TextView dsc = ViewBindings.findChildViewById(rootView, id);
      if (dsc == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new AlrtFixDescBinding((LinearLayout) rootView, descBuy, descSell, dsc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
