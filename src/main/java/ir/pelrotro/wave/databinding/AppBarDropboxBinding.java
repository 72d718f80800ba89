/*
 * Inflates the app_bar_dropbox layout, or wraps an already inflated view, and exposes its toolbar,
 * sign-out image and title text as typed fields. Both inflate overloads lead into bind. bind looks
 * up each required child by ID and fails fast, naming the first one that is absent.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AppBarDropboxBinding implements ViewBinding {
  private final Toolbar rootView;

  public final Toolbar appBar;

  public final ImageView signOut;

  public final TextView toolbarTitle;

  private AppBarDropboxBinding(Toolbar rootView, Toolbar appBar, ImageView signOut,
      TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.signOut = signOut;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  public static AppBarDropboxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppBarDropboxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params, and
    // this method then decides whether to add the view. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.app_bar_dropbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppBarDropboxBinding bind(View rootView) {
    // The root itself is the toolbar, so appBar and rootView refer to the same object. A root that
    // is not a Toolbar throws ClassCastException here, before any child lookup.
    Toolbar appBar = (Toolbar) rootView;

    // id is reassigned before each lookup so the throw after the labeled block names whichever
    // view was missing; for example, a missing title reports the name for toolbar_title.
    int id = R.id.signOut;
    missingId: {
      ImageView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new AppBarDropboxBinding((Toolbar) rootView, appBar, signOut, toolbarTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
