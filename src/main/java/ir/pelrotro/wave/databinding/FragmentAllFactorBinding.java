/*
 * Gives typed access to the views of the fragment_all_factor layout, including a nested binding
 * for the included incnoresult section. The inflate methods create the tree and pass its root to
 * bind. bind resolves twenty views in a fixed order, wraps incnoresult with IncNoRsltBinding.bind,
 * and builds an instance only when all twenty were found. The first absent id ends the search and
 * is reported by name in a NullPointerException. Every field is final, and bind is the only caller
 * of the private constructor.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class FragmentAllFactorBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the public fields, it is never looked up, only cast from the view
   * given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout dltGr;

  @NonNull
  public final AppCompatEditText etSrch;

  @NonNull
  public final RadioGroup hdrBedehkar;

  /**
   * Holds the binding object built from the included view by IncNoRsltBinding.bind, not the view
   * itself.
   */
  @NonNull
  public final IncNoRsltBinding incnoresult;

  @NonNull
  public final LinearLayout llChStatus;

  @NonNull
  public final LinearLayout llChkItms;

  @NonNull
  public final LinearLayout llSum;

  @NonNull
  public final ImageView orderby;

  @NonNull
  public final ProgressBar prgCalSumFctrs;

  @NonNull
  public final RecyclerView rcm;

  @NonNull
  public final ImageView rfrshSum;

  @NonNull
  public final RelativeLayout rlSrch;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final ImageView srchIcon;

  @NonNull
  public final TextView sumFactors;

  @NonNull
  public final AppCompatRadioButton tbBedehakr;

  @NonNull
  public final AppCompatRadioButton tbBestankar;

  @NonNull
  public final AppCompatRadioButton tbPsihfactor;

  @NonNull
  public final AppCompatRadioButton tbTasview;

  /**
   * Stores references only; when called from bind, each argument has already been checked for
   * null.
   */
  private FragmentAllFactorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIcon,
      @NonNull LinearLayout dltGr, @NonNull AppCompatEditText etSrch,
      @NonNull RadioGroup hdrBedehkar, @NonNull IncNoRsltBinding incnoresult,
      @NonNull LinearLayout llChStatus, @NonNull LinearLayout llChkItms,
      @NonNull LinearLayout llSum, @NonNull ImageView orderby,
      @NonNull ProgressBar prgCalSumFctrs, @NonNull RecyclerView rcm,
      @NonNull ImageView rfrshSum, @NonNull RelativeLayout rlSrch,
      @NonNull RelativeLayout rlToolbar, @NonNull ImageView srchIcon,
      @NonNull TextView sumFactors, @NonNull AppCompatRadioButton tbBedehakr,
      @NonNull AppCompatRadioButton tbBestankar, @NonNull AppCompatRadioButton tbPsihfactor,
      @NonNull AppCompatRadioButton tbTasview) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dltGr = dltGr;
    this.etSrch = etSrch;
    this.hdrBedehkar = hdrBedehkar;
    this.incnoresult = incnoresult;
    this.llChStatus = llChStatus;
    this.llChkItms = llChkItms;
    this.llSum = llSum;
    this.orderby = orderby;
    this.prgCalSumFctrs = prgCalSumFctrs;
    this.rcm = rcm;
    this.rfrshSum = rfrshSum;
    this.rlSrch = rlSrch;
    this.rlToolbar = rlToolbar;
    this.srchIcon = srchIcon;
    this.sumFactors = sumFactors;
    this.tbBedehakr = tbBedehakr;
    this.tbBestankar = tbBestankar;
    this.tbPsihfactor = tbPsihfactor;
    this.tbTasview = tbTasview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no layout params from a container.
   */
  @NonNull
  public static FragmentAllFactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the attach step calls
   * parent.addView.
   */
  @NonNull
  public static FragmentAllFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so that inflate returns the layout's root rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.fragment_all_factor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in the order of the constructor's parameters. For example, if rcm and
   * sumFactors are both absent, the eleventh lookup (rcm) fails first, so only rcm's id is named.
   */
  @NonNull
  public static FragmentAllFactorBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // A break out of this block skips the return, so the lines after it run only for a missing
    // view.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dltGr;
      LinearLayout dltGr = ViewBindings.findChildViewById(rootView, id);
      if (dltGr == null) {
        break missingId;
      }

      id = R.id.et_srch;
      AppCompatEditText etSrch = ViewBindings.findChildViewById(rootView, id);
      if (etSrch == null) {
        break missingId;
      }

      id = R.id.hdr_bedehkar;
      RadioGroup hdrBedehkar = ViewBindings.findChildViewById(rootView, id);
      if (hdrBedehkar == null) {
        break missingId;
      }

      id = R.id.incnoresult;
      // Typed as a plain View because it is only handed to IncNoRsltBinding.bind, not stored
      // directly.
      View incnoresult = ViewBindings.findChildViewById(rootView, id);
      if (incnoresult == null) {
        break missingId;
      }
      // This binding is built before the remaining lookups, so it happens even if a later id turns
      // out to be missing.
      IncNoRsltBinding binding_incnoresult = IncNoRsltBinding.bind(incnoresult);

      id = R.id.ll_ch_status;
      LinearLayout llChStatus = ViewBindings.findChildViewById(rootView, id);
      if (llChStatus == null) {
        break missingId;
      }

      id = R.id.ll_chk_itms;
      LinearLayout llChkItms = ViewBindings.findChildViewById(rootView, id);
      if (llChkItms == null) {
        break missingId;
      }

      id = R.id.ll_sum;
      LinearLayout llSum = ViewBindings.findChildViewById(rootView, id);
      if (llSum == null) {
        break missingId;
      }

      id = R.id.orderby;
      ImageView orderby = ViewBindings.findChildViewById(rootView, id);
      if (orderby == null) {
        break missingId;
      }

      id = R.id.prg_cal_sumFctrs;
      ProgressBar prgCalSumFctrs = ViewBindings.findChildViewById(rootView, id);
      if (prgCalSumFctrs == null) {
        break missingId;
      }

      id = R.id.rcm;
      RecyclerView rcm = ViewBindings.findChildViewById(rootView, id);
      if (rcm == null) {
        break missingId;
      }

      id = R.id.rfrsh_sum;
      ImageView rfrshSum = ViewBindings.findChildViewById(rootView, id);
      if (rfrshSum == null) {
        break missingId;
      }

      id = R.id.rl_srch;
      RelativeLayout rlSrch = ViewBindings.findChildViewById(rootView, id);
      if (rlSrch == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.srch_icon;
      ImageView srchIcon = ViewBindings.findChildViewById(rootView, id);
      if (srchIcon == null) {
        break missingId;
      }

      id = R.id.sumFactors;
      TextView sumFactors = ViewBindings.findChildViewById(rootView, id);
      if (sumFactors == null) {
        break missingId;
      }

      id = R.id.tb_bedehakr;
      AppCompatRadioButton tbBedehakr = ViewBindings.findChildViewById(rootView, id);
      if (tbBedehakr == null) {
        break missingId;
      }

      id = R.id.tb_bestankar;
      AppCompatRadioButton tbBestankar = ViewBindings.findChildViewById(rootView, id);
      if (tbBestankar == null) {
        break missingId;
      }

      id = R.id.tb_psihfactor;
      AppCompatRadioButton tbPsihfactor = ViewBindings.findChildViewById(rootView, id);
      if (tbPsihfactor == null) {
        break missingId;
      }

      id = R.id.tb_tasview;
      AppCompatRadioButton tbTasview = ViewBindings.findChildViewById(rootView, id);
      if (tbTasview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here, after
      // every lookup has succeeded.
      return new FragmentAllFactorBinding((RelativeLayout) rootView, closeIcon, dltGr, etSrch,
          hdrBedehkar, binding_incnoresult, llChStatus, llChkItms, llSum, orderby,
          prgCalSumFctrs, rcm, rfrshSum, rlSrch, rlToolbar, srchIcon, sumFactors, tbBedehakr,
          tbBestankar, tbPsihfactor, tbTasview);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, the same type the other bind methods throw for a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
