/*
 * Binds the three children of the files_item layout (dltd, image and text) under a RelativeLayout
 * root, so they are reachable as fields. The inflate methods build the tree and hand its root to
 * bind. bind looks up each id in turn and throws a NullPointerException naming the first one that
 * is absent.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class FilesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dltd;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private FilesItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dltd,
      @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.dltd = dltd;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below, so the returned root is always the item's own view,
    // with layout params taken from parent when one is given.
    View root = inflater.inflate(R.layout.files_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks dltd, then image, then text. If both image and text are absent, only image is reported,
   * because the break comes at the first failure.
   */
  @NonNull
  public static FilesItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.dltd;
      ImageView dltd = ViewBindings.findChildViewById(rootView, id);
      if (dltd == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException after all
      // three lookups have passed.
      return new FilesItemBinding((RelativeLayout) rootView, dltd, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
