/*
 * Provides typed references to the itm_plan layout, a RelativeLayout containing a LinearLayout, a
 * CheckBox and two TextViews. inflate inflates that layout, and bind resolves the four children in
 * order. bind returns a holder only when all four exist and throws with the resource name of the
 * missing id otherwise.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ItmPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final CheckBox chk;

  @NonNull
  public final TextView mdlTxt;

  @NonNull
  public final TextView topTxt;

  private ItmPlanBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout card,
      @NonNull CheckBox chk, @NonNull TextView mdlTxt, @NonNull TextView topTxt) {
    this.rootView = rootView;
    this.card = card;
    this.chk = chk;
    this.mdlTxt = mdlTxt;
    this.topTxt = topTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching happens afterwards,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.itm_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // If card and chk resolve but mdlTxt does not, id holds R.id.mdlTxt when the break lands
    // below. The exception then names mdlTxt, and topTxt is never searched for.
    missingId: {
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.chk;
      CheckBox chk = ViewBindings.findChildViewById(rootView, id);
      if (chk == null) {
        break missingId;
      }

      id = R.id.mdlTxt;
      TextView mdlTxt = ViewBindings.findChildViewById(rootView, id);
      if (mdlTxt == null) {
        break missingId;
      }

      id = R.id.topTxt;
      TextView topTxt = ViewBindings.findChildViewById(rootView, id);
      if (topTxt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItmPlanBinding((RelativeLayout) rootView, card, chk, mdlTxt, topTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
