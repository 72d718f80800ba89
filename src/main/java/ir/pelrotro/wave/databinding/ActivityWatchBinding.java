/*
 * Binds the activity_watch layout, rooted at a CoordinatorLayout, to six typed child views: a
 * button, two text views, an app bar, a nested scroll view and a toolbar. inflate creates the tree
 * and always routes it through bind. bind finds each child by id beneath the root and returns a
 * binding only when all six exist. Otherwise it throws with the resource name of the first missing
 * id.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ir.pelrotro.wave.R;

public final class ActivityWatchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button checkwearablesButton;

  @NonNull
  public final TextView deviceconnectionStatusTv;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final NestedScrollView scrollviewText;

  /**
   * Typed as the AppCompat Toolbar rather than android.widget.Toolbar, so the view with id toolbar
   * must be that class or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityWatchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button checkwearablesButton, @NonNull TextView deviceconnectionStatusTv,
      @NonNull AppBarLayout materialupAppbar, @NonNull NestedScrollView scrollviewText,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.checkwearablesButton = checkwearablesButton;
    this.deviceconnectionStatusTv = deviceconnectionStatusTv;
    this.materialupAppbar = materialupAppbar;
    this.scrollviewText = scrollviewText;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true it must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.checkwearablesButton;
      Button checkwearablesButton = ViewBindings.findChildViewById(rootView, id);
      if (checkwearablesButton == null) {
        break missingId;
      }

      id = R.id.deviceconnectionStatusTv;
      TextView deviceconnectionStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceconnectionStatusTv == null) {
        break missingId;
      }

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.scrollviewText;
      NestedScrollView scrollviewText = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // ViewBindings.findChildViewById skips rootView itself, so toolbar and the other ids must
      // belong to descendants and never to the root.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless rootView is a CoordinatorLayout.
      return new ActivityWatchBinding((CoordinatorLayout) rootView, checkwearablesButton,
          deviceconnectionStatusTv, materialupAppbar, scrollviewText, toolbar, toolbarTitle);
    }
    // Example: with toolbar missing, id holds R.id.toolbar and the toolbar_title lookup is
    // skipped. The message names toolbar even if toolbar_title is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
