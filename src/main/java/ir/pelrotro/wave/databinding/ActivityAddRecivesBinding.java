/*
 * Holds typed references to the views of the activity_add_recives layout so callers need no
 * per-view lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each required child by id, wraps the slctCustomer include in its own
 * IncSlctCustomerBinding, and passes everything to the private constructor. A binding is created
 * only after every lookup has returned a view, so its public fields are never null. If any view is
 * absent, bind throws a NullPointerException that names the first absent id. The fields are final
 * and set once, so one binding describes one inflated tree and a new tree needs a new binding.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.pelrotro.wave.R;

/**
 * Instances come only from bind, because the constructor is private; callers go through inflate or
 * bind rather than new.
 */
public final class ActivityAddRecivesBinding implements ViewBinding {
  /**
   * The root of the tree, typed as CoordinatorLayout because bind casts the view it receives to
   * that type; getRoot returns this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton alrtSave;

  @NonNull
  public final FloatingActionButton btnRmv;

  @NonNull
  public final AppCompatCheckBox chkDarvajh;

  @NonNull
  public final AppCompatRadioButton chkNaghd;

  @NonNull
  public final AppCompatRadioButton chkNonaghd;

  @NonNull
  public final AppCompatRadioButton chkPay;

  @NonNull
  public final AppCompatRadioButton chkRcv;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ExtendedFloatingActionButton fabAddRow;

  @NonNull
  public final ImageView iconDesc;

  @NonNull
  public final LinearLayout llDarvajh;

  @NonNull
  public final LinearLayout llDastechk;

  @NonNull
  public final LinearLayout llFabs;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final LinearLayout llRcvType;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final RecyclerView rcRows;

  @NonNull
  public final ImageView rmvImg1;

  @NonNull
  public final ImageView rmvImg2;

  @NonNull
  public final ImageView rmvImg3;

  /**
   * A nested binding over the included layout found at R.id.slctCustomer rather than a single
   * view, so its inner views are reached through that binding's own fields.
   */
  @NonNull
  public final IncSlctCustomerBinding slctCustomer;

  @NonNull
  public final ImageView slctImg1;

  @NonNull
  public final ImageView slctImg2;

  @NonNull
  public final ImageView slctImg3;

  @NonNull
  public final AppCompatSpinner spCard;

  @NonNull
  public final AppCompatSpinner spChkstatus;

  /**
   * Kept as a plain View, so only generic View operations apply to it without a cast.
   */
  @NonNull
  public final View splite;

  @NonNull
  public final TextView titleChkstatus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtFromHesab;

  /**
   * Only bind calls this, and only after it has checked every argument for null; the constructor
   * just stores the references and does no lookups or checks of its own.
   */
  private ActivityAddRecivesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton alrtSave, @NonNull FloatingActionButton btnRmv,
      @NonNull AppCompatCheckBox chkDarvajh, @NonNull AppCompatRadioButton chkNaghd,
      @NonNull AppCompatRadioButton chkNonaghd, @NonNull AppCompatRadioButton chkPay,
      @NonNull AppCompatRadioButton chkRcv, @NonNull EditText etDesc,
      @NonNull ExtendedFloatingActionButton fabAddRow, @NonNull ImageView iconDesc,
      @NonNull LinearLayout llDarvajh, @NonNull LinearLayout llDastechk, @NonNull LinearLayout llFabs,
      @NonNull LinearLayout llPayType, @NonNull LinearLayout llRcvType,
      @NonNull AppBarLayout materialupAppbar, @NonNull RecyclerView rcRows,
      @NonNull ImageView rmvImg1, @NonNull ImageView rmvImg2, @NonNull ImageView rmvImg3,
      @NonNull IncSlctCustomerBinding slctCustomer, @NonNull ImageView slctImg1,
      @NonNull ImageView slctImg2, @NonNull ImageView slctImg3, @NonNull AppCompatSpinner spCard,
      @NonNull AppCompatSpinner spChkstatus, @NonNull View splite,
      @NonNull TextView titleChkstatus, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView txtFromHesab) {
    this.rootView = rootView;
    this.alrtSave = alrtSave;
    this.btnRmv = btnRmv;
    this.chkDarvajh = chkDarvajh;
    this.chkNaghd = chkNaghd;
    this.chkNonaghd = chkNonaghd;
    this.chkPay = chkPay;
    this.chkRcv = chkRcv;
    this.etDesc = etDesc;
    this.fabAddRow = fabAddRow;
    this.iconDesc = iconDesc;
    this.llDarvajh = llDarvajh;
    this.llDastechk = llDastechk;
    this.llFabs = llFabs;
    this.llPayType = llPayType;
    this.llRcvType = llRcvType;
    this.materialupAppbar = materialupAppbar;
    this.rcRows = rcRows;
    this.rmvImg1 = rmvImg1;
    this.rmvImg2 = rmvImg2;
    this.rmvImg3 = rmvImg3;
    this.slctCustomer = slctCustomer;
    this.slctImg1 = slctImg1;
    this.slctImg2 = slctImg2;
    this.slctImg3 = slctImg3;
    this.spCard = spCard;
    this.spChkstatus = spChkstatus;
    this.splite = splite;
    this.titleChkstatus = titleChkstatus;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtFromHesab = txtFromHesab;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout through a covariant override, so
   * callers get the root's own type without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root's layout attributes are
   * not resolved against any container, and nothing is attached.
   */
  @NonNull
  public static ActivityAddRecivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRecivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root that suit the parent's
    // type. The false flag keeps the root detached, so attaching happens by hand below and the
    // same root can then go to bind.
    View root = inflater.inflate(R.layout.activity_add_recives, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree that is already inflated. rootView must itself be a CoordinatorLayout, because
   * the final step casts it. It must also contain all 31 ids looked up below; any one that is
   * absent aborts the binding.
   */
  @NonNull
  public static ActivityAddRecivesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Every break in this block skips the return and jumps to the code just after the block. At
    // that point id still holds the id that was looked up last. So the order of the lookups
    // decides which view is reported. For example, if both btn_rmv and sp_card are absent, the
    // break happens at btn_rmv and sp_card is never checked.
    missingId: {
      // id is set before each lookup, not after. That way, if the lookup returns null, id already
      // identifies the absent view when control leaves the block.
      id = R.id.alrt_save;
      FloatingActionButton alrtSave = ViewBindings.findChildViewById(rootView, id);
      if (alrtSave == null) {
        break missingId;
      }

      id = R.id.btn_rmv;
      FloatingActionButton btnRmv = ViewBindings.findChildViewById(rootView, id);
      if (btnRmv == null) {
        break missingId;
      }

      id = R.id.chk_darvajh;
      AppCompatCheckBox chkDarvajh = ViewBindings.findChildViewById(rootView, id);
      if (chkDarvajh == null) {
        break missingId;
      }

      id = R.id.chk_naghd;
      AppCompatRadioButton chkNaghd = ViewBindings.findChildViewById(rootView, id);
      if (chkNaghd == null) {
        break missingId;
      }

      id = R.id.chk_Nonaghd;
      AppCompatRadioButton chkNonaghd = ViewBindings.findChildViewById(rootView, id);
      if (chkNonaghd == null) {
        break missingId;
      }

      id = R.id.chk_pay;
      AppCompatRadioButton chkPay = ViewBindings.findChildViewById(rootView, id);
      if (chkPay == null) {
        break missingId;
      }

      id = R.id.chk_rcv;
      AppCompatRadioButton chkRcv = ViewBindings.findChildViewById(rootView, id);
      if (chkRcv == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.fab_addRow;
      ExtendedFloatingActionButton fabAddRow = ViewBindings.findChildViewById(rootView, id);
      if (fabAddRow == null) {
        break missingId;
      }

      id = R.id.iconDesc;
      ImageView iconDesc = ViewBindings.findChildViewById(rootView, id);
      if (iconDesc == null) {
        break missingId;
      }

      id = R.id.ll_darvajh;
      LinearLayout llDarvajh = ViewBindings.findChildViewById(rootView, id);
      if (llDarvajh == null) {
        break missingId;
      }

      id = R.id.ll_dastechk;
      LinearLayout llDastechk = ViewBindings.findChildViewById(rootView, id);
      if (llDastechk == null) {
        break missingId;
      }

      id = R.id.ll_fabs;
      LinearLayout llFabs = ViewBindings.findChildViewById(rootView, id);
      if (llFabs == null) {
        break missingId;
      }

      id = R.id.ll_payType;
      LinearLayout llPayType = ViewBindings.findChildViewById(rootView, id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.ll_RcvType;
      LinearLayout llRcvType = ViewBindings.findChildViewById(rootView, id);
      if (llRcvType == null) {
        break missingId;
      }

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.rc_rows;
      RecyclerView rcRows = ViewBindings.findChildViewById(rootView, id);
      if (rcRows == null) {
        break missingId;
      }

      id = R.id.rmv_img_1;
      ImageView rmvImg1 = ViewBindings.findChildViewById(rootView, id);
      if (rmvImg1 == null) {
        break missingId;
      }

      id = R.id.rmv_img_2;
      ImageView rmvImg2 = ViewBindings.findChildViewById(rootView, id);
      if (rmvImg2 == null) {
        break missingId;
      }

      id = R.id.rmv_img_3;
      ImageView rmvImg3 = ViewBindings.findChildViewById(rootView, id);
      if (rmvImg3 == null) {
        break missingId;
      }

      id = R.id.slctCustomer;
      // Taken as a plain View because it is not used directly; it is wrapped by its own binding on
      // the next step.
      View slctCustomer = ViewBindings.findChildViewById(rootView, id);
      if (slctCustomer == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, before the later lookups run. The
      // constructor receives this wrapper, not the raw included view.
      IncSlctCustomerBinding binding_slctCustomer = IncSlctCustomerBinding.bind(slctCustomer);

      id = R.id.slct_img_1;
      ImageView slctImg1 = ViewBindings.findChildViewById(rootView, id);
      if (slctImg1 == null) {
        break missingId;
      }

      id = R.id.slct_img_2;
      ImageView slctImg2 = ViewBindings.findChildViewById(rootView, id);
      if (slctImg2 == null) {
        break missingId;
      }

      id = R.id.slct_img_3;
      ImageView slctImg3 = ViewBindings.findChildViewById(rootView, id);
      if (slctImg3 == null) {
        break missingId;
      }

      id = R.id.sp_card;
      AppCompatSpinner spCard = ViewBindings.findChildViewById(rootView, id);
      if (spCard == null) {
        break missingId;
      }

      id = R.id.sp_chkstatus;
      AppCompatSpinner spChkstatus = ViewBindings.findChildViewById(rootView, id);
      if (spChkstatus == null) {
        break missingId;
      }

      id = R.id.splite;
      // Looked up as a plain View, so a view of any type with this id passes the null check.
      View splite = ViewBindings.findChildViewById(rootView, id);
      if (splite == null) {
        break missingId;
      }

      id = R.id.title_chkstatus;
      TextView titleChkstatus = ViewBindings.findChildViewById(rootView, id);
      if (titleChkstatus == null) {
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

      id = R.id.txt_fromHesab;
      TextView txtFromHesab = ViewBindings.findChildViewById(rootView, id);
      if (txtFromHesab == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout. A root of another type would pass
      // all 31 lookups and then fail here with a ClassCastException instead of the missing-view
      // error.
      return new ActivityAddRecivesBinding((CoordinatorLayout) rootView, alrtSave, btnRmv,
          chkDarvajh, chkNaghd, chkNonaghd, chkPay, chkRcv, etDesc, fabAddRow, iconDesc, llDarvajh,
          llDastechk, llFabs, llPayType, llRcvType, materialupAppbar, rcRows, rmvImg1, rmvImg2,
          rmvImg3, binding_slctCustomer, slctImg1, slctImg2, slctImg3, spCard, spChkstatus, splite,
          titleChkstatus, toolbar, toolbarTitle, txtFromHesab);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, an
    // absent txt_fromHesab yields a message ending in id/txt_fromHesab, which is far easier to
    // trace than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops the layout mismatch when the binding is built, rather than leaving a null
    // field that would fail later at some unrelated call site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
