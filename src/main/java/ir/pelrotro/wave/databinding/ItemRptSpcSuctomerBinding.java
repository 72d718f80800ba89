/*
 * Gives typed access to the views of the item_rpt_spc_suctomer layout: an ImageView, six TextViews
 * and one plain View, under a LinearLayout root. inflate creates the layout and passes its root to
 * bind, which can also wrap an already inflated view. bind looks up the eight children by id and
 * builds the binding only when all are present, so no field is ever null.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ItemRptSpcSuctomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * imgDesc must be an ImageView in the layout. Another class under that id passes the null check
   * but fails the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final ImageView imgDesc;

  @NonNull
  public final TextView rptBedehkar;

  @NonNull
  public final TextView rptBestankar;

  @NonNull
  public final TextView rptDate;

  @NonNull
  public final TextView rptDesc;

  @NonNull
  public final TextView rptMande;

  @NonNull
  public final TextView rptUnitPrice;

  /**
   * Typed as plain View, so any view class under splite_unitPrice satisfies bind. Only its
   * presence is checked.
   */
  @NonNull
  public final View spliteUnitPrice;

  /**
   * Private, so a binding can be made only through bind after every argument has been checked for
   * null.
   */
  private ItemRptSpcSuctomerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDesc,
      @NonNull TextView rptBedehkar, @NonNull TextView rptBestankar, @NonNull TextView rptDate,
      @NonNull TextView rptDesc, @NonNull TextView rptMande, @NonNull TextView rptUnitPrice,
      @NonNull View spliteUnitPrice) {
    this.rootView = rootView;
    this.imgDesc = imgDesc;
    this.rptBedehkar = rptBedehkar;
    this.rptBestankar = rptBestankar;
    this.rptDate = rptDate;
    this.rptDesc = rptDesc;
    this.rptMande = rptMande;
    this.rptUnitPrice = rptUnitPrice;
    this.spliteUnitPrice = spliteUnitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRptSpcSuctomerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's LayoutParams are left for the container that later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRptSpcSuctomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item's own root. A true value would return the parent,
    // which bind does not expect.
    View root = inflater.inflate(R.layout.item_rpt_spc_suctomer, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRptSpcSuctomerBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks to the throw below with id naming that view. For example, if
    // rpt_mande is missing, id is R.id.rpt_mande when the block exits.
    missingId: {
      id = R.id.img_desc;
      ImageView imgDesc = ViewBindings.findChildViewById(rootView, id);
      if (imgDesc == null) {
        break missingId;
      }

      id = R.id.rpt_bedehkar;
      TextView rptBedehkar = ViewBindings.findChildViewById(rootView, id);
      if (rptBedehkar == null) {
        break missingId;
      }

      id = R.id.rpt_bestankar;
      TextView rptBestankar = ViewBindings.findChildViewById(rootView, id);
      if (rptBestankar == null) {
        break missingId;
      }

      id = R.id.rpt_date;
      TextView rptDate = ViewBindings.findChildViewById(rootView, id);
      if (rptDate == null) {
        break missingId;
      }

      id = R.id.rpt_desc;
      TextView rptDesc = ViewBindings.findChildViewById(rootView, id);
      if (rptDesc == null) {
        break missingId;
      }

      id = R.id.rpt_mande;
      TextView rptMande = ViewBindings.findChildViewById(rootView, id);
      if (rptMande == null) {
        break missingId;
      }

      id = R.id.rpt_unitPrice;
      TextView rptUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (rptUnitPrice == null) {
        break missingId;
      }

      id = R.id.splite_unitPrice;
      View spliteUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (spliteUnitPrice == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ItemRptSpcSuctomerBinding((LinearLayout) rootView, imgDesc, rptBedehkar,
          rptBestankar, rptDate, rptDesc, rptMande, rptUnitPrice, spliteUnitPrice);
    }
    // The id is turned into its name, of the form package:id/entry, and only the first missing
    // view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
