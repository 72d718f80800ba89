/*
 * Wraps the activity_shor_cut_slctor layout, whose root is a ConstraintLayout, and exposes only
 * that root because no child views are bound. Both inflate overloads end in bind, which checks for
 * null and casts.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.pelrotro.wave.R;

public final class ActivityShorCutSlctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityShorCutSlctorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShorCutSlctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShorCutSlctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shor_cut_slctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShorCutSlctorBinding bind(@NonNull View rootView) {
    // No child lookup would dereference rootView here, so this explicit check fails fast, with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout's root is not a ConstraintLayout.
    return new ActivityShorCutSlctorBinding((ConstraintLayout) rootView);
  }
}
