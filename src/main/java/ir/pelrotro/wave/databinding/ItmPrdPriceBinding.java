/*
 * Binds the itm_prd_price layout: a LinearLayout root with two EditTexts and two
 * AppCompatImageViews reachable as fields. The single-argument inflate delegates with no parent,
 * and the three-argument one inflates detached and attaches only if asked. Both hand the tree to
 * bind, which resolves the children by id in a fixed order. bind either returns a complete holder
 * or throws naming the first id that was absent.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

/**
 * Instances hold only view references. Binding the same root twice yields two holders over the
 * same views.
 */
public final class ItmPrdPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addRmvPrice;

  @NonNull
  public final EditText etDefDiscount;

  @NonNull
  public final EditText etVahedprice;

  @NonNull
  public final AppCompatImageView showCalculator;

  private ItmPrdPriceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addRmvPrice, @NonNull EditText etDefDiscount,
      @NonNull EditText etVahedprice, @NonNull AppCompatImageView showCalculator) {
    this.rootView = rootView;
    this.addRmvPrice = addRmvPrice;
    this.etDefDiscount = etDefDiscount;
    this.etVahedprice = etVahedprice;
    this.showCalculator = showCalculator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmPrdPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmPrdPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root passed to bind is the layout's own view. addView runs only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.itm_prd_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmPrdPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_rmv_price;
      AppCompatImageView addRmvPrice = ViewBindings.findChildViewById(rootView, id);
      if (addRmvPrice == null) {
        break missingId;
      }

      id = R.id.et_def_discount;
      EditText etDefDiscount = ViewBindings.findChildViewById(rootView, id);
      if (etDefDiscount == null) {
        break missingId;
      }

      id = R.id.et_vahedprice;
      EditText etVahedprice = ViewBindings.findChildViewById(rootView, id);
      if (etVahedprice == null) {
        break missingId;
      }

      // showCalculator is the last lookup, so if it alone is missing the three earlier lookups
      // have succeeded and the message names showCalculator.
      id = R.id.showCalculator;
      AppCompatImageView showCalculator = ViewBindings.findChildViewById(rootView, id);
      if (showCalculator == null) {
        break missingId;
      }

      return new ItmPrdPriceBinding((LinearLayout) rootView, addRmvPrice, etDefDiscount, etVahedprice,
          showCalculator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
