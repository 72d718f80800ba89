/*
 * Binds the activity_upgrade layout, rooted at a RelativeLayout, to seventeen typed view fields:
 * three ImageViews, ten TextViews, a CardView, a ProgressBar, a RecyclerView and a nested
 * RelativeLayout. inflate() builds the tree and passes its root to bind(). bind() looks up each
 * view by id in alphabetical field-name order and hands them to the private constructor only when
 * all are present. Because a missing view aborts with an exception, every field of a returned
 * instance is non-null.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView buy;

  @NonNull
  public final CardView cardBuy;

  @NonNull
  public final ImageView chkkharids;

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
  public final ImageView laws;

  @NonNull
  public final TextView modeFtchrsTitle;

  @NonNull
  public final TextView onlinedesc;

  @NonNull
  public final ProgressBar progress;

  /**
   * This class attaches no adapter or layout manager to the RecyclerView; it only holds the
   * reference.
   */
  @NonNull
  public final RecyclerView rcPlans;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView txtPayStatus;

  @NonNull
  public final TextView upgradeTxt;

  /**
   * Reached only through bind(), which has already checked every view, so none of these arguments
   * is null.
   */
  private ActivityUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView buy, @NonNull CardView cardBuy, @NonNull ImageView chkkharids,
      @NonNull TextView ftxtCntCustomer, @NonNull TextView ftxtCntInOut,
      @NonNull TextView ftxtCntInvc, @NonNull TextView ftxtCntPrd, @NonNull TextView ftxtColorLogo,
      @NonNull ImageView laws, @NonNull TextView modeFtchrsTitle, @NonNull TextView onlinedesc,
      @NonNull ProgressBar progress, @NonNull RecyclerView rcPlans,
      @NonNull RelativeLayout rlToolbar, @NonNull TextView txtPayStatus,
      @NonNull TextView upgradeTxt) {
    this.rootView = rootView;
    this.back = back;
    this.buy = buy;
    this.cardBuy = cardBuy;
    this.chkkharids = chkkharids;
    this.ftxtCntCustomer = ftxtCntCustomer;
    this.ftxtCntInOut = ftxtCntInOut;
    this.ftxtCntInvc = ftxtCntInvc;
    this.ftxtCntPrd = ftxtCntPrd;
    this.ftxtColorLogo = ftxtColorLogo;
    this.laws = laws;
    this.modeFtchrsTitle = modeFtchrsTitle;
    this.onlinedesc = onlinedesc;
    this.progress = progress;
    this.rcPlans = rcPlans;
    this.rlToolbar = rlToolbar;
    this.txtPayStatus = txtPayStatus;
    this.upgradeTxt = upgradeTxt;
  }

  /**
   * Returns the top-level RelativeLayout, the view to pass to setContentView or to add to a
   * container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is inflated without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate() return the layout's root instead of the parent, and bind()
    // must receive that root; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    // Asking to attach while parent is null fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup jumps past the return to the error path, so the seventeen lookups
    // stop at the first failure.
    missingId: {
      // id is updated before each lookup so that, after a break, it identifies exactly the view
      // that was missing.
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

      id = R.id.chkkharids;
      ImageView chkkharids = ViewBindings.findChildViewById(rootView, id);
      if (chkkharids == null) {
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

      id = R.id.laws;
      ImageView laws = ViewBindings.findChildViewById(rootView, id);
      if (laws == null) {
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
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // If a view has this id but a different class, the assignment fails with ClassCastException,
      // not with the missing-id message.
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

      // Arguments are positional and must follow the constructor's parameter order. Many
      // neighbours share the TextView type, so a swap would compile but bind the wrong views.
      return new ActivityUpgradeBinding((RelativeLayout) rootView, back, buy, cardBuy, chkkharids,
          ftxtCntCustomer, ftxtCntInOut, ftxtCntInvc, ftxtCntPrd, ftxtColorLogo, laws,
          modeFtchrsTitle, onlinedesc, progress, rcPlans, rlToolbar, txtPayStatus, upgradeTxt);
    }
    // For example, if both laws and progress are absent, laws is checked first, so only its full
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
