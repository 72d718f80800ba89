/*
 * Binds the activity_analytics layout, whose CoordinatorLayout root holds eight included sections
 * plus an app bar, a toolbar, a LinearLayout and two text views. inflate builds the tree and hands
 * it to bind. bind finds each id in field order and wraps each included view in its own
 * IncAnalyticsChartBinding as soon as it is found. The result exposes all thirteen pieces as final
 * public fields; bind either fills every one or throws for the first id it cannot find.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ir.pelrotro.wave.R;

public final class ActivityAnalyticsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding built from the view at R.id.btbp_bfctrs. The other IncAnalyticsChartBinding
   * fields are built the same way, each from its own id.
   */
  @NonNull
  public final IncAnalyticsChartBinding btbpBfctrs;

  @NonNull
  public final IncAnalyticsChartBinding btbpSfctrs;

  @NonNull
  public final IncAnalyticsChartBinding chnPay;

  @NonNull
  public final IncAnalyticsChartBinding chnRcv;

  @NonNull
  public final IncAnalyticsChartBinding ioTotal;

  /**
   * A plain LinearLayout rather than an include, so it is stored as found with no nested binding.
   */
  @NonNull
  public final LinearLayout llRslt;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final Toolbar materialupToolbar;

  @NonNull
  public final IncAnalyticsChartBinding prTotal;

  @NonNull
  public final IncAnalyticsChartBinding psTotal;

  @NonNull
  public final IncAnalyticsChartBinding slBuyFctrs;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtOthers;

  private ActivityAnalyticsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncAnalyticsChartBinding btbpBfctrs, @NonNull IncAnalyticsChartBinding btbpSfctrs,
      @NonNull IncAnalyticsChartBinding chnPay, @NonNull IncAnalyticsChartBinding chnRcv,
      @NonNull IncAnalyticsChartBinding ioTotal, @NonNull LinearLayout llRslt,
      @NonNull AppBarLayout materialupAppbar, @NonNull Toolbar materialupToolbar,
      @NonNull IncAnalyticsChartBinding prTotal, @NonNull IncAnalyticsChartBinding psTotal,
      @NonNull IncAnalyticsChartBinding slBuyFctrs, @NonNull TextView title,
      @NonNull TextView txtOthers) {
    this.rootView = rootView;
    this.btbpBfctrs = btbpBfctrs;
    this.btbpSfctrs = btbpSfctrs;
    this.chnPay = chnPay;
    this.chnRcv = chnRcv;
    this.ioTotal = ioTotal;
    this.llRslt = llRslt;
    this.materialupAppbar = materialupAppbar;
    this.materialupToolbar = materialupToolbar;
    this.prTotal = prTotal;
    this.psTotal = psTotal;
    this.slBuyFctrs = slBuyFctrs;
    this.title = title;
    this.txtOthers = txtOthers;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it shape the root's layout params without
    // adding the root to it yet.
    View root = inflater.inflate(R.layout.activity_analytics, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalyticsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below while id still
    // holds the missing view's resource id.
    missingId: {
      id = R.id.btbp_bfctrs;
      View btbpBfctrs = ViewBindings.findChildViewById(rootView, id);
      if (btbpBfctrs == null) {
        break missingId;
      }
      // The include is bound before the next lookup, so an exception from
      // IncAnalyticsChartBinding.bind propagates at once, ahead of any later missing-id check.
      IncAnalyticsChartBinding binding_btbpBfctrs = IncAnalyticsChartBinding.bind(btbpBfctrs);

      id = R.id.btbp_sfctrs;
      View btbpSfctrs = ViewBindings.findChildViewById(rootView, id);
      if (btbpSfctrs == null) {
        break missingId;
      }
      IncAnalyticsChartBinding binding_btbpSfctrs = IncAnalyticsChartBinding.bind(btbpSfctrs);

      id = R.id.chn_pay;
      View chnPay = ViewBindings.findChildViewById(rootView, id);
      if (chnPay == null) {
        break missingId;
      }
      IncAnalyticsChartBinding binding_chnPay = IncAnalyticsChartBinding.bind(chnPay);

      id = R.id.chn_rcv;
      View chnRcv = ViewBindings.findChildViewById(rootView, id);
      if (chnRcv == null) {
        break missingId;
      }
      IncAnalyticsChartBinding binding_chnRcv = IncAnalyticsChartBinding.bind(chnRcv);

      id = R.id.io_total;
      View ioTotal = ViewBindings.findChildViewById(rootView, id);
      if (ioTotal == null) {
        break missingId;
      }
      IncAnalyticsChartBinding binding_ioTotal = IncAnalyticsChartBinding.bind(ioTotal);

      // From here the views are kept as found, except prTotal, psTotal and slBuyFctrs below, which
      // get nested bindings again.
      id = R.id.ll_rslt;
      LinearLayout llRslt = ViewBindings.findChildViewById(rootView, id);
      if (llRslt == null) {
        break missingId;
      }

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.materialup_toolbar;
      Toolbar materialupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupToolbar == null) {
        break missingId;
      }

      id = R.id.pr_total;
      View prTotal = ViewBindings.findChildViewById(rootView, id);
      if (prTotal == null) {
        break missingId;
      }
      IncAnalyticsChartBinding binding_prTotal = IncAnalyticsChartBinding.bind(prTotal);

      id = R.id.ps_total;
      View psTotal = ViewBindings.findChildViewById(rootView, id);
      if (psTotal == null) {
        break missingId;
      }
      IncAnalyticsChartBinding binding_psTotal = IncAnalyticsChartBinding.bind(psTotal);

      id = R.id.sl_buy_fctrs;
      View slBuyFctrs = ViewBindings.findChildViewById(rootView, id);
      if (slBuyFctrs == null) {
        break missingId;
      }
      IncAnalyticsChartBinding binding_slBuyFctrs = IncAnalyticsChartBinding.bind(slBuyFctrs);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_others;
      TextView txtOthers = ViewBindings.findChildViewById(rootView, id);
      if (txtOthers == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other type throws ClassCastException after
      // all lookups have already succeeded.
      return new ActivityAnalyticsBinding((CoordinatorLayout) rootView, binding_btbpBfctrs,
          binding_btbpSfctrs, binding_chnPay, binding_chnRcv, binding_ioTotal, llRslt,
          materialupAppbar, materialupToolbar, binding_prTotal, binding_psTotal, binding_slBuyFctrs,
          title, txtOthers);
    }
    // Example: if ll_rslt were missing, id would be R.id.ll_rslt. The five includes before it
    // would already be bound, and those bindings are dropped when the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
