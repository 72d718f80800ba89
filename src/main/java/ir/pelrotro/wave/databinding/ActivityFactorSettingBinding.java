/*
 * Binds the factor-setting layout. inflate builds R.layout.activity_factor_setting, and bind
 * collects two views that may be absent, one required LinearLayout, and the root itself. drawerBtn
 * and expandBtmSht are stored even when null, so the binding is created without them. Callers must
 * test those two fields before use.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ActivityFactorSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no view with id drawerBtn under the root.
   */
  @Nullable
  public final LinearLayout drawerBtn;

  @Nullable
  public final ImageView expandBtmSht;

  @NonNull
  public final LinearLayout llBtmSht;

  /**
   * Same object as rootView, exposed as a public field by casting the root a second time.
   */
  @NonNull
  public final LinearLayout root;

  private ActivityFactorSettingBinding(@NonNull LinearLayout rootView,
      @Nullable LinearLayout drawerBtn, @Nullable ImageView expandBtmSht,
      @NonNull LinearLayout llBtmSht, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.drawerBtn = drawerBtn;
    this.expandBtmSht = expandBtmSht;
    this.llBtmSht = llBtmSht;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFactorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFactorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_factor_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFactorSettingBinding bind(@NonNull View rootView) {
    // drawerBtn and expandBtmSht are optional; only ll_btm_sht is required.
    LinearLayout drawerBtn;
    ImageView expandBtmSht;
    LinearLayout llBtmSht;
    int id;
    missingId: {
      id = R.id.drawerBtn;
      drawerBtn = ViewBindings.findChildViewById(rootView, id);

      // id is overwritten before any failure can use it, so the two optional lookups never appear
      // in the exception message.
      id = R.id.expandBtmSht;
      expandBtmSht = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_btm_sht;
      llBtmSht = ViewBindings.findChildViewById(rootView, id);
      if (llBtmSht == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      return new ActivityFactorSettingBinding((LinearLayout) rootView, drawerBtn, expandBtmSht,
          llBtmSht, root);
    }
    // Only a missing ll_btm_sht reaches this line, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
