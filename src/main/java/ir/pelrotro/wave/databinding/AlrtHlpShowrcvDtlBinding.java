/*
 * Wraps the alrt_hlp_showrcv_dtl layout, exposing only its LinearLayout root because no child
 * views are bound. Either inflate overload builds the tree and goes through bind, which checks and
 * casts the root.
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

public final class AlrtHlpShowrcvDtlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AlrtHlpShowrcvDtlBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtHlpShowrcvDtlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtHlpShowrcvDtlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout root comes back. Attaching happens by hand
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.alrt_hlp_showrcv_dtl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtHlpShowrcvDtlBinding bind(@NonNull View rootView) {
    // Stops a null root here, since the cast below would pass it on and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a LinearLayout makes this cast throw ClassCastException.
    return new AlrtHlpShowrcvDtlBinding((LinearLayout) rootView);
  }
}
