/*
 * Binds the activity_stamp_logo layout to typed references. inflate builds the view tree and hands
 * it to bind. bind looks up two AppCompatButtons, a TextView and an ImageView beneath the root,
 * then passes them with the root, cast to LinearLayout, to the private constructor. Since only
 * bind constructs instances, an instance exists only when all four views were found.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ActivityStampLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton alrtChange;

  @NonNull
  public final AppCompatButton alrtDelete;

  @NonNull
  public final TextView onlyVip;

  @NonNull
  public final ImageView stamp;

  private ActivityStampLogoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton alrtChange, @NonNull AppCompatButton alrtDelete,
      @NonNull TextView onlyVip, @NonNull ImageView stamp) {
    this.rootView = rootView;
    this.alrtChange = alrtChange;
    this.alrtDelete = alrtDelete;
    this.onlyVip = onlyVip;
    this.stamp = stamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStampLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStampLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching
    // happens separately below, and a true attachToParent with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_stamp_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStampLogoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.alrt_change;
      AppCompatButton alrtChange = ViewBindings.findChildViewById(rootView, id);
      if (alrtChange == null) {
        break missingId;
      }

      id = R.id.alrt_delete;
      AppCompatButton alrtDelete = ViewBindings.findChildViewById(rootView, id);
      if (alrtDelete == null) {
        break missingId;
      }

      id = R.id.onlyVip;
      TextView onlyVip = ViewBindings.findChildViewById(rootView, id);
      if (onlyVip == null) {
        break missingId;
      }

      id = R.id.stamp;
      ImageView stamp = ViewBindings.findChildViewById(rootView, id);
      if (stamp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityStampLogoBinding((LinearLayout) rootView, alrtChange, alrtDelete, onlyVip,
          stamp);
    }
    // Example: if alrt_change is found but alrt_delete is not, id still holds R.id.alrt_delete and
    // the later lookups never run. The message then ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
