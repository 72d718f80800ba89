/*
 * Wraps the alrt_read_old_sms layout, a LinearLayout root holding three TextViews, so callers can
 * reach btnFromDate, btnToDate and startRead directly. inflate creates the view and delegates to
 * bind, which requires all three ids and throws otherwise.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtReadOldSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFromDate;

  @NonNull
  public final TextView btnToDate;

  @NonNull
  public final TextView startRead;

  private AlrtReadOldSmsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFromDate,
      @NonNull TextView btnToDate, @NonNull TextView startRead) {
    this.rootView = rootView;
    this.btnFromDate = btnFromDate;
    this.btnToDate = btnToDate;
    this.startRead = startRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtReadOldSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtReadOldSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so the view is
    // attached at most once.
    View root = inflater.inflate(R.layout.alrt_read_old_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtReadOldSmsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_fromDate;
      TextView btnFromDate = ViewBindings.findChildViewById(rootView, id);
      if (btnFromDate == null) {
        break missingId;
      }

      id = R.id.btn_toDate;
      TextView btnToDate = ViewBindings.findChildViewById(rootView, id);
      if (btnToDate == null) {
        break missingId;
      }

      id = R.id.start_read;
      TextView startRead = ViewBindings.findChildViewById(rootView, id);
      if (startRead == null) {
        break missingId;
      }

      // Every lookup above has succeeded. If btn_toDate were absent, control would have left the
      // block after two lookups and start_read would not be checked.
      return new AlrtReadOldSmsBinding((LinearLayout) rootView, btnFromDate, btnToDate, startRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing id, and nothing is constructed,
    // so no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
