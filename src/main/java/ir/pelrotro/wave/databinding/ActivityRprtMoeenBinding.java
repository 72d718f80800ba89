/*
 * Binds the views of the activity_rprt_moeen layout to typed public fields so callers do not need
 * findViewById calls. Callers get an instance from inflate, which inflates the layout and passes
 * its root to bind, or they call bind directly on a root they already have. bind looks up each
 * required child in a fixed order and stops with an exception at the first one it cannot find. A
 * returned object therefore always holds every view, and its root is a RelativeLayout because bind
 * casts it to one.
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

public final class ActivityRprtMoeenBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it with the narrower
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final TextView chkCtype;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final ImageView exportExcel;

  /**
   * Holds a binding object for the nested view with id incnoresult, not the view itself, so
   * callers reach that view's children through it.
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

  private ActivityRprtMoeenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull CardView cardInfo, @NonNull TextView chkCtype, @NonNull TextView customerName,
      @NonNull ImageView exportExcel, @NonNull IncNoRsltBinding incnoresult,
      @NonNull AppBarLayout materialupAppbar, @NonNull ImageView print, @NonNull RecyclerView rc,
      @NonNull TextView reportTime, @NonNull NestedScrollView scrollview, @NonNull ImageView share,
      @NonNull TextView shopName, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.back = back;
    this.cardInfo = cardInfo;
    this.chkCtype = chkCtype;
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
   * The covariant return type lets callers use the root as a RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root is inflated without layout parameters from any
   * container.
   */
  @NonNull
  public static ActivityRprtMoeenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRprtMoeenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root, which
    // bind needs. The parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_rprt_moeen, parent, false);
    // Attachment is done by hand after inflation; callers that pass true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view, and ClassCastException if rootView
   * is not a RelativeLayout.
   */
  @NonNull
  public static ActivityRprtMoeenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each step assigns id before its lookup, so after a break id names exactly the view that
    // failed, and the lookups after it never run.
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

      id = R.id.chkCtype;
      TextView chkCtype = ViewBindings.findChildViewById(rootView, id);
      if (chkCtype == null) {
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
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View incnoresult = ViewBindings.findChildViewById(rootView, id);
      if (incnoresult == null) {
        break missingId;
      }
      // Runs only after the null check above, so IncNoRsltBinding.bind always receives an existing
      // view.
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

      // Reached only when no lookup broke out of the block; the cast relies on the layout's root
      // element being a RelativeLayout.
      return new ActivityRprtMoeenBinding((RelativeLayout) rootView, back, cardInfo, chkCtype,
          customerName, exportExcel, binding_incnoresult, materialupAppbar, print, rc, reportTime,
          scrollview, share, shopName, toolbar, toolbarTitle);
    }
    // Example: if print is absent, the seven lookups before it succeed, id still holds R.id.print
    // at the break, and the message ends with the full resource name of print instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
