/*
 * Binds a settings layout whose root is a LinearLayout: an ImageView, a TextView, two LinearLayout
 * sections and a RelativeLayout are found by id under that root. Both inflate overloads delegate
 * to bind, which returns an instance only when all five children exist and otherwise throws,
 * naming the first one missing.
 */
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

public final class IncFactorSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView HlpChHmlNgh;

  @NonNull
  public final LinearLayout PrintSetting;

  @NonNull
  public final TextView chHmlnghlTitle;

  @NonNull
  public final LinearLayout factorDesign;

  @NonNull
  public final RelativeLayout mngUnits;

  /**
   * Reached only from bind with five non-null children. It keeps them as given.
   */
  private IncFactorSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView HlpChHmlNgh,
      @NonNull LinearLayout PrintSetting, @NonNull TextView chHmlnghlTitle,
      @NonNull LinearLayout factorDesign, @NonNull RelativeLayout mngUnits) {
    this.rootView = rootView;
    this.HlpChHmlNgh = HlpChHmlNgh;
    this.PrintSetting = PrintSetting;
    this.chHmlnghlTitle = chHmlnghlTitle;
    this.factorDesign = factorDesign;
    this.mngUnits = mngUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncFactorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncFactorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies the context for the root's layout attributes.
    // Attachment is done separately below and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.inc_factor_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncFactorSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it on the first child not found. For
    // example, if HlpChHmlNgh and PrintSetting exist but ch_hmlnghl_title does not, the exception
    // names ch_hmlnghl_title.
    missingId: {
      id = R.id.HlpChHmlNgh;
      ImageView HlpChHmlNgh = ViewBindings.findChildViewById(rootView, id);
      if (HlpChHmlNgh == null) {
        break missingId;
      }

      id = R.id.PrintSetting;
      LinearLayout PrintSetting = ViewBindings.findChildViewById(rootView, id);
      if (PrintSetting == null) {
        break missingId;
      }

      id = R.id.ch_hmlnghl_title;
      TextView chHmlnghlTitle = ViewBindings.findChildViewById(rootView, id);
      if (chHmlnghlTitle == null) {
        break missingId;
      }

      id = R.id.factorDesign;
      LinearLayout factorDesign = ViewBindings.findChildViewById(rootView, id);
      if (factorDesign == null) {
        break missingId;
      }

      id = R.id.mng_units;
      RelativeLayout mngUnits = ViewBindings.findChildViewById(rootView, id);
      if (mngUnits == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. A missing child is
      // therefore reported before a wrong root type would raise ClassCastException.
      return new IncFactorSettingBinding((LinearLayout) rootView, HlpChHmlNgh, PrintSetting,
          chHmlnghlTitle, factorDesign, mngUnits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
