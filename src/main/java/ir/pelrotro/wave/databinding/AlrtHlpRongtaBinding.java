/*
 * Wraps the alrt_hlp_rongta layout and exposes only its LinearLayout root, as no children are
 * bound. Inflating goes through bind, which checks for null and casts.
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

public final class AlrtHlpRongtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AlrtHlpRongtaBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtHlpRongtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtHlpRongtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the layout root. The addView below attaches it only when
    // asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.alrt_hlp_rongta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtHlpRongtaBinding bind(@NonNull View rootView) {
    // Needed because a cast lets null through unchanged. Without it the binding would be built
    // around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException here if the root is not a LinearLayout.
    return new AlrtHlpRongtaBinding((LinearLayout) rootView);
  }
}
