/*
 * Binds the alrt_add_cat layout, rooted at a ScrollView, to fourteen typed children. These are
 * three ImageViews, three TextViews, a CardView, a checkbox, an edit field, a radio group, three
 * radio buttons and a spinner. inflate builds the tree and passes it to bind, which finds every
 * child by id in a fixed order. bind constructs the binding only when all are present, and
 * otherwise throws with the resource name of the first absent id. The fields are final and
 * assigned once in the private constructor.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtAddCatBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnRmv;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView catMotherName;

  @NonNull
  public final CheckBox chkIssubCat;

  @NonNull
  public final AppCompatEditText etGrName;

  @NonNull
  public final TextView hlpRootCat;

  @NonNull
  public final ImageView nemadak;

  /**
   * rbAll, rbCost and rbIncome are bound as separate fields and looked up independently of rgType,
   * so each is found by id wherever it sits beneath the root.
   */
  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbCost;

  @NonNull
  public final RadioButton rbIncome;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final AppCompatSpinner spToCard;

  @NonNull
  public final TextView textView4;

  /**
   * Private, and bind is its only caller, so every instance has all fourteen views non-null.
   */
  private AlrtAddCatBinding(@NonNull ScrollView rootView, @NonNull ImageView btnDone,
      @NonNull ImageView btnRmv, @NonNull CardView cardView2, @NonNull TextView catMotherName,
      @NonNull CheckBox chkIssubCat, @NonNull AppCompatEditText etGrName,
      @NonNull TextView hlpRootCat, @NonNull ImageView nemadak, @NonNull RadioButton rbAll,
      @NonNull RadioButton rbCost, @NonNull RadioButton rbIncome, @NonNull RadioGroup rgType,
      @NonNull AppCompatSpinner spToCard, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnRmv = btnRmv;
    this.cardView2 = cardView2;
    this.catMotherName = catMotherName;
    this.chkIssubCat = chkIssubCat;
    this.etGrName = etGrName;
    this.hlpRootCat = hlpRootCat;
    this.nemadak = nemadak;
    this.rbAll = rbAll;
    this.rbCost = rbCost;
    this.rbIncome = rbIncome;
    this.rgType = rgType;
    this.spToCard = spToCard;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtAddCatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtAddCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for it. The view is attached only
    // through the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.alrt_add_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrtAddCatBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_rmv;
      ImageView btnRmv = ViewBindings.findChildViewById(rootView, id);
      if (btnRmv == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.catMotherName;
      TextView catMotherName = ViewBindings.findChildViewById(rootView, id);
      if (catMotherName == null) {
        break missingId;
      }

      id = R.id.chk_issubCat;
      CheckBox chkIssubCat = ViewBindings.findChildViewById(rootView, id);
      if (chkIssubCat == null) {
        break missingId;
      }

      id = R.id.et_grName;
      AppCompatEditText etGrName = ViewBindings.findChildViewById(rootView, id);
      if (etGrName == null) {
        break missingId;
      }

      id = R.id.hlp_rootCat;
      TextView hlpRootCat = ViewBindings.findChildViewById(rootView, id);
      if (hlpRootCat == null) {
        break missingId;
      }

      id = R.id.nemadak;
      ImageView nemadak = ViewBindings.findChildViewById(rootView, id);
      if (nemadak == null) {
        break missingId;
      }

      // The three radio buttons are checked in the order rb_all, rb_cost, rb_income. If more than
      // one is missing, only the first of these is reported.
      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_cost;
      RadioButton rbCost = ViewBindings.findChildViewById(rootView, id);
      if (rbCost == null) {
        break missingId;
      }

      id = R.id.rb_income;
      RadioButton rbIncome = ViewBindings.findChildViewById(rootView, id);
      if (rbIncome == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      // AppCompatSpinner is the declared type, so a plain Spinner with this id would throw
      // ClassCastException at this assignment.
      id = R.id.sp_toCard;
      AppCompatSpinner spToCard = ViewBindings.findChildViewById(rootView, id);
      if (spToCard == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, and the cast requires rootView to be a
      // ScrollView.
      return new AlrtAddCatBinding((ScrollView) rootView, btnDone, btnRmv, cardView2, catMotherName,
          chkIssubCat, etGrName, hlpRootCat, nemadak, rbAll, rbCost, rbIncome, rgType, spToCard,
          textView4);
    }
    // Example: if every view up to sp_toCard exists but textView4 does not, id holds
    // R.id.textView4 and the thrown message names it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
