/*
 * Wraps the itm_units layout, whose root is a CardView, exposing a text view and two
 * AppCompatImageViews as fields. Callers either inflate the layout or bind an existing root. bind
 * checks unit_edit, unit_name and unit_rmv in that order and throws a NullPointerException naming
 * the first absent one, so a returned instance has every field set.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ItmUnitsBinding implements ViewBinding {
  /**
   * Typed as CardView so getRoot returns it without a cast by the caller.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView unitEdit;

  @NonNull
  public final TextView unitName;

  @NonNull
  public final AppCompatImageView unitRmv;

  private ItmUnitsBinding(@NonNull CardView rootView, @NonNull AppCompatImageView unitEdit,
      @NonNull TextView unitName, @NonNull AppCompatImageView unitRmv) {
    this.rootView = rootView;
    this.unitEdit = unitEdit;
    this.unitName = unitName;
    this.unitRmv = unitRmv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params; attaching happens below, and only when asked, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.itm_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmUnitsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress; a break leaves it pointing at the failed view for the
    // message below.
    missingId: {
      id = R.id.unit_edit;
      AppCompatImageView unitEdit = ViewBindings.findChildViewById(rootView, id);
      if (unitEdit == null) {
        break missingId;
      }

      id = R.id.unit_name;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      id = R.id.unit_rmv;
      AppCompatImageView unitRmv = ViewBindings.findChildViewById(rootView, id);
      if (unitRmv == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a CardView.
      return new ItmUnitsBinding((CardView) rootView, unitEdit, unitName, unitRmv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
