/*
 * Holds typed references to the views of the itm_hdr_trans layout, so callers reach them as fields
 * instead of through repeated id lookups. Either inflate method creates the layout and hands its
 * root to bind. bind looks up each required child by id, fails fast on the first one that is
 * absent, and builds the instance. getRoot returns the outermost RelativeLayout for adding to a
 * screen or list.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ItmHdrTransBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cardH;

  @NonNull
  public final View hdrLine;

  @NonNull
  public final ImageView icCal;

  @NonNull
  public final TextView itmSum;

  @NonNull
  public final TextView itmTxt;

  /**
   * Same object as rootView: bind assigns the cast root to this field rather than looking it up by
   * id.
   */
  @NonNull
  public final RelativeLayout llItmTxtimg;

  @NonNull
  public final ImageView neshan;

  private ItmHdrTransBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout cardH,
      @NonNull View hdrLine, @NonNull ImageView icCal, @NonNull TextView itmSum,
      @NonNull TextView itmTxt, @NonNull RelativeLayout llItmTxtimg, @NonNull ImageView neshan) {
    this.rootView = rootView;
    this.cardH = cardH;
    this.hdrLine = hdrLine;
    this.icCal = icCal;
    this.itmSum = itmSum;
    this.itmTxt = itmTxt;
    this.llItmTxtimg = llItmTxtimg;
    this.neshan = neshan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmHdrTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmHdrTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it while still
    // returning the layout's own root for bind. A true attachToParent needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.itm_hdr_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmHdrTransBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being tried, so when a lookup fails and the block is left, the code
    // below names exactly that view. For example, if cardH is found but hdr_line is absent, the
    // exception reports the resource name of hdr_line.
    missingId: {
      id = R.id.cardH;
      LinearLayout cardH = ViewBindings.findChildViewById(rootView, id);
      if (cardH == null) {
        break missingId;
      }

      id = R.id.hdr_line;
      View hdrLine = ViewBindings.findChildViewById(rootView, id);
      if (hdrLine == null) {
        break missingId;
      }

      id = R.id.ic_cal;
      ImageView icCal = ViewBindings.findChildViewById(rootView, id);
      if (icCal == null) {
        break missingId;
      }

      id = R.id.itm_sum;
      TextView itmSum = ViewBindings.findChildViewById(rootView, id);
      if (itmSum == null) {
        break missingId;
      }

      id = R.id.itm_txt;
      TextView itmTxt = ViewBindings.findChildViewById(rootView, id);
      if (itmTxt == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed in is not a RelativeLayout.
      RelativeLayout llItmTxtimg = (RelativeLayout) rootView;

      id = R.id.neshan;
      ImageView neshan = ViewBindings.findChildViewById(rootView, id);
      if (neshan == null) {
        break missingId;
      }

      return new ItmHdrTransBinding((RelativeLayout) rootView, cardH, hdrLine, icCal, itmSum,
          itmTxt, llItmTxtimg, neshan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
