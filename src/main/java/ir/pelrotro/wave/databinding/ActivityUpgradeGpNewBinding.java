/*
 * Binds the activity_upgrade_gp_new layout to 23 typed view fields plus its RelativeLayout root.
 * inflate turns the layout into a view tree, optionally attaches it, and passes it to bind. bind
 * looks up every required child by id in a fixed order. It then either builds the binding through
 * the private constructor or throws, naming the first id it could not find. The public fields are
 * final and set once, so they keep pointing at the views of the tree that was bound.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityUpgradeGpNewBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView buy;

  @NonNull
  public final CardView cardBuy;

  @NonNull
  public final LinearLayout cardDscnt;

  @NonNull
  public final AppCompatCheckBox chk7Day;

  @NonNull
  public final TextView chkDscntCh;

  @NonNull
  public final TextView dscntDtl;

  @NonNull
  public final EditText etDiscount;

  @NonNull
  public final TextView ftxtCntCustomer;

  @NonNull
  public final TextView ftxtCntInOut;

  @NonNull
  public final TextView ftxtCntInvc;

  @NonNull
  public final TextView ftxtCntPrd;

  @NonNull
  public final TextView ftxtColorLogo;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView laws;

  @NonNull
  public final LinearLayout ll7Day;

  @NonNull
  public final TextView modeFtchrsTitle;

  @NonNull
  public final TextView onlinedesc;

  @NonNull
  public final MaterialProgressBar progress;

  @NonNull
  public final RecyclerView rcPlans;

  /**
   * This is a RelativeLayout distinct from the root. bind searches only beneath rootView, so
   * rl_toolbar can never resolve to the root itself.
   */
  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView txtPayStatus;

  @NonNull
  public final TextView upgradeTxt;

  /**
   * Private, so bind is the only way to get an instance, and each field is non-null once
   * construction finishes. The argument order must match the call at the end of bind, because many
   * parameters share a type and a swap would still compile.
   */
  private ActivityUpgradeGpNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView buy, @NonNull CardView cardBuy, @NonNull LinearLayout cardDscnt,
      @NonNull AppCompatCheckBox chk7Day, @NonNull TextView chkDscntCh, @NonNull TextView dscntDtl,
      @NonNull EditText etDiscount, @NonNull TextView ftxtCntCustomer,
      @NonNull TextView ftxtCntInOut, @NonNull TextView ftxtCntInvc, @NonNull TextView ftxtCntPrd,
      @NonNull TextView ftxtColorLogo, @NonNull ImageView imgDone, @NonNull ImageView laws,
      @NonNull LinearLayout ll7Day, @NonNull TextView modeFtchrsTitle,
      @NonNull TextView onlinedesc, @NonNull MaterialProgressBar progress,
      @NonNull RecyclerView rcPlans, @NonNull RelativeLayout rlToolbar,
      @NonNull TextView txtPayStatus, @NonNull TextView upgradeTxt) {
    this.rootView = rootView;
    this.back = back;
    this.buy = buy;
    this.cardBuy = cardBuy;
    this.cardDscnt = cardDscnt;
    this.chk7Day = chk7Day;
    this.chkDscntCh = chkDscntCh;
    this.dscntDtl = dscntDtl;
    this.etDiscount = etDiscount;
    this.ftxtCntCustomer = ftxtCntCustomer;
    this.ftxtCntInOut = ftxtCntInOut;
    this.ftxtCntInvc = ftxtCntInvc;
    this.ftxtCntPrd = ftxtCntPrd;
    this.ftxtColorLogo = ftxtColorLogo;
    this.imgDone = imgDone;
    this.laws = laws;
    this.ll7Day = ll7Day;
    this.modeFtchrsTitle = modeFtchrsTitle;
    this.onlinedesc = onlinedesc;
    this.progress = progress;
    this.rcPlans = rcPlans;
    this.rlToolbar = rlToolbar;
    this.txtPayStatus = txtPayStatus;
    this.upgradeTxt = upgradeTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeGpNewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does no attaching, so the caller must place getRoot into
    // a container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeGpNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type without adding the view. Attachment then happens only when attachToParent is
    // true, and in that case parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_upgrade_gp_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so a layout lacking any required id fails here rather than later at
    // first field use.
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeGpNewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order. Reordering them changes which id is reported when several are
      // missing, but not whether bind succeeds.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.card_buy;
      CardView cardBuy = ViewBindings.findChildViewById(rootView, id);
      if (cardBuy == null) {
        break missingId;
      }

      id = R.id.card_dscnt;
      LinearLayout cardDscnt = ViewBindings.findChildViewById(rootView, id);
      if (cardDscnt == null) {
        break missingId;
      }

      id = R.id.chk_7Day;
      // The assignment casts the generic result to AppCompatCheckBox. A view with this id but an
      // unrelated class therefore throws ClassCastException here rather than yielding null.
      AppCompatCheckBox chk7Day = ViewBindings.findChildViewById(rootView, id);
      if (chk7Day == null) {
        break missingId;
      }

      id = R.id.chk_dscnt_ch;
      TextView chkDscntCh = ViewBindings.findChildViewById(rootView, id);
      if (chkDscntCh == null) {
        break missingId;
      }

      id = R.id.dscnt_dtl;
      TextView dscntDtl = ViewBindings.findChildViewById(rootView, id);
      if (dscntDtl == null) {
        break missingId;
      }

      id = R.id.et_discount;
      EditText etDiscount = ViewBindings.findChildViewById(rootView, id);
      if (etDiscount == null) {
        break missingId;
      }

      id = R.id.ftxt_cnt_customer;
      TextView ftxtCntCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ftxtCntCustomer == null) {
        break missingId;
      }

      id = R.id.ftxt_cnt_in_out;
      TextView ftxtCntInOut = ViewBindings.findChildViewById(rootView, id);
      if (ftxtCntInOut == null) {
        break missingId;
      }

      id = R.id.ftxt_cnt_invc;
      TextView ftxtCntInvc = ViewBindings.findChildViewById(rootView, id);
      if (ftxtCntInvc == null) {
        break missingId;
      }

      id = R.id.ftxt_cnt_prd;
      TextView ftxtCntPrd = ViewBindings.findChildViewById(rootView, id);
      if (ftxtCntPrd == null) {
        break missingId;
      }

      id = R.id.ftxt_color_logo;
      TextView ftxtColorLogo = ViewBindings.findChildViewById(rootView, id);
      if (ftxtColorLogo == null) {
        break missingId;
      }

      id = R.id.img_done;
      ImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.laws;
      ImageView laws = ViewBindings.findChildViewById(rootView, id);
      if (laws == null) {
        break missingId;
      }

      id = R.id.ll_7Day;
      LinearLayout ll7Day = ViewBindings.findChildViewById(rootView, id);
      if (ll7Day == null) {
        break missingId;
      }

      id = R.id.modeFtchrsTitle;
      TextView modeFtchrsTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeFtchrsTitle == null) {
        break missingId;
      }

      id = R.id.onlinedesc;
      TextView onlinedesc = ViewBindings.findChildViewById(rootView, id);
      if (onlinedesc == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress is typed as MaterialProgressBar, so the view with this id must be that class or
      // one derived from it.
      MaterialProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rc_plans;
      RecyclerView rcPlans = ViewBindings.findChildViewById(rootView, id);
      if (rcPlans == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.txt_payStatus;
      TextView txtPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPayStatus == null) {
        break missingId;
      }

      id = R.id.upgradeTxt;
      TextView upgradeTxt = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTxt == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed. The root cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityUpgradeGpNewBinding((RelativeLayout) rootView, back, buy, cardBuy,
          cardDscnt, chk7Day, chkDscntCh, dscntDtl, etDiscount, ftxtCntCustomer, ftxtCntInOut,
          ftxtCntInvc, ftxtCntPrd, ftxtColorLogo, imgDone, laws, ll7Day, modeFtchrsTitle,
          onlinedesc, progress, rcPlans, rlToolbar, txtPayStatus, upgradeTxt);
    }
    // Example: if back and buy are found but card_buy is missing, id holds R.id.card_buy and the
    // remaining 20 lookups are skipped. getResourceName supplies the full package:id/card_buy form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing null was dereferenced, so callers
    // catching by type must expect that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
