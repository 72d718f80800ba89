/*
 * Gives typed access to the itm_cards layout: a CardView root holding an ImageView, a
 * RoundedImageView from the makeramen library and a name TextView. inflate builds the views and
 * hands the root to bind, which checks that all three children exist before creating the holder.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.pelrotro.wave.R;

public final class ItmCardsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RoundedImageView imgBg;

  @NonNull
  public final TextView name;

  private ItmCardsBinding(@NonNull CardView rootView, @NonNull ImageView img,
      @NonNull RoundedImageView imgBg, @NonNull TextView name) {
    this.rootView = rootView;
    this.img = img;
    this.imgBg = imgBg;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching happens through addView, so the returned
    // root is the card, not the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.itm_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmCardsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgBg;
      // The lookup result is cast to RoundedImageView on assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out of the block.
      RoundedImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when img, imgBg and name were all found; the root view itself must also be a
      // CardView for the cast to pass.
      return new ItmCardsBinding((CardView) rootView, img, imgBg, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
