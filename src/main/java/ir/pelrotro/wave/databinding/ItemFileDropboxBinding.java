/*
 * Binds the item_file_dropbox layout, holding a delete icon, a file icon and two text views for
 * name and path under a ConstraintLayout root. inflate builds the tree, attaches it when asked and
 * delegates to bind. bind locates each child by ID and either returns the filled holder or throws,
 * naming the missing ID.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ItemFileDropboxBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView delete;

  public final ImageView fileIcon;

  public final TextView fileName;

  public final TextView filePath;

  private ItemFileDropboxBinding(ConstraintLayout rootView, ImageView delete, ImageView fileIcon,
      TextView fileName, TextView filePath) {
    this.rootView = rootView;
    this.delete = delete;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.filePath = filePath;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFileDropboxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFileDropboxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false still uses a non-null parent to build layout params, which keeps the root's
    // width and height attributes before it is attached. With a null parent, no params are
    // generated.
    View root = inflater.inflate(R.layout.item_file_dropbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFileDropboxBinding bind(View rootView) {
    int id = R.id.delete;
    // For example, if delete, file_icon and file_name are found but file_path is missing, id
    // equals R.id.file_path at the break, and the message names it.
    missingId: {
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_path;
      TextView filePath = ViewBindings.findChildViewById(rootView, id);
      if (filePath == null) {
        break missingId;
      }

      // The root cast comes only after all four lookups succeed, so a wrong root type surfaces as
      // ClassCastException here.
      return new ItemFileDropboxBinding((ConstraintLayout) rootView, delete, fileIcon, fileName,
          filePath);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
