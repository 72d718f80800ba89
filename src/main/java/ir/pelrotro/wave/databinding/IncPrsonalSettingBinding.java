/*
 * Holds typed references to twelve child views of the inc_prsonal_setting layout, whose root is a
 * LinearLayout. Callers either use an inflate overload, which builds the view tree and hands it to
 * bind, or pass an existing tree straight to bind. bind looks up each child by ID below the root
 * and calls the private constructor only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first ID, in lookup order, that was not found. All fields are
 * final, so one instance describes exactly one view tree.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncPrsonalSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView HlpDynamicMode;

  @NonNull
  public final ImageView HlpHideSharj;

  @NonNull
  public final AppCompatCheckBox activeHideSharj;

  @NonNull
  public final AppCompatCheckBox activePinCode;

  @NonNull
  public final AppCompatCheckBox activeTomorrowNotif;

  @NonNull
  public final Button btnTomorrowNotifTime;

  @NonNull
  public final Button changeHintPass;

  @NonNull
  public final Button changePass;

  @NonNull
  public final AppCompatSpinner darkmode;

  @NonNull
  public final AppCompatCheckBox dynamicMode;

  @NonNull
  public final LinearLayout mngAccUnits;

  @NonNull
  public final AppCompatSpinner monetaryUnit;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private IncPrsonalSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView HlpDynamicMode, @NonNull ImageView HlpHideSharj,
      @NonNull AppCompatCheckBox activeHideSharj, @NonNull AppCompatCheckBox activePinCode,
      @NonNull AppCompatCheckBox activeTomorrowNotif, @NonNull Button btnTomorrowNotifTime,
      @NonNull Button changeHintPass, @NonNull Button changePass,
      @NonNull AppCompatSpinner darkmode, @NonNull AppCompatCheckBox dynamicMode,
      @NonNull LinearLayout mngAccUnits, @NonNull AppCompatSpinner monetaryUnit) {
    this.rootView = rootView;
    this.HlpDynamicMode = HlpDynamicMode;
    this.HlpHideSharj = HlpHideSharj;
    this.activeHideSharj = activeHideSharj;
    this.activePinCode = activePinCode;
    this.activeTomorrowNotif = activeTomorrowNotif;
    this.btnTomorrowNotifTime = btnTomorrowNotifTime;
    this.changeHintPass = changeHintPass;
    this.changePass = changePass;
    this.darkmode = darkmode;
    this.dynamicMode = dynamicMode;
    this.mngAccUnits = mngAccUnits;
    this.monetaryUnit = monetaryUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncPrsonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncPrsonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent. A non-null parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.inc_prsonal_setting, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncPrsonalSettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was absent. For
    // example, if darkmode is missing, id holds R.id.darkmode when the throw runs.
    int id;
    // Every failed lookup breaks to the throw after this labeled block. The block ends in a
    // return, so the throw runs only on a break.
    missingId: {
      id = R.id.HlpDynamicMode;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches.
      ImageView HlpDynamicMode = ViewBindings.findChildViewById(rootView, id);
      if (HlpDynamicMode == null) {
        break missingId;
      }

      id = R.id.HlpHideSharj;
      ImageView HlpHideSharj = ViewBindings.findChildViewById(rootView, id);
      if (HlpHideSharj == null) {
        break missingId;
      }

      id = R.id.activeHideSharj;
      AppCompatCheckBox activeHideSharj = ViewBindings.findChildViewById(rootView, id);
      if (activeHideSharj == null) {
        break missingId;
      }

      id = R.id.activePinCode;
      AppCompatCheckBox activePinCode = ViewBindings.findChildViewById(rootView, id);
      if (activePinCode == null) {
        break missingId;
      }

      id = R.id.activeTomorrowNotif;
      AppCompatCheckBox activeTomorrowNotif = ViewBindings.findChildViewById(rootView, id);
      if (activeTomorrowNotif == null) {
        break missingId;
      }

      id = R.id.btn_tomorrow_notif_time;
      Button btnTomorrowNotifTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTomorrowNotifTime == null) {
        break missingId;
      }

      id = R.id.changeHintPass;
      Button changeHintPass = ViewBindings.findChildViewById(rootView, id);
      if (changeHintPass == null) {
        break missingId;
      }

      id = R.id.changePass;
      Button changePass = ViewBindings.findChildViewById(rootView, id);
      if (changePass == null) {
        break missingId;
      }

      id = R.id.darkmode;
      AppCompatSpinner darkmode = ViewBindings.findChildViewById(rootView, id);
      if (darkmode == null) {
        break missingId;
      }

      id = R.id.dynamicMode;
      AppCompatCheckBox dynamicMode = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMode == null) {
        break missingId;
      }

      id = R.id.mng_accUnits;
      LinearLayout mngAccUnits = ViewBindings.findChildViewById(rootView, id);
      if (mngAccUnits == null) {
        break missingId;
      }

      id = R.id.monetary_unit;
      AppCompatSpinner monetaryUnit = ViewBindings.findChildViewById(rootView, id);
      if (monetaryUnit == null) {
        break missingId;
      }

      return new IncPrsonalSettingBinding((LinearLayout) rootView, HlpDynamicMode, HlpHideSharj,
          activeHideSharj, activePinCode, activeTomorrowNotif, btnTomorrowNotifTime, changeHintPass,
          changePass, darkmode, dynamicMode, mngAccUnits, monetaryUnit);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
