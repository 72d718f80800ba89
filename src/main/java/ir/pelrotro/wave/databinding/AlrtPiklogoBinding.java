/*
 * Wraps the alrt_piklogo layout in typed fields for its image, two buttons and card. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each required child by id
 * and builds the instance only when all four are found; otherwise it throws with the first missing
 * id. The private constructor leaves bind as the sole way to get an instance, so every public
 * field is non-null.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtPiklogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView LogoFact;

  @NonNull
  public final AppCompatButton alrtChange;

  @NonNull
  public final AppCompatButton alrtDelete;

  @NonNull
  public final CardView cardLogomaker;

  private AlrtPiklogoBinding(@NonNull LinearLayout rootView, @NonNull ImageView LogoFact,
      @NonNull AppCompatButton alrtChange, @NonNull AppCompatButton alrtDelete,
      @NonNull CardView cardLogomaker) {
    this.rootView = rootView;
    this.LogoFact = LogoFact;
    this.alrtChange = alrtChange;
    this.alrtDelete = alrtDelete;
    this.cardLogomaker = cardLogomaker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtPiklogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtPiklogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards gives the root layout params from parent
    // without attaching it twice. With attachToParent true and a null parent, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.alrt_piklogo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtPiklogoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the block with id still set. So if alrt_delete is absent,
    // card_logomaker is never searched and the message names alrt_delete.
    missingId: {
      id = R.id.LogoFact;
      ImageView LogoFact = ViewBindings.findChildViewById(rootView, id);
      if (LogoFact == null) {
        break missingId;
      }

      id = R.id.alrt_change;
      AppCompatButton alrtChange = ViewBindings.findChildViewById(rootView, id);
      if (alrtChange == null) {
        break missingId;
      }

      id = R.id.alrt_delete;
      AppCompatButton alrtDelete = ViewBindings.findChildViewById(rootView, id);
      if (alrtDelete == null) {
        break missingId;
      }

      id = R.id.card_logomaker;
      CardView cardLogomaker = ViewBindings.findChildViewById(rootView, id);
      if (cardLogomaker == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching getRoot.
      return new AlrtPiklogoBinding((LinearLayout) rootView, LogoFact, alrtChange, alrtDelete,
          cardLogomaker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
