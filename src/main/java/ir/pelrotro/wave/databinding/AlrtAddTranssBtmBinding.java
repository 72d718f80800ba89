/*
 * Binds the views of the alrt_add_transs_btm layout to typed fields, so callers can reach its
 * eleven RelativeLayout rows and eleven ImageViews without looking them up themselves. Callers
 * either inflate the layout, which always ends in bind, or call bind on a view tree that is
 * already inflated. bind looks up every child by id and stops at the first one that is absent,
 * throwing with that id's name. Otherwise it passes all twenty-two views and the root to the
 * private constructor. The object keeps no other state: getRoot hands back the bound LinearLayout,
 * and the public fields never change after construction.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

/**
 * The constructor is private, so instances come only from bind, and every field holds a view that
 * was present when binding ran.
 */
public final class AlrtAddTranssBtmBinding implements ViewBinding {
  /**
   * Held as a LinearLayout because bind casts the root it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eleven RelativeLayout fields from here to addTransfer each hold the child that bind found
   * under the R.id entry of the same name.
   */
  @NonNull
  public final RelativeLayout addBudget;

  @NonNull
  public final RelativeLayout addBuyInvoice;

  @NonNull
  public final RelativeLayout addBuyPreInvoice;

  @NonNull
  public final RelativeLayout addLoan;

  @NonNull
  public final RelativeLayout addNote;

  @NonNull
  public final RelativeLayout addPloan;

  @NonNull
  public final RelativeLayout addRecive;

  @NonNull
  public final RelativeLayout addSellInvoice;

  @NonNull
  public final RelativeLayout addSellPreInvoice;

  @NonNull
  public final RelativeLayout addTrans;

  @NonNull
  public final RelativeLayout addTransfer;

  /**
   * The eleven ImageView fields from here on are matched the same way, with img03 taken from
   * R.id.img03 and so on through img9.
   */
  @NonNull
  public final ImageView img03;

  @NonNull
  public final ImageView img04;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final ImageView img7;

  @NonNull
  public final ImageView img8;

  @NonNull
  public final ImageView img9;

  /**
   * Many parameters share a type, so the compiler cannot catch a swapped argument. The order here
   * must match the call at the end of bind exactly, or fields would point at the wrong views.
   */
  private AlrtAddTranssBtmBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addBudget, @NonNull RelativeLayout addBuyInvoice,
      @NonNull RelativeLayout addBuyPreInvoice, @NonNull RelativeLayout addLoan,
      @NonNull RelativeLayout addNote, @NonNull RelativeLayout addPloan,
      @NonNull RelativeLayout addRecive, @NonNull RelativeLayout addSellInvoice,
      @NonNull RelativeLayout addSellPreInvoice, @NonNull RelativeLayout addTrans,
      @NonNull RelativeLayout addTransfer, @NonNull ImageView img03, @NonNull ImageView img04,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull ImageView img5, @NonNull ImageView img6,
      @NonNull ImageView img7, @NonNull ImageView img8, @NonNull ImageView img9) {
    this.rootView = rootView;
    this.addBudget = addBudget;
    this.addBuyInvoice = addBuyInvoice;
    this.addBuyPreInvoice = addBuyPreInvoice;
    this.addLoan = addLoan;
    this.addNote = addNote;
    this.addPloan = addPloan;
    this.addRecive = addRecive;
    this.addSellInvoice = addSellInvoice;
    this.addSellPreInvoice = addSellPreInvoice;
    this.addTrans = addTrans;
    this.addTransfer = addTransfer;
    this.img03 = img03;
    this.img04 = img04;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
    this.img8 = img8;
    this.img9 = img9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrtAddTranssBtmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's layout_ attributes into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrtAddTranssBtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams. Passing false makes inflate return
    // the layout's own root rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.alrt_add_transs_btm, parent, false);
    // Asking to attach with a null parent would fail at addView, so callers that pass true must
    // also supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view is reported when the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static AlrtAddTranssBtmBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path after it. Only a
    // run that finds all twenty-two views reaches the return inside it.
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that was not
      // found.
      id = R.id.addBudget;
      RelativeLayout addBudget = ViewBindings.findChildViewById(rootView, id);
      if (addBudget == null) {
        break missingId;
      }

      id = R.id.addBuyInvoice;
      RelativeLayout addBuyInvoice = ViewBindings.findChildViewById(rootView, id);
      if (addBuyInvoice == null) {
        break missingId;
      }

      id = R.id.addBuyPreInvoice;
      RelativeLayout addBuyPreInvoice = ViewBindings.findChildViewById(rootView, id);
      if (addBuyPreInvoice == null) {
        break missingId;
      }

      id = R.id.addLoan;
      RelativeLayout addLoan = ViewBindings.findChildViewById(rootView, id);
      if (addLoan == null) {
        break missingId;
      }

      id = R.id.addNote;
      RelativeLayout addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      id = R.id.addPloan;
      RelativeLayout addPloan = ViewBindings.findChildViewById(rootView, id);
      if (addPloan == null) {
        break missingId;
      }

      id = R.id.addRecive;
      RelativeLayout addRecive = ViewBindings.findChildViewById(rootView, id);
      if (addRecive == null) {
        break missingId;
      }

      id = R.id.addSellInvoice;
      RelativeLayout addSellInvoice = ViewBindings.findChildViewById(rootView, id);
      if (addSellInvoice == null) {
        break missingId;
      }

      id = R.id.addSellPreInvoice;
      RelativeLayout addSellPreInvoice = ViewBindings.findChildViewById(rootView, id);
      if (addSellPreInvoice == null) {
        break missingId;
      }

      id = R.id.addTrans;
      RelativeLayout addTrans = ViewBindings.findChildViewById(rootView, id);
      if (addTrans == null) {
        break missingId;
      }

      id = R.id.addTransfer;
      RelativeLayout addTransfer = ViewBindings.findChildViewById(rootView, id);
      if (addTransfer == null) {
        break missingId;
      }

      id = R.id.img03;
      ImageView img03 = ViewBindings.findChildViewById(rootView, id);
      if (img03 == null) {
        break missingId;
      }

      id = R.id.img04;
      ImageView img04 = ViewBindings.findChildViewById(rootView, id);
      if (img04 == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img7;
      ImageView img7 = ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.img8;
      ImageView img8 = ViewBindings.findChildViewById(rootView, id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.img9;
      ImageView img9 = ViewBindings.findChildViewById(rootView, id);
      if (img9 == null) {
        break missingId;
      }

      // The cast is the last step, so a root that is not a LinearLayout fails with
      // ClassCastException only after every lookup has passed.
      return new AlrtAddTranssBtmBinding((LinearLayout) rootView, addBudget, addBuyInvoice,
          addBuyPreInvoice, addLoan, addNote, addPloan, addRecive, addSellInvoice, addSellPreInvoice,
          addTrans, addTransfer, img03, img04, img1, img2, img3, img4, img5, img6, img7, img8, img9);
    }
    // Example: if addBudget is found but addBuyInvoice is not, id still holds R.id.addBuyInvoice,
    // and getResourceName yields a name such as <package>:id/addBuyInvoice for the message. If the
    // id has no resource entry, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
