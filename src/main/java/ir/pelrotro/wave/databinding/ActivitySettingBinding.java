/*
 * Inflates or wraps the activity_setting layout, whose root is a LinearLayout, and exposes its
 * named child views as public final fields. Both inflate overloads end in bind, and bind is also
 * the entry point for a view that is already inflated. bind looks up every child by resource id
 * before it builds the object. The first absent view stops the lookup and raises a
 * NullPointerException naming that id, so a returned instance never holds a null field. The views
 * are captured once, at construction, and nothing else is stored.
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

import me.itangqi.waveloadingview.WaveLoadingView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Activity code reads the views straight from these fields. The set of fields must stay in step
 * with the ids looked up in bind and with the order of the constructor's parameters.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. Its type is LinearLayout because bind casts the view
   * it is given to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout SimiAppbar;

  @NonNull
  public final RelativeLayout aboutPart;

  @NonNull
  public final TextView appversion;

  @NonNull
  public final RelativeLayout backupPart;

  /**
   * This and the two fields after it are ExpandableLayout views from the net.cachapa library,
   * bound the same way as the plain views.
   */
  @NonNull
  public final ExpandableLayout expandBackupPart;

  @NonNull
  public final ExpandableLayout expandFactorPart;

  @NonNull
  public final ExpandableLayout expandPersonal;

  @NonNull
  public final RelativeLayout factorPart;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final LinearLayout llCntUs;

  @NonNull
  public final ImageView logolarge;

  @NonNull
  public final ImageView market;

  @NonNull
  public final ImageView neshan1;

  @NonNull
  public final ImageView neshan2;

  @NonNull
  public final ImageView neshan3;

  @NonNull
  public final ImageView neshan4;

  @NonNull
  public final ImageView neshan5;

  @NonNull
  public final RelativeLayout personalPart;

  @NonNull
  public final RelativeLayout quesPart;

  /**
   * A WaveLoadingView from the me.itangqi library. It is bound like any other child, so the layout
   * must declare it with exactly this class.
   */
  @NonNull
  public final WaveLoadingView waveprg;

  /**
   * Private, so only bind calls it, and only after every lookup has succeeded, which makes each
   * argument non-null. Many parameters share a type (five icons, five neshan views). Swapping two
   * of them in the call in bind would still compile but would wire the wrong views.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout SimiAppbar,
      @NonNull RelativeLayout aboutPart, @NonNull TextView appversion,
      @NonNull RelativeLayout backupPart, @NonNull ExpandableLayout expandBackupPart,
      @NonNull ExpandableLayout expandFactorPart, @NonNull ExpandableLayout expandPersonal,
      @NonNull RelativeLayout factorPart, @NonNull ImageView icon, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView icon5,
      @NonNull LinearLayout llCntUs, @NonNull ImageView logolarge, @NonNull ImageView market,
      @NonNull ImageView neshan1, @NonNull ImageView neshan2, @NonNull ImageView neshan3,
      @NonNull ImageView neshan4, @NonNull ImageView neshan5, @NonNull RelativeLayout personalPart,
      @NonNull RelativeLayout quesPart, @NonNull WaveLoadingView waveprg) {
    this.rootView = rootView;
    this.SimiAppbar = SimiAppbar;
    this.aboutPart = aboutPart;
    this.appversion = appversion;
    this.backupPart = backupPart;
    this.expandBackupPart = expandBackupPart;
    this.expandFactorPart = expandFactorPart;
    this.expandPersonal = expandPersonal;
    this.factorPart = factorPart;
    this.icon = icon;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.llCntUs = llCntUs;
    this.logolarge = logolarge;
    this.market = market;
    this.neshan1 = neshan1;
    this.neshan2 = neshan2;
    this.neshan3 = neshan3;
    this.neshan4 = neshan4;
    this.neshan5 = neshan5;
    this.personalPart = personalPart;
    this.quesPart = quesPart;
    this.waveprg = waveprg;
  }

  /**
   * Returns the exact view passed to bind, cast to LinearLayout. It is the view to hand to
   * whatever hosts this layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root element against a
   * container, and nothing is attached.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given. With true, the inflater returns
    // the parent instead of the new root, and bind needs the root. The parent is still passed so
    // the root gets layout params suited to it, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the ids. The cast to LinearLayout comes only after
   * every lookup passes, so a root of another type raises a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the error lines, with
    // id still holding the id of the failed lookup.
    missingId: {
      id = R.id.SimiAppbar;
      // The lookup is generic and casts to the declared type. A view carrying this id but of a
      // different class fails with a ClassCastException instead of a null.
      RelativeLayout SimiAppbar = ViewBindings.findChildViewById(rootView, id);
      if (SimiAppbar == null) {
        break missingId;
      }

      // Worked example: if about_part is absent, SimiAppbar is found first, then id becomes
      // R.id.about_part, the lookup returns null and the break runs. The exception therefore names
      // about_part, and no later id is checked.
      id = R.id.about_part;
      RelativeLayout aboutPart = ViewBindings.findChildViewById(rootView, id);
      if (aboutPart == null) {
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

      id = R.id.expand_backup_part;
      ExpandableLayout expandBackupPart = ViewBindings.findChildViewById(rootView, id);
      if (expandBackupPart == null) {
        break missingId;
      }

      id = R.id.expand_factorPart;
      ExpandableLayout expandFactorPart = ViewBindings.findChildViewById(rootView, id);
      if (expandFactorPart == null) {
        break missingId;
      }

      id = R.id.expand_personal;
      ExpandableLayout expandPersonal = ViewBindings.findChildViewById(rootView, id);
      if (expandPersonal == null) {
        break missingId;
      }

      id = R.id.factorPart;
      RelativeLayout factorPart = ViewBindings.findChildViewById(rootView, id);
      if (factorPart == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon5;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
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

      id = R.id.neshan1;
      ImageView neshan1 = ViewBindings.findChildViewById(rootView, id);
      if (neshan1 == null) {
        break missingId;
      }

      id = R.id.neshan2;
      ImageView neshan2 = ViewBindings.findChildViewById(rootView, id);
      if (neshan2 == null) {
        break missingId;
      }

      id = R.id.neshan3;
      ImageView neshan3 = ViewBindings.findChildViewById(rootView, id);
      if (neshan3 == null) {
        break missingId;
      }

      id = R.id.neshan4;
      ImageView neshan4 = ViewBindings.findChildViewById(rootView, id);
      if (neshan4 == null) {
        break missingId;
      }

      id = R.id.neshan5;
      ImageView neshan5 = ViewBindings.findChildViewById(rootView, id);
      if (neshan5 == null) {
        break missingId;
      }

      id = R.id.personalPart;
      RelativeLayout personalPart = ViewBindings.findChildViewById(rootView, id);
      if (personalPart == null) {
        break missingId;
      }

      id = R.id.ques_part;
      RelativeLayout quesPart = ViewBindings.findChildViewById(rootView, id);
      if (quesPart == null) {
        break missingId;
      }

      id = R.id.waveprg;
      WaveLoadingView waveprg = ViewBindings.findChildViewById(rootView, id);
      if (waveprg == null) {
        break missingId;
      }

      // Reached only when all the lookups above have returned non-null.
      return new ActivitySettingBinding((LinearLayout) rootView, SimiAppbar, aboutPart, appversion,
          backupPart, expandBackupPart, expandFactorPart, expandPersonal, factorPart, icon, icon2,
          icon3, icon4, icon5, llCntUs, logolarge, market, neshan1, neshan2, neshan3, neshan4,
          neshan5, personalPart, quesPart, waveprg);
    }
    // getResourceName turns the int id back into a name of the form package:type/entry, for
    // example one ending in ":id/waveprg", so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
