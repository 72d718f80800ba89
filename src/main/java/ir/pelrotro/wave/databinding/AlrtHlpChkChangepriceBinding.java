/*
 * Wraps the alrt_hlp_chk_changeprice layout, whose root is a LinearLayout, and exposes only that
 * root since no child views are bound. inflate creates the tree and hands it to bind, which
 * rejects null and casts the root.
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

public final class AlrtHlpChkChangepriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AlrtHlpChkChangepriceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtHlpChkChangepriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtHlpChkChangepriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself. Attaching is then
    // done by hand, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.alrt_hlp_chk_changeprice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtHlpChkChangepriceBinding bind(@NonNull View rootView) {
    // A null root would otherwise slip through the cast and be stored, so it is rejected here with
    // an exception naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root is not a LinearLayout.
    return new AlrtHlpChkChangepriceBinding((LinearLayout) rootView);
  }
}
