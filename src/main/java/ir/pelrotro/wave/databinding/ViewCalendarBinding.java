/*
 * Binds the view_calendar layout, whose only exposed view is the FrameLayout root itself, offered
 * both through getRoot and as fragmentHolder. bind does no id lookup; it rejects a null root and
 * casts it, so the two references are the same object.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.pelrotro.wave.R;

public final class ViewCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentHolder;

  private ViewCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentHolder) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarBinding bind(@NonNull View rootView) {
    // Explicit check because no lookup here would fail on a null root; the message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root that is not a FrameLayout.
    FrameLayout fragmentHolder = (FrameLayout) rootView;

    return new ViewCalendarBinding((FrameLayout) rootView, fragmentHolder);
  }
}
