/*
 * Binds the views of the activity_rprt_prd_used layout to typed public fields. Callers obtain an
 * instance from inflate, which inflates the layout and hands its root to bind, or they call bind
 * on a root inflated elsewhere. bind checks fourteen required children in a fixed order, and the
 * first absent one ends the call with an exception naming it. Any instance returned therefore has
 * every field set, with a RelativeLayout as its root.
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

public final class ActivityRprtPrdUsedBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as RelativeLayout.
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
   * A binding for the nested view with id incnoresult, giving access to that view's own children.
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
   * Private, so only bind creates instances, and only after every lookup succeeded; this is what
   * makes all fields non-null.
   */
  private ActivityRprtPrdUsedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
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
   * Returns the root with its concrete type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityRprtPrdUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRprtPrdUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's root rather than the
    // parent; a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_rprt_prd_used, parent, false);
    // A true attachToParent requires a non-null parent, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing view, or with ClassCastException if
   * rootView is not a RelativeLayout.
   */
  @NonNull
  public static ActivityRprtPrdUsedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found, and
    // later views are skipped.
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
      // Found as a plain View; its typed children come from the nested binding built below.
      View incnoresult = ViewBindings.findChildViewById(rootView, id);
      if (incnoresult == null) {
        break missingId;
      }
      // Only reached with a non-null view because of the check just above.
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

      // Runs only if all fourteen lookups found their view; the cast requires the layout's root
      // element to be a RelativeLayout.
      return new ActivityRprtPrdUsedBinding((RelativeLayout) rootView, back, cardInfo, customerName,
          exportExcel, binding_incnoresult, materialupAppbar, print, rc, reportTime, scrollview,
          share, shopName, toolbar, toolbarTitle);
    }
    // Example: if shopName is missing, id holds R.id.shopName at the break, and the exception
    // message carries that id's full resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
