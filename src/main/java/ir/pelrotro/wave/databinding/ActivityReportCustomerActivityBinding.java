/*
 * Collects the charts, total text views and containers of the customer report layout into one
 * object. inflate builds the tree from R.layout.activity_report_customer_activity and passes its
 * root to bind. bind looks up nineteen children by id in a fixed order and then builds the
 * binding. rlRoot is not looked up like the others: it is the root view itself, cast to
 * RelativeLayout, so rlRoot and getRoot() refer to the same object. A missing child ends the walk
 * and produces an exception naming the first absent id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;

import ir.pelrotro.wave.R;

public final class ActivityReportCustomerActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PieChart Piechart;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BarChart barchart;

  @NonNull
  public final FrameLayout cardFirstCash;

  @NonNull
  public final TextView dscRpt;

  @NonNull
  public final TextView firstCash;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LinearLayout llTafazol;

  /**
   * Holds the same object as rootView; bind sets it from the root itself, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView sumAll;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleSumAll;

  @NonNull
  public final TextView totalFactorForushvrecive;

  @NonNull
  public final TextView totalFactorKharidvpardakhti;

  @NonNull
  public final TextView totalRecives;

  @NonNull
  public final TextView totalSellFactors;

  @NonNull
  public final TextView totalbuyFactors;

  @NonNull
  public final TextView totalpays;

  /**
   * Private; only bind calls it, and only after every lookup has succeeded.
   */
  private ActivityReportCustomerActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull PieChart Piechart, @NonNull AppBarLayout appBar, @NonNull BarChart barchart,
      @NonNull FrameLayout cardFirstCash, @NonNull TextView dscRpt, @NonNull TextView firstCash,
      @NonNull ImageView icBack, @NonNull LinearLayout llTafazol, @NonNull RelativeLayout rlRoot,
      @NonNull NestedScrollView scrollview, @NonNull ImageView share, @NonNull TextView sumAll,
      @NonNull TextView title, @NonNull TextView titleSumAll,
      @NonNull TextView totalFactorForushvrecive, @NonNull TextView totalFactorKharidvpardakhti,
      @NonNull TextView totalRecives, @NonNull TextView totalSellFactors,
      @NonNull TextView totalbuyFactors, @NonNull TextView totalpays) {
    this.rootView = rootView;
    this.Piechart = Piechart;
    this.appBar = appBar;
    this.barchart = barchart;
    this.cardFirstCash = cardFirstCash;
    this.dscRpt = dscRpt;
    this.firstCash = firstCash;
    this.icBack = icBack;
    this.llTafazol = llTafazol;
    this.rlRoot = rlRoot;
    this.scrollview = scrollview;
    this.share = share;
    this.sumAll = sumAll;
    this.title = title;
    this.titleSumAll = titleSumAll;
    this.totalFactorForushvrecive = totalFactorForushvrecive;
    this.totalFactorKharidvpardakhti = totalFactorKharidvpardakhti;
    this.totalRecives = totalRecives;
    this.totalSellFactors = totalSellFactors;
    this.totalbuyFactors = totalbuyFactors;
    this.totalpays = totalpays;
  }

  /**
   * Returns the stored root, which is the same reference as rlRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, which leaves attachment to the caller.
   */
  @NonNull
  public static ActivityReportCustomerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportCustomerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for it. Attachment is forced
    // off so that the returned view is the layout root, which bind requires, and not the parent.
    View root = inflater.inflate(R.layout.activity_report_customer_activity, parent, false);
    // When attaching, the root is added as the parent's last child after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a RelativeLayout and whose descendants carry
   * all nineteen ids.
   */
  @NonNull
  public static ActivityReportCustomerActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported below.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that was not found.
    // For example, if Piechart, app_bar and barchart resolve but card_firstCash does not, the
    // report names card_firstCash.
    missingId: {
      id = R.id.Piechart;
      // The expected type comes from the assignment, so a view with this id but another class
      // fails with ClassCastException instead of the missing-view message.
      PieChart Piechart = ViewBindings.findChildViewById(rootView, id);
      if (Piechart == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.barchart;
      BarChart barchart = ViewBindings.findChildViewById(rootView, id);
      if (barchart == null) {
        break missingId;
      }

      id = R.id.card_firstCash;
      FrameLayout cardFirstCash = ViewBindings.findChildViewById(rootView, id);
      if (cardFirstCash == null) {
        break missingId;
      }

      id = R.id.dsc_rpt;
      TextView dscRpt = ViewBindings.findChildViewById(rootView, id);
      if (dscRpt == null) {
        break missingId;
      }

      id = R.id.firstCash;
      TextView firstCash = ViewBindings.findChildViewById(rootView, id);
      if (firstCash == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ll_tafazol;
      LinearLayout llTafazol = ViewBindings.findChildViewById(rootView, id);
      if (llTafazol == null) {
        break missingId;
      }

      // The root is taken by casting because findChildViewById searches only the root's children
      // and their descendants. This cast runs after the first eight lookups, so a missing view
      // among those eight is reported before a wrong root type can cause a ClassCastException
      // here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sumAll;
      TextView sumAll = ViewBindings.findChildViewById(rootView, id);
      if (sumAll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_sumAll;
      TextView titleSumAll = ViewBindings.findChildViewById(rootView, id);
      if (titleSumAll == null) {
        break missingId;
      }

      id = R.id.totalFactorForushvrecive;
      TextView totalFactorForushvrecive = ViewBindings.findChildViewById(rootView, id);
      if (totalFactorForushvrecive == null) {
        break missingId;
      }

      id = R.id.totalFactorKharidvpardakhti;
      TextView totalFactorKharidvpardakhti = ViewBindings.findChildViewById(rootView, id);
      if (totalFactorKharidvpardakhti == null) {
        break missingId;
      }

      id = R.id.totalRecives;
      TextView totalRecives = ViewBindings.findChildViewById(rootView, id);
      if (totalRecives == null) {
        break missingId;
      }

      id = R.id.totalSellFactors;
      TextView totalSellFactors = ViewBindings.findChildViewById(rootView, id);
      if (totalSellFactors == null) {
        break missingId;
      }

      id = R.id.totalbuyFactors;
      TextView totalbuyFactors = ViewBindings.findChildViewById(rootView, id);
      if (totalbuyFactors == null) {
        break missingId;
      }

      id = R.id.totalpays;
      TextView totalpays = ViewBindings.findChildViewById(rootView, id);
      if (totalpays == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the same cast already succeeded for
      // rlRoot.
      return new ActivityReportCustomerActivityBinding((RelativeLayout) rootView, Piechart, appBar,
          barchart, cardFirstCash, dscRpt, firstCash, icBack, llTafazol, rlRoot, scrollview, share,
          sumAll, title, titleSumAll, totalFactorForushvrecive, totalFactorKharidvpardakhti,
          totalRecives, totalSellFactors, totalbuyFactors, totalpays);
    }
    // Converts the numeric id into its package:type/entry resource name for the message. Only the
    // first missing id is named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
