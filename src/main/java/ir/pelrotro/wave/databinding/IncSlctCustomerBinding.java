/*
 * Binds the inc_slct_customer layout, whose root is a RelativeLayout, to two image views, a text
 * view and an inner RelativeLayout. bind resolves the four IDs in order and throws a
 * NullPointerException naming the first one not found; otherwise it builds the instance.
 * IncRecivesSrchFiltrsBinding calls bind on its included slctCustomer view, so a failure here also
 * surfaces from that class's bind.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncSlctCustomerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView circlebg;

  @NonNull
  public final TextView customername;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout rlIcon;

  private IncSlctCustomerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView circlebg,
      @NonNull TextView customername, @NonNull ImageView icon, @NonNull RelativeLayout rlIcon) {
    this.rootView = rootView;
    this.circlebg = circlebg;
    this.customername = customername;
    this.icon = icon;
    this.rlIcon = rlIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncSlctCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncSlctCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps this layout's root as the return value; a given parent still supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.inc_slct_customer, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncSlctCustomerBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.circlebg;
      // Searches only the descendants of rootView; a null result sends control to the throw.
      ImageView circlebg = ViewBindings.findChildViewById(rootView, id);
      if (circlebg == null) {
        break missingId;
      }

      id = R.id.customername;
      TextView customername = ViewBindings.findChildViewById(rootView, id);
      if (customername == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      // The cast runs after all four lookups, so a missing child is reported before a root that is
      // not a RelativeLayout.
      return new IncSlctCustomerBinding((RelativeLayout) rootView, circlebg, customername, icon,
          rlIcon);
    }
    // Uses the id left by the last lookup, e.g. R.id.icon when circlebg and customername were
    // found but icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
