/*
 * Holds typed references to the sixteen looked-up views of one customer item, among them an
 * ExpandableLayout from the expandablelayout library, plus the root. inflate builds the tree from
 * R.layout.item_customer and passes the root to bind, and callers may also use bind on an existing
 * root. bind checks each child in a fixed order and builds the immutable holder through the
 * private constructor only when all are present; otherwise it throws, naming the first absent ID.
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

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Every public field is final and set once by bind, so a holder never carries a null view; to
 * reach different views, bind a new root.
 */
public final class ItemCustomerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView circlebg;

  /**
   * The child with ID exp_itms must be an ExpandableLayout or a subclass at runtime; any other
   * class with that ID makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ExpandableLayout expItms;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout imgCall;

  @NonNull
  public final LinearLayout imgChart;

  @NonNull
  public final LinearLayout imgInfo;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LinearLayout imgNotes;

  @NonNull
  public final LinearLayout imgPlace;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final LinearLayout imgSms;

  @NonNull
  public final LinearLayout llActs;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final RelativeLayout rlCnt;

  @NonNull
  public final RelativeLayout rlIcon;

  private ItemCustomerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView circlebg,
      @NonNull ExpandableLayout expItms, @NonNull ImageView icon, @NonNull LinearLayout imgCall,
      @NonNull LinearLayout imgChart, @NonNull LinearLayout imgInfo, @NonNull ImageView imgMore,
      @NonNull LinearLayout imgNotes, @NonNull LinearLayout imgPlace,
      @NonNull ImageView imgSelect, @NonNull LinearLayout imgSms, @NonNull LinearLayout llActs,
      @NonNull TextView productName, @NonNull TextView productPrice, @NonNull RelativeLayout rlCnt,
      @NonNull RelativeLayout rlIcon) {
    this.rootView = rootView;
    this.circlebg = circlebg;
    this.expItms = expItms;
    this.icon = icon;
    this.imgCall = imgCall;
    this.imgChart = imgChart;
    this.imgInfo = imgInfo;
    this.imgMore = imgMore;
    this.imgNotes = imgNotes;
    this.imgPlace = imgPlace;
    this.imgSelect = imgSelect;
    this.imgSms = imgSms;
    this.llActs = llActs;
    this.productName = productName;
    this.productPrice = productPrice;
    this.rlCnt = rlCnt;
    this.rlIcon = rlIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from its XML layout
    // attributes and is left for the caller to add somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null: the inflater is always told not to attach,
   * and the addView call below does the attaching instead.
   */
  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here still lets the inflater build layout parameters for the root from it.
    View root = inflater.inflate(R.layout.item_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The check order only decides which ID is reported; e.g. if img_call and rl_icon are both
    // absent, the block exits at img_call and rl_icon is never tried.
    missingId: {
      id = R.id.circlebg;
      ImageView circlebg = ViewBindings.findChildViewById(rootView, id);
      if (circlebg == null) {
        break missingId;
      }

      id = R.id.exp_itms;
      ExpandableLayout expItms = ViewBindings.findChildViewById(rootView, id);
      if (expItms == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_call;
      LinearLayout imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_chart;
      LinearLayout imgChart = ViewBindings.findChildViewById(rootView, id);
      if (imgChart == null) {
        break missingId;
      }

      id = R.id.img_info;
      LinearLayout imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_notes;
      LinearLayout imgNotes = ViewBindings.findChildViewById(rootView, id);
      if (imgNotes == null) {
        break missingId;
      }

      id = R.id.img_place;
      LinearLayout imgPlace = ViewBindings.findChildViewById(rootView, id);
      if (imgPlace == null) {
        break missingId;
      }

      id = R.id.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.img_sms;
      LinearLayout imgSms = ViewBindings.findChildViewById(rootView, id);
      if (imgSms == null) {
        break missingId;
      }

      id = R.id.ll_acts;
      LinearLayout llActs = ViewBindings.findChildViewById(rootView, id);
      if (llActs == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.rl_cnt;
      RelativeLayout rlCnt = ViewBindings.findChildViewById(rootView, id);
      if (rlCnt == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups; a root that is not a RelativeLayout
      // but has every child passes them all and then throws ClassCastException.
      return new ItemCustomerBinding((RelativeLayout) rootView, circlebg, expItms, icon, imgCall,
          imgChart, imgInfo, imgMore, imgNotes, imgPlace, imgSelect, imgSms, llActs, productName,
          productPrice, rlCnt, rlIcon);
    }
    // id still holds the ID of the failed lookup, and this turns it into its full resource name
    // for the message, e.g. one ending in id/img_call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
