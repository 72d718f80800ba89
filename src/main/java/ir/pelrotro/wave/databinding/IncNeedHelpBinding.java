/*
 * Binds the inc_need_help layout, a RelativeLayout root holding an image and a text view, to typed
 * fields. The inflate overloads load the layout and pass its root to bind. bind finds both
 * children by id and builds the binding, or throws NullPointerException naming the first id it
 * cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncNeedHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgHlp;

  @NonNull
  public final RelativeLayout rlNeedHlp;

  @NonNull
  public final TextView txtHlp;

  private IncNeedHelpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgHlp,
      @NonNull RelativeLayout rlNeedHlp, @NonNull TextView txtHlp) {
    this.rootView = rootView;
    this.imgHlp = imgHlp;
    this.rlNeedHlp = rlNeedHlp;
    this.txtHlp = txtHlp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncNeedHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncNeedHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching by hand below keeps root the inflated
    // layout rather than the parent.
    View root = inflater.inflate(R.layout.inc_need_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncNeedHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgHlp;
      ImageView imgHlp = ViewBindings.findChildViewById(rootView, id);
      if (imgHlp == null) {
        break missingId;
      }

      // The root itself fills rlNeedHlp, so rlNeedHlp and getRoot() return the same object; no
      // lookup is done and id is not touched, so this step cannot fail.
      RelativeLayout rlNeedHlp = (RelativeLayout) rootView;

      id = R.id.txtHlp;
      TextView txtHlp = ViewBindings.findChildViewById(rootView, id);
      if (txtHlp == null) {
        break missingId;
      }

      return new IncNeedHelpBinding((RelativeLayout) rootView, imgHlp, rlNeedHlp, txtHlp);
    }
    // id holds whichever lookup failed: imgHlp if the first, txtHlp if the second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
