package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ActivitySafeModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout SimiAppbar;

  @NonNull
  public final TextView appversion;

  @NonNull
  public final RelativeLayout backupPart;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final LinearLayout llCntUs;

  @NonNull
  public final ImageView logolarge;

  @NonNull
  public final ImageView market;

  @NonNull
  public final ImageView neshan3;

  /**
   * Only reached from bind, after all eight lookups have succeeded, so no field is ever null.
   */
  private ActivitySafeModeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout SimiAppbar, @NonNull TextView appversion,
      @NonNull RelativeLayout backupPart, @NonNull ImageView icon3, @NonNull LinearLayout llCntUs,
      @NonNull ImageView logolarge, @NonNull ImageView market, @NonNull ImageView neshan3) {
    this.rootView = rootView;
    this.SimiAppbar = SimiAppbar;
    this.appversion = appversion;
    this.backupPart = backupPart;
    this.icon3 = icon3;
    this.llCntUs = llCntUs;
    this.logolarge = logolarge;
    this.market = market;
    this.neshan3 = neshan3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeModeBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent; getRoot() returns the view the caller must
    // install.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent false lets the root take its layout parameters
    // from parent without being added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_safe_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup overwrites id before searching, so after a break id names the view that failed;
    // the lookups follow the field order.
    missingId: {
      id = R.id.SimiAppbar;
      RelativeLayout SimiAppbar = ViewBindings.findChildViewById(rootView, id);
      if (SimiAppbar == null) {
        break missingId;
      }

      id = R.id.appversion;
      TextView appversion = ViewBindings.findChildViewById(rootView, id);
      if (appversion == null) {
        break missingId;
      }

      id = R.id.backup_part;
      RelativeLayout backupPart = ViewBindings.findChildViewById(rootView, id);
      if (backupPart == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.ll_cntUs;
      LinearLayout llCntUs = ViewBindings.findChildViewById(rootView, id);
      if (llCntUs == null) {
        break missingId;
      }

      id = R.id.logolarge;
      ImageView logolarge = ViewBindings.findChildViewById(rootView, id);
      if (logolarge == null) {
        break missingId;
      }

      id = R.id.market;
      ImageView market = ViewBindings.findChildViewById(rootView, id);
      if (market == null) {
        break missingId;
      }

      id = R.id.neshan3;
      ImageView neshan3 = ViewBindings.findChildViewById(rootView, id);
      if (neshan3 == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root has another type fails here with
      // ClassCastException.
      return new ActivitySafeModeBinding((LinearLayout) rootView, SimiAppbar, appversion,
          backupPart, icon3, llCntUs, logolarge, market, neshan3);
    }
    // For example, if every view up to ll_cntUs is found but logolarge is missing, the exception
    // names logolarge, and market and neshan3 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
