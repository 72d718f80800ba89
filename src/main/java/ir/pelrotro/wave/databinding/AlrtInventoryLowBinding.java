/*
 * Binds the alrt_inventory_low layout: a LinearLayout root holding an image view and an AppCompat
 * check box, exposed as final fields. The inflate overloads create the view tree and pass it to
 * bind. bind looks up the image view first and the check box second, and throws with the resource
 * name of whichever is absent first.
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

public final class AlrtInventoryLowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView HlpNochkInvry;

  @NonNull
  public final AppCompatCheckBox chkChkInvtry;

  /**
   * Private, and bind calls it only after both lookups succeed, so neither field is ever null.
   */
  private AlrtInventoryLowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView HlpNochkInvry, @NonNull AppCompatCheckBox chkChkInvtry) {
    this.rootView = rootView;
    this.HlpNochkInvry = HlpNochkInvry;
    this.chkChkInvtry = chkChkInvtry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtInventoryLowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtInventoryLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root. A requested attach is done
    // afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.alrt_inventory_low, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtInventoryLowBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    // If HlpNochkInvry is found but chk_chkInvtry is not, id ends as R.id.chk_chkInvtry and the
    // message names that view. If both are missing, only HlpNochkInvry is reported.
    missingId: {
      id = R.id.HlpNochkInvry;
      ImageView HlpNochkInvry = ViewBindings.findChildViewById(rootView, id);
      if (HlpNochkInvry == null) {
        break missingId;
      }

      id = R.id.chk_chkInvtry;
      AppCompatCheckBox chkChkInvtry = ViewBindings.findChildViewById(rootView, id);
      if (chkChkInvtry == null) {
        break missingId;
      }

      // Reached only when both views exist. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new AlrtInventoryLowBinding((LinearLayout) rootView, HlpNochkInvry, chkChkInvtry);
    }
    // getResourceName gives the full name for the message, and throws Resources.NotFoundException
    // if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
