/*
 * Gives typed access to the views of the alrt_change_gr_prd_price layout. A caller either inflates
 * the layout through inflate, which hands the new root to bind, or passes an already inflated root
 * to bind directly. bind looks up every required child by id and builds an instance only when all
 * of them were found, so each public field of a returned binding is non-null and fixed for its
 * lifetime.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtChangeGrPrdPriceBinding implements ViewBinding {
  /**
   * Layout root handed to bind, and the view getRoot returns; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final EditText etDarsad;

  @NonNull
  public final LinearLayout llDarsad;

  @NonNull
  public final AppCompatRadioButton rdBuy;

  @NonNull
  public final AppCompatRadioButton rdDarsad;

  @NonNull
  public final RadioGroup rdGr;

  @NonNull
  public final RadioButton rdInPrice;

  @NonNull
  public final AppCompatRadioButton rdMeghdar;

  @NonNull
  public final AppCompatRadioButton rdSell;

  @NonNull
  public final AppCompatRadioButton rdSellBuy;

  @NonNull
  public final TextView roundExmpl;

  @NonNull
  public final AppCompatSpinner spRound;

  @NonNull
  public final Spinner spnPrdCats;

  @NonNull
  public final TextView txtpc;

  /**
   * Private so that bind, after all its lookups succeed, is the only place instances are made.
   */
  private AlrtChangeGrPrdPriceBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDone,
      @NonNull EditText etDarsad, @NonNull LinearLayout llDarsad,
      @NonNull AppCompatRadioButton rdBuy, @NonNull AppCompatRadioButton rdDarsad,
      @NonNull RadioGroup rdGr, @NonNull RadioButton rdInPrice,
      @NonNull AppCompatRadioButton rdMeghdar, @NonNull AppCompatRadioButton rdSell,
      @NonNull AppCompatRadioButton rdSellBuy, @NonNull TextView roundExmpl,
      @NonNull AppCompatSpinner spRound, @NonNull Spinner spnPrdCats, @NonNull TextView txtpc) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etDarsad = etDarsad;
    this.llDarsad = llDarsad;
    this.rdBuy = rdBuy;
    this.rdDarsad = rdDarsad;
    this.rdGr = rdGr;
    this.rdInPrice = rdInPrice;
    this.rdMeghdar = rdMeghdar;
    this.rdSell = rdSell;
    this.rdSellBuy = rdSellBuy;
    this.roundExmpl = roundExmpl;
    this.spRound = spRound;
    this.spnPrdCats = spnPrdCats;
    this.txtpc = txtpc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtChangeGrPrdPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtChangeGrPrdPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent; attaching, if
    // asked for, is done by hand below.
    View root = inflater.inflate(R.layout.alrt_change_gr_prd_price, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtChangeGrPrdPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so on a break id names the view that failed; for
    // example, if btn_done is found but et_darsad is not, the block exits with id equal to
    // R.id.et_darsad and the message below names that id.
    missingId: {
      id = R.id.btn_done;
      // findChildViewById searches the views below rootView, so each id must belong to a
      // descendant of the root passed in.
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.et_darsad;
      EditText etDarsad = ViewBindings.findChildViewById(rootView, id);
      if (etDarsad == null) {
        break missingId;
      }

      id = R.id.ll_darsad;
      LinearLayout llDarsad = ViewBindings.findChildViewById(rootView, id);
      if (llDarsad == null) {
        break missingId;
      }

      id = R.id.rd_buy;
      AppCompatRadioButton rdBuy = ViewBindings.findChildViewById(rootView, id);
      if (rdBuy == null) {
        break missingId;
      }

      id = R.id.rd_darsad;
      AppCompatRadioButton rdDarsad = ViewBindings.findChildViewById(rootView, id);
      if (rdDarsad == null) {
        break missingId;
      }

      id = R.id.rd_gr;
      RadioGroup rdGr = ViewBindings.findChildViewById(rootView, id);
      if (rdGr == null) {
        break missingId;
      }

      id = R.id.rd_inPrice;
      RadioButton rdInPrice = ViewBindings.findChildViewById(rootView, id);
      if (rdInPrice == null) {
        break missingId;
      }

      id = R.id.rd_meghdar;
      AppCompatRadioButton rdMeghdar = ViewBindings.findChildViewById(rootView, id);
      if (rdMeghdar == null) {
        break missingId;
      }

      id = R.id.rd_sell;
      AppCompatRadioButton rdSell = ViewBindings.findChildViewById(rootView, id);
      if (rdSell == null) {
        break missingId;
      }

      id = R.id.rd_sell_buy;
      AppCompatRadioButton rdSellBuy = ViewBindings.findChildViewById(rootView, id);
      if (rdSellBuy == null) {
        break missingId;
      }

      id = R.id.round_exmpl;
      TextView roundExmpl = ViewBindings.findChildViewById(rootView, id);
      if (roundExmpl == null) {
        break missingId;
      }

      id = R.id.sp_round;
      AppCompatSpinner spRound = ViewBindings.findChildViewById(rootView, id);
      if (spRound == null) {
        break missingId;
      }

      id = R.id.spn_prdCats;
      Spinner spnPrdCats = ViewBindings.findChildViewById(rootView, id);
      if (spnPrdCats == null) {
        break missingId;
      }

      id = R.id.txtpc;
      TextView txtpc = ViewBindings.findChildViewById(rootView, id);
      if (txtpc == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded; the root's type is checked only here,
      // and a root that is not a LinearLayout fails this cast with ClassCastException.
      return new AlrtChangeGrPrdPriceBinding((LinearLayout) rootView, btnDone, etDarsad, llDarsad,
          rdBuy, rdDarsad, rdGr, rdInPrice, rdMeghdar, rdSell, rdSellBuy, roundExmpl, spRound,
          spnPrdCats, txtpc);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
