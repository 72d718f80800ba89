/*
 * Binds a layout whose root is a single ImageView, exposed as both getRoot and docsHelp. bind
 * needs no child lookups, so only a null or non-ImageView root can make it fail.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.pelrotro.wave.R;

public final class IncDocsButtonBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView docsHelp;

  private IncDocsButtonBinding(@NonNull ImageView rootView, @NonNull ImageView docsHelp) {
    this.rootView = rootView;
    this.docsHelp = docsHelp;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncDocsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncDocsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inc_docs_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncDocsButtonBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly here, since no lookup below would report it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // docsHelp and rootView end up as the same object. A root of any other view type throws
    // ClassCastException here.
    ImageView docsHelp = (ImageView) rootView;

    return new IncDocsButtonBinding((ImageView) rootView, docsHelp);
  }
}
