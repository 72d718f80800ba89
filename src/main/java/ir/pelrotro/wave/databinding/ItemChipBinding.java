/*
 * Holds typed references to the views of one chip item so callers can reach them without repeated
 * ID lookups. Either inflate builds the tree from R.layout.item_chip and passes its root to bind,
 * or a caller hands an existing root straight to bind. bind resolves each child in a fixed order
 * and only then calls the private constructor, so a holder exists only when every view was found.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ItemChipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView circlebg;

  /**
   * Not a looked-up child: bind sets it to the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final View spltr;

  private ItemChipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView circlebg,
      @NonNull RelativeLayout container, @NonNull LinearLayout content,
      @NonNull ImageButton deleteButton, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull RelativeLayout rlImg, @NonNull View spltr) {
    this.rootView = rootView;
    this.circlebg = circlebg;
    this.container = container;
    this.content = content;
    this.deleteButton = deleteButton;
    this.icon = icon;
    this.label = label;
    this.rlImg = rlImg;
    this.spltr = spltr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout parameters at inflation, because the inflater is never told to
   * attach; a true attachToParent makes this method call addView itself, so parent must then be
   * non-null.
   */
  @NonNull
  public static ItemChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID tried last, so after a break it names the missing view; e.g. if
    // delete_button is absent, the block exits at that check with id equal to R.id.delete_button.
    missingId: {
      id = R.id.circlebg;
      ImageView circlebg = ViewBindings.findChildViewById(rootView, id);
      if (circlebg == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this one can never be reported missing; a
      // root that is not a RelativeLayout throws ClassCastException here, once circlebg has been
      // found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.spltr;
      View spltr = ViewBindings.findChildViewById(rootView, id);
      if (spltr == null) {
        break missingId;
      }

      return new ItemChipBinding((RelativeLayout) rootView, circlebg, container, content,
          deleteButton, icon, label, rlImg, spltr);
    }
    // Converts the numeric ID into its full resource name for the message, e.g. one ending in
    // id/delete_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
