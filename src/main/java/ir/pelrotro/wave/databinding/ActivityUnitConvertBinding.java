/*
 * Wraps the activity_unit_convert layout, whose only bound view is its root. inflate builds the
 * tree, and bind checks the root and casts it to CoordinatorLayout without any child lookups.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ir.pelrotro.wave.R;

public final class ActivityUnitConvertBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityUnitConvertBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unit_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitConvertBinding bind(@NonNull View rootView) {
    // Casting null below would succeed and leave the binding with a null root, so this check makes
    // it fail at once instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is not a CoordinatorLayout.
    return new ActivityUnitConvertBinding((CoordinatorLayout) rootView);
  }
}
