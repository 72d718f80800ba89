/*
 * Gives typed access to the views of the activity_all_customers layout, whose root is a
 * DrawerLayout. inflate builds the tree and passes its root to bind. bind looks up each required
 * child by id and wraps the includes incnoresult and ll_short1 to ll_short4 in their own binding
 * objects. It then hands all of them to the private constructor. The constructor is reached only
 * after every lookup succeeds, so all public fields are non-null; otherwise bind throws a
 * NullPointerException naming the first id it failed to find. The drawerl field and getRoot both
 * refer to the root itself.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import ir.pelrotro.wave.R;

public final class ActivityAllCustomersBinding implements ViewBinding {
  /**
   * The same object as drawerl. It is held separately so that getRoot can satisfy ViewBinding with
   * the narrower DrawerLayout type.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addCustomer;

  @NonNull
  public final CoordinatorLayout appbarLayoutActivity;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final CheckBox chkBedehkari;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Not looked up by id: bind sets it to the root view itself, cast to DrawerLayout. So this field
   * and getRoot always return the same object.
   */
  @NonNull
  public final DrawerLayout drawerl;

  @NonNull
  public final AppCompatEditText etSrch;

  @NonNull
  public final ImageView icDrawer;

  /**
   * A nested binding over the incnoresult include, not a single view; the inner views are reached
   * through its fields.
   */
  @NonNull
  public final IncNoRsltBinding incnoresult;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * All four shortcut fields use the same binding type. Each wraps a different included tree found
   * under its own id, so the instances never share views.
   */
  @NonNull
  public final IncShortcutBinding llShort1;

  @NonNull
  public final IncShortcutBinding llShort2;

  @NonNull
  public final IncShortcutBinding llShort3;

  @NonNull
  public final IncShortcutBinding llShort4;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final NavigationView navigation;

  @NonNull
  public final ImageView orderby;

  @NonNull
  public final ProgressBar prg;

  @NonNull
  public final RecyclerView rcm;

  @NonNull
  public final LinearLayout shortcutPart;

  @NonNull
  public final AppCompatSpinner spnContactTypes;

  @NonNull
  public final ImageView srchIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtSlctCustomer;

  /**
   * Only bind calls this, after null-checking every argument. root and drawerl are passed the same
   * object.
   */
  private ActivityAllCustomersBinding(@NonNull DrawerLayout rootView,
      @NonNull ExtendedFloatingActionButton addCustomer,
      @NonNull CoordinatorLayout appbarLayoutActivity, @NonNull TextView btnDone,
      @NonNull CheckBox chkBedehkari, @NonNull ImageView closeIcon, @NonNull DrawerLayout drawerl,
      @NonNull AppCompatEditText etSrch, @NonNull ImageView icDrawer,
      @NonNull IncNoRsltBinding incnoresult, @NonNull LinearLayout linearLayout3,
      @NonNull IncShortcutBinding llShort1, @NonNull IncShortcutBinding llShort2,
      @NonNull IncShortcutBinding llShort3, @NonNull IncShortcutBinding llShort4,
      @NonNull AppBarLayout materialupAppbar, @NonNull NavigationView navigation,
      @NonNull ImageView orderby, @NonNull ProgressBar prg, @NonNull RecyclerView rcm,
      @NonNull LinearLayout shortcutPart, @NonNull AppCompatSpinner spnContactTypes,
      @NonNull ImageView srchIcon, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView txtSlctCustomer) {
    this.rootView = rootView;
    this.addCustomer = addCustomer;
    this.appbarLayoutActivity = appbarLayoutActivity;
    this.btnDone = btnDone;
    this.chkBedehkari = chkBedehkari;
    this.closeIcon = closeIcon;
    this.drawerl = drawerl;
    this.etSrch = etSrch;
    this.icDrawer = icDrawer;
    this.incnoresult = incnoresult;
    this.linearLayout3 = linearLayout3;
    this.llShort1 = llShort1;
    this.llShort2 = llShort2;
    this.llShort3 = llShort3;
    this.llShort4 = llShort4;
    this.materialupAppbar = materialupAppbar;
    this.navigation = navigation;
    this.orderby = orderby;
    this.prg = prg;
    this.rcm = rcm;
    this.shortcutPart = shortcutPart;
    this.spnContactTypes = spnContactTypes;
    this.srchIcon = srchIcon;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtSlctCustomer = txtSlctCustomer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root's layout attributes are
   * not resolved against a container, and nothing is attached.
   */
  @NonNull
  public static ActivityAllCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build fitting layout params for the root. The false flag keeps the
    // root detached, so the addView below is the only place it gets attached.
    View root = inflater.inflate(R.layout.activity_all_customers, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a DrawerLayout. The cast happens partway through the lookups, so a root of
   * another type passes the first five lookups and then fails with a ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public static ActivityAllCustomersBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves this block with id still holding the id just tried, which is the one the
    // error message reports. The lookups run in a fixed order. If both btn_done and rcm are
    // absent, only btn_done is reported, because the block is left before rcm is tried.
    missingId: {
      id = R.id.addCustomer;
      ExtendedFloatingActionButton addCustomer = ViewBindings.findChildViewById(rootView, id);
      if (addCustomer == null) {
        break missingId;
      }

      id = R.id.appbar_layout_activity;
      CoordinatorLayout appbarLayoutActivity = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutActivity == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.chkBedehkari;
      CheckBox chkBedehkari = ViewBindings.findChildViewById(rootView, id);
      if (chkBedehkari == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root needs no lookup, so it has no missing-id case; this cast is the step that
      // enforces the DrawerLayout requirement.
      DrawerLayout drawerl = (DrawerLayout) rootView;

      id = R.id.et_srch;
      AppCompatEditText etSrch = ViewBindings.findChildViewById(rootView, id);
      if (etSrch == null) {
        break missingId;
      }

      id = R.id.ic_drawer;
      ImageView icDrawer = ViewBindings.findChildViewById(rootView, id);
      if (icDrawer == null) {
        break missingId;
      }

      id = R.id.incnoresult;
      // Looked up as a plain View because it is wrapped, not used directly.
      View incnoresult = ViewBindings.findChildViewById(rootView, id);
      if (incnoresult == null) {
        break missingId;
      }
      // The wrapper is built right after the include is found and before later lookups. The
      // constructor receives the wrapper, not the raw view.
      IncNoRsltBinding binding_incnoresult = IncNoRsltBinding.bind(incnoresult);

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The four shortcut includes are found and wrapped one by one. If ll_short3 is absent, the
      // error names it, and the bindings already made for ll_short1 and ll_short2 are simply
      // dropped.
      id = R.id.ll_short1;
      View llShort1 = ViewBindings.findChildViewById(rootView, id);
      if (llShort1 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort1 = IncShortcutBinding.bind(llShort1);

      id = R.id.ll_short2;
      View llShort2 = ViewBindings.findChildViewById(rootView, id);
      if (llShort2 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort2 = IncShortcutBinding.bind(llShort2);

      id = R.id.ll_short3;
      View llShort3 = ViewBindings.findChildViewById(rootView, id);
      if (llShort3 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort3 = IncShortcutBinding.bind(llShort3);

      id = R.id.ll_short4;
      View llShort4 = ViewBindings.findChildViewById(rootView, id);
      if (llShort4 == null) {
        break missingId;
      }
      IncShortcutBinding binding_llShort4 = IncShortcutBinding.bind(llShort4);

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

      id = R.id.orderby;
      ImageView orderby = ViewBindings.findChildViewById(rootView, id);
      if (orderby == null) {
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

      id = R.id.shortcut_part;
      LinearLayout shortcutPart = ViewBindings.findChildViewById(rootView, id);
      if (shortcutPart == null) {
        break missingId;
      }

      id = R.id.spn_contact_types;
      AppCompatSpinner spnContactTypes = ViewBindings.findChildViewById(rootView, id);
      if (spnContactTypes == null) {
        break missingId;
      }

      id = R.id.srch_icon;
      ImageView srchIcon = ViewBindings.findChildViewById(rootView, id);
      if (srchIcon == null) {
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

      id = R.id.txtSlctCustomer;
      TextView txtSlctCustomer = ViewBindings.findChildViewById(rootView, id);
      if (txtSlctCustomer == null) {
        break missingId;
      }

      // This cast repeats the one made for drawerl, so the root and drawerl arguments are the same
      // object.
      return new ActivityAllCustomersBinding((DrawerLayout) rootView, addCustomer,
          appbarLayoutActivity, btnDone, chkBedehkari, closeIcon, drawerl, etSrch, icDrawer,
          binding_incnoresult, linearLayout3, binding_llShort1, binding_llShort2, binding_llShort3,
          binding_llShort4, materialupAppbar, navigation, orderby, prg, rcm, shortcutPart,
          spnContactTypes, srchIcon, toolbar, toolbarTitle, txtSlctCustomer);
    }
    // getResourceName converts the numeric id into its package:type/entry name. For example, an
    // absent txtSlctCustomer gives a message ending in id/txtSlctCustomer instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here surfaces the layout mismatch when binding happens, rather than leaving a null
    // field to fail later elsewhere.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
