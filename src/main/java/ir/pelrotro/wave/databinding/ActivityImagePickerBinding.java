/*
 * Binds the image-picker layout. inflate builds R.layout.activity_image_picker, and bind finds the
 * one required child, btm_layout. bind then exposes the RelativeLayout root twice, as rootView for
 * getRoot and as the public rlRoot. Construction fails with a NullPointerException naming
 * btm_layout when that child is absent.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ActivityImagePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btmLayout;

  /**
   * Holds the same RelativeLayout as rootView; no separate lookup is made for it.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private ActivityImagePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btmLayout, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePickerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    LinearLayout btmLayout;
    int id;
    missingId: {
      id = R.id.btm_layout;
      btmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      // The root cast doubles as the rlRoot value, so a root that is not a RelativeLayout throws
      // ClassCastException before construction.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new ActivityImagePickerBinding((RelativeLayout) rootView, btmLayout, rlRoot);
    }
    // With a single required lookup, id is always R.id.btm_layout at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
