/*
 * Binds the activity_all_invoice layout to typed, non-null references so callers can reach its
 * views through fields instead of repeated id lookups. Callers either inflate the layout, which
 * inflates and then binds, or pass an already inflated root to bind. bind looks up every required
 * view before building the object, so an instance exists only when all of them were found. getRoot
 * hands back the CoordinatorLayout root, which the caller sets as content or adds to a parent.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ir.pelrotro.wave.R;

public final class ActivityAllInvoiceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabAddfactor;

  @NonNull
  public final AppBarLayout tabanimAppbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityAllInvoiceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton fabAddfactor, @NonNull AppBarLayout tabanimAppbar,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.fabAddfactor = fabAddfactor;
    this.tabanimAppbar = tabanimAppbar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so inflate returns the layout's own root rather than
    // the parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_all_invoice, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllInvoiceBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so only that view is reported even
      // when several are absent.
      id = R.id.fab_addfactor;
      ExtendedFloatingActionButton fabAddfactor = ViewBindings.findChildViewById(rootView, id);
      if (fabAddfactor == null) {
        break missingId;
      }

      id = R.id.tabanim_appbar;
      AppBarLayout tabanimAppbar = ViewBindings.findChildViewById(rootView, id);
      if (tabanimAppbar == null) {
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

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must really be a CoordinatorLayout, or this cast throws ClassCastException after
      // all lookups have passed.
      return new ActivityAllInvoiceBinding((CoordinatorLayout) rootView, fabAddfactor, tabanimAppbar,
          toolbar, toolbarTitle, viewpager);
    }
    // For example, if fab_addfactor and tabanim_appbar are found but toolbar is not, id still
    // holds R.id.toolbar here, so the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
