/*
 * Binds the inc_shortcut layout: three image views and a text view found by id, plus the root
 * LinearLayout exposed a second time as llShort. inflate creates the view tree and passes it to
 * bind. bind performs the lookups in order and either returns a fully populated holder or throws
 * naming the first id that was absent.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncShortcutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgCustomer;

  @NonNull
  public final AppCompatImageView imgShort;

  @NonNull
  public final AppCompatImageView imgShortBg;

  /**
   * Same object as the value returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout llShort;

  @NonNull
  public final TextView txtShort;

  private IncShortcutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgCustomer, @NonNull AppCompatImageView imgShort,
      @NonNull AppCompatImageView imgShortBg, @NonNull LinearLayout llShort,
      @NonNull TextView txtShort) {
    this.rootView = rootView;
    this.imgCustomer = imgCustomer;
    this.imgShort = imgShort;
    this.imgShortBg = imgShortBg;
    this.llShort = llShort;
    this.txtShort = txtShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView runs only when attachToParent is true,
    // which then needs a non-null parent. The one-argument overload passes false.
    View root = inflater.inflate(R.layout.inc_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncShortcutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_customer;
      AppCompatImageView imgCustomer = ViewBindings.findChildViewById(rootView, id);
      if (imgCustomer == null) {
        break missingId;
      }

      id = R.id.img_short;
      AppCompatImageView imgShort = ViewBindings.findChildViewById(rootView, id);
      if (imgShort == null) {
        break missingId;
      }

      id = R.id.img_short_bg;
      AppCompatImageView imgShortBg = ViewBindings.findChildViewById(rootView, id);
      if (imgShortBg == null) {
        break missingId;
      }

      // No lookup here, because the root itself fills this role. This field can never be the
      // missing one, and id keeps its previous value until the next assignment.
      LinearLayout llShort = (LinearLayout) rootView;

      id = R.id.txt_short;
      TextView txtShort = ViewBindings.findChildViewById(rootView, id);
      if (txtShort == null) {
        break missingId;
      }

      // The root was already cast above, so by this point it is known to be a LinearLayout and
      // this second cast cannot fail.
      return new IncShortcutBinding((LinearLayout) rootView, imgCustomer, imgShort, imgShortBg,
          llShort, txtShort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
