/*
 * Gives typed access to the itm_hdr_prd layout: a CardView root with three ImageViews, a TextView
 * and two RelativeLayouts. inflate creates the views from the layout resource, then bind resolves
 * the six children under the root and passes them to the private constructor. A missing child
 * stops the search and is reported by resource name in a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ItmHdrPrdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView circlebg;

  @NonNull
  public final ImageView itmImg;

  @NonNull
  public final TextView itmTxt;

  /**
   * Typed as RelativeLayout, so a view of another class with the id ll_itmTxtimg makes bind throw
   * ClassCastException at its lookup.
   */
  @NonNull
  public final RelativeLayout llItmTxtimg;

  @NonNull
  public final ImageView neshan;

  @NonNull
  public final RelativeLayout rlImg;

  private ItmHdrPrdBinding(@NonNull CardView rootView, @NonNull ImageView circlebg,
      @NonNull ImageView itmImg, @NonNull TextView itmTxt, @NonNull RelativeLayout llItmTxtimg,
      @NonNull ImageView neshan, @NonNull RelativeLayout rlImg) {
    this.rootView = rootView;
    this.circlebg = circlebg;
    this.itmImg = itmImg;
    this.itmTxt = itmTxt;
    this.llItmTxtimg = llItmTxtimg;
    this.neshan = neshan;
    this.rlImg = rlImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmHdrPrdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent and false, so the card is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmHdrPrdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the returned root is the card, not the parent.
    View root = inflater.inflate(R.layout.itm_hdr_prd, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmHdrPrdBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order. With circlebg and itm_img present but itm_txt missing, id
      // holds R.id.itm_txt when the block is left.
      id = R.id.circlebg;
      ImageView circlebg = ViewBindings.findChildViewById(rootView, id);
      if (circlebg == null) {
        break missingId;
      }

      id = R.id.itm_img;
      ImageView itmImg = ViewBindings.findChildViewById(rootView, id);
      if (itmImg == null) {
        break missingId;
      }

      id = R.id.itm_txt;
      TextView itmTxt = ViewBindings.findChildViewById(rootView, id);
      if (itmTxt == null) {
        break missingId;
      }

      id = R.id.ll_itmTxtimg;
      RelativeLayout llItmTxtimg = ViewBindings.findChildViewById(rootView, id);
      if (llItmTxtimg == null) {
        break missingId;
      }

      id = R.id.neshan;
      ImageView neshan = ViewBindings.findChildViewById(rootView, id);
      if (neshan == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      // Reached only when all six children exist; the cast also requires the root view to be a
      // CardView.
      return new ItmHdrPrdBinding((CardView) rootView, circlebg, itmImg, itmTxt, llItmTxtimg, neshan, rlImg);
    }
    // The id that failed is turned into its package:id/entry name, so a missing rl_img yields a
    // message ending in id/rl_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
