/*
 * Wraps the alrt_hlp_ploan layout and exposes only its LinearLayout root, since no child views are
 * bound. The inflate overloads build the tree, and bind checks and casts it.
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

public final class AlrtHlpPloanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AlrtHlpPloanBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtHlpPloanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtHlpPloanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root instead of parent. Attaching follows
    // only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.alrt_hlp_ploan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtHlpPloanBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because the cast below would accept it and getRoot would later
    // return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new AlrtHlpPloanBinding((LinearLayout) rootView);
  }
}
