/*
 * Gives typed access to the five TextViews of the item_rpt_profit layout and to its LinearLayout
 * root. inflate builds the layout and hands the root to bind, which looks up each TextView by id.
 * The binding is created only when every lookup succeeds; otherwise bind throws
 * NullPointerException naming the first missing id.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ItemRptProfitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rptDate;

  @NonNull
  public final TextView rptOnlyPft;

  @NonNull
  public final TextView rptPftWdscnt;

  @NonNull
  public final TextView rptRow;

  @NonNull
  public final TextView rptTitle;

  private ItemRptProfitBinding(@NonNull LinearLayout rootView, @NonNull TextView rptDate,
      @NonNull TextView rptOnlyPft, @NonNull TextView rptPftWdscnt, @NonNull TextView rptRow,
      @NonNull TextView rptTitle) {
    this.rootView = rootView;
    this.rptDate = rptDate;
    this.rptOnlyPft = rptOnlyPft;
    this.rptPftWdscnt = rptPftWdscnt;
    this.rptRow = rptRow;
    this.rptTitle = rptTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRptProfitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRptProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the returned view the item's root even when a parent is given.
    // The parent then only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_rpt_profit, parent, false);
    if (attachToParent) {
      // If attachToParent is true, the parent must be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRptProfitBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // On a failed lookup the labelled break skips the return, and id still holds the id that
    // failed. If rpt_onlyPft is absent, for example, the message reports R.id.rpt_onlyPft.
    missingId: {
      id = R.id.rpt_date;
      TextView rptDate = ViewBindings.findChildViewById(rootView, id);
      if (rptDate == null) {
        break missingId;
      }

      id = R.id.rpt_onlyPft;
      TextView rptOnlyPft = ViewBindings.findChildViewById(rootView, id);
      if (rptOnlyPft == null) {
        break missingId;
      }

      id = R.id.rpt_pftWdscnt;
      TextView rptPftWdscnt = ViewBindings.findChildViewById(rootView, id);
      if (rptPftWdscnt == null) {
        break missingId;
      }

      id = R.id.rpt_row;
      TextView rptRow = ViewBindings.findChildViewById(rootView, id);
      if (rptRow == null) {
        break missingId;
      }

      id = R.id.rpt_title;
      TextView rptTitle = ViewBindings.findChildViewById(rootView, id);
      if (rptTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ItemRptProfitBinding((LinearLayout) rootView, rptDate, rptOnlyPft, rptPftWdscnt,
          rptRow, rptTitle);
    }
    // Lookups stop at the first failure, so only one missing id is ever named, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
