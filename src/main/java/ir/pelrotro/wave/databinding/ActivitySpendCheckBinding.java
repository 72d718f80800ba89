/*
 * Inflates or wraps the activity_spend_check layout, whose root is a CoordinatorLayout. Its child
 * views become public final fields: checkboxes, text fields, date labels, a floating save button
 * and the toolbar. The view with id slctCustomer is exposed as a nested IncSlctCustomerBinding,
 * not as a raw view. Both inflate overloads end in bind, which checks each id in turn and throws a
 * NullPointerException naming the first one that is absent, so every field of a returned instance
 * is set.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.pelrotro.wave.R;

/**
 * One field holds another binding object rather than a view. The views under the included layout
 * are reached through slctCustomer, not through fields here.
 */
public final class ActivitySpendCheckBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. Its type is CoordinatorLayout because bind casts the
   * supplied view to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton alrtSave;

  @NonNull
  public final TextView btnAddDate;

  @NonNull
  public final TextView btnExpireDate;

  @NonNull
  public final AppCompatCheckBox chkDarvajh;

  @NonNull
  public final AppCompatCheckBox chkInvoice;

  @NonNull
  public final ImageView circlebgDesc;

  @NonNull
  public final CardView cvPeriod;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final LinearLayout llDarvajh;

  @NonNull
  public final LinearLayout llInvoice;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final TextView rcvDtl;

  @NonNull
  public final RelativeLayout rlIconDesc;

  /**
   * Wraps the view with id slctCustomer. bind builds it with IncSlctCustomerBinding.bind, so its
   * own fields point into that included subtree.
   */
  @NonNull
  public final IncSlctCustomerBinding slctCustomer;

  @NonNull
  public final TextView slctFactor;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtExpireDate;

  /**
   * Private; only bind calls it, once every lookup has returned non-null. The TextView parameters
   * sit side by side, so their order must match the call in bind exactly or labels will be wired
   * to the wrong views.
   */
  private ActivitySpendCheckBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton alrtSave, @NonNull TextView btnAddDate,
      @NonNull TextView btnExpireDate, @NonNull AppCompatCheckBox chkDarvajh,
      @NonNull AppCompatCheckBox chkInvoice, @NonNull ImageView circlebgDesc,
      @NonNull CardView cvPeriod, @NonNull EditText etDesc, @NonNull LinearLayout llDarvajh,
      @NonNull LinearLayout llInvoice, @NonNull AppBarLayout materialupAppbar,
      @NonNull TextView rcvDtl, @NonNull RelativeLayout rlIconDesc,
      @NonNull IncSlctCustomerBinding slctCustomer, @NonNull TextView slctFactor,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView txtExpireDate) {
    this.rootView = rootView;
    this.alrtSave = alrtSave;
    this.btnAddDate = btnAddDate;
    this.btnExpireDate = btnExpireDate;
    this.chkDarvajh = chkDarvajh;
    this.chkInvoice = chkInvoice;
    this.circlebgDesc = circlebgDesc;
    this.cvPeriod = cvPeriod;
    this.etDesc = etDesc;
    this.llDarvajh = llDarvajh;
    this.llInvoice = llInvoice;
    this.materialupAppbar = materialupAppbar;
    this.rcvDtl = rcvDtl;
    this.rlIconDesc = rlIconDesc;
    this.slctCustomer = slctCustomer;
    this.slctFactor = slctFactor;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtExpireDate = txtExpireDate;
  }

  /**
   * Returns the CoordinatorLayout that was passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout params are not resolved against a
   * container.
   */
  @NonNull
  public static ActivitySpendCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivitySpendCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs.
    // The parent still supplies layout params, and the view is attached by hand below when
    // requested.
    View root = inflater.inflate(R.layout.activity_spend_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to CoordinatorLayout happens only after all lookups succeed. A root of another type
   * therefore gives a ClassCastException, not the missing-view message.
   */
  @NonNull
  public static ActivitySpendCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and reaches the error lines with id set to the
    // failed lookup.
    missingId: {
      // Worked example: if alrt_save is missing, id is R.id.alrt_save when the break runs, so the
      // message names alrt_save and no later id is checked.
      id = R.id.alrt_save;
      FloatingActionButton alrtSave = ViewBindings.findChildViewById(rootView, id);
      if (alrtSave == null) {
        break missingId;
      }

      id = R.id.btn_AddDate;
      TextView btnAddDate = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDate == null) {
        break missingId;
      }

      id = R.id.btn_expireDate;
      TextView btnExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (btnExpireDate == null) {
        break missingId;
      }

      id = R.id.chk_darvajh;
      AppCompatCheckBox chkDarvajh = ViewBindings.findChildViewById(rootView, id);
      if (chkDarvajh == null) {
        break missingId;
      }

      id = R.id.chk_invoice;
      AppCompatCheckBox chkInvoice = ViewBindings.findChildViewById(rootView, id);
      if (chkInvoice == null) {
        break missingId;
      }

      id = R.id.circlebgDesc;
      ImageView circlebgDesc = ViewBindings.findChildViewById(rootView, id);
      if (circlebgDesc == null) {
        break missingId;
      }

      id = R.id.cv_period;
      CardView cvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (cvPeriod == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.ll_darvajh;
      LinearLayout llDarvajh = ViewBindings.findChildViewById(rootView, id);
      if (llDarvajh == null) {
        break missingId;
      }

      id = R.id.ll_invoice;
      LinearLayout llInvoice = ViewBindings.findChildViewById(rootView, id);
      if (llInvoice == null) {
        break missingId;
      }

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.rcv_dtl;
      TextView rcvDtl = ViewBindings.findChildViewById(rootView, id);
      if (rcvDtl == null) {
        break missingId;
      }

      id = R.id.rl_iconDesc;
      RelativeLayout rlIconDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlIconDesc == null) {
        break missingId;
      }

      id = R.id.slctCustomer;
      // Looked up as a plain View, because the included layout's type belongs to its own binding
      // class. A null here still takes the usual break with id set to R.id.slctCustomer.
      View slctCustomer = ViewBindings.findChildViewById(rootView, id);
      if (slctCustomer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the included subtree is bound before slct_factor and
      // the ids after it are checked.
      IncSlctCustomerBinding binding_slctCustomer = IncSlctCustomerBinding.bind(slctCustomer);

      id = R.id.slct_factor;
      TextView slctFactor = ViewBindings.findChildViewById(rootView, id);
      if (slctFactor == null) {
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

      id = R.id.txt_expireDate;
      TextView txtExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpireDate == null) {
        break missingId;
      }

      // Reached only when every lookup, and the nested bind, has completed.
      return new ActivitySpendCheckBinding((CoordinatorLayout) rootView, alrtSave, btnAddDate,
          btnExpireDate, chkDarvajh, chkInvoice, circlebgDesc, cvPeriod, etDesc, llDarvajh,
          llInvoice, materialupAppbar, rcvDtl, rlIconDesc, binding_slctCustomer, slctFactor,
          toolbar, toolbarTitle, txtExpireDate);
    }
    // getResourceName maps the int id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
