/*
 * Gives typed access to the views of the alrt_factor_costs layout, rooted at a LinearLayout. The
 * inflate overloads create the layout and pass its root to bind, while bind alone serves a root
 * inflated elsewhere. bind finds twelve required children in a fixed order and constructs the
 * binding only after every one was found; otherwise it throws, naming the first id it could not
 * resolve.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtFactorCostsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton alrtSave;

  @NonNull
  public final ImageView calcDiscount;

  @NonNull
  public final ImageView calcTaxes;

  @NonNull
  public final ImageView calcTrans;

  @NonNull
  public final AppCompatEditText etDisount;

  @NonNull
  public final AppCompatEditText etTaxes;

  @NonNull
  public final AppCompatEditText etTransport;

  @NonNull
  public final ImageView percentDiscount;

  @NonNull
  public final ImageView percentTaxes;

  @NonNull
  public final TextView txtGDiscount;

  @NonNull
  public final TextView txtTaxes;

  @NonNull
  public final TextView txtTransport;

  /**
   * Reachable only from bind, once every view exists, so no field of an instance can be null.
   */
  private AlrtFactorCostsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton alrtSave, @NonNull ImageView calcDiscount,
      @NonNull ImageView calcTaxes, @NonNull ImageView calcTrans,
      @NonNull AppCompatEditText etDisount, @NonNull AppCompatEditText etTaxes,
      @NonNull AppCompatEditText etTransport, @NonNull ImageView percentDiscount,
      @NonNull ImageView percentTaxes, @NonNull TextView txtGDiscount, @NonNull TextView txtTaxes,
      @NonNull TextView txtTransport) {
    this.rootView = rootView;
    this.alrtSave = alrtSave;
    this.calcDiscount = calcDiscount;
    this.calcTaxes = calcTaxes;
    this.calcTrans = calcTrans;
    this.etDisount = etDisount;
    this.etTaxes = etTaxes;
    this.etTransport = etTransport;
    this.percentDiscount = percentDiscount;
    this.percentTaxes = percentTaxes;
    this.txtGDiscount = txtGDiscount;
    this.txtTaxes = txtTaxes;
    this.txtTransport = txtTransport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtFactorCostsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtFactorCostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs; with true,
    // inflate would return parent instead.
    View root = inflater.inflate(R.layout.alrt_factor_costs, parent, false);
    if (attachToParent) {
      // addView is called directly on parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtFactorCostsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks follow field order: if alrt_save and calc_discount are found but calc_taxes is not,
    // the break leaves id at R.id.calc_taxes and the remaining nine lookups are skipped.
    missingId: {
      id = R.id.alrt_save;
      // findChildViewById looks only among rootView's descendants, so the root must contain this
      // view and every one after it.
      AppCompatButton alrtSave = ViewBindings.findChildViewById(rootView, id);
      if (alrtSave == null) {
        break missingId;
      }

      id = R.id.calc_discount;
      ImageView calcDiscount = ViewBindings.findChildViewById(rootView, id);
      if (calcDiscount == null) {
        break missingId;
      }

      id = R.id.calc_taxes;
      ImageView calcTaxes = ViewBindings.findChildViewById(rootView, id);
      if (calcTaxes == null) {
        break missingId;
      }

      id = R.id.calc_trans;
      ImageView calcTrans = ViewBindings.findChildViewById(rootView, id);
      if (calcTrans == null) {
        break missingId;
      }

      id = R.id.et_disount;
      AppCompatEditText etDisount = ViewBindings.findChildViewById(rootView, id);
      if (etDisount == null) {
        break missingId;
      }

      id = R.id.et_taxes;
      AppCompatEditText etTaxes = ViewBindings.findChildViewById(rootView, id);
      if (etTaxes == null) {
        break missingId;
      }

      id = R.id.et_transport;
      AppCompatEditText etTransport = ViewBindings.findChildViewById(rootView, id);
      if (etTransport == null) {
        break missingId;
      }

      id = R.id.percent_discount;
      ImageView percentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (percentDiscount == null) {
        break missingId;
      }

      id = R.id.percent_taxes;
      ImageView percentTaxes = ViewBindings.findChildViewById(rootView, id);
      if (percentTaxes == null) {
        break missingId;
      }

      id = R.id.txt_gDiscount;
      TextView txtGDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtGDiscount == null) {
        break missingId;
      }

      id = R.id.txt_taxes;
      TextView txtTaxes = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxes == null) {
        break missingId;
      }

      id = R.id.txt_transport;
      TextView txtTransport = ViewBindings.findChildViewById(rootView, id);
      if (txtTransport == null) {
        break missingId;
      }

      // All twelve views exist at this point; a root that is not a LinearLayout throws
      // ClassCastException on this cast.
      return new AlrtFactorCostsBinding((LinearLayout) rootView, alrtSave, calcDiscount, calcTaxes,
          calcTrans, etDisount, etTaxes, etTransport, percentDiscount, percentTaxes, txtGDiscount,
          txtTaxes, txtTransport);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying that name is thrown instead of returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
