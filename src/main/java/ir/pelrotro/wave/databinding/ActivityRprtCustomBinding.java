/*
 * Gathers the views of the custom report layout into one object, including a nested binding for an
 * included block. inflate builds the tree from R.layout.activity_rprt_custom and calls bind, which
 * looks up twelve children by id in a fixed order. The included view is found like the others,
 * then handed to IncNoRsltBinding.bind, and that result is stored in place of the raw view. Any
 * absent id stops the walk and is reported by its resource name.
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

public final class ActivityRprtCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final TextView customerName;

  /**
   * Holds the result of IncNoRsltBinding.bind on the included view, not the view itself.
   */
  @NonNull
  public final IncNoRsltBinding incnoresult;

  @NonNull
  public final AppBarLayout materialupAppbar;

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
   * Private; reached only from bind after all lookups have passed.
   */
  private ActivityRprtCustomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull CardView cardInfo, @NonNull TextView customerName,
      @NonNull IncNoRsltBinding incnoresult, @NonNull AppBarLayout materialupAppbar,
      @NonNull RecyclerView rc, @NonNull TextView reportTime,
      @NonNull NestedScrollView scrollview, @NonNull ImageView share, @NonNull TextView shopName,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.back = back;
    this.cardInfo = cardInfo;
    this.customerName = customerName;
    this.incnoresult = incnoresult;
    this.materialupAppbar = materialupAppbar;
    this.rc = rc;
    this.reportTime = reportTime;
    this.scrollview = scrollview;
    this.share = share;
    this.shopName = shopName;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRprtCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRprtCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. false keeps the returned view as the layout
    // root, which bind expects.
    View root = inflater.inflate(R.layout.activity_rprt_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root whose descendants carry all twelve ids.
   */
  @NonNull
  public static ActivityRprtCustomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported below.
    int id;
    // id is set before each lookup, so a break leaves the failing id in place. For example, if
    // back and cardInfo are found but customerName is not, id remains R.id.customerName.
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

      id = R.id.incnoresult;
      // Looked up as a plain View because only its presence is checked here; its contents are
      // handled by the nested bind below.
      View incnoresult = ViewBindings.findChildViewById(rootView, id);
      if (incnoresult == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Anything this call throws propagates directly, not
      // through the missingId report, even if later ids are also missing.
      IncNoRsltBinding binding_incnoresult = IncNoRsltBinding.bind(incnoresult);

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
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

      // Reached only when all twelve lookups passed. This cast is the only type check on the root,
      // so a non-RelativeLayout root throws ClassCastException here.
      return new ActivityRprtCustomBinding((RelativeLayout) rootView, back, cardInfo, customerName,
          binding_incnoresult, materialupAppbar, rc, reportTime, scrollview, share, shopName,
          toolbar, toolbarTitle);
    }
    // Turns the numeric id into its package:type/entry name for the message. Only the first
    // missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
