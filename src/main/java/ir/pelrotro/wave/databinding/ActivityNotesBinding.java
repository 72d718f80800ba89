/*
 * Binds the notes screen. inflate builds R.layout.activity_notes under a CoordinatorLayout root,
 * and bind resolves eight required children: the back icon, the report button, the app bar, tab
 * strip, toolbar and view pager, the order-by icon and the title. The lookups run in a fixed order
 * and stop at the first missing view, whose resource name goes into the thrown
 * NullPointerException. A returned binding therefore holds non-null references to all eight views.
 * The constructor is reached only from bind, once that has been checked.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ir.pelrotro.wave.R;

public final class ActivityNotesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FloatingActionButton fabReport;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final TabLayout materialupTabs;

  @NonNull
  public final Toolbar materialupToolbar;

  @NonNull
  public final ViewPager materialupViewpager;

  @NonNull
  public final ImageView orderby;

  @NonNull
  public final TextView title;

  /**
   * Parameter order matches both the field list and the call in bind; swapping two views of the
   * same type, such as backIcon and orderby, would still compile but bind them to the wrong
   * fields.
   */
  private ActivityNotesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backIcon, @NonNull FloatingActionButton fabReport,
      @NonNull AppBarLayout materialupAppbar, @NonNull TabLayout materialupTabs,
      @NonNull Toolbar materialupToolbar, @NonNull ViewPager materialupViewpager,
      @NonNull ImageView orderby, @NonNull TextView title) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.fabReport = fabReport;
    this.materialupAppbar = materialupAppbar;
    this.materialupTabs = materialupTabs;
    this.materialupToolbar = materialupToolbar;
    this.materialupViewpager = materialupViewpager;
    this.orderby = orderby;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params; adding to parent
    // happens below, keyed on attachToParent.
    View root = inflater.inflate(R.layout.activity_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each found view is a block-local variable, so the constructor call inside the block is the
    // only place they can be used.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.fab_report;
      FloatingActionButton fabReport = ViewBindings.findChildViewById(rootView, id);
      if (fabReport == null) {
        break missingId;
      }

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.materialup_tabs;
      TabLayout materialupTabs = ViewBindings.findChildViewById(rootView, id);
      if (materialupTabs == null) {
        break missingId;
      }

      id = R.id.materialup_toolbar;
      Toolbar materialupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupToolbar == null) {
        break missingId;
      }

      id = R.id.materialup_viewpager;
      ViewPager materialupViewpager = ViewBindings.findChildViewById(rootView, id);
      if (materialupViewpager == null) {
        break missingId;
      }

      id = R.id.orderby;
      ImageView orderby = ViewBindings.findChildViewById(rootView, id);
      if (orderby == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a CoordinatorLayout root; any other root type throws ClassCastException, even
      // after all eight lookups have succeeded.
      return new ActivityNotesBinding((CoordinatorLayout) rootView, backIcon, fabReport,
          materialupAppbar, materialupTabs, materialupToolbar, materialupViewpager, orderby, title);
    }
    // id still holds the last id tried; for example, if every view up to materialup_tabs is found
    // but materialup_toolbar is not, the message names materialup_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
