/*
 * Binds the inc_no_rslt layout, a LinearLayout root with an image and a text view, to typed
 * fields. inflate loads the layout and passes the root to bind. bind looks both children up by id
 * in order and returns a binding only when both exist; otherwise it throws NullPointerException
 * with the missing id's resource name.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncNoRsltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noresult;

  @NonNull
  public final TextView txtNosrch;

  private IncNoRsltBinding(@NonNull LinearLayout rootView, @NonNull ImageView noresult,
      @NonNull TextView txtNosrch) {
    this.rootView = rootView;
    this.noresult = noresult;
    this.txtNosrch = txtNosrch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncNoRsltBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is created detached with no parent layout params, and
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncNoRsltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the manual addView keeps the returned root the
    // layout's own view.
    View root = inflater.inflate(R.layout.inc_no_rslt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncNoRsltBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If noresult is missing, the block exits at once, so txt_nosrch is never checked and only the
    // first missing id is reported.
    missingId: {
      id = R.id.noresult;
      ImageView noresult = ViewBindings.findChildViewById(rootView, id);
      if (noresult == null) {
        break missingId;
      }

      id = R.id.txt_nosrch;
      TextView txtNosrch = ViewBindings.findChildViewById(rootView, id);
      if (txtNosrch == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be one; getRoot
      // returns this same view.
      return new IncNoRsltBinding((LinearLayout) rootView, noresult, txtNosrch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
