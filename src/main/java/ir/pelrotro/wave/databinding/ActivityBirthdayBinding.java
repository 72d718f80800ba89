/*
 * Binds the activity_birthday layout, which exposes no child views: the binding only wraps its
 * RelativeLayout root, so bind does no id lookups.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.pelrotro.wave.R;

public final class ActivityBirthdayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityBirthdayBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirthdayBinding bind(@NonNull View rootView) {
    // The explicit check runs despite @NonNull. A null root therefore fails here with a
    // NullPointerException whose message is rootView, rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the inflated root to be a RelativeLayout; any other type throws
    // ClassCastException.
    return new ActivityBirthdayBinding((RelativeLayout) rootView);
  }
}
