/*
 * Gives typed access to the two required views of the alrt_change_price layout, found by bind
 * either on a root created by inflate or on one the caller inflated. Both views must be present,
 * so a returned binding never holds a null field.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtChangePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView Hlp;

  @NonNull
  public final AppCompatCheckBox chkChkChngPrice;

  private AlrtChangePriceBinding(@NonNull LinearLayout rootView, @NonNull ImageView Hlp,
      @NonNull AppCompatCheckBox chkChkChngPrice) {
    this.rootView = rootView;
    this.Hlp = Hlp;
    this.chkChkChngPrice = chkChkChngPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtChangePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtChangePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alrt_change_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtChangePriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in order, Hlp first, so if both views are missing the exception names
    // R.id.Hlp.
    missingId: {
      id = R.id.Hlp;
      ImageView Hlp = ViewBindings.findChildViewById(rootView, id);
      if (Hlp == null) {
        break missingId;
      }

      id = R.id.chk_chkChngPrice;
      AppCompatCheckBox chkChkChngPrice = ViewBindings.findChildViewById(rootView, id);
      if (chkChkChngPrice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AlrtChangePriceBinding((LinearLayout) rootView, Hlp, chkChkChngPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
