/*
 * Maps the itm_category layout, rooted at a RelativeLayout, onto fifteen public final fields: nine
 * ImageViews, two LinearLayouts, two nested RelativeLayouts and two TextViews. bind fills them by
 * searching under the root one id at a time and builds the holder only when all fifteen are
 * present. The first absent id becomes the text of a NullPointerException. Both inflate overloads
 * funnel into bind, so a holder never exists with a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ItmCategoryBinding implements ViewBinding {
  /**
   * Unlike the card item bindings in this package, the root here is a RelativeLayout, and getRoot
   * returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgChkGr;

  @NonNull
  public final ImageView bgChkThis;

  @NonNull
  public final ImageView chkCat;

  @NonNull
  public final ImageView chkGroup;

  @NonNull
  public final LinearLayout chks;

  @NonNull
  public final ImageView circlebg;

  @NonNull
  public final ImageView circlebgNeshan;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llImg;

  /**
   * rlChkGroup and rlChkThis are containers themselves, but every field is looked up from the
   * root, because findViewById searches the whole subtree at any depth.
   */
  @NonNull
  public final RelativeLayout rlChkGroup;

  @NonNull
  public final RelativeLayout rlChkThis;

  @NonNull
  public final ImageView subic;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toggleGroup;

  @NonNull
  public final TextView type;

  /**
   * Private, so bind is the only way to build a holder. It stores the views without checks,
   * relying on bind having rejected nulls.
   */
  private ItmCategoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgChkGr,
      @NonNull ImageView bgChkThis, @NonNull ImageView chkCat, @NonNull ImageView chkGroup,
      @NonNull LinearLayout chks, @NonNull ImageView circlebg, @NonNull ImageView circlebgNeshan,
      @NonNull ImageView icon, @NonNull LinearLayout llImg, @NonNull RelativeLayout rlChkGroup,
      @NonNull RelativeLayout rlChkThis, @NonNull ImageView subic, @NonNull TextView title,
      @NonNull ImageView toggleGroup, @NonNull TextView type) {
    this.rootView = rootView;
    this.bgChkGr = bgChkGr;
    this.bgChkThis = bgChkThis;
    this.chkCat = chkCat;
    this.chkGroup = chkGroup;
    this.chks = chks;
    this.circlebg = circlebg;
    this.circlebgNeshan = circlebgNeshan;
    this.icon = icon;
    this.llImg = llImg;
    this.rlChkGroup = rlChkGroup;
    this.rlChkThis = rlChkThis;
    this.subic = subic;
    this.title = title;
    this.toggleGroup = toggleGroup;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attaching, so layout_ attributes on the root are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater, so the returned root is always this item's
    // RelativeLayout. parent only contributes layout params.
    View root = inflater.inflate(R.layout.itm_category, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmCategoryBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order, and the block breaks at the first miss. If bg_chkGr and
      // bg_chkThis exist but chkCat does not, id holds R.id.chkCat when control leaves.
      id = R.id.bg_chkGr;
      ImageView bgChkGr = ViewBindings.findChildViewById(rootView, id);
      if (bgChkGr == null) {
        break missingId;
      }

      id = R.id.bg_chkThis;
      ImageView bgChkThis = ViewBindings.findChildViewById(rootView, id);
      if (bgChkThis == null) {
        break missingId;
      }

      id = R.id.chkCat;
      ImageView chkCat = ViewBindings.findChildViewById(rootView, id);
      if (chkCat == null) {
        break missingId;
      }

      id = R.id.chkGroup;
      ImageView chkGroup = ViewBindings.findChildViewById(rootView, id);
      if (chkGroup == null) {
        break missingId;
      }

      // The found view is cast to LinearLayout on assignment, so a view of another class under
      // R.id.chks throws ClassCastException instead of reaching the missing-id report.
      id = R.id.chks;
      LinearLayout chks = ViewBindings.findChildViewById(rootView, id);
      if (chks == null) {
        break missingId;
      }

      id = R.id.circlebg;
      ImageView circlebg = ViewBindings.findChildViewById(rootView, id);
      if (circlebg == null) {
        break missingId;
      }

      id = R.id.circlebgNeshan;
      ImageView circlebgNeshan = ViewBindings.findChildViewById(rootView, id);
      if (circlebgNeshan == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_img;
      LinearLayout llImg = ViewBindings.findChildViewById(rootView, id);
      if (llImg == null) {
        break missingId;
      }

      id = R.id.rl_chkGroup;
      RelativeLayout rlChkGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlChkGroup == null) {
        break missingId;
      }

      id = R.id.rl_chkThis;
      RelativeLayout rlChkThis = ViewBindings.findChildViewById(rootView, id);
      if (rlChkThis == null) {
        break missingId;
      }

      id = R.id.subic;
      ImageView subic = ViewBindings.findChildViewById(rootView, id);
      if (subic == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      ImageView toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the cast requires the inflated root to
      // be a RelativeLayout.
      return new ItmCategoryBinding((RelativeLayout) rootView, bgChkGr, bgChkThis, chkCat,
          chkGroup, chks, circlebg, circlebgNeshan, icon, llImg, rlChkGroup, rlChkThis, subic,
          title, toggleGroup, type);
    }
    // If only type is missing, every earlier lookup succeeded and id ends as R.id.type, so the
    // message ends in id/type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
