/*
 * Wraps the invoice-settings preview layout with no child views bound: inflate builds
 * R.layout.activity_preview_invoice_settings and bind returns a holder around its RelativeLayout
 * root, the only view getRoot exposes.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.pelrotro.wave.R;

public final class ActivityPreviewInvoiceSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityPreviewInvoiceSettingsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewInvoiceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewInvoiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview_invoice_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewInvoiceSettingsBinding bind(@NonNull View rootView) {
    // Annotations give no run-time guarantee, so a null root is caught here before the cast and
    // reported with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RelativeLayout throws ClassCastException.
    return new ActivityPreviewInvoiceSettingsBinding((RelativeLayout) rootView);
  }
}
