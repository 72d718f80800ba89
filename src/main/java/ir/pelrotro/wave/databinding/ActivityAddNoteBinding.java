/*
 * Binds the views of the activity_add_note layout to typed public fields and works the same way as
 * the invoice-row binding. inflate creates the tree unattached, optionally adds it to a parent,
 * and delegates to bind. bind looks up each ID in a fixed order, returns a fully populated
 * instance, or throws on the first ID it cannot find. The slctCustomer entry is stored as a nested
 * IncSlctCustomerBinding rather than a raw View.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;

import ir.pelrotro.wave.R;

/**
 * Every field is final and set once in the constructor, so the same instance should be reused for
 * the lifetime of the tree it was bound to rather than rebinding per access.
 */
public final class ActivityAddNoteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnAddDate;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnRmv;

  @NonNull
  public final TextView btnShowDate;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  /**
   * The ChipGroup class comes from the Material components library, so the layout must use that
   * widget under chip_group or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatCheckBox chkDarvajh;

  @NonNull
  public final CardView cvCustomers;

  @NonNull
  public final CardView cvPeriod;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final AppCompatAutoCompleteTextView etTags;

  /**
   * The same R.id.et_title constant is also used by the invoice-row layout, where it is bound as
   * an AppCompatAutoCompleteTextView. IDs are shared across layouts, but each binding checks the
   * class only against its own layout.
   */
  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final ImageView iconDesc;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgExpireDate;

  @NonNull
  public final LinearLayout llDarvajh;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final ImageView nemadak;

  @NonNull
  public final RadioButton rbDoing;

  @NonNull
  public final RadioButton rbIsdone;

  @NonNull
  public final RadioGroup rgType;

  /**
   * Holds the child binding for the included customer-selection layout; its inner views are
   * reached through this object, not through fields here.
   */
  @NonNull
  public final IncSlctCustomerBinding slctCustomer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Reached only from bind, after every argument has passed a null check, which is what allows all
   * fields to be declared non-null.
   */
  private ActivityAddNoteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnAddDate, @NonNull ImageView btnDone, @NonNull ImageView btnRmv,
      @NonNull TextView btnShowDate, @NonNull CardView cardView, @NonNull CardView cardView2,
      @NonNull ChipGroup chipGroup, @NonNull AppCompatCheckBox chkDarvajh,
      @NonNull CardView cvCustomers, @NonNull CardView cvPeriod, @NonNull EditText etDesc,
      @NonNull AppCompatAutoCompleteTextView etTags, @NonNull AppCompatEditText etTitle,
      @NonNull ImageView iconDesc, @NonNull ImageView imageView2, @NonNull ImageView imgExpireDate,
      @NonNull LinearLayout llDarvajh, @NonNull AppBarLayout materialupAppbar,
      @NonNull ImageView nemadak, @NonNull RadioButton rbDoing, @NonNull RadioButton rbIsdone,
      @NonNull RadioGroup rgType, @NonNull IncSlctCustomerBinding slctCustomer,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnAddDate = btnAddDate;
    this.btnDone = btnDone;
    this.btnRmv = btnRmv;
    this.btnShowDate = btnShowDate;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.chipGroup = chipGroup;
    this.chkDarvajh = chkDarvajh;
    this.cvCustomers = cvCustomers;
    this.cvPeriod = cvPeriod;
    this.etDesc = etDesc;
    this.etTags = etTags;
    this.etTitle = etTitle;
    this.iconDesc = iconDesc;
    this.imageView2 = imageView2;
    this.imgExpireDate = imgExpireDate;
    this.llDarvajh = llDarvajh;
    this.materialupAppbar = materialupAppbar;
    this.nemadak = nemadak;
    this.rbDoing = rbDoing;
    this.rbIsdone = rbIsdone;
    this.rgType = rgType;
    this.slctCustomer = slctCustomer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which suits an activity that passes getRoot
    // to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, because an inflater asked to
    // attach returns the parent, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.activity_add_note, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return and lands on the throw, so a lookup failure
    // exits from one place with id still naming the culprit.
    missingId: {
      // Each step sets id first, then looks it up, then null-checks it; the order of these steps
      // is the order in which missing views are detected and reported.
      id = R.id.btn_AddDate;
      TextView btnAddDate = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDate == null) {
        break missingId;
      }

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

      id = R.id.btn_showDate;
      TextView btnShowDate = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDate == null) {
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

      id = R.id.chip_group;
      // On assignment to a typed local, a view of the wrong class under this ID throws
      // ClassCastException, not the missing-view exception.
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chk_darvajh;
      AppCompatCheckBox chkDarvajh = ViewBindings.findChildViewById(rootView, id);
      if (chkDarvajh == null) {
        break missingId;
      }

      id = R.id.cv_customers;
      CardView cvCustomers = ViewBindings.findChildViewById(rootView, id);
      if (cvCustomers == null) {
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

      id = R.id.et_tags;
      AppCompatAutoCompleteTextView etTags = ViewBindings.findChildViewById(rootView, id);
      if (etTags == null) {
        break missingId;
      }

      id = R.id.et_title;
      AppCompatEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iconDesc;
      ImageView iconDesc = ViewBindings.findChildViewById(rootView, id);
      if (iconDesc == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.img_expireDate;
      ImageView imgExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (imgExpireDate == null) {
        break missingId;
      }

      id = R.id.ll_darvajh;
      LinearLayout llDarvajh = ViewBindings.findChildViewById(rootView, id);
      if (llDarvajh == null) {
        break missingId;
      }

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.nemadak;
      ImageView nemadak = ViewBindings.findChildViewById(rootView, id);
      if (nemadak == null) {
        break missingId;
      }

      id = R.id.rb_doing;
      RadioButton rbDoing = ViewBindings.findChildViewById(rootView, id);
      if (rbDoing == null) {
        break missingId;
      }

      id = R.id.rb_isdone;
      RadioButton rbIsdone = ViewBindings.findChildViewById(rootView, id);
      if (rbIsdone == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.slctCustomer;
      // The included root is found by the include's ID as a plain View; its class is left to
      // IncSlctCustomerBinding to deal with.
      View slctCustomer = ViewBindings.findChildViewById(rootView, id);
      if (slctCustomer == null) {
        break missingId;
      }
      // The nested binding is created in the middle of the sequence, so anything
      // IncSlctCustomerBinding.bind rejects stops binding before toolbar and toolbar_title are
      // checked.
      IncSlctCustomerBinding binding_slctCustomer = IncSlctCustomerBinding.bind(slctCustomer);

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

      // The root is cast to CoordinatorLayout only after all lookups pass, so passing bind some
      // other kind of root throws ClassCastException at this point.
      return new ActivityAddNoteBinding((CoordinatorLayout) rootView, btnAddDate, btnDone, btnRmv,
          btnShowDate, cardView, cardView2, chipGroup, chkDarvajh, cvCustomers, cvPeriod, etDesc,
          etTags, etTitle, iconDesc, imageView2, imgExpireDate, llDarvajh, materialupAppbar,
          nemadak, rbDoing, rbIsdone, rgType, binding_slctCustomer, toolbar, toolbarTitle);
    }
    // Worked case: with rg_type absent but every earlier ID found, id equals R.id.rg_type, and the
    // message ends with its full name, such as ir.pelrotro.wave:id/rg_type. Later missing IDs are
    // not listed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the rule that a returned binding has no null fields; callers that expect
    // optional views would need that view left out of this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
