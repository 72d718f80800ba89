/*
 * Binds the alrt_birthday layout, whose RelativeLayout root holds one required RecyclerView,
 * rcCustomers. inflate builds the tree and passes its root to bind. bind finds the list by id and
 * wraps it together with the root, or throws naming rc_customers if it is absent.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtBirthdayBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to that type; a root of any other type makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcCustomers;

  private AlrtBirthdayBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rcCustomers) {
    this.rootView = rootView;
    this.rcCustomers = rcCustomers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than the parent; a true attach flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.alrt_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtBirthdayBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, report it by its id.
    int id;
    missingId: {
      // The id is spelled rc_customers while the field is rcCustomers. The error message reports
      // the resource name, for example <package>:id/rc_customers.
      id = R.id.rc_customers;
      RecyclerView rcCustomers = ViewBindings.findChildViewById(rootView, id);
      if (rcCustomers == null) {
        break missingId;
      }

      return new AlrtBirthdayBinding((RelativeLayout) rootView, rcCustomers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
