/*
 * Binds the inc_slc_cat layout to four typed child views: two image views, a text view and an
 * inner RelativeLayout. The RelativeLayout root is also exposed as cardCat. inflate builds the
 * tree and calls bind. bind looks up each child by ID and either constructs the binding or throws
 * a NullPointerException naming the first ID that was not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncSlcCatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final RelativeLayout cardCat;

  @NonNull
  public final ImageView catCirclebg;

  @NonNull
  public final ImageView catIcon;

  @NonNull
  public final TextView catName;

  @NonNull
  public final RelativeLayout rlIcon;

  private IncSlcCatBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cardCat,
      @NonNull ImageView catCirclebg, @NonNull ImageView catIcon, @NonNull TextView catName,
      @NonNull RelativeLayout rlIcon) {
    this.rootView = rootView;
    this.cardCat = cardCat;
    this.catCirclebg = catCirclebg;
    this.catIcon = catIcon;
    this.catName = catName;
    this.rlIcon = rlIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncSlcCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncSlcCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching to parent is
    // done separately.
    View root = inflater.inflate(R.layout.inc_slc_cat, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncSlcCatBinding bind(@NonNull View rootView) {
    // The root is used directly because findChildViewById does not match rootView itself. This
    // cast runs before any lookup, so a root of the wrong type fails with ClassCastException even
    // when children are also missing.
    RelativeLayout cardCat = (RelativeLayout) rootView;

    // Updated before each lookup so that, after a break, it holds the ID whose lookup returned
    // null.
    int id;
    missingId: {
      id = R.id.cat_circlebg;
      ImageView catCirclebg = ViewBindings.findChildViewById(rootView, id);
      if (catCirclebg == null) {
        break missingId;
      }

      id = R.id.cat_icon;
      ImageView catIcon = ViewBindings.findChildViewById(rootView, id);
      if (catIcon == null) {
        break missingId;
      }

      id = R.id.catName;
      TextView catName = ViewBindings.findChildViewById(rootView, id);
      if (catName == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      return new IncSlcCatBinding((RelativeLayout) rootView, cardCat, catCirclebg, catIcon, catName,
          rlIcon);
    }
    // Turns the missing numeric id, for example R.id.rl_icon when only that lookup fails, into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
