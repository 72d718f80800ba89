/*
 * Binds the alrt_backfromfactor layout: an ImageView HlpbckfrmFactor and an AppCompatCheckBox
 * activeBckfrmFactor under a LinearLayout root. inflate creates the view tree and hands it to
 * bind. bind checks HlpbckfrmFactor first, then activeBckfrmFactor, and throws a
 * NullPointerException naming the first one absent. Otherwise it returns a binding whose three
 * references never change.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtBackfromfactorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView HlpbckfrmFactor;

  @NonNull
  public final AppCompatCheckBox activeBckfrmFactor;

  /**
   * Private, so bind is the only way to obtain an instance, and both view fields are always
   * non-null.
   */
  private AlrtBackfromfactorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView HlpbckfrmFactor, @NonNull AppCompatCheckBox activeBckfrmFactor) {
    this.rootView = rootView;
    this.HlpbckfrmFactor = HlpbckfrmFactor;
    this.activeBckfrmFactor = activeBckfrmFactor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtBackfromfactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtBackfromfactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Passing false keeps the returned view as
    // the layout root that bind expects; attaching with true needs a non-null parent.
    View root = inflater.inflate(R.layout.alrt_backfromfactor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtBackfromfactorBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.HlpbckfrmFactor;
      ImageView HlpbckfrmFactor = ViewBindings.findChildViewById(rootView, id);
      if (HlpbckfrmFactor == null) {
        break missingId;
      }

      id = R.id.activeBckfrmFactor;
      AppCompatCheckBox activeBckfrmFactor = ViewBindings.findChildViewById(rootView, id);
      if (activeBckfrmFactor == null) {
        break missingId;
      }

      return new AlrtBackfromfactorBinding((LinearLayout) rootView, HlpbckfrmFactor,
          activeBckfrmFactor);
    }
    // For example, with HlpbckfrmFactor present but the check box missing, id is
    // R.id.activeBckfrmFactor, and the message ends in its resource name, such as
    // <package>:id/activeBckfrmFactor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
