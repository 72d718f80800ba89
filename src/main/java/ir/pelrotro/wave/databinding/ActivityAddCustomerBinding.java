/*
 * Gives typed, non-null access to the views of the activity_add_customer layout through one holder
 * object. The inflate methods build the view tree from R.layout.activity_add_customer and pass its
 * root to bind. bind looks up each required view by resource ID in a fixed order and, only if all
 * are present, passes them with the root to the private constructor. A missing ID stops the
 * lookups at once and raises a NullPointerException naming that ID, so a returned binding always
 * has every field set. The fields are final and assigned once, so a binding stays tied to the one
 * view tree it was built from.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.pelrotro.wave.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements ViewBinding so generic code can get the layout's root through getRoot without knowing
 * the concrete class; every other view is reached through the public fields.
 */
public final class ActivityAddCustomerBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the view it receives to CoordinatorLayout, so
   * the layout's top element must be of that class or bind fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field here, this is non-null in any constructed binding, because bind only
   * reaches the constructor after each lookup returned a view; callers need no null checks before
   * using these fields.
   */
  @NonNull
  public final AppCompatEditText accNumber;

  @NonNull
  public final AppCompatEditText adrs1;

  @NonNull
  public final AppCompatEditText adrs2;

  @NonNull
  public final FloatingActionButton alrtSave;

  @NonNull
  public final AppCompatButton btnAddFromContacs;

  @NonNull
  public final AppCompatButton btnBirthdate;

  @NonNull
  public final AppCompatEditText cash;

  @NonNull
  public final AppCompatCheckBox chkIsBuyer;

  @NonNull
  public final AppCompatCheckBox chkIsSeller;

  @NonNull
  public final AppCompatCheckBox chkIsVisitor;

  @NonNull
  public final AppCompatEditText eccoNumber;

  @NonNull
  public final AppCompatEditText etJobTitle;

  @NonNull
  public final AppCompatEditText etShopName;

  /**
   * Unlike the other text inputs, which are AppCompatEditText, this one is an
   * AppCompatAutoCompleteTextView, so the layout element with ID et_showName must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView etShowName;

  @NonNull
  public final AppCompatEditText etTitle;

  /**
   * Comes from the net.cachapa expandablelayout library rather than the Android framework, so that
   * dependency must stay on the classpath for this class to compile.
   */
  @NonNull
  public final ExpandableLayout expandMoreInfo;

  @NonNull
  public final AppCompatEditText father;

  @NonNull
  public final AppCompatEditText fax;

  @NonNull
  public final ImageView getCode;

  @NonNull
  public final AppCompatEditText mail;

  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final AppCompatEditText meliCode;

  @NonNull
  public final RelativeLayout moreInfo;

  @NonNull
  public final ImageView neshan4;

  @NonNull
  public final RadioButton rdCashBedehkar;

  @NonNull
  public final RadioButton rdCashBestankar;

  @NonNull
  public final AppCompatEditText regnumber;

  /**
   * Held separately from the two RadioButton fields above; bind looks each of the three up by its
   * own ID, so renaming any one of them in the layout breaks the binding even if the others
   * remain.
   */
  @NonNull
  public final RadioGroup rgPnCash;

  @NonNull
  public final ImageView rmvPrdimg;

  /**
   * The field type must match the layout element, because the lookup casts to NestedScrollView; a
   * plain ScrollView with this ID would throw ClassCastException in bind rather than the
   * missing-ID exception.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView setLoc1;

  @NonNull
  public final ImageView setLoc2;

  @NonNull
  public final AppCompatEditText site;

  @NonNull
  public final ImageView slctImg;

  @NonNull
  public final AppCompatEditText subsCode;

  @NonNull
  public final ImageView suggestShowName;

  @NonNull
  public final TextView tAccNumber;

  @NonNull
  public final TextView tAdrs1;

  @NonNull
  public final TextView tAdrs2;

  @NonNull
  public final TextView tBirthdate;

  @NonNull
  public final TextView tCash;

  @NonNull
  public final TextView tEccoNumber;

  @NonNull
  public final TextView tFather;

  @NonNull
  public final TextView tFax;

  @NonNull
  public final TextView tJobTitle;

  @NonNull
  public final TextView tMail;

  @NonNull
  public final TextView tMeliCode;

  @NonNull
  public final TextView tRegnumber;

  @NonNull
  public final TextView tShopName;

  @NonNull
  public final TextView tShowName;

  @NonNull
  public final TextView tSite;

  @NonNull
  public final TextView tSubsCode;

  @NonNull
  public final TextView tTel1;

  @NonNull
  public final TextView tTel2;

  @NonNull
  public final TextView tTitle;

  @NonNull
  public final AppCompatEditText tel1;

  @NonNull
  public final AppCompatEditText tel2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtMore;

  /**
   * Private, so the only way to get an instance is through bind, which ensures every argument is
   * non-null and was found under rootView; the constructor itself checks nothing. Parameters
   * follow the same order as the lookups in bind, so adding a view means changing the field, this
   * signature, the assignments and the call in bind together.
   */
  private ActivityAddCustomerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText accNumber, @NonNull AppCompatEditText adrs1,
      @NonNull AppCompatEditText adrs2, @NonNull FloatingActionButton alrtSave,
      @NonNull AppCompatButton btnAddFromContacs, @NonNull AppCompatButton btnBirthdate,
      @NonNull AppCompatEditText cash, @NonNull AppCompatCheckBox chkIsBuyer,
      @NonNull AppCompatCheckBox chkIsSeller, @NonNull AppCompatCheckBox chkIsVisitor,
      @NonNull AppCompatEditText eccoNumber, @NonNull AppCompatEditText etJobTitle,
      @NonNull AppCompatEditText etShopName, @NonNull AppCompatAutoCompleteTextView etShowName,
      @NonNull AppCompatEditText etTitle, @NonNull ExpandableLayout expandMoreInfo,
      @NonNull AppCompatEditText father, @NonNull AppCompatEditText fax, @NonNull ImageView getCode,
      @NonNull AppCompatEditText mail, @NonNull AppBarLayout materialupAppbar,
      @NonNull AppCompatEditText meliCode, @NonNull RelativeLayout moreInfo,
      @NonNull ImageView neshan4, @NonNull RadioButton rdCashBedehkar,
      @NonNull RadioButton rdCashBestankar, @NonNull AppCompatEditText regnumber,
      @NonNull RadioGroup rgPnCash, @NonNull ImageView rmvPrdimg,
      @NonNull NestedScrollView scrollView, @NonNull ImageView setLoc1, @NonNull ImageView setLoc2,
      @NonNull AppCompatEditText site, @NonNull ImageView slctImg,
      @NonNull AppCompatEditText subsCode, @NonNull ImageView suggestShowName,
      @NonNull TextView tAccNumber, @NonNull TextView tAdrs1, @NonNull TextView tAdrs2,
      @NonNull TextView tBirthdate, @NonNull TextView tCash, @NonNull TextView tEccoNumber,
      @NonNull TextView tFather, @NonNull TextView tFax, @NonNull TextView tJobTitle,
      @NonNull TextView tMail, @NonNull TextView tMeliCode, @NonNull TextView tRegnumber,
      @NonNull TextView tShopName, @NonNull TextView tShowName, @NonNull TextView tSite,
      @NonNull TextView tSubsCode, @NonNull TextView tTel1, @NonNull TextView tTel2,
      @NonNull TextView tTitle, @NonNull AppCompatEditText tel1, @NonNull AppCompatEditText tel2,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView txtMore) {
    // Plain assignments with no validation; the binding holds references to the live views, so
    // changes made through a field show up in the displayed tree.
    this.rootView = rootView;
    this.accNumber = accNumber;
    this.adrs1 = adrs1;
    this.adrs2 = adrs2;
    this.alrtSave = alrtSave;
    this.btnAddFromContacs = btnAddFromContacs;
    this.btnBirthdate = btnBirthdate;
    this.cash = cash;
    this.chkIsBuyer = chkIsBuyer;
    this.chkIsSeller = chkIsSeller;
    this.chkIsVisitor = chkIsVisitor;
    this.eccoNumber = eccoNumber;
    this.etJobTitle = etJobTitle;
    this.etShopName = etShopName;
    this.etShowName = etShowName;
    this.etTitle = etTitle;
    this.expandMoreInfo = expandMoreInfo;
    this.father = father;
    this.fax = fax;
    this.getCode = getCode;
    this.mail = mail;
    this.materialupAppbar = materialupAppbar;
    this.meliCode = meliCode;
    this.moreInfo = moreInfo;
    this.neshan4 = neshan4;
    this.rdCashBedehkar = rdCashBedehkar;
    this.rdCashBestankar = rdCashBestankar;
    this.regnumber = regnumber;
    this.rgPnCash = rgPnCash;
    this.rmvPrdimg = rmvPrdimg;
    this.scrollView = scrollView;
    this.setLoc1 = setLoc1;
    this.setLoc2 = setLoc2;
    this.site = site;
    this.slctImg = slctImg;
    this.subsCode = subsCode;
    this.suggestShowName = suggestShowName;
    this.tAccNumber = tAccNumber;
    this.tAdrs1 = tAdrs1;
    this.tAdrs2 = tAdrs2;
    this.tBirthdate = tBirthdate;
    this.tCash = tCash;
    this.tEccoNumber = tEccoNumber;
    this.tFather = tFather;
    this.tFax = tFax;
    this.tJobTitle = tJobTitle;
    this.tMail = tMail;
    this.tMeliCode = tMeliCode;
    this.tRegnumber = tRegnumber;
    this.tShopName = tShopName;
    this.tShowName = tShowName;
    this.tSite = tSite;
    this.tSubsCode = tSubsCode;
    this.tTel1 = tTel1;
    this.tTel2 = tTel2;
    this.tTitle = tTitle;
    this.tel1 = tel1;
    this.tel2 = tel2;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtMore = txtMore;
  }

  /**
   * Returns the same CoordinatorLayout instance that bind received, not a new view; the public
   * fields are all views that were found under it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and without attaching, so the root comes
   * back detached and no parent supplies layout parameters for it; the caller decides where the
   * returned root goes.
   */
  @NonNull
  public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException after inflation has already happened. When attachToParent is false,
   * parent may be null and only serves the inflater for building the root's layout parameters.
   */
  @NonNull
  public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater.inflate returns the parent
    // rather than the layout's root when attaching, and bind needs the inflated root itself to
    // cast it to CoordinatorLayout and search under it.
    View root = inflater.inflate(R.layout.activity_add_customer, parent, false);
    // Attaching afterwards honours the caller's choice while root still refers to the new layout
    // root; for example, a FrameLayout parent with true adds the CoordinatorLayout as that
    // FrameLayout's last child and still binds from the CoordinatorLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after attachToParent was true, root has already been added to parent, so
    // the parent keeps the inflated tree even though no binding is returned.
    return bind(root);
  }

  /**
   * Works on a view tree inflated elsewhere too, as long as its root is a CoordinatorLayout and it
   * holds every ID looked up below with a matching view class; it inflates nothing itself.
   */
  @NonNull
  public static ActivityAddCustomerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the code after the block turns into the error message.
    int id;
    // Labeled block used as a single failure exit: each failed lookup breaks out of it, skipping
    // all later lookups and the constructor, while success returns from inside it, so the lines
    // after the block run only when a view is missing.
    missingId: {
      id = R.id.accNumber;
      // findChildViewById returns null when no view with the ID is found under rootView; its type
      // parameter is inferred from the local variable, so a view with the right ID but a different
      // class fails with ClassCastException at this assignment instead of taking the break.
      AppCompatEditText accNumber = ViewBindings.findChildViewById(rootView, id);
      if (accNumber == null) {
        break missingId;
      }

      id = R.id.adrs1;
      AppCompatEditText adrs1 = ViewBindings.findChildViewById(rootView, id);
      if (adrs1 == null) {
        break missingId;
      }

      id = R.id.adrs2;
      AppCompatEditText adrs2 = ViewBindings.findChildViewById(rootView, id);
      if (adrs2 == null) {
        break missingId;
      }

      id = R.id.alrt_save;
      FloatingActionButton alrtSave = ViewBindings.findChildViewById(rootView, id);
      if (alrtSave == null) {
        break missingId;
      }

      id = R.id.btn_addFromContacs;
      AppCompatButton btnAddFromContacs = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFromContacs == null) {
        break missingId;
      }

      id = R.id.btn_birthdate;
      AppCompatButton btnBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (btnBirthdate == null) {
        break missingId;
      }

      id = R.id.cash;
      AppCompatEditText cash = ViewBindings.findChildViewById(rootView, id);
      if (cash == null) {
        break missingId;
      }

      id = R.id.chk_isBuyer;
      AppCompatCheckBox chkIsBuyer = ViewBindings.findChildViewById(rootView, id);
      if (chkIsBuyer == null) {
        break missingId;
      }

      id = R.id.chk_isSeller;
      AppCompatCheckBox chkIsSeller = ViewBindings.findChildViewById(rootView, id);
      if (chkIsSeller == null) {
        break missingId;
      }

      id = R.id.chk_isVisitor;
      AppCompatCheckBox chkIsVisitor = ViewBindings.findChildViewById(rootView, id);
      if (chkIsVisitor == null) {
        break missingId;
      }

      id = R.id.eccoNumber;
      AppCompatEditText eccoNumber = ViewBindings.findChildViewById(rootView, id);
      if (eccoNumber == null) {
        break missingId;
      }

      id = R.id.et_jobTitle;
      AppCompatEditText etJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (etJobTitle == null) {
        break missingId;
      }

      id = R.id.et_shopName;
      AppCompatEditText etShopName = ViewBindings.findChildViewById(rootView, id);
      if (etShopName == null) {
        break missingId;
      }

      id = R.id.et_showName;
      AppCompatAutoCompleteTextView etShowName = ViewBindings.findChildViewById(rootView, id);
      if (etShowName == null) {
        break missingId;
      }

      id = R.id.et_title;
      AppCompatEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.expand_moreInfo;
      ExpandableLayout expandMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (expandMoreInfo == null) {
        break missingId;
      }

      id = R.id.father;
      AppCompatEditText father = ViewBindings.findChildViewById(rootView, id);
      if (father == null) {
        break missingId;
      }

      id = R.id.fax;
      AppCompatEditText fax = ViewBindings.findChildViewById(rootView, id);
      if (fax == null) {
        break missingId;
      }

      id = R.id.getCode;
      ImageView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.mail;
      AppCompatEditText mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      // materialup_appbar and toolbar are looked up independently; bind does not check how these
      // views are nested, only that both IDs exist with the expected classes.
      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.meliCode;
      AppCompatEditText meliCode = ViewBindings.findChildViewById(rootView, id);
      if (meliCode == null) {
        break missingId;
      }

      id = R.id.more_info;
      RelativeLayout moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.neshan4;
      ImageView neshan4 = ViewBindings.findChildViewById(rootView, id);
      if (neshan4 == null) {
        break missingId;
      }

      id = R.id.rd_cash_bedehkar;
      RadioButton rdCashBedehkar = ViewBindings.findChildViewById(rootView, id);
      if (rdCashBedehkar == null) {
        break missingId;
      }

      id = R.id.rd_cash_bestankar;
      RadioButton rdCashBestankar = ViewBindings.findChildViewById(rootView, id);
      if (rdCashBestankar == null) {
        break missingId;
      }

      id = R.id.regnumber;
      AppCompatEditText regnumber = ViewBindings.findChildViewById(rootView, id);
      if (regnumber == null) {
        break missingId;
      }

      id = R.id.rg_pn_cash;
      RadioGroup rgPnCash = ViewBindings.findChildViewById(rootView, id);
      if (rgPnCash == null) {
        break missingId;
      }

      id = R.id.rmv_prdimg;
      ImageView rmvPrdimg = ViewBindings.findChildViewById(rootView, id);
      if (rmvPrdimg == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setLoc1;
      ImageView setLoc1 = ViewBindings.findChildViewById(rootView, id);
      if (setLoc1 == null) {
        break missingId;
      }

      id = R.id.setLoc2;
      ImageView setLoc2 = ViewBindings.findChildViewById(rootView, id);
      if (setLoc2 == null) {
        break missingId;
      }

      id = R.id.site;
      AppCompatEditText site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = R.id.slct_img;
      ImageView slctImg = ViewBindings.findChildViewById(rootView, id);
      if (slctImg == null) {
        break missingId;
      }

      id = R.id.subsCode;
      AppCompatEditText subsCode = ViewBindings.findChildViewById(rootView, id);
      if (subsCode == null) {
        break missingId;
      }

      id = R.id.suggestShowName;
      ImageView suggestShowName = ViewBindings.findChildViewById(rootView, id);
      if (suggestShowName == null) {
        break missingId;
      }

      // The t_ IDs are matched one by one like the rest; a layout lacking even one of these
      // TextViews makes the whole bind fail, not just that field.
      id = R.id.t_accNumber;
      TextView tAccNumber = ViewBindings.findChildViewById(rootView, id);
      if (tAccNumber == null) {
        break missingId;
      }

      id = R.id.t_adrs1;
      TextView tAdrs1 = ViewBindings.findChildViewById(rootView, id);
      if (tAdrs1 == null) {
        break missingId;
      }

      id = R.id.t_adrs2;
      TextView tAdrs2 = ViewBindings.findChildViewById(rootView, id);
      if (tAdrs2 == null) {
        break missingId;
      }

      id = R.id.t_birthdate;
      TextView tBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (tBirthdate == null) {
        break missingId;
      }

      id = R.id.t_cash;
      TextView tCash = ViewBindings.findChildViewById(rootView, id);
      if (tCash == null) {
        break missingId;
      }

      id = R.id.t_eccoNumber;
      TextView tEccoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tEccoNumber == null) {
        break missingId;
      }

      id = R.id.t_father;
      TextView tFather = ViewBindings.findChildViewById(rootView, id);
      if (tFather == null) {
        break missingId;
      }

      id = R.id.t_fax;
      TextView tFax = ViewBindings.findChildViewById(rootView, id);
      if (tFax == null) {
        break missingId;
      }

      id = R.id.t_jobTitle;
      TextView tJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tJobTitle == null) {
        break missingId;
      }

      id = R.id.t_mail;
      TextView tMail = ViewBindings.findChildViewById(rootView, id);
      if (tMail == null) {
        break missingId;
      }

      id = R.id.t_meliCode;
      TextView tMeliCode = ViewBindings.findChildViewById(rootView, id);
      if (tMeliCode == null) {
        break missingId;
      }

      id = R.id.t_regnumber;
      TextView tRegnumber = ViewBindings.findChildViewById(rootView, id);
      if (tRegnumber == null) {
        break missingId;
      }

      id = R.id.t_shopName;
      TextView tShopName = ViewBindings.findChildViewById(rootView, id);
      if (tShopName == null) {
        break missingId;
      }

      id = R.id.t_showName;
      TextView tShowName = ViewBindings.findChildViewById(rootView, id);
      if (tShowName == null) {
        break missingId;
      }

      id = R.id.t_site;
      TextView tSite = ViewBindings.findChildViewById(rootView, id);
      if (tSite == null) {
        break missingId;
      }

      id = R.id.t_subsCode;
      TextView tSubsCode = ViewBindings.findChildViewById(rootView, id);
      if (tSubsCode == null) {
        break missingId;
      }

      id = R.id.t_tel1;
      TextView tTel1 = ViewBindings.findChildViewById(rootView, id);
      if (tTel1 == null) {
        break missingId;
      }

      id = R.id.t_tel2;
      TextView tTel2 = ViewBindings.findChildViewById(rootView, id);
      if (tTel2 == null) {
        break missingId;
      }

      id = R.id.t_title;
      TextView tTitle = ViewBindings.findChildViewById(rootView, id);
      if (tTitle == null) {
        break missingId;
      }

      id = R.id.tel1;
      AppCompatEditText tel1 = ViewBindings.findChildViewById(rootView, id);
      if (tel1 == null) {
        break missingId;
      }

      id = R.id.tel2;
      AppCompatEditText tel2 = ViewBindings.findChildViewById(rootView, id);
      if (tel2 == null) {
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

      // Last lookup; reaching the return below means all preceding checks passed, so no argument
      // handed to the constructor can be null.
      id = R.id.txt_more;
      TextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      // The root cast happens only now, after every lookup, so a tree with the right views but a
      // non-CoordinatorLayout root fails here with ClassCastException rather than with the
      // missing-ID message. Argument order must match the constructor exactly, since many
      // neighbours share a type and a swap would still compile.
      return new ActivityAddCustomerBinding((CoordinatorLayout) rootView, accNumber, adrs1, adrs2,
          alrtSave, btnAddFromContacs, btnBirthdate, cash, chkIsBuyer, chkIsSeller, chkIsVisitor,
          eccoNumber, etJobTitle, etShopName, etShowName, etTitle, expandMoreInfo, father, fax,
          getCode, mail, materialupAppbar, meliCode, moreInfo, neshan4, rdCashBedehkar,
          rdCashBestankar, regnumber, rgPnCash, rmvPrdimg, scrollView, setLoc1, setLoc2, site,
          slctImg, subsCode, suggestShowName, tAccNumber, tAdrs1, tAdrs2, tBirthdate, tCash,
          tEccoNumber, tFather, tFax, tJobTitle, tMail, tMeliCode, tRegnumber, tShopName, tShowName,
          tSite, tSubsCode, tTel1, tTel2, tTitle, tel1, tel2, toolbar, toolbarTitle, txtMore);
    }
    // Reached only through a break, with id holding the first ID that was not found;
    // getResourceName gives the package:type/entry form, so a missing adrs2, for example, yields a
    // name ending in id/adrs2.
    String missingId = rootView.getResources().getResourceName(id);
    // Because lookups stop at the first miss, the message names one ID even if several are absent,
    // and after that one is added the next bind may report another. The type thrown is
    // NullPointerException, so a caller catching a different exception type will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
