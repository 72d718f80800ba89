/*
 * Binds the eight views of the alrt_rprt_prdusd_export layout, which are an image view, a card
 * view and six radio buttons, to typed public fields under a ScrollView root. Inflating leads to
 * bind, which finds each id below the root in turn. If one is missing it throws a
 * NullPointerException naming the first absent view; otherwise it builds the instance through the
 * private constructor. Unlike AlrtRprtCustomerfactorExportBinding there is no checkbox or text
 * view lookup.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtRprtPrdusdExportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final CardView cardPrinters;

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

  /**
   * Private; bind calls it only after all eight lookups return non-null, so every field can be
   * used without null checks.
   */
  private AlrtRprtPrdusdExportBinding(@NonNull ScrollView rootView, @NonNull ImageView btnDone,
      @NonNull CardView cardPrinters, @NonNull RadioButton rdPBixolon,
      @NonNull RadioButton rdPGprinter, @NonNull RadioButton rdPNormal,
      @NonNull RadioButton rdPRongta, @NonNull RadioButton rdPUrovo,
      @NonNull RadioButton rdPWoosim) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.cardPrinters = cardPrinters;
    this.rdPBixolon = rdPBixolon;
    this.rdPGprinter = rdPGprinter;
    this.rdPNormal = rdPNormal;
    this.rdPRongta = rdPRongta;
    this.rdPUrovo = rdPUrovo;
    this.rdPWoosim = rdPWoosim;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtRprtPrdusdExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtRprtPrdusdExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned View is the layout root itself, which bind needs.
    // Attaching to parent follows by hand, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.alrt_rprt_prdusd_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtRprtPrdusdExportBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Each id is stored before its lookup. A failed check jumps past the return with id still
      // holding that view's id, and none of the later ids are tried.
      id = R.id.btn_done;
      // findChildViewById is generic, so the class check happens on assignment. A view with this
      // id that is not an ImageView throws ClassCastException rather than reaching the
      // missing-view path.
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.cardPrinters;
      CardView cardPrinters = ViewBindings.findChildViewById(rootView, id);
      if (cardPrinters == null) {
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

      // The root cast is the one unchecked step: a root that is not a ScrollView fails here with
      // ClassCastException even after all eight children were found.
      return new AlrtRprtPrdusdExportBinding((ScrollView) rootView, btnDone, cardPrinters,
          rdPBixolon, rdPGprinter, rdPNormal, rdPRongta, rdPUrovo, rdPWoosim);
    }
    // Resolves the int id to its "package:type/entry" name, for example
    // "ir.pelrotro.wave:id/btn_done" when the root lacks btn_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
