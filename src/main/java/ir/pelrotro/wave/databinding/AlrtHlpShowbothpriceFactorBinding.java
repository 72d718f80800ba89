/*
 * Wraps the alrt_hlp_showbothprice_factor layout, whose root is a LinearLayout with no child views
 * bound. Both inflate overloads inflate the layout and pass the root to bind, which null-checks it
 * and stores it cast to LinearLayout.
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

public final class AlrtHlpShowbothpriceFactorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AlrtHlpShowbothpriceFactorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtHlpShowbothpriceFactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtHlpShowbothpriceFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, not parent. parent, when given, still
    // decides the root's layout params, and it must be non-null if attachToParent asks for
    // addView.
    View root = inflater.inflate(R.layout.alrt_hlp_showbothprice_factor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtHlpShowbothpriceFactorBinding bind(@NonNull View rootView) {
    // A cast does not reject null, so this check is the only thing keeping a null root out of the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a LinearLayout.
    return new AlrtHlpShowbothpriceFactorBinding((LinearLayout) rootView);
  }
}
