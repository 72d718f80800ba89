/*
 * Gives typed field access to the eleven named child views of the itm_transaction layout,
 * including a selection checkbox and several text and image views, plus its RelativeLayout root.
 * The inflate overloads build the layout and route it to bind. bind walks the ids one after
 * another and stops at the first missing one, so an instance exists only when every field is
 * non-null. Callers then use the fields directly and add getRoot to their container.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ItmTransactionBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; unlike the public fields, it is not looked up by id
   * but is the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final LinearLayout cardDescLL;

  @NonNull
  public final AppCompatCheckBox chkSlct;

  @NonNull
  public final RelativeLayout circleIconRl;

  @NonNull
  public final ImageView circlebg;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llPriceTime;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView saatBank;

  private ItmTransactionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bankIcon,
      @NonNull LinearLayout cardDescLL, @NonNull AppCompatCheckBox chkSlct,
      @NonNull RelativeLayout circleIconRl, @NonNull ImageView circlebg, @NonNull TextView date,
      @NonNull TextView desc, @NonNull ImageView icon, @NonNull LinearLayout llPriceTime,
      @NonNull TextView price, @NonNull TextView saatBank) {
    this.rootView = rootView;
    this.bankIcon = bankIcon;
    this.cardDescLL = cardDescLL;
    this.chkSlct = chkSlct;
    this.circleIconRl = circleIconRl;
    this.circlebg = circlebg;
    this.date = date;
    this.desc = desc;
    this.icon = icon;
    this.llPriceTime = llPriceTime;
    this.price = price;
    this.saatBank = saatBank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and adding the view is left to the explicit addView call, so
    // bind runs on the layout's own root either way. Passing attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.itm_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for eleven nested checks: each failed lookup breaks out with id
    // still set to the view just sought. For example, a layout that holds the first eight views
    // but lacks ll_price_time ends with id equal to R.id.ll_price_time.
    missingId: {
      id = R.id.bankIcon;
      ImageView bankIcon = ViewBindings.findChildViewById(rootView, id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.card_desc_LL;
      LinearLayout cardDescLL = ViewBindings.findChildViewById(rootView, id);
      if (cardDescLL == null) {
        break missingId;
      }

      id = R.id.chk_slct;
      AppCompatCheckBox chkSlct = ViewBindings.findChildViewById(rootView, id);
      if (chkSlct == null) {
        break missingId;
      }

      id = R.id.circleIconRl;
      RelativeLayout circleIconRl = ViewBindings.findChildViewById(rootView, id);
      if (circleIconRl == null) {
        break missingId;
      }

      id = R.id.circlebg;
      ImageView circlebg = ViewBindings.findChildViewById(rootView, id);
      if (circlebg == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_price_time;
      LinearLayout llPriceTime = ViewBindings.findChildViewById(rootView, id);
      if (llPriceTime == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.saat_bank;
      TextView saatBank = ViewBindings.findChildViewById(rootView, id);
      if (saatBank == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast throws ClassCastException
      // for a root that is not a RelativeLayout.
      return new ItmTransactionBinding((RelativeLayout) rootView, bankIcon, cardDescLL, chkSlct,
          circleIconRl, circlebg, date, desc, icon, llPriceTime, price, saatBank);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
