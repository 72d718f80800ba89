/*
 * Binds the itm_factor_row layout, rooted at a LinearLayout, to seventeen public final fields:
 * four TextViews, five FillTextViews from the app's Other package, two LinearLayouts and six plain
 * Views. bind looks each one up by id under the root in declaration order. It builds the holder
 * only once every lookup has returned a view, and otherwise throws a NullPointerException carrying
 * the resource name of the first missing id. The inflate overloads create the row from its layout
 * resource and then defer to bind.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.Other.FillTextView;
import ir.pelrotro.wave.R;

public final class ItmFactorRowBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout, matching the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final TextView metraj;

  @NonNull
  public final FillTextView prdCode;

  @NonNull
  public final FillTextView radif;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * Typed only as View, so bind makes no demand on this child's class; any view carrying the id
   * satisfies the lookup.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v25;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  @NonNull
  public final FillTextView vahedDiscount;

  @NonNull
  public final FillTextView vahedDiscountPrcnt;

  @NonNull
  public final FillTextView vahedPrice;

  /**
   * Private and unchecked: it trusts bind to pass seventeen non-null views in the same order as
   * the field declarations.
   */
  private ItmFactorRowBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull LinearLayout llDesc, @NonNull LinearLayout llDiscount, @NonNull TextView metraj,
      @NonNull FillTextView prdCode, @NonNull FillTextView radif, @NonNull TextView title,
      @NonNull TextView total, @NonNull View v1, @NonNull View v2, @NonNull View v25,
      @NonNull View v3, @NonNull View v4, @NonNull View v5, @NonNull FillTextView vahedDiscount,
      @NonNull FillTextView vahedDiscountPrcnt, @NonNull FillTextView vahedPrice) {
    this.rootView = rootView;
    this.desc = desc;
    this.llDesc = llDesc;
    this.llDiscount = llDiscount;
    this.metraj = metraj;
    this.prdCode = prdCode;
    this.radif = radif;
    this.title = title;
    this.total = total;
    this.v1 = v1;
    this.v2 = v2;
    this.v25 = v25;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
    this.vahedDiscount = vahedDiscount;
    this.vahedDiscountPrcnt = vahedDiscountPrcnt;
    this.vahedPrice = vahedPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmFactorRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching, so the row's root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmFactorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the row's own root. A non-null parent is used
    // only to build the root's layout params.
    View root = inflater.inflate(R.layout.itm_factor_row, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmFactorRowBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // desc is the first lookup, so a layout missing every child reports desc.
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_discount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.metraj;
      TextView metraj = ViewBindings.findChildViewById(rootView, id);
      if (metraj == null) {
        break missingId;
      }

      id = R.id.prdCode;
      // The found view is cast to FillTextView on assignment, so a plain TextView under
      // R.id.prdCode throws ClassCastException instead of breaking out of the block.
      FillTextView prdCode = ViewBindings.findChildViewById(rootView, id);
      if (prdCode == null) {
        break missingId;
      }

      id = R.id.radif;
      FillTextView radif = ViewBindings.findChildViewById(rootView, id);
      if (radif == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // v25 sits between v2 and v3 in lookup order. With v1 and v2 present but v25 and v3 both
      // missing, the message names v25.
      id = R.id.v25;
      View v25 = ViewBindings.findChildViewById(rootView, id);
      if (v25 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.v5;
      View v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      id = R.id.vahedDiscount;
      FillTextView vahedDiscount = ViewBindings.findChildViewById(rootView, id);
      if (vahedDiscount == null) {
        break missingId;
      }

      id = R.id.vahedDiscountPrcnt;
      FillTextView vahedDiscountPrcnt = ViewBindings.findChildViewById(rootView, id);
      if (vahedDiscountPrcnt == null) {
        break missingId;
      }

      id = R.id.vahedPrice;
      FillTextView vahedPrice = ViewBindings.findChildViewById(rootView, id);
      if (vahedPrice == null) {
        break missingId;
      }

      // All seventeen children were found; the cast requires the inflated root itself to be a
      // LinearLayout.
      return new ItmFactorRowBinding((LinearLayout) rootView, desc, llDesc, llDiscount, metraj,
          prdCode, radif, title, total, v1, v2, v25, v3, v4, v5, vahedDiscount,
          vahedDiscountPrcnt, vahedPrice);
    }
    // The int id left by the failed lookup is resolved to package:id/entry form; for example, a
    // missing vahedPrice gives a message ending in id/vahedPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
