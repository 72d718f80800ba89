/*
 * Wraps the alrt_rprt_bedbes_export layout, a ScrollView root, exposing a done image, a card and
 * six radio buttons. It follows the same inflate-then-bind path as the other binding classes here.
 * inflate builds the view and optionally attaches it, then bind resolves the eight children in
 * order before the private constructor stores them, throwing on the first absent id. Its radio
 * button ids and types match those of the product export binding, yet each instance holds views
 * from its own inflated layout.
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

public final class AlrtRprtBedbesExportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The btn_done id also appears in other layouts. Ids only need to be unique within a hierarchy,
   * and bind resolves this one inside this root only.
   */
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

  private AlrtRprtBedbesExportBinding(@NonNull ScrollView rootView, @NonNull ImageView btnDone,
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
  public static AlrtRprtBedbesExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtRprtBedbesExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; attachment, when requested, is done by addView so
    // that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.alrt_rprt_bedbes_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtRprtBedbesExportBinding bind(@NonNull View rootView) {
    int id;
    // If cardPrinters is missing, id stays R.id.cardPrinters at the break, the six radio lookups
    // are skipped, and the error names cardPrinters.
    missingId: {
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

      // The ScrollView cast matches getRoot's return type; a layout with another root class fails
      // here with ClassCastException.
      return new AlrtRprtBedbesExportBinding((ScrollView) rootView, btnDone, cardPrinters, rdPBixolon,
          rdPGprinter, rdPNormal, rdPRongta, rdPUrovo, rdPWoosim);
    }
    // getResourceName resolves the id through the root's resources, giving a readable name instead
    // of a bare integer in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
