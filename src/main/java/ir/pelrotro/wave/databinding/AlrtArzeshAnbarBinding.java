/*
 * Binds the alrt_arzesh_anbar layout to three typed fields. Its LinearLayout root holds an
 * ImageView, a TextView and a Spinner. inflate() delegates to bind(), which returns an instance
 * only when all three views are found.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtArzeshAnbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final TextView desc;

  @NonNull
  public final Spinner spnPrdCats;

  /**
   * Only bind() calls this, after all three views were found.
   */
  private AlrtArzeshAnbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDone,
      @NonNull TextView desc, @NonNull Spinner spnPrdCats) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.desc = desc;
    this.spnPrdCats = spnPrdCats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtArzeshAnbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtArzeshAnbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root rather than the parent, which
    // bind() requires.
    View root = inflater.inflate(R.layout.alrt_arzesh_anbar, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtArzeshAnbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btn_done, desc, spn_prdCats, and the first null breaks out with id
    // still holding that view's id. For example, a missing desc is reported even if spn_prdCats is
    // also absent.
    missingId: {
      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.spn_prdCats;
      Spinner spnPrdCats = ViewBindings.findChildViewById(rootView, id);
      if (spnPrdCats == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new AlrtArzeshAnbarBinding((LinearLayout) rootView, btnDone, desc, spnPrdCats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
