/*
 * Gives typed access to the views of the card_layout resource, so callers reach them as fields
 * instead of looking each one up by id. Either inflate method builds the view tree and passes its
 * root to bind. bind finds each required child by id, uses the root itself for rlCard, and returns
 * an instance only when every lookup succeeded; otherwise it throws, naming the first id that was
 * not found. The constructor is private, so bind is the only way to get an instance, and every
 * field is set once there.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.pelrotro.wave.R;

public final class CardLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rlCard, because bind casts the root view into
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView backgroundCard;

  @NonNull
  public final ImageView bankImage;

  @NonNull
  public final AppCompatTextView cardExpire;

  @NonNull
  public final AppCompatEditText cardHesab;

  @NonNull
  public final AppCompatEditText cardName;

  @NonNull
  public final AppCompatEditText cardNumber;

  @NonNull
  public final AppCompatEditText cardcvv2;

  @NonNull
  public final LinearLayout etCardview;

  @NonNull
  public final ImageView icEdt;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final TextView txtCardHesab;

  @NonNull
  public final TextView txtCardName;

  @NonNull
  public final TextView txtCardNumber;

  @NonNull
  public final LinearLayout txtCardview;

  @NonNull
  public final TextView txtTabligh;

  @NonNull
  public final ImageView wallet;

  /**
   * Only stores the views that bind has already found and null-checked; it does no lookups or
   * validation of its own.
   */
  private CardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView backgroundCard, @NonNull ImageView bankImage,
      @NonNull AppCompatTextView cardExpire, @NonNull AppCompatEditText cardHesab,
      @NonNull AppCompatEditText cardName, @NonNull AppCompatEditText cardNumber,
      @NonNull AppCompatEditText cardcvv2, @NonNull LinearLayout etCardview,
      @NonNull ImageView icEdt, @NonNull ImageView icShare, @NonNull RelativeLayout rlCard,
      @NonNull TextView txtCardHesab, @NonNull TextView txtCardName,
      @NonNull TextView txtCardNumber, @NonNull LinearLayout txtCardview,
      @NonNull TextView txtTabligh, @NonNull ImageView wallet) {
    this.rootView = rootView;
    this.backgroundCard = backgroundCard;
    this.bankImage = bankImage;
    this.cardExpire = cardExpire;
    this.cardHesab = cardHesab;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.cardcvv2 = cardcvv2;
    this.etCardview = etCardview;
    this.icEdt = icEdt;
    this.icShare = icShare;
    this.rlCard = rlCard;
    this.txtCardHesab = txtCardHesab;
    this.txtCardName = txtCardName;
    this.txtCardNumber = txtCardNumber;
    this.txtCardview = txtCardview;
    this.txtTabligh = txtTabligh;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must add getRoot to a view group itself.
   */
  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root that suit parent's type,
    // while false leaves the attach decision to the step below.
    View root = inflater.inflate(R.layout.card_layout, parent, false);
    if (attachToParent) {
      // Attaching here rather than through inflate keeps root as the layout's own view, since
      // inflating with true would return parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in field order. For example, if cardName is absent but backgroundCard through
   * cardHesab exist, the first four lookups pass, id is left as R.id.cardName, and the fifth check
   * breaks out to the throw.
   */
  @NonNull
  public static CardLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // The block ends in a return, so the statements after it run only when a break leaves early.
    missingId: {
      id = R.id.backgroundCard;
      // findChildViewById searches only below rootView and never matches rootView itself, which is
      // why rlCard is not looked up this way.
      RoundedImageView backgroundCard = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCard == null) {
        break missingId;
      }

      id = R.id.bankImage;
      ImageView bankImage = ViewBindings.findChildViewById(rootView, id);
      if (bankImage == null) {
        break missingId;
      }

      id = R.id.cardExpire;
      AppCompatTextView cardExpire = ViewBindings.findChildViewById(rootView, id);
      if (cardExpire == null) {
        break missingId;
      }

      id = R.id.cardHesab;
      AppCompatEditText cardHesab = ViewBindings.findChildViewById(rootView, id);
      if (cardHesab == null) {
        break missingId;
      }

      id = R.id.cardName;
      AppCompatEditText cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      AppCompatEditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardcvv2;
      AppCompatEditText cardcvv2 = ViewBindings.findChildViewById(rootView, id);
      if (cardcvv2 == null) {
        break missingId;
      }

      id = R.id.et_cardview;
      LinearLayout etCardview = ViewBindings.findChildViewById(rootView, id);
      if (etCardview == null) {
        break missingId;
      }

      id = R.id.ic_edt;
      ImageView icEdt = ViewBindings.findChildViewById(rootView, id);
      if (icEdt == null) {
        break missingId;
      }

      id = R.id.ic_share;
      ImageView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a RelativeLayout fails
      // here with ClassCastException before the remaining ids are checked.
      RelativeLayout rlCard = (RelativeLayout) rootView;

      id = R.id.txt_cardHesab;
      TextView txtCardHesab = ViewBindings.findChildViewById(rootView, id);
      if (txtCardHesab == null) {
        break missingId;
      }

      id = R.id.txt_cardName;
      TextView txtCardName = ViewBindings.findChildViewById(rootView, id);
      if (txtCardName == null) {
        break missingId;
      }

      id = R.id.txt_cardNumber;
      TextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txt_cardview;
      LinearLayout txtCardview = ViewBindings.findChildViewById(rootView, id);
      if (txtCardview == null) {
        break missingId;
      }

      id = R.id.txt_tabligh;
      TextView txtTabligh = ViewBindings.findChildViewById(rootView, id);
      if (txtTabligh == null) {
        break missingId;
      }

      id = R.id.wallet;
      ImageView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      return new CardLayoutBinding((RelativeLayout) rootView, backgroundCard, bankImage, cardExpire,
          cardHesab, cardName, cardNumber, cardcvv2, etCardview, icEdt, icShare, rlCard,
          txtCardHesab, txtCardName, txtCardNumber, txtCardview, txtTabligh, wallet);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
