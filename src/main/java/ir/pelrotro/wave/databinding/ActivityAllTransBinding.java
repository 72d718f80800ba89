/*
 * Binds the activity_all_trans layout, a RelativeLayout screen holding a pie chart card, a
 * scrollable list, summary text, action icons and an included empty-result layout, to typed
 * non-null fields. Callers reach the views by inflating the layout, which runs bind on the new
 * root, or by calling bind on an existing root. bind checks each required id in a fixed order and
 * throws on the first that is absent, so no half-built binding escapes. getRoot returns the
 * RelativeLayout root for the caller to display.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.pelrotro.wave.R;

public final class ActivityAllTransBinding implements ViewBinding {
  /**
   * Private. Callers reach the root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A chart view from the charting library. It is bound like any other view and has no special
   * handling here.
   */
  @NonNull
  public final PieChart Piechart;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView cardChart;

  @NonNull
  public final ImageView closechart;

  @NonNull
  public final ImageView expandAll;

  @NonNull
  public final ImageView exportExcel;

  @NonNull
  public final FloatingActionButton fabUp;

  @NonNull
  public final LinearLayout frCardSrch;

  @NonNull
  public final ImageView helpCardSum;

  /**
   * A nested binding for an included layout, so callers go through it to reach the include's inner
   * views.
   */
  @NonNull
  public final IncNoRsltBinding incnoresult;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final NestedScrollView nsScroll;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final TextView sumTrans;

  @NonNull
  public final ImageView toggleAllChks;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityAllTransBinding(@NonNull RelativeLayout rootView, @NonNull PieChart Piechart,
      @NonNull ImageView back, @NonNull CardView cardChart, @NonNull ImageView closechart,
      @NonNull ImageView expandAll, @NonNull ImageView exportExcel,
      @NonNull FloatingActionButton fabUp, @NonNull LinearLayout frCardSrch,
      @NonNull ImageView helpCardSum, @NonNull IncNoRsltBinding incnoresult,
      @NonNull AppBarLayout materialupAppbar, @NonNull NestedScrollView nsScroll,
      @NonNull RecyclerView rc, @NonNull TextView sumTrans, @NonNull ImageView toggleAllChks,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.Piechart = Piechart;
    this.back = back;
    this.cardChart = cardChart;
    this.closechart = closechart;
    this.expandAll = expandAll;
    this.exportExcel = exportExcel;
    this.fabUp = fabUp;
    this.frCardSrch = frCardSrch;
    this.helpCardSum = helpCardSum;
    this.incnoresult = incnoresult;
    this.materialupAppbar = materialupAppbar;
    this.nsScroll = nsScroll;
    this.rc = rc;
    this.sumTrans = sumTrans;
    this.toggleAllChks = toggleAllChks;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllTransBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflated root, not the parent, is returned. A non-null
    // parent still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_all_trans, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllTransBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss. If both card_chart and rc were
      // absent, only card_chart would be reported, because it is tried first.
      id = R.id.Piechart;
      PieChart Piechart = ViewBindings.findChildViewById(rootView, id);
      if (Piechart == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.card_chart;
      CardView cardChart = ViewBindings.findChildViewById(rootView, id);
      if (cardChart == null) {
        break missingId;
      }

      id = R.id.closechart;
      ImageView closechart = ViewBindings.findChildViewById(rootView, id);
      if (closechart == null) {
        break missingId;
      }

      id = R.id.expandAll;
      ImageView expandAll = ViewBindings.findChildViewById(rootView, id);
      if (expandAll == null) {
        break missingId;
      }

      id = R.id.export_excel;
      ImageView exportExcel = ViewBindings.findChildViewById(rootView, id);
      if (exportExcel == null) {
        break missingId;
      }

      id = R.id.fab_up;
      FloatingActionButton fabUp = ViewBindings.findChildViewById(rootView, id);
      if (fabUp == null) {
        break missingId;
      }

      id = R.id.fr_card_Srch;
      LinearLayout frCardSrch = ViewBindings.findChildViewById(rootView, id);
      if (frCardSrch == null) {
        break missingId;
      }

      id = R.id.helpCardSum;
      ImageView helpCardSum = ViewBindings.findChildViewById(rootView, id);
      if (helpCardSum == null) {
        break missingId;
      }

      id = R.id.incnoresult;
      // An include root, found as a plain View. Only its own id is checked in this method.
      View incnoresult = ViewBindings.findChildViewById(rootView, id);
      if (incnoresult == null) {
        break missingId;
      }
      // The include's inner views are resolved by IncNoRsltBinding.bind rather than by the checks
      // in this method.
      IncNoRsltBinding binding_incnoresult = IncNoRsltBinding.bind(incnoresult);

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.ns_scroll;
      NestedScrollView nsScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsScroll == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.sum_trans;
      TextView sumTrans = ViewBindings.findChildViewById(rootView, id);
      if (sumTrans == null) {
        break missingId;
      }

      id = R.id.toggleAllChks;
      ImageView toggleAllChks = ViewBindings.findChildViewById(rootView, id);
      if (toggleAllChks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Otherwise this cast throws ClassCastException even
      // though every lookup succeeded.
      return new ActivityAllTransBinding((RelativeLayout) rootView, Piechart, back, cardChart,
          closechart, expandAll, exportExcel, fabUp, frCardSrch, helpCardSum, binding_incnoresult,
          materialupAppbar, nsScroll, rc, sumTrans, toggleAllChks, toolbar, toolbarTitle);
    }
    // The id is turned into its resource name so the message is readable, e.g. a missing R.id.rc
    // reports "ir.pelrotro.wave:id/rc".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so any code holding a binding can rely on every field
    // being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
