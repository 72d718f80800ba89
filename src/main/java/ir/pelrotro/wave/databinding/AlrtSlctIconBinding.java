/*
 * Wraps the views of the alrt_slct_icon layout so callers reach its RecyclerView and inner
 * LinearLayout through fields instead of repeated lookups. Both inflate overloads funnel into
 * bind, which resolves each child by id and either builds the holder or throws naming the first
 * view it could not find.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

/**
 * Every field is final and set once, and instances only come from bind because the constructor is
 * private.
 */
public final class AlrtSlctIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView grid;

  @NonNull
  public final LinearLayout llColors;

  private AlrtSlctIconBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView grid,
      @NonNull LinearLayout llColors) {
    this.rootView = rootView;
    this.grid = grid;
    this.llColors = llColors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtSlctIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtSlctIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved against it, and attaching is done
    // by hand below. A caller that sets attachToParent must also supply a non-null parent.
    View root = inflater.inflate(R.layout.alrt_slct_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtSlctIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.grid;
      RecyclerView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.ll_colors;
      LinearLayout llColors = ViewBindings.findChildViewById(rootView, id);
      if (llColors == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AlrtSlctIconBinding((LinearLayout) rootView, grid, llColors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
