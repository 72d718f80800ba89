package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtSettingYourchargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton rdAllChks;

  @NonNull
  public final AppCompatRadioButton rdOnlyPasChks;

  /**
   * Private, so every instance has passed both lookups in bind.
   */
  private AlrtSettingYourchargeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton rdAllChks, @NonNull AppCompatRadioButton rdOnlyPasChks) {
    this.rootView = rootView;
    this.rdAllChks = rdAllChks;
    this.rdOnlyPasChks = rdOnlyPasChks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtSettingYourchargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtSettingYourchargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.alrt_setting_yourcharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtSettingYourchargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rd_allChks;
      // If rd_allChks is missing the search stops here, rd_onlyPasChks is not examined, and only
      // the first absent id is reported.
      AppCompatRadioButton rdAllChks = ViewBindings.findChildViewById(rootView, id);
      if (rdAllChks == null) {
        break missingId;
      }

      id = R.id.rd_onlyPasChks;
      AppCompatRadioButton rdOnlyPasChks = ViewBindings.findChildViewById(rootView, id);
      if (rdOnlyPasChks == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new AlrtSettingYourchargeBinding((LinearLayout) rootView, rdAllChks, rdOnlyPasChks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
