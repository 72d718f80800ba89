/*
 * Wraps the itm_add_recive layout so callers reach its CardView root and seven child views through
 * typed final fields instead of repeated lookups. Both inflate overloads end in bind, and bind is
 * the only caller of the private constructor, so every instance holds all seven views. Callers
 * either inflate a fresh layout or pass an already inflated root to bind. In both cases a missing
 * child stops binding with a NullPointerException that names it.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ItmAddReciveBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed as CardView because bind casts the root
   * to that class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnAddDate;

  @NonNull
  public final TextView btnExpireDate;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final AppCompatAutoCompleteTextView etChkNumber;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView rowNumber;

  @NonNull
  public final TextView titleChkNumber;

  /**
   * Stores the views without checking them, relying on bind having already rejected any null
   * lookup.
   */
  private ItmAddReciveBinding(@NonNull CardView rootView, @NonNull TextView btnAddDate,
      @NonNull TextView btnExpireDate, @NonNull EditText etAmount,
      @NonNull AppCompatAutoCompleteTextView etChkNumber, @NonNull ImageView remove,
      @NonNull TextView rowNumber, @NonNull TextView titleChkNumber) {
    this.rootView = rootView;
    this.btnAddDate = btnAddDate;
    this.btnExpireDate = btnExpireDate;
    this.etAmount = etAmount;
    this.etChkNumber = etChkNumber;
    this.remove = remove;
    this.rowNumber = rowNumber;
    this.titleChkNumber = titleChkNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmAddReciveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmAddReciveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. parent only supplies the root's layout
    // params, and attaching is done by addView below, so the returned root is this card rather
    // than the parent.
    View root = inflater.inflate(R.layout.itm_add_recive, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmAddReciveBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so the message names the first absent view. With btn_AddDate
      // present and btn_expireDate absent, id still holds R.id.btn_expireDate at the break.
      id = R.id.btn_AddDate;
      TextView btnAddDate = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDate == null) {
        break missingId;
      }

      id = R.id.btn_expireDate;
      TextView btnExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (btnExpireDate == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_chkNumber;
      AppCompatAutoCompleteTextView etChkNumber = ViewBindings.findChildViewById(rootView, id);
      if (etChkNumber == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.rowNumber;
      TextView rowNumber = ViewBindings.findChildViewById(rootView, id);
      if (rowNumber == null) {
        break missingId;
      }

      id = R.id.title_chkNumber;
      TextView titleChkNumber = ViewBindings.findChildViewById(rootView, id);
      if (titleChkNumber == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView, and it runs only after all seven
      // children were found.
      return new ItmAddReciveBinding((CardView) rootView, btnAddDate, btnExpireDate, etAmount,
          etChkNumber, remove, rowNumber, titleChkNumber);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so a missing
    // amount field yields a message ending in id/et_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
