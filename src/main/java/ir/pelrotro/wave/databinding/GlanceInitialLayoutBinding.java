/*
 * Wraps the glance_initial_layout root, which has no bound child views, so the binding holds only
 * the root LinearLayout.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ir.pelrotro.wave.R;

public final class GlanceInitialLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  private GlanceInitialLayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GlanceInitialLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GlanceInitialLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.glance_initial_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GlanceInitialLayoutBinding bind(View rootView) {
    // With no child lookups that could fail, bind checks for null explicitly, so a null root gives
    // a NullPointerException naming rootView. A root that is not a LinearLayout fails the cast
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GlanceInitialLayoutBinding((LinearLayout) rootView);
  }
}
