/*
 * Binds the views of the activity_rpt__profit layout to typed public fields so callers can reach
 * them without findViewById. inflate inflates the layout and passes the root to bind; bind can
 * also be called directly on a root inflated elsewhere. bind resolves fourteen required children
 * in a fixed order and throws at the first one it cannot find. An instance therefore exists only
 * with all views present and a RelativeLayout root.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import com.google.android.material.appbar.AppBarLayout;

import ir.pelrotro.wave.R;

public final class ActivityRptProfitBinding implements ViewBinding {
  /**
   * Private, exposed only through getRoot with the RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final ImageView exportExcel;

  /**
   * Binding for the nested view with id incnoresult, through which that view's children are
   * reached.
   */
  @NonNull
  public final IncNoRsltBinding incnoresult;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final ImageView print;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final TextView reportTime;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Callable only from bind, which calls it after every lookup succeeded, so no field is ever
   * null.
   */
  private ActivityRptProfitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull CardView cardInfo, @NonNull TextView customerName, @NonNull ImageView exportExcel,
      @NonNull IncNoRsltBinding incnoresult, @NonNull AppBarLayout materialupAppbar,
      @NonNull ImageView print, @NonNull RecyclerView rc, @NonNull TextView reportTime,
      @NonNull NestedScrollView scrollview, @NonNull ImageView share, @NonNull TextView shopName,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.back = back;
    this.cardInfo = cardInfo;
    this.customerName = customerName;
    this.exportExcel = exportExcel;
    this.incnoresult = incnoresult;
    this.materialupAppbar = materialupAppbar;
    this.print = print;
    this.rc = rc;
    this.reportTime = reportTime;
    this.scrollview = scrollview;
    this.share = share;
    this.shopName = shopName;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the RelativeLayout root, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root is not given a container's layout
   * parameters.
   */
  @NonNull
  public static ActivityRptProfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRptProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root itself, which bind needs; the
    // parent, if present, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_rpt__profit, parent, false);
    // When attachToParent is true, parent must be non-null because the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing view and ClassCastException if rootView is
   * not a RelativeLayout.
   */
  @NonNull
  public static ActivityRptProfitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Setting id before each lookup means a break leaves it naming the failed view, and no later
    // lookup runs.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cardInfo;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.export_excel;
      ImageView exportExcel = ViewBindings.findChildViewById(rootView, id);
      if (exportExcel == null) {
        break missingId;
      }

      id = R.id.incnoresult;
      // Kept as a plain View; the nested binding built below supplies the typed children.
      View incnoresult = ViewBindings.findChildViewById(rootView, id);
      if (incnoresult == null) {
        break missingId;
      }
      // The check above guarantees IncNoRsltBinding.bind gets an existing view.
      IncNoRsltBinding binding_incnoresult = IncNoRsltBinding.bind(incnoresult);

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.print;
      ImageView print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.reportTime;
      TextView reportTime = ViewBindings.findChildViewById(rootView, id);
      if (reportTime == null) {
        break missingId;
      }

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

      id = R.id.shopName;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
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

      // Reached only when no lookup failed; the cast holds only if the layout's root element is a
      // RelativeLayout.
      return new ActivityRptProfitBinding((RelativeLayout) rootView, back, cardInfo, customerName,
          exportExcel, binding_incnoresult, materialupAppbar, print, rc, reportTime, scrollview,
          share, shopName, toolbar, toolbarTitle);
    }
    // Example: if toolbarTitle, the last lookup, is missing, all thirteen earlier lookups
    // succeeded, id holds R.id.toolbar_title, and the message shows that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
