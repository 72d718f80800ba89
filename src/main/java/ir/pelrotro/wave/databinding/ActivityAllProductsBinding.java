/*
 * Binds the activity_all_products layout, a drawer-rooted screen with search, selection, grouping
 * and list views, to typed non-null fields. inflate inflates the layout and passes its root to
 * bind. bind resolves each required view in a fixed order and throws on the first one it cannot
 * find. An included sub-layout is wrapped in its own IncNoRsltBinding rather than kept as a plain
 * view. The root is stored twice: as the private root that getRoot returns, and as the public
 * drawerl field.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import ir.pelrotro.wave.R;

public final class ActivityAllProductsBinding implements ViewBinding {
  /**
   * The same object as drawerl. bind casts the root once for each field.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView addProduct;

  @NonNull
  public final ImageView addProductCat;

  @NonNull
  public final ImageView btnMultiSlct;

  @NonNull
  public final LinearLayout chngGr;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout dltGr;

  /**
   * Not looked up by id. bind takes it straight from the root, so it can never be the missing
   * view.
   */
  @NonNull
  public final DrawerLayout drawerl;

  @NonNull
  public final AppCompatEditText etSrch;

  @NonNull
  public final ExtendedFloatingActionButton fabBasket;

  @NonNull
  public final ExtendedFloatingActionButton fabSlctDone;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icDrawer;

  /**
   * Holds a nested binding for an included layout rather than a View, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final IncNoRsltBinding incnoresult;

  @NonNull
  public final LinearLayout llChkItms;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final NavigationView navigation;

  @NonNull
  public final ProgressBar prg;

  @NonNull
  public final RecyclerView rcm;

  @NonNull
  public final ImageView srchIcon;

  @NonNull
  public final ImageView srchWBarCode;

  @NonNull
  public final TextView sumSlctds;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtSlctPrd;

  private ActivityAllProductsBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageView addProduct, @NonNull ImageView addProductCat,
      @NonNull ImageView btnMultiSlct, @NonNull LinearLayout chngGr, @NonNull ImageView closeIcon,
      @NonNull LinearLayout dltGr, @NonNull DrawerLayout drawerl, @NonNull AppCompatEditText etSrch,
      @NonNull ExtendedFloatingActionButton fabBasket,
      @NonNull ExtendedFloatingActionButton fabSlctDone, @NonNull ImageView icBack,
      @NonNull ImageView icDrawer, @NonNull IncNoRsltBinding incnoresult,
      @NonNull LinearLayout llChkItms, @NonNull LinearLayout llGroup,
      @NonNull AppBarLayout materialupAppbar, @NonNull NavigationView navigation,
      @NonNull ProgressBar prg, @NonNull RecyclerView rcm, @NonNull ImageView srchIcon,
      @NonNull ImageView srchWBarCode, @NonNull TextView sumSlctds, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView txtSlctPrd) {
    this.rootView = rootView;
    this.addProduct = addProduct;
    this.addProductCat = addProductCat;
    this.btnMultiSlct = btnMultiSlct;
    this.chngGr = chngGr;
    this.closeIcon = closeIcon;
    this.dltGr = dltGr;
    this.drawerl = drawerl;
    this.etSrch = etSrch;
    this.fabBasket = fabBasket;
    this.fabSlctDone = fabSlctDone;
    this.icBack = icBack;
    this.icDrawer = icDrawer;
    this.incnoresult = incnoresult;
    this.llChkItms = llChkItms;
    this.llGroup = llGroup;
    this.materialupAppbar = materialupAppbar;
    this.navigation = navigation;
    this.prg = prg;
    this.rcm = rcm;
    this.srchIcon = srchIcon;
    this.srchWBarCode = srchWBarCode;
    this.sumSlctds = sumSlctds;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtSlctPrd = txtSlctPrd;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of the parent. Attaching
    // is done separately below, and only on request.
    View root = inflater.inflate(R.layout.activity_all_products, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllProductsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The 24 id lookups run in this order. The first null one ends the block, so later views are
      // not checked and are never named in the error.
      id = R.id.addProduct;
      ImageView addProduct = ViewBindings.findChildViewById(rootView, id);
      if (addProduct == null) {
        break missingId;
      }

      id = R.id.addProductCat;
      ImageView addProductCat = ViewBindings.findChildViewById(rootView, id);
      if (addProductCat == null) {
        break missingId;
      }

      id = R.id.btn_multi_slct;
      ImageView btnMultiSlct = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiSlct == null) {
        break missingId;
      }

      id = R.id.chngGr;
      LinearLayout chngGr = ViewBindings.findChildViewById(rootView, id);
      if (chngGr == null) {
        break missingId;
      }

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

      // The root itself serves as the drawer, so no id is assigned and no break is possible. A
      // root that is not a DrawerLayout throws ClassCastException here, and id still holds
      // R.id.dltGr.
      DrawerLayout drawerl = (DrawerLayout) rootView;

      id = R.id.et_srch;
      AppCompatEditText etSrch = ViewBindings.findChildViewById(rootView, id);
      if (etSrch == null) {
        break missingId;
      }

      id = R.id.fab_basket;
      ExtendedFloatingActionButton fabBasket = ViewBindings.findChildViewById(rootView, id);
      if (fabBasket == null) {
        break missingId;
      }

      id = R.id.fab_slct_done;
      ExtendedFloatingActionButton fabSlctDone = ViewBindings.findChildViewById(rootView, id);
      if (fabSlctDone == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_drawer;
      ImageView icDrawer = ViewBindings.findChildViewById(rootView, id);
      if (icDrawer == null) {
        break missingId;
      }

      id = R.id.incnoresult;
      // Fetched as a plain View because it is the root of an included layout. This method checks
      // only the include's own id.
      View incnoresult = ViewBindings.findChildViewById(rootView, id);
      if (incnoresult == null) {
        break missingId;
      }
      // The included view's inner views are resolved by IncNoRsltBinding.bind, not by the
      // missingId checks in this method.
      IncNoRsltBinding binding_incnoresult = IncNoRsltBinding.bind(incnoresult);

      id = R.id.ll_chk_itms;
      LinearLayout llChkItms = ViewBindings.findChildViewById(rootView, id);
      if (llChkItms == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.navigation;
      NavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.prg;
      ProgressBar prg = ViewBindings.findChildViewById(rootView, id);
      if (prg == null) {
        break missingId;
      }

      id = R.id.rcm;
      RecyclerView rcm = ViewBindings.findChildViewById(rootView, id);
      if (rcm == null) {
        break missingId;
      }

      id = R.id.srch_icon;
      ImageView srchIcon = ViewBindings.findChildViewById(rootView, id);
      if (srchIcon == null) {
        break missingId;
      }

      id = R.id.srchWBarCode;
      ImageView srchWBarCode = ViewBindings.findChildViewById(rootView, id);
      if (srchWBarCode == null) {
        break missingId;
      }

      id = R.id.sumSlctds;
      TextView sumSlctds = ViewBindings.findChildViewById(rootView, id);
      if (sumSlctds == null) {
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

      id = R.id.txtSlctPrd;
      TextView txtSlctPrd = ViewBindings.findChildViewById(rootView, id);
      if (txtSlctPrd == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as drawerl, so both fields
      // refer to one object.
      return new ActivityAllProductsBinding((DrawerLayout) rootView, addProduct, addProductCat,
          btnMultiSlct, chngGr, closeIcon, dltGr, drawerl, etSrch, fabBasket, fabSlctDone, icBack,
          icDrawer, binding_incnoresult, llChkItms, llGroup, materialupAppbar, navigation, prg, rcm,
          srchIcon, srchWBarCode, sumSlctds, toolbar, toolbarTitle, txtSlctPrd);
    }
    // The id is turned into its resource name so the message is readable, e.g. a missing R.id.prg
    // reports "ir.pelrotro.wave:id/prg".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
