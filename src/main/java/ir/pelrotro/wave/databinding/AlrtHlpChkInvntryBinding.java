/*
 * Wraps the alrt_hlp_chk_invntry layout, a LinearLayout root with no children bound by id. Each
 * inflate overload inflates the layout and delegates to bind, which null-checks the view and
 * stores it cast to LinearLayout.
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

public final class AlrtHlpChkInvntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AlrtHlpChkInvntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtHlpChkInvntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtHlpChkInvntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root. parent only supplies layout
    // params, unless attachToParent then adds the root to it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.alrt_hlp_chk_invntry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtHlpChkInvntryBinding bind(@NonNull View rootView) {
    // Casting null does not fail in Java, so this explicit check is what stops a binding with a
    // null root from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is some other view type.
    return new AlrtHlpChkInvntryBinding((LinearLayout) rootView);
  }
}
