/*
 * Holds typed references to the fourteen looked-up views of one day-wave item, among them nine
 * ImageViews and three plain Views, together with the root RelativeLayout. inflate builds the tree
 * from R.layout.item_day_wave and hands the root to bind, which callers may also use on an
 * existing root. bind resolves each child in a fixed order and builds the holder through the
 * private constructor only when all exist; otherwise it throws, naming the first absent ID.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ItemDayWaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so the child with ID event may be of any view class without failing the lookup.
   */
  @NonNull
  public final View event;

  @NonNull
  public final ImageView haveBirthday;

  @NonNull
  public final ImageView haveFactorBuy;

  @NonNull
  public final ImageView haveFactorSell;

  @NonNull
  public final ImageView haveInstallment;

  @NonNull
  public final ImageView haveNewChk;

  @NonNull
  public final ImageView haveNote;

  @NonNull
  public final ImageView havePLoan;

  @NonNull
  public final ImageView havePasChk;

  @NonNull
  public final ImageView haveTrans;

  @NonNull
  public final LinearLayout llCircles;

  /**
   * Must be an AppCompatTextView or a subclass at runtime; a plain TextView with ID num would make
   * bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AppCompatTextView num;

  @NonNull
  public final View selectDay;

  @NonNull
  public final View today;

  /**
   * Called only from bind with views already checked, so the non-null annotations hold for every
   * instance.
   */
  private ItemDayWaveBinding(@NonNull RelativeLayout rootView, @NonNull View event,
      @NonNull ImageView haveBirthday, @NonNull ImageView haveFactorBuy,
      @NonNull ImageView haveFactorSell, @NonNull ImageView haveInstallment,
      @NonNull ImageView haveNewChk, @NonNull ImageView haveNote, @NonNull ImageView havePLoan,
      @NonNull ImageView havePasChk, @NonNull ImageView haveTrans, @NonNull LinearLayout llCircles,
      @NonNull AppCompatTextView num, @NonNull View selectDay, @NonNull View today) {
    this.rootView = rootView;
    this.event = event;
    this.haveBirthday = haveBirthday;
    this.haveFactorBuy = haveFactorBuy;
    this.haveFactorSell = haveFactorSell;
    this.haveInstallment = haveInstallment;
    this.haveNewChk = haveNewChk;
    this.haveNote = haveNote;
    this.havePLoan = havePLoan;
    this.havePasChk = havePasChk;
    this.haveTrans = haveTrans;
    this.llCircles = llCircles;
    this.num = num;
    this.selectDay = selectDay;
    this.today = today;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayWaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from its XML layout
    // attributes.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; when attachToParent is true this method adds the root
   * itself, so parent must then be non-null.
   */
  @NonNull
  public static ItemDayWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_day_wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayWaveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check leaves id at the ID just tried, which the code after the block reports;
    // e.g. if only haveNote is missing, the block exits there with id equal to R.id.haveNote and
    // the seven lookups after it are skipped.
    missingId: {
      id = R.id.event;
      View event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.id.haveBirthday;
      ImageView haveBirthday = ViewBindings.findChildViewById(rootView, id);
      if (haveBirthday == null) {
        break missingId;
      }

      id = R.id.haveFactorBuy;
      ImageView haveFactorBuy = ViewBindings.findChildViewById(rootView, id);
      if (haveFactorBuy == null) {
        break missingId;
      }

      id = R.id.haveFactorSell;
      ImageView haveFactorSell = ViewBindings.findChildViewById(rootView, id);
      if (haveFactorSell == null) {
        break missingId;
      }

      id = R.id.haveInstallment;
      ImageView haveInstallment = ViewBindings.findChildViewById(rootView, id);
      if (haveInstallment == null) {
        break missingId;
      }

      id = R.id.haveNewChk;
      ImageView haveNewChk = ViewBindings.findChildViewById(rootView, id);
      if (haveNewChk == null) {
        break missingId;
      }

      id = R.id.haveNote;
      ImageView haveNote = ViewBindings.findChildViewById(rootView, id);
      if (haveNote == null) {
        break missingId;
      }

      id = R.id.havePLoan;
      ImageView havePLoan = ViewBindings.findChildViewById(rootView, id);
      if (havePLoan == null) {
        break missingId;
      }

      id = R.id.havePasChk;
      ImageView havePasChk = ViewBindings.findChildViewById(rootView, id);
      if (havePasChk == null) {
        break missingId;
      }

      id = R.id.haveTrans;
      ImageView haveTrans = ViewBindings.findChildViewById(rootView, id);
      if (haveTrans == null) {
        break missingId;
      }

      id = R.id.ll_circles;
      LinearLayout llCircles = ViewBindings.findChildViewById(rootView, id);
      if (llCircles == null) {
        break missingId;
      }

      id = R.id.num;
      AppCompatTextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.select_day;
      View selectDay = ViewBindings.findChildViewById(rootView, id);
      if (selectDay == null) {
        break missingId;
      }

      id = R.id.today;
      View today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      // All fourteen lookups have passed; the root is cast only here, so a root that is not a
      // RelativeLayout throws ClassCastException at this point.
      return new ItemDayWaveBinding((RelativeLayout) rootView, event, haveBirthday, haveFactorBuy,
          haveFactorSell, haveInstallment, haveNewChk, haveNote, havePLoan, havePasChk, haveTrans,
          llCircles, num, selectDay, today);
    }
    // Turns the numeric ID into its full resource name for the exception text, e.g. one ending in
    // id/haveNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
