/*
 * Binds the alrt_txt_img layout, a LinearLayout root with one ImageView and two TextViews, to
 * typed fields. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * alrt_img, alrt_txt1 and alrt_txt2 in that order, then either returns a binding with all three
 * set or throws naming the first id it could not find.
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

public final class AlrtTxtImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alrtImg;

  @NonNull
  public final TextView alrtTxt1;

  @NonNull
  public final TextView alrtTxt2;

  /**
   * Private, so a binding exists only once bind has found all three children. The two TextView
   * arguments share a type, so swapping them would not be caught by the compiler.
   */
  private AlrtTxtImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView alrtImg,
      @NonNull TextView alrtTxt1, @NonNull TextView alrtTxt2) {
    this.rootView = rootView;
    this.alrtImg = alrtImg;
    this.alrtTxt1 = alrtTxt1;
    this.alrtTxt2 = alrtTxt2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtTxtImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtTxtImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, because attaching there would return the
    // parent instead of the new root. A null parent with attachToParent true fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.alrt_txt_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtTxtImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks stop at the first failure. If both alrt_txt1 and alrt_txt2 are absent, the message
    // names only alrt_txt1.
    missingId: {
      id = R.id.alrt_img;
      // The result is cast to ImageView, so a view with this id of another class throws
      // ClassCastException rather than reaching the null check.
      ImageView alrtImg = ViewBindings.findChildViewById(rootView, id);
      if (alrtImg == null) {
        break missingId;
      }

      id = R.id.alrt_txt1;
      TextView alrtTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (alrtTxt1 == null) {
        break missingId;
      }

      id = R.id.alrt_txt2;
      TextView alrtTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (alrtTxt2 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups succeed.
      return new AlrtTxtImgBinding((LinearLayout) rootView, alrtImg, alrtTxt1, alrtTxt2);
    }
    // getResourceName turns the numeric id into its full resource name. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
