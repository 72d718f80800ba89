/*
 * Binds the alrt_notif layout: a RelativeLayout root holding a button, an image view and two text
 * views, each exposed as a final public field. The inflate overloads produce the tree and hand it
 * to bind. bind looks the four children up by id in order, and returns a complete binding or
 * throws with the name of the first one it could not find.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtNotifBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button notifAlrtBtn;

  @NonNull
  public final ImageView notifAlrtImage;

  @NonNull
  public final TextView notifAlrtTitle;

  @NonNull
  public final TextView notifAlrtTxt;

  /**
   * Private, and called only from bind once all four lookups have returned views, so no field is
   * null.
   */
  private AlrtNotifBinding(@NonNull RelativeLayout rootView, @NonNull Button notifAlrtBtn,
      @NonNull ImageView notifAlrtImage, @NonNull TextView notifAlrtTitle,
      @NonNull TextView notifAlrtTxt) {
    this.rootView = rootView;
    this.notifAlrtBtn = notifAlrtBtn;
    this.notifAlrtImage = notifAlrtImage;
    this.notifAlrtTitle = notifAlrtTitle;
    this.notifAlrtTxt = notifAlrtTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtNotifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root itself is returned. parent, if given, shapes its layout
    // params, and it must be non-null when attachToParent triggers addView.
    View root = inflater.inflate(R.layout.alrt_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtNotifBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    // Lookups run notif_alrt_btn, notif_alrt_image, notif_alrt_title, notif_alrt_txt. Example: if
    // the button and image are found but the title is missing, id is R.id.notif_alrt_title at the
    // break, and the text view after it is never looked up.
    missingId: {
      id = R.id.notif_alrt_btn;
      Button notifAlrtBtn = ViewBindings.findChildViewById(rootView, id);
      if (notifAlrtBtn == null) {
        break missingId;
      }

      id = R.id.notif_alrt_image;
      ImageView notifAlrtImage = ViewBindings.findChildViewById(rootView, id);
      if (notifAlrtImage == null) {
        break missingId;
      }

      id = R.id.notif_alrt_title;
      TextView notifAlrtTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifAlrtTitle == null) {
        break missingId;
      }

      id = R.id.notif_alrt_txt;
      TextView notifAlrtTxt = ViewBindings.findChildViewById(rootView, id);
      if (notifAlrtTxt == null) {
        break missingId;
      }

      // Reached only after all four views were found. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new AlrtNotifBinding((RelativeLayout) rootView, notifAlrtBtn, notifAlrtImage,
          notifAlrtTitle, notifAlrtTxt);
    }
    // Resolves the id to its full resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps callers from ever receiving a binding with a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
