/*
 * Binds the activity_customer_manage layout. Its CoordinatorLayout root holds an app bar with a
 * toolbar and a title container, plus text views, image views, a FloatingActionButton, a
 * RelativeLayout and a ViewPager2. inflate creates the tree and delegates to bind. bind resolves
 * thirteen ids in field order and builds the binding only when every one is found; otherwise it
 * throws, naming the first id that is missing.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.pelrotro.wave.R;

public final class ActivityCustomerManageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The capitalised field name is used as it stands, so callers write binding.CustomerName and
   * binding.SubTitle.
   */
  @NonNull
  public final TextView CustomerName;

  @NonNull
  public final TextView SubTitle;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView circlebg;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final ImageView materialupEdit;

  @NonNull
  public final ImageView materialupRmv;

  @NonNull
  public final LinearLayout materialupTitleContainer;

  @NonNull
  public final Toolbar materialupToolbar;

  /**
   * Held as found; this binding sets no adapter or pages on it, so the caller must do that before
   * anything shows.
   */
  @NonNull
  public final ViewPager2 materialupViewpager;

  @NonNull
  public final RelativeLayout rlIcon;

  private ActivityCustomerManageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView CustomerName, @NonNull TextView SubTitle, @NonNull ImageView back,
      @NonNull ImageView circlebg, @NonNull FloatingActionButton fabAdd, @NonNull ImageView icon,
      @NonNull AppBarLayout materialupAppbar, @NonNull ImageView materialupEdit,
      @NonNull ImageView materialupRmv, @NonNull LinearLayout materialupTitleContainer,
      @NonNull Toolbar materialupToolbar, @NonNull ViewPager2 materialupViewpager,
      @NonNull RelativeLayout rlIcon) {
    this.rootView = rootView;
    this.CustomerName = CustomerName;
    this.SubTitle = SubTitle;
    this.back = back;
    this.circlebg = circlebg;
    this.fabAdd = fabAdd;
    this.icon = icon;
    this.materialupAppbar = materialupAppbar;
    this.materialupEdit = materialupEdit;
    this.materialupRmv = materialupRmv;
    this.materialupTitleContainer = materialupTitleContainer;
    this.materialupToolbar = materialupToolbar;
    this.materialupViewpager = materialupViewpager;
    this.rlIcon = rlIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params only. Adding the root to it is done
    // separately below, so it is never attached twice.
    View root = inflater.inflate(R.layout.activity_customer_manage, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerManageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup breaks here with id holding the missing view's resource id; the code after
    // the block turns that id into the error message.
    missingId: {
      id = R.id.CustomerName;
      TextView CustomerName = ViewBindings.findChildViewById(rootView, id);
      if (CustomerName == null) {
        break missingId;
      }

      id = R.id.SubTitle;
      TextView SubTitle = ViewBindings.findChildViewById(rootView, id);
      if (SubTitle == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.circlebg;
      ImageView circlebg = ViewBindings.findChildViewById(rootView, id);
      if (circlebg == null) {
        break missingId;
      }

      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.materialup_edit;
      ImageView materialupEdit = ViewBindings.findChildViewById(rootView, id);
      if (materialupEdit == null) {
        break missingId;
      }

      id = R.id.materialup_rmv;
      ImageView materialupRmv = ViewBindings.findChildViewById(rootView, id);
      if (materialupRmv == null) {
        break missingId;
      }

      id = R.id.materialup_title_container;
      LinearLayout materialupTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (materialupTitleContainer == null) {
        break missingId;
      }

      id = R.id.materialup_toolbar;
      Toolbar materialupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupToolbar == null) {
        break missingId;
      }

      id = R.id.materialup_viewpager;
      // The generic lookup casts to ViewPager2 at this assignment, so a different view class under
      // this id throws ClassCastException rather than producing null.
      ViewPager2 materialupViewpager = ViewBindings.findChildViewById(rootView, id);
      if (materialupViewpager == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      // Only reached once all thirteen views are found. The root must be a CoordinatorLayout, or
      // the cast throws ClassCastException.
      return new ActivityCustomerManageBinding((CoordinatorLayout) rootView, CustomerName,
          SubTitle, back, circlebg, fabAdd, icon, materialupAppbar, materialupEdit, materialupRmv,
          materialupTitleContainer, materialupToolbar, materialupViewpager, rlIcon);
    }
    // Example: if back and icon are both absent, id is R.id.back when the block exits, because
    // back is checked before icon, so the message names back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
