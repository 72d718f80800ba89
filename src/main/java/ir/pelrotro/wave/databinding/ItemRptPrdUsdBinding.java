/*
 * Gives typed access to the seven TextViews of the item_rpt_prd_usd layout and to its LinearLayout
 * root. The inflate overloads build the layout and pass its root to bind, which can also wrap a
 * view inflated elsewhere. bind finds each TextView by id and builds the binding only when all are
 * present; otherwise it throws, naming the first missing id.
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

/**
 * Every field is a TextView, so a view of another class under one of these ids fails in bind with
 * ClassCastException rather than NullPointerException.
 */
public final class ItemRptPrdUsdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rptAmount;

  @NonNull
  public final TextView rptDate;

  @NonNull
  public final TextView rptDesc;

  @NonNull
  public final TextView rptFee;

  @NonNull
  public final TextView rptPrd;

  @NonNull
  public final TextView rptPrice;

  @NonNull
  public final TextView rptRow;

  private ItemRptPrdUsdBinding(@NonNull LinearLayout rootView, @NonNull TextView rptAmount,
      @NonNull TextView rptDate, @NonNull TextView rptDesc, @NonNull TextView rptFee,
      @NonNull TextView rptPrd, @NonNull TextView rptPrice, @NonNull TextView rptRow) {
    this.rootView = rootView;
    this.rptAmount = rptAmount;
    this.rptDate = rptDate;
    this.rptDesc = rptDesc;
    this.rptFee = rptFee;
    this.rptPrd = rptPrd;
    this.rptPrice = rptPrice;
    this.rptRow = rptRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRptPrdUsdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are made for the root until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRptPrdUsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item's root rather than the parent, so bind always receives
    // the expected view.
    View root = inflater.inflate(R.layout.item_rpt_prd_usd, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRptPrdUsdBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of the block, skips the return and reaches the throw with id
    // naming that view. For example, a missing rpt_fee leaves id equal to R.id.rpt_fee.
    missingId: {
      id = R.id.rpt_amount;
      TextView rptAmount = ViewBindings.findChildViewById(rootView, id);
      if (rptAmount == null) {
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

      id = R.id.rpt_fee;
      TextView rptFee = ViewBindings.findChildViewById(rootView, id);
      if (rptFee == null) {
        break missingId;
      }

      id = R.id.rpt_prd;
      TextView rptPrd = ViewBindings.findChildViewById(rootView, id);
      if (rptPrd == null) {
        break missingId;
      }

      id = R.id.rpt_price;
      TextView rptPrice = ViewBindings.findChildViewById(rootView, id);
      if (rptPrice == null) {
        break missingId;
      }

      id = R.id.rpt_row;
      TextView rptRow = ViewBindings.findChildViewById(rootView, id);
      if (rptRow == null) {
        break missingId;
      }

      // Reached only if all seven TextViews were found. The root must also be a LinearLayout, or
      // this cast throws.
      return new ItemRptPrdUsdBinding((LinearLayout) rootView, rptAmount, rptDate, rptDesc, rptFee,
          rptPrd, rptPrice, rptRow);
    }
    // getResourceName gives a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
