/*
 * Wraps the icon-selector layout with no child views bound: inflate builds
 * R.layout.activity_icon_slctor and bind returns a holder around its LinearLayout root.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.pelrotro.wave.R;

public final class ActivityIconSlctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityIconSlctorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIconSlctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIconSlctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_icon_slctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIconSlctorBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at run time, so this check throws early with
    // the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new ActivityIconSlctorBinding((LinearLayout) rootView);
  }
}
