/*
 * Binds the alrt_unit_convert layout, a LinearLayout root, to ten typed children. The children are
 * an image button view, two CardViews, an AppCompatEditText, a result TextView, an AppBarLayout
 * with its Toolbar and title, and two spinners. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up each child by id in a fixed order and returns a binding only
 * when all ten are found; otherwise it throws naming the first missing id. Reading the input, the
 * spinner choices and the result text, and wiring the done view, is left to the code that holds
 * the binding.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ir.pelrotro.wave.R;

public final class AlrtUnitConvertBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as LinearLayout, the class bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final AppCompatEditText etFrom;

  /**
   * Declared as a TextView, unlike etFrom, so any TextView subclass under et_to satisfies the
   * lookup.
   */
  @NonNull
  public final TextView etTo;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final AppCompatSpinner spFrom;

  @NonNull
  public final AppCompatSpinner spTo;

  /**
   * This is the androidx appcompat Toolbar, so a layout using the platform android.widget.Toolbar
   * under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind after every child has been found. The arguments are
   * positional, and pairs share a type (two CardViews, two spinners, two TextViews), so swapping
   * within a pair compiles silently.
   */
  private AlrtUnitConvertBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDone,
      @NonNull CardView cardView, @NonNull CardView cardView2, @NonNull AppCompatEditText etFrom,
      @NonNull TextView etTo, @NonNull AppBarLayout materialupAppbar,
      @NonNull AppCompatSpinner spFrom, @NonNull AppCompatSpinner spTo, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.etFrom = etFrom;
    this.etTo = etTo;
    this.materialupAppbar = materialupAppbar;
    this.spFrom = spFrom;
    this.spTo = spTo;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtUnitConvertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not resolved against any
    // container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtUnitConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, because attaching there would return the
    // parent instead of the new root, and bind needs the root. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.alrt_unit_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtUnitConvertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the listed order and stop at the first failure. For example, if cardView2 and
    // sp_to are both missing, the exception names only cardView2.
    missingId: {
      id = R.id.btn_done;
      // findChildViewById searches below rootView, not rootView itself. The result is cast to the
      // declared type, so an id that exists on another widget class throws ClassCastException
      // instead of reaching the null check.
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.et_from;
      AppCompatEditText etFrom = ViewBindings.findChildViewById(rootView, id);
      if (etFrom == null) {
        break missingId;
      }

      id = R.id.et_to;
      TextView etTo = ViewBindings.findChildViewById(rootView, id);
      if (etTo == null) {
        break missingId;
      }

      id = R.id.materialup_appbar;
      // The AppBarLayout and the Toolbar are found independently, so the lookup does not depend on
      // how they are nested in the layout.
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.sp_from;
      AppCompatSpinner spFrom = ViewBindings.findChildViewById(rootView, id);
      if (spFrom == null) {
        break missingId;
      }

      id = R.id.sp_to;
      AppCompatSpinner spTo = ViewBindings.findChildViewById(rootView, id);
      if (spTo == null) {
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

      // Reached only after all ten lookups succeed. The argument order must match the
      // constructor's parameter order. The LinearLayout cast throws ClassCastException if the root
      // is some other class.
      return new AlrtUnitConvertBinding((LinearLayout) rootView, btnDone, cardView, cardView2,
          etFrom, etTo, materialupAppbar, spFrom, spTo, toolbar, toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/name
    // string for the message, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
