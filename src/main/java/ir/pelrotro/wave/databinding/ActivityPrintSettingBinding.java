/*
 * Holds direct references to every widget in the print-settings layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from R.layout.activity_print_setting and
 * hands its root to bind. bind walks seventeen required ids in a fixed order and constructs the
 * object only when all of them are present. A single missing id stops the walk and becomes an
 * exception carrying that id's resource name. Every field is final and set once in the private
 * constructor, which only bind calls.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ir.pelrotro.wave.R;

public final class ActivityPrintSettingBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot and typed as LinearLayout because bind casts the root
   * view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrin;

  @NonNull
  public final AppCompatCheckBox chkShowFiClmn;

  @NonNull
  public final AppCompatCheckBox chkShowMyInfoFishprinter;

  @NonNull
  public final AppCompatCheckBox chkShowMyInfoNormalprinter;

  @NonNull
  public final AppCompatCheckBox chkShowSignFishprinter;

  @NonNull
  public final TextView fontSample;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final AppCompatRadioButton rdFrameAndMySign;

  @NonNull
  public final AppCompatRadioButton rdNoSign;

  @NonNull
  public final AppCompatRadioButton rdOnlyFrameSign;

  @NonNull
  public final RadioGroup rgSign;

  @NonNull
  public final AppCompatSeekBar skFishPrintSize;

  @NonNull
  public final AppCompatSeekBar skPrintCadr;

  @NonNull
  public final AppCompatSeekBar skPrintSize;

  @NonNull
  public final AppCompatSpinner spPrintFont;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is not null.
   */
  private ActivityPrintSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrin,
      @NonNull AppCompatCheckBox chkShowFiClmn,
      @NonNull AppCompatCheckBox chkShowMyInfoFishprinter,
      @NonNull AppCompatCheckBox chkShowMyInfoNormalprinter,
      @NonNull AppCompatCheckBox chkShowSignFishprinter, @NonNull TextView fontSample,
      @NonNull AppBarLayout materialupAppbar, @NonNull AppCompatRadioButton rdFrameAndMySign,
      @NonNull AppCompatRadioButton rdNoSign, @NonNull AppCompatRadioButton rdOnlyFrameSign,
      @NonNull RadioGroup rgSign, @NonNull AppCompatSeekBar skFishPrintSize,
      @NonNull AppCompatSeekBar skPrintCadr, @NonNull AppCompatSeekBar skPrintSize,
      @NonNull AppCompatSpinner spPrintFont, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnPrin = btnPrin;
    this.chkShowFiClmn = chkShowFiClmn;
    this.chkShowMyInfoFishprinter = chkShowMyInfoFishprinter;
    this.chkShowMyInfoNormalprinter = chkShowMyInfoNormalprinter;
    this.chkShowSignFishprinter = chkShowSignFishprinter;
    this.fontSample = fontSample;
    this.materialupAppbar = materialupAppbar;
    this.rdFrameAndMySign = rdFrameAndMySign;
    this.rdNoSign = rdNoSign;
    this.rdOnlyFrameSign = rdOnlyFrameSign;
    this.rgSign = rgSign;
    this.skFishPrintSize = skFishPrintSize;
    this.skPrintCadr = skPrintCadr;
    this.skPrintSize = skPrintSize;
    this.spPrintFont = spPrintFont;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the root held since construction, so repeated calls yield the same object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout is created detached and the caller must attach
   * getRoot() itself.
   */
  @NonNull
  public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true, because with true
    // LayoutInflater.inflate would return the parent instead of the layout root that bind needs.
    // Passing parent still lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.activity_print_setting, parent, false);
    // Attaching is done by hand after inflation so the returned root stays the inflated layout
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on a tree inflated elsewhere, as long as its root is a LinearLayout whose
   * descendants carry all seventeen ids.
   */
  @NonNull
  public static ActivityPrintSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported below.
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the id that failed.
    // For example, if btn_prin is found but chk_showFiClmn is not, the second check breaks with id
    // equal to R.id.chk_showFiClmn.
    missingId: {
      id = R.id.btn_prin;
      // findChildViewById searches the root's descendants, and the assignment target fixes the
      // expected type, so a view of another class under this id fails with ClassCastException
      // rather than through missingId.
      Button btnPrin = ViewBindings.findChildViewById(rootView, id);
      if (btnPrin == null) {
        break missingId;
      }

      id = R.id.chk_showFiClmn;
      AppCompatCheckBox chkShowFiClmn = ViewBindings.findChildViewById(rootView, id);
      if (chkShowFiClmn == null) {
        break missingId;
      }

      id = R.id.chk_showMyInfo_fishprinter;
      AppCompatCheckBox chkShowMyInfoFishprinter = ViewBindings.findChildViewById(rootView, id);
      if (chkShowMyInfoFishprinter == null) {
        break missingId;
      }

      id = R.id.chk_showMyInfo_normalprinter;
      AppCompatCheckBox chkShowMyInfoNormalprinter = ViewBindings.findChildViewById(rootView, id);
      if (chkShowMyInfoNormalprinter == null) {
        break missingId;
      }

      id = R.id.chk_showSign_fishprinter;
      AppCompatCheckBox chkShowSignFishprinter = ViewBindings.findChildViewById(rootView, id);
      if (chkShowSignFishprinter == null) {
        break missingId;
      }

      id = R.id.font_sample;
      TextView fontSample = ViewBindings.findChildViewById(rootView, id);
      if (fontSample == null) {
        break missingId;
      }

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.rd_frame_and_my_sign;
      AppCompatRadioButton rdFrameAndMySign = ViewBindings.findChildViewById(rootView, id);
      if (rdFrameAndMySign == null) {
        break missingId;
      }

      id = R.id.rd_no_sign;
      AppCompatRadioButton rdNoSign = ViewBindings.findChildViewById(rootView, id);
      if (rdNoSign == null) {
        break missingId;
      }

      id = R.id.rd_only_frame_sign;
      AppCompatRadioButton rdOnlyFrameSign = ViewBindings.findChildViewById(rootView, id);
      if (rdOnlyFrameSign == null) {
        break missingId;
      }

      id = R.id.rg_sign;
      RadioGroup rgSign = ViewBindings.findChildViewById(rootView, id);
      if (rgSign == null) {
        break missingId;
      }

      id = R.id.sk_fishPrint_size;
      AppCompatSeekBar skFishPrintSize = ViewBindings.findChildViewById(rootView, id);
      if (skFishPrintSize == null) {
        break missingId;
      }

      id = R.id.sk_print_cadr;
      AppCompatSeekBar skPrintCadr = ViewBindings.findChildViewById(rootView, id);
      if (skPrintCadr == null) {
        break missingId;
      }

      id = R.id.sk_print_size;
      AppCompatSeekBar skPrintSize = ViewBindings.findChildViewById(rootView, id);
      if (skPrintSize == null) {
        break missingId;
      }

      id = R.id.sp_print_font;
      AppCompatSpinner spPrintFont = ViewBindings.findChildViewById(rootView, id);
      if (spPrintFont == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast of rootView to LinearLayout
      // happens only here, so a root of another type throws ClassCastException at this point.
      return new ActivityPrintSettingBinding((LinearLayout) rootView, btnPrin, chkShowFiClmn,
          chkShowMyInfoFishprinter, chkShowMyInfoNormalprinter, chkShowSignFishprinter, fontSample,
          materialupAppbar, rdFrameAndMySign, rdNoSign, rdOnlyFrameSign, rgSign, skFishPrintSize,
          skPrintCadr, skPrintSize, spPrintFont, toolbar, toolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id instead of a number. Only the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns null: it either returns a complete binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
