/*
 * Gives typed access to the views of the item_revice layout, whose root is a LinearLayout. Either
 * inflate overload inflates the layout and sends its root to bind. bind looks up twenty-four child
 * views by id, one after another, and stops at the first that is absent. When all are present it
 * passes them, with the root, to the private constructor, which stores each in a public final
 * field. Every binding that exists therefore holds a non-null reference for each field, and each
 * call builds a fresh one.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

/**
 * All fields are assigned once in the constructor. Replacing a view means binding again rather
 * than changing a field.
 */
public final class ItemReviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field keeps the id's name exactly, capital R included. The other fields are camel-cased
   * from underscored ids, as bankBg comes from bank_bg.
   */
  @NonNull
  public final TextView Recdate;

  @NonNull
  public final ImageView bankBg;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final TextView bankName;

  /**
   * cardview must be an androidx CardView in the layout. A view of any other class would pass the
   * null check in bind but fail the typed assignment with ClassCastException.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView catBg;

  @NonNull
  public final ImageView catIcon;

  @NonNull
  public final TextView catName;

  @NonNull
  public final TextView chkNumber;

  @NonNull
  public final TextView chkStatus;

  @NonNull
  public final ImageView chkStatusBg;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dtl;

  @NonNull
  public final FrameLayout frChkStatus;

  /**
   * llBank and llCat are typed RelativeLayout, while llChkNumber, llDate, llDesc and llTxts are
   * LinearLayout. Code working with them must go by these types, not by the shared name pattern.
   */
  @NonNull
  public final RelativeLayout llBank;

  @NonNull
  public final RelativeLayout llCat;

  @NonNull
  public final LinearLayout llChkNumber;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llTxts;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout rlTags;

  /**
   * The argument order matches the order in which bind finds the views. Because many arguments
   * share a type, swapping two of them would still compile but wire the wrong view to a field.
   */
  private ItemReviceBinding(@NonNull LinearLayout rootView, @NonNull TextView Recdate,
      @NonNull ImageView bankBg, @NonNull ImageView bankIcon, @NonNull TextView bankName,
      @NonNull CardView cardview, @NonNull ImageView catBg, @NonNull ImageView catIcon,
      @NonNull TextView catName, @NonNull TextView chkNumber, @NonNull TextView chkStatus,
      @NonNull ImageView chkStatusBg, @NonNull TextView customerName, @NonNull TextView date,
      @NonNull TextView dtl, @NonNull FrameLayout frChkStatus, @NonNull RelativeLayout llBank,
      @NonNull RelativeLayout llCat, @NonNull LinearLayout llChkNumber, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llDesc, @NonNull LinearLayout llTxts, @NonNull ImageView more,
      @NonNull TextView price, @NonNull RelativeLayout rlTags) {
    this.rootView = rootView;
    this.Recdate = Recdate;
    this.bankBg = bankBg;
    this.bankIcon = bankIcon;
    this.bankName = bankName;
    this.cardview = cardview;
    this.catBg = catBg;
    this.catIcon = catIcon;
    this.catName = catName;
    this.chkNumber = chkNumber;
    this.chkStatus = chkStatus;
    this.chkStatusBg = chkStatusBg;
    this.customerName = customerName;
    this.date = date;
    this.dtl = dtl;
    this.frChkStatus = frChkStatus;
    this.llBank = llBank;
    this.llCat = llCat;
    this.llChkNumber = llChkNumber;
    this.llDate = llDate;
    this.llDesc = llDesc;
    this.llTxts = llTxts;
    this.more = more;
    this.price = price;
    this.rlTags = rlTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind cast and stored; it is the view to attach to a
    // parent or display.
    return rootView;
  }

  @NonNull
  public static ItemReviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root receives no LayoutParams during inflation. The
    // container that later adds it decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the item's own root, which is what bind expects. The
    // parent, when given, only supplies LayoutParams at this point.
    View root = inflater.inflate(R.layout.item_revice, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviceBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labelled block skips the return and leads straight to the throw. id
    // then still names the first absent view; for instance, if bank_icon is missing, the loop
    // stops with id equal to R.id.bank_icon.
    missingId: {
      id = R.id.Recdate;
      TextView Recdate = ViewBindings.findChildViewById(rootView, id);
      if (Recdate == null) {
        break missingId;
      }

      // From here on, lookups run in the order of the constructor's arguments. That order decides
      // which id is reported when several views are missing.
      id = R.id.bank_bg;
      ImageView bankBg = ViewBindings.findChildViewById(rootView, id);
      if (bankBg == null) {
        break missingId;
      }

      id = R.id.bank_icon;
      ImageView bankIcon = ViewBindings.findChildViewById(rootView, id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.cat_bg;
      ImageView catBg = ViewBindings.findChildViewById(rootView, id);
      if (catBg == null) {
        break missingId;
      }

      id = R.id.cat_icon;
      ImageView catIcon = ViewBindings.findChildViewById(rootView, id);
      if (catIcon == null) {
        break missingId;
      }

      id = R.id.cat_name;
      TextView catName = ViewBindings.findChildViewById(rootView, id);
      if (catName == null) {
        break missingId;
      }

      id = R.id.chkNumber;
      TextView chkNumber = ViewBindings.findChildViewById(rootView, id);
      if (chkNumber == null) {
        break missingId;
      }

      id = R.id.chk_status;
      TextView chkStatus = ViewBindings.findChildViewById(rootView, id);
      if (chkStatus == null) {
        break missingId;
      }

      id = R.id.chk_status_bg;
      ImageView chkStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (chkStatusBg == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dtl;
      TextView dtl = ViewBindings.findChildViewById(rootView, id);
      if (dtl == null) {
        break missingId;
      }

      id = R.id.fr_chk_status;
      FrameLayout frChkStatus = ViewBindings.findChildViewById(rootView, id);
      if (frChkStatus == null) {
        break missingId;
      }

      id = R.id.ll_bank;
      RelativeLayout llBank = ViewBindings.findChildViewById(rootView, id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.ll_cat;
      RelativeLayout llCat = ViewBindings.findChildViewById(rootView, id);
      if (llCat == null) {
        break missingId;
      }

      id = R.id.ll_chk_number;
      LinearLayout llChkNumber = ViewBindings.findChildViewById(rootView, id);
      if (llChkNumber == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_txts;
      LinearLayout llTxts = ViewBindings.findChildViewById(rootView, id);
      if (llTxts == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rl_tags;
      RelativeLayout rlTags = ViewBindings.findChildViewById(rootView, id);
      if (rlTags == null) {
        break missingId;
      }

      // Runs only after all twenty-four lookups succeed. The cast to LinearLayout can still throw
      // ClassCastException if the root is of another class.
      return new ItemReviceBinding((LinearLayout) rootView, Recdate, bankBg, bankIcon, bankName,
          cardview, catBg, catIcon, catName, chkNumber, chkStatus, chkStatusBg, customerName, date,
          dtl, frChkStatus, llBank, llCat, llChkNumber, llDate, llDesc, llTxts, more, price,
          rlTags);
    }
    // The id integer is turned into its resource name, of the form package:id/entry, so the
    // failure names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; others further down the list are never checked once
    // one lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
