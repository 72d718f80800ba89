/*
 * Gives typed access to the snack_help layout: a text view, an image view and the RelativeLayout
 * root. The root is exposed twice, privately through getRoot and publicly as rlHlp. bind resolves
 * hlp_txt and then imageView7 by id, throwing a NullPointerException that names the first absent
 * one, and otherwise wraps the cast root.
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

public final class SnackHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hlpTxt;

  @NonNull
  public final ImageView imageView7;

  /**
   * Refers to the same view as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout rlHlp;

  private SnackHelpBinding(@NonNull RelativeLayout rootView, @NonNull TextView hlpTxt,
      @NonNull ImageView imageView7, @NonNull RelativeLayout rlHlp) {
    this.rootView = rootView;
    this.hlpTxt = hlpTxt;
    this.imageView7 = imageView7;
    this.rlHlp = rlHlp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the view is added explicitly, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.snack_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.hlp_txt;
      TextView hlpTxt = ViewBindings.findChildViewById(rootView, id);
      if (hlpTxt == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, so the cast throws ClassCastException
      // for a root of another type before the constructor runs.
      RelativeLayout rlHlp = (RelativeLayout) rootView;

      return new SnackHelpBinding((RelativeLayout) rootView, hlpTxt, imageView7, rlHlp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
