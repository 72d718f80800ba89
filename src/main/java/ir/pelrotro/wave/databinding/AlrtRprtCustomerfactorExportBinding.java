/*
 * Holds typed, non-null references to the ten views the alrt_rprt_customerfactor_export layout
 * must contain, under a ScrollView root. Either inflate overload builds the layout and hands the
 * root to bind, which looks up every required id below the root. If one is absent, bind throws a
 * NullPointerException naming the first such view; otherwise it passes all ten to the private
 * constructor. Callers then use the public fields, and add getRoot's view to a parent themselves
 * unless they asked inflate to attach it.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtRprtCustomerfactorExportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final CardView cardPrinters;

  @NonNull
  public final CheckBox chkShwowdesc;

  @NonNull
  public final RadioButton rdPBixolon;

  @NonNull
  public final RadioButton rdPGprinter;

  @NonNull
  public final RadioButton rdPNormal;

  @NonNull
  public final RadioButton rdPRongta;

  @NonNull
  public final RadioButton rdPUrovo;

  @NonNull
  public final RadioButton rdPWoosim;

  @NonNull
  public final TextView textView4;

  /**
   * Private so that bind is the only path to an instance; bind calls it only after all ten lookups
   * succeed, which is why every field can be marked non-null.
   */
  private AlrtRprtCustomerfactorExportBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnDone, @NonNull CardView cardPrinters, @NonNull CheckBox chkShwowdesc,
      @NonNull RadioButton rdPBixolon, @NonNull RadioButton rdPGprinter,
      @NonNull RadioButton rdPNormal, @NonNull RadioButton rdPRongta,
      @NonNull RadioButton rdPUrovo, @NonNull RadioButton rdPWoosim, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.cardPrinters = cardPrinters;
    this.chkShwowdesc = chkShwowdesc;
    this.rdPBixolon = rdPBixolon;
    this.rdPGprinter = rdPGprinter;
    this.rdPNormal = rdPNormal;
    this.rdPRongta = rdPRongta;
    this.rdPUrovo = rdPUrovo;
    this.rdPWoosim = rdPWoosim;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtRprtCustomerfactorExportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive the root's layout parameters from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtRprtCustomerfactorExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and passes parent only for layout parameters, so the
    // returned View is the layout root that bind needs; with attach true the inflater would return
    // the parent instead.
    View root = inflater.inflate(R.layout.alrt_rprt_customerfactor_export, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise addView is called
      // on null and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtRprtCustomerfactorExportBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report the right view. Checks
      // run in the order written, so if btn_done exists but cardPrinters does not, id ends as
      // R.id.cardPrinters and later ids are never examined.
      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.cardPrinters;
      CardView cardPrinters = ViewBindings.findChildViewById(rootView, id);
      if (cardPrinters == null) {
        break missingId;
      }

      id = R.id.chk_shwowdesc;
      CheckBox chkShwowdesc = ViewBindings.findChildViewById(rootView, id);
      if (chkShwowdesc == null) {
        break missingId;
      }

      id = R.id.rd_pBixolon;
      RadioButton rdPBixolon = ViewBindings.findChildViewById(rootView, id);
      if (rdPBixolon == null) {
        break missingId;
      }

      id = R.id.rd_pGprinter;
      RadioButton rdPGprinter = ViewBindings.findChildViewById(rootView, id);
      if (rdPGprinter == null) {
        break missingId;
      }

      id = R.id.rd_pNormal;
      RadioButton rdPNormal = ViewBindings.findChildViewById(rootView, id);
      if (rdPNormal == null) {
        break missingId;
      }

      id = R.id.rd_pRongta;
      RadioButton rdPRongta = ViewBindings.findChildViewById(rootView, id);
      if (rdPRongta == null) {
        break missingId;
      }

      id = R.id.rd_pUrovo;
      RadioButton rdPUrovo = ViewBindings.findChildViewById(rootView, id);
      if (rdPUrovo == null) {
        break missingId;
      }

      id = R.id.rd_pWoosim;
      RadioButton rdPWoosim = ViewBindings.findChildViewById(rootView, id);
      if (rdPWoosim == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The lookups do not cover this cast: a layout whose root is not a ScrollView throws
      // ClassCastException here instead of the missing-view error.
      return new AlrtRprtCustomerfactorExportBinding((ScrollView) rootView, btnDone, cardPrinters,
          chkShwowdesc, rdPBixolon, rdPGprinter, rdPNormal, rdPRongta, rdPUrovo, rdPWoosim,
          textView4);
    }
    // getResourceName gives the full "package:type/entry" form, so the message reads "Missing
    // required view with ID: ir.pelrotro.wave:id/cardPrinters".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
