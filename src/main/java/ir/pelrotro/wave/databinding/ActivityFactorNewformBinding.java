/*
 * Binds the views of the activity_factor_newform layout to typed final fields, so callers reach
 * them without calling findViewById. Either inflate method builds the view tree from that layout
 * resource and hands its root to bind. bind looks up every required child by its R.id in a fixed
 * order, stops at the first one that is absent, and throws a NullPointerException naming that ID.
 * When every lookup succeeds, bind passes the views in the same order to the private constructor,
 * which stores them, and getRoot then returns the layout's root RelativeLayout. An instance holds
 * nothing beyond these view references.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.pelrotro.wave.Other.SquaredImageViewWidth;
import ir.pelrotro.wave.R;

public final class ActivityFactorNewformBinding implements ViewBinding {
  /**
   * The view returned by getRoot. bind sets it to the same object it stores in rlRoot, so both
   * fields refer to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The first seventeen fields are TextViews, NBedehkary through Ttransport. They keep the exact
   * capitalization of their layout IDs, because those IDs contain no underscores to convert. Field
   * order matches the constructor's parameter order and the lookup order in bind.
   */
  @NonNull
  public final TextView NBedehkary;

  @NonNull
  public final TextView NFixdesc;

  @NonNull
  public final TextView NGeneralDiscount;

  @NonNull
  public final TextView NRecivesDtl;

  @NonNull
  public final TextView Nbedehkar;

  @NonNull
  public final TextView Ndesc;

  @NonNull
  public final TextView Nmaliat;

  @NonNull
  public final TextView NsumRows;

  @NonNull
  public final TextView NtakhfifRow;

  @NonNull
  public final TextView NtotlHoruf;

  @NonNull
  public final TextView Ntransport;

  @NonNull
  public final TextView TGeneralDiscount;

  @NonNull
  public final TextView Tmaliat;

  @NonNull
  public final TextView Tmande;

  @NonNull
  public final TextView TtakhfifRow;

  @NonNull
  public final TextView TtoalSum;

  @NonNull
  public final TextView Ttransport;

  /**
   * addItm and addItmWbarcode are Material FloatingActionButtons, so FAB methods such as show and
   * hide are available without a cast.
   */
  @NonNull
  public final FloatingActionButton addItm;

  @NonNull
  public final FloatingActionButton addItmWbarcode;

  @NonNull
  public final ImageView back;

  /**
   * The layout ID for this button is btn_recives. Snake-case IDs become camel-case field names, so
   * searching the layout for the field name will not find it; search for the ID instead.
   */
  @NonNull
  public final Button btnRecives;

  @NonNull
  public final TextView buyerAdrs;

  @NonNull
  public final TextView buyerBgTitle;

  @NonNull
  public final LinearLayout buyerCadr;

  /**
   * Typed as AutoCompleteTextView rather than TextView, so callers can attach a suggestions
   * adapter and read the typed text without casting.
   */
  @NonNull
  public final AutoCompleteTextView buyerName;

  @NonNull
  public final TextView buyerTell;

  @NonNull
  public final ImageButton changeCustomerSign;

  /**
   * chkNaghd and chkNonaghd are held as two independent AppCompatRadioButtons. Nothing in this
   * class ties their checked states together.
   */
  @NonNull
  public final AppCompatRadioButton chkNaghd;

  @NonNull
  public final AppCompatRadioButton chkNonaghd;

  @NonNull
  public final TextView codeTitle;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView disabler;

  @NonNull
  public final TextView discountTitle;

  @NonNull
  public final FloatingActionButton fabUp;

  @NonNull
  public final TextView factorNumber;

  @NonNull
  public final TextView factorType;

  @NonNull
  public final LinearLayout footerll;

  @NonNull
  public final ImageView hlpSpnStatus;

  @NonNull
  public final ImageView icCustomerSrch;

  /**
   * The three signature and stamp images use the project's SquaredImageViewWidth type from
   * ir.pelrotro.wave.Other. The field type matches the class named in the layout, so that class's
   * own methods are callable directly.
   */
  @NonNull
  public final SquaredImageViewWidth imgCustomerSignature;

  @NonNull
  public final SquaredImageViewWidth imgSignature;

  @NonNull
  public final SquaredImageViewWidth imgStamp;

  /**
   * Declared as a plain View, as are rlFtrDivider, spltPre2Invoice, spltSaveClose, spltSaveNew and
   * vKhat. Only the View API (visibility, background, layout params) is reachable on these without
   * a cast.
   */
  @NonNull
  public final View lineSignature;

  @NonNull
  public final LinearLayout llBottoms;

  @NonNull
  public final LinearLayout llCosts;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llFabUp;

  @NonNull
  public final LinearLayout llFabs;

  @NonNull
  public final LinearLayout llInitCost;

  @NonNull
  public final LinearLayout llOpts;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final LinearLayout llSignature;

  @NonNull
  public final LinearLayout llVisitor;

  /**
   * Material AppBarLayout that wraps the toolbar area. It is a child of the root and was found by
   * ID like the other views.
   */
  @NonNull
  public final AppBarLayout materialupAppbar;

  @NonNull
  public final TextView preToInvoice;

  @NonNull
  public final TextView printIcon;

  @NonNull
  public final TextView radif;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final View rlFtrDivider;

  @NonNull
  public final RelativeLayout rlHdr;

  @NonNull
  public final RelativeLayout rlPrice;

  /**
   * Not found by ID. bind casts the root itself into this field, so rlRoot and getRoot() return
   * the identical object.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final LinearLayout sartitr;

  @NonNull
  public final TextView saveClose;

  @NonNull
  public final TextView saveNew;

  @NonNull
  public final TextView sellerAdrs;

  @NonNull
  public final TextView sellerBgTitle;

  @NonNull
  public final LinearLayout sellerCadr;

  @NonNull
  public final TextView sellerName;

  @NonNull
  public final TextView sellerTell;

  @NonNull
  public final ImageView shadowLlOpts;

  @NonNull
  public final ImageView shopLogo;

  @NonNull
  public final View spltPre2Invoice;

  @NonNull
  public final View spltSaveClose;

  @NonNull
  public final View spltSaveNew;

  /**
   * spnStatus is an AppCompatSpinner, while spnVisitor is a plain android.widget.Spinner. Code
   * that treats the two alike must use their common Spinner API.
   */
  @NonNull
  public final AppCompatSpinner spnStatus;

  @NonNull
  public final Spinner spnVisitor;

  /**
   * The field name repeats the layout ID's spelling, srcollview, so any rename must change the XML
   * ID and this field together.
   */
  @NonNull
  public final NestedScrollView srcollview;

  @NonNull
  public final TextView sumRows;

  @NonNull
  public final TextView textHadith;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleBuyer;

  @NonNull
  public final TextView titleSeller;

  /**
   * This is androidx.appcompat.widget.Toolbar, not android.widget.Toolbar, so it is the type that
   * AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView totalWdscntTitle;

  @NonNull
  public final TextView txtCustomerSignature;

  @NonNull
  public final TextView txtYourSignature;

  @NonNull
  public final View vKhat;

  @NonNull
  public final TextView vahed;

  @NonNull
  public final TextView vahedPrice;

  @NonNull
  public final TextView wavetxtbtmfactor;

  /**
   * The constructor is private, so bind is the only way to get an instance. Its parameters are
   * positional and many share the type TextView. When the layout gains or loses a view, the field,
   * this parameter list, the lookup in bind and the argument list at the end of bind must all
   * change in the same order. Two swapped TextView arguments would still compile but would bind
   * each field to the other's view.
   */
  private ActivityFactorNewformBinding(@NonNull RelativeLayout rootView, @NonNull TextView NBedehkary,
      @NonNull TextView NFixdesc, @NonNull TextView NGeneralDiscount, @NonNull TextView NRecivesDtl,
      @NonNull TextView Nbedehkar, @NonNull TextView Ndesc, @NonNull TextView Nmaliat,
      @NonNull TextView NsumRows, @NonNull TextView NtakhfifRow, @NonNull TextView NtotlHoruf,
      @NonNull TextView Ntransport, @NonNull TextView TGeneralDiscount, @NonNull TextView Tmaliat,
      @NonNull TextView Tmande, @NonNull TextView TtakhfifRow, @NonNull TextView TtoalSum,
      @NonNull TextView Ttransport, @NonNull FloatingActionButton addItm,
      @NonNull FloatingActionButton addItmWbarcode, @NonNull ImageView back,
      @NonNull Button btnRecives, @NonNull TextView buyerAdrs, @NonNull TextView buyerBgTitle,
      @NonNull LinearLayout buyerCadr, @NonNull AutoCompleteTextView buyerName,
      @NonNull TextView buyerTell, @NonNull ImageButton changeCustomerSign,
      @NonNull AppCompatRadioButton chkNaghd, @NonNull AppCompatRadioButton chkNonaghd,
      @NonNull TextView codeTitle, @NonNull TextView date, @NonNull TextView disabler,
      @NonNull TextView discountTitle, @NonNull FloatingActionButton fabUp,
      @NonNull TextView factorNumber, @NonNull TextView factorType, @NonNull LinearLayout footerll,
      @NonNull ImageView hlpSpnStatus, @NonNull ImageView icCustomerSrch,
      @NonNull SquaredImageViewWidth imgCustomerSignature,
      @NonNull SquaredImageViewWidth imgSignature, @NonNull SquaredImageViewWidth imgStamp,
      @NonNull View lineSignature, @NonNull LinearLayout llBottoms, @NonNull LinearLayout llCosts,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llFabUp, @NonNull LinearLayout llFabs,
      @NonNull LinearLayout llInitCost, @NonNull LinearLayout llOpts,
      @NonNull LinearLayout llPayType, @NonNull LinearLayout llSign,
      @NonNull LinearLayout llSignature, @NonNull LinearLayout llVisitor,
      @NonNull AppBarLayout materialupAppbar, @NonNull TextView preToInvoice,
      @NonNull TextView printIcon, @NonNull TextView radif, @NonNull RecyclerView rc,
      @NonNull View rlFtrDivider, @NonNull RelativeLayout rlHdr, @NonNull RelativeLayout rlPrice,
      @NonNull RelativeLayout rlRoot, @NonNull LinearLayout sartitr, @NonNull TextView saveClose,
      @NonNull TextView saveNew, @NonNull TextView sellerAdrs, @NonNull TextView sellerBgTitle,
      @NonNull LinearLayout sellerCadr, @NonNull TextView sellerName, @NonNull TextView sellerTell,
      @NonNull ImageView shadowLlOpts, @NonNull ImageView shopLogo, @NonNull View spltPre2Invoice,
      @NonNull View spltSaveClose, @NonNull View spltSaveNew, @NonNull AppCompatSpinner spnStatus,
      @NonNull Spinner spnVisitor, @NonNull NestedScrollView srcollview, @NonNull TextView sumRows,
      @NonNull TextView textHadith, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView titleBuyer, @NonNull TextView titleSeller, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView totalWdscntTitle,
      @NonNull TextView txtCustomerSignature, @NonNull TextView txtYourSignature,
      @NonNull View vKhat, @NonNull TextView vahed, @NonNull TextView vahedPrice,
      @NonNull TextView wavetxtbtmfactor) {
    // Only stores the references and does no null checks. Non-null holds only because bind has
    // already rejected any missing view before calling here.
    this.rootView = rootView;
    this.NBedehkary = NBedehkary;
    this.NFixdesc = NFixdesc;
    this.NGeneralDiscount = NGeneralDiscount;
    this.NRecivesDtl = NRecivesDtl;
    this.Nbedehkar = Nbedehkar;
    this.Ndesc = Ndesc;
    this.Nmaliat = Nmaliat;
    this.NsumRows = NsumRows;
    this.NtakhfifRow = NtakhfifRow;
    this.NtotlHoruf = NtotlHoruf;
    this.Ntransport = Ntransport;
    this.TGeneralDiscount = TGeneralDiscount;
    this.Tmaliat = Tmaliat;
    this.Tmande = Tmande;
    this.TtakhfifRow = TtakhfifRow;
    this.TtoalSum = TtoalSum;
    this.Ttransport = Ttransport;
    this.addItm = addItm;
    this.addItmWbarcode = addItmWbarcode;
    this.back = back;
    this.btnRecives = btnRecives;
    this.buyerAdrs = buyerAdrs;
    this.buyerBgTitle = buyerBgTitle;
    this.buyerCadr = buyerCadr;
    this.buyerName = buyerName;
    this.buyerTell = buyerTell;
    this.changeCustomerSign = changeCustomerSign;
    this.chkNaghd = chkNaghd;
    this.chkNonaghd = chkNonaghd;
    this.codeTitle = codeTitle;
    this.date = date;
    this.disabler = disabler;
    this.discountTitle = discountTitle;
    this.fabUp = fabUp;
    this.factorNumber = factorNumber;
    this.factorType = factorType;
    this.footerll = footerll;
    this.hlpSpnStatus = hlpSpnStatus;
    this.icCustomerSrch = icCustomerSrch;
    this.imgCustomerSignature = imgCustomerSignature;
    this.imgSignature = imgSignature;
    this.imgStamp = imgStamp;
    this.lineSignature = lineSignature;
    this.llBottoms = llBottoms;
    this.llCosts = llCosts;
    this.llDate = llDate;
    this.llFabUp = llFabUp;
    this.llFabs = llFabs;
    this.llInitCost = llInitCost;
    this.llOpts = llOpts;
    this.llPayType = llPayType;
    this.llSign = llSign;
    this.llSignature = llSignature;
    this.llVisitor = llVisitor;
    this.materialupAppbar = materialupAppbar;
    this.preToInvoice = preToInvoice;
    this.printIcon = printIcon;
    this.radif = radif;
    this.rc = rc;
    this.rlFtrDivider = rlFtrDivider;
    this.rlHdr = rlHdr;
    this.rlPrice = rlPrice;
    this.rlRoot = rlRoot;
    this.sartitr = sartitr;
    this.saveClose = saveClose;
    this.saveNew = saveNew;
    this.sellerAdrs = sellerAdrs;
    this.sellerBgTitle = sellerBgTitle;
    this.sellerCadr = sellerCadr;
    this.sellerName = sellerName;
    this.sellerTell = sellerTell;
    this.shadowLlOpts = shadowLlOpts;
    this.shopLogo = shopLogo;
    this.spltPre2Invoice = spltPre2Invoice;
    this.spltSaveClose = spltSaveClose;
    this.spltSaveNew = spltSaveNew;
    this.spnStatus = spnStatus;
    this.spnVisitor = spnVisitor;
    this.srcollview = srcollview;
    this.sumRows = sumRows;
    this.textHadith = textHadith;
    this.time = time;
    this.title = title;
    this.titleBuyer = titleBuyer;
    this.titleSeller = titleSeller;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.totalWdscntTitle = totalWdscntTitle;
    this.txtCustomerSignature = txtCustomerSignature;
    this.txtYourSignature = txtYourSignature;
    this.vKhat = vKhat;
    this.vahed = vahed;
    this.vahedPrice = vahedPrice;
    this.wavetxtbtmfactor = wavetxtbtmfactor;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the root's
   * layout API without casting. The result can be passed to setContentView or added to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. With no parent, the inflater creates no
   * LayoutParams for the layout's root, so the layout_* attributes on that root take effect only
   * once some container adds the view.
   */
  @NonNull
  public static ActivityFactorNewformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it.
   * When parent is given but attachToParent is false, parent only supplies LayoutParams for the
   * root and the returned root stays detached.
   */
  @NonNull
  public static ActivityFactorNewformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false, even when the caller wants attachment. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind would then search
    // the parent's children rather than this layout's.
    View root = inflater.inflate(R.layout.activity_factor_newform, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the layout's own RelativeLayout
      // while still producing the attached result the caller asked for.
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout missing a required ID fails here with the same
    // NullPointerException that a direct bind call would raise.
    return bind(root);
  }

  /**
   * Accepts a view tree that has already been inflated and checks each required child in turn. The
   * root must be a RelativeLayout, and every listed ID must exist as a descendant of the root with
   * a class compatible with its field type.
   */
  @NonNull
  public static ActivityFactorNewformBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block replaces a separate error path for each lookup. Every null result leaves the
    // block with break, and execution falls through to the shared throw after it, which reads
    // whichever ID was assigned last.
    missingId: {
      // id is assigned before each lookup so that, after a break, it holds the ID that failed. The
      // block's first statement assigns it, which is what lets Java treat id as definitely
      // assigned at the throw. Any new lookup must also set id before its break.
      id = R.id.NBedehkary;
      // ViewBindings.findChildViewById searches the root's child views and their descendants, not
      // the root itself. Its generic return adapts to the declared local type, so a view of an
      // incompatible class fails with a ClassCastException here rather than with the missing-ID
      // exception.
      TextView NBedehkary = ViewBindings.findChildViewById(rootView, id);
      if (NBedehkary == null) {
        // Leaves at the first absent view, so only one missing ID is reported per call. For
        // example, if NBedehkary and NFixdesc are found but NGeneralDiscount is not, the exception
        // names NGeneralDiscount, and any later missing IDs surface only after that one is
        // restored.
        break missingId;
      }

      id = R.id.NFixdesc;
      TextView NFixdesc = ViewBindings.findChildViewById(rootView, id);
      if (NFixdesc == null) {
        break missingId;
      }

      id = R.id.NGeneralDiscount;
      TextView NGeneralDiscount = ViewBindings.findChildViewById(rootView, id);
      if (NGeneralDiscount == null) {
        break missingId;
      }

      id = R.id.NRecivesDtl;
      TextView NRecivesDtl = ViewBindings.findChildViewById(rootView, id);
      if (NRecivesDtl == null) {
        break missingId;
      }

      id = R.id.Nbedehkar;
      TextView Nbedehkar = ViewBindings.findChildViewById(rootView, id);
      if (Nbedehkar == null) {
        break missingId;
      }

      id = R.id.Ndesc;
      TextView Ndesc = ViewBindings.findChildViewById(rootView, id);
      if (Ndesc == null) {
        break missingId;
      }

      id = R.id.Nmaliat;
      TextView Nmaliat = ViewBindings.findChildViewById(rootView, id);
      if (Nmaliat == null) {
        break missingId;
      }

      id = R.id.NsumRows;
      TextView NsumRows = ViewBindings.findChildViewById(rootView, id);
      if (NsumRows == null) {
        break missingId;
      }

      id = R.id.NtakhfifRow;
      TextView NtakhfifRow = ViewBindings.findChildViewById(rootView, id);
      if (NtakhfifRow == null) {
        break missingId;
      }

      id = R.id.NtotlHoruf;
      TextView NtotlHoruf = ViewBindings.findChildViewById(rootView, id);
      if (NtotlHoruf == null) {
        break missingId;
      }

      id = R.id.Ntransport;
      TextView Ntransport = ViewBindings.findChildViewById(rootView, id);
      if (Ntransport == null) {
        break missingId;
      }

      id = R.id.TGeneralDiscount;
      TextView TGeneralDiscount = ViewBindings.findChildViewById(rootView, id);
      if (TGeneralDiscount == null) {
        break missingId;
      }

      id = R.id.Tmaliat;
      TextView Tmaliat = ViewBindings.findChildViewById(rootView, id);
      if (Tmaliat == null) {
        break missingId;
      }

      id = R.id.Tmande;
      TextView Tmande = ViewBindings.findChildViewById(rootView, id);
      if (Tmande == null) {
        break missingId;
      }

      id = R.id.TtakhfifRow;
      TextView TtakhfifRow = ViewBindings.findChildViewById(rootView, id);
      if (TtakhfifRow == null) {
        break missingId;
      }

      id = R.id.TtoalSum;
      TextView TtoalSum = ViewBindings.findChildViewById(rootView, id);
      if (TtoalSum == null) {
        break missingId;
      }

      id = R.id.Ttransport;
      TextView Ttransport = ViewBindings.findChildViewById(rootView, id);
      if (Ttransport == null) {
        break missingId;
      }

      id = R.id.addItm;
      FloatingActionButton addItm = ViewBindings.findChildViewById(rootView, id);
      if (addItm == null) {
        break missingId;
      }

      id = R.id.addItmWbarcode;
      FloatingActionButton addItmWbarcode = ViewBindings.findChildViewById(rootView, id);
      if (addItmWbarcode == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The ID btn_recives becomes the local btnRecives. This snake-to-camel mapping applies to
      // every underscored ID below, such as chk_Nonaghd becoming chkNonaghd.
      id = R.id.btn_recives;
      Button btnRecives = ViewBindings.findChildViewById(rootView, id);
      if (btnRecives == null) {
        break missingId;
      }

      id = R.id.buyerAdrs;
      TextView buyerAdrs = ViewBindings.findChildViewById(rootView, id);
      if (buyerAdrs == null) {
        break missingId;
      }

      id = R.id.buyer_bg_title;
      TextView buyerBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyerBgTitle == null) {
        break missingId;
      }

      id = R.id.buyerCadr;
      LinearLayout buyerCadr = ViewBindings.findChildViewById(rootView, id);
      if (buyerCadr == null) {
        break missingId;
      }

      id = R.id.buyerName;
      AutoCompleteTextView buyerName = ViewBindings.findChildViewById(rootView, id);
      if (buyerName == null) {
        break missingId;
      }

      id = R.id.buyerTell;
      TextView buyerTell = ViewBindings.findChildViewById(rootView, id);
      if (buyerTell == null) {
        break missingId;
      }

      id = R.id.change_customer_sign;
      ImageButton changeCustomerSign = ViewBindings.findChildViewById(rootView, id);
      if (changeCustomerSign == null) {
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

      id = R.id.code_title;
      TextView codeTitle = ViewBindings.findChildViewById(rootView, id);
      if (codeTitle == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.disabler;
      TextView disabler = ViewBindings.findChildViewById(rootView, id);
      if (disabler == null) {
        break missingId;
      }

      id = R.id.discount_title;
      TextView discountTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.fab_up;
      FloatingActionButton fabUp = ViewBindings.findChildViewById(rootView, id);
      if (fabUp == null) {
        break missingId;
      }

      id = R.id.factorNumber;
      TextView factorNumber = ViewBindings.findChildViewById(rootView, id);
      if (factorNumber == null) {
        break missingId;
      }

      id = R.id.factorType;
      TextView factorType = ViewBindings.findChildViewById(rootView, id);
      if (factorType == null) {
        break missingId;
      }

      id = R.id.footerll;
      LinearLayout footerll = ViewBindings.findChildViewById(rootView, id);
      if (footerll == null) {
        break missingId;
      }

      id = R.id.hlp_spn_status;
      ImageView hlpSpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (hlpSpnStatus == null) {
        break missingId;
      }

      id = R.id.ic_customerSrch;
      ImageView icCustomerSrch = ViewBindings.findChildViewById(rootView, id);
      if (icCustomerSrch == null) {
        break missingId;
      }

      id = R.id.img_CustomerSignature;
      // The declared type here is the project class SquaredImageViewWidth, so the layout must use
      // that class, or a subclass of it, for img_CustomerSignature.
      SquaredImageViewWidth imgCustomerSignature = ViewBindings.findChildViewById(rootView, id);
      if (imgCustomerSignature == null) {
        break missingId;
      }

      id = R.id.img_signature;
      SquaredImageViewWidth imgSignature = ViewBindings.findChildViewById(rootView, id);
      if (imgSignature == null) {
        break missingId;
      }

      id = R.id.img_stamp;
      SquaredImageViewWidth imgStamp = ViewBindings.findChildViewById(rootView, id);
      if (imgStamp == null) {
        break missingId;
      }

      id = R.id.line_signature;
      View lineSignature = ViewBindings.findChildViewById(rootView, id);
      if (lineSignature == null) {
        break missingId;
      }

      id = R.id.ll_bottoms;
      LinearLayout llBottoms = ViewBindings.findChildViewById(rootView, id);
      if (llBottoms == null) {
        break missingId;
      }

      id = R.id.ll_costs;
      LinearLayout llCosts = ViewBindings.findChildViewById(rootView, id);
      if (llCosts == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_fab_up;
      LinearLayout llFabUp = ViewBindings.findChildViewById(rootView, id);
      if (llFabUp == null) {
        break missingId;
      }

      id = R.id.ll_fabs;
      LinearLayout llFabs = ViewBindings.findChildViewById(rootView, id);
      if (llFabs == null) {
        break missingId;
      }

      id = R.id.ll_initCost;
      LinearLayout llInitCost = ViewBindings.findChildViewById(rootView, id);
      if (llInitCost == null) {
        break missingId;
      }

      id = R.id.ll_opts;
      LinearLayout llOpts = ViewBindings.findChildViewById(rootView, id);
      if (llOpts == null) {
        break missingId;
      }

      id = R.id.ll_payType;
      LinearLayout llPayType = ViewBindings.findChildViewById(rootView, id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.ll_signature;
      LinearLayout llSignature = ViewBindings.findChildViewById(rootView, id);
      if (llSignature == null) {
        break missingId;
      }

      id = R.id.ll_visitor;
      LinearLayout llVisitor = ViewBindings.findChildViewById(rootView, id);
      if (llVisitor == null) {
        break missingId;
      }

      id = R.id.materialup_appbar;
      AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
      if (materialupAppbar == null) {
        break missingId;
      }

      id = R.id.pre_to_invoice;
      TextView preToInvoice = ViewBindings.findChildViewById(rootView, id);
      if (preToInvoice == null) {
        break missingId;
      }

      id = R.id.printIcon;
      TextView printIcon = ViewBindings.findChildViewById(rootView, id);
      if (printIcon == null) {
        break missingId;
      }

      id = R.id.radif;
      TextView radif = ViewBindings.findChildViewById(rootView, id);
      if (radif == null) {
        break missingId;
      }

      // Same found-or-break pattern as every other lookup. A missing rc view stops binding before
      // the remaining lookups run.
      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.rl_ftr_divider;
      View rlFtrDivider = ViewBindings.findChildViewById(rootView, id);
      if (rlFtrDivider == null) {
        break missingId;
      }

      id = R.id.rl_hdr;
      RelativeLayout rlHdr = ViewBindings.findChildViewById(rootView, id);
      if (rlHdr == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, because findChildViewById never matches
      // the root itself. If the layout's root is not a RelativeLayout, this cast throws a
      // ClassCastException before any later lookup runs.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.sartitr;
      LinearLayout sartitr = ViewBindings.findChildViewById(rootView, id);
      if (sartitr == null) {
        break missingId;
      }

      id = R.id.save_close;
      TextView saveClose = ViewBindings.findChildViewById(rootView, id);
      if (saveClose == null) {
        break missingId;
      }

      id = R.id.save_new;
      TextView saveNew = ViewBindings.findChildViewById(rootView, id);
      if (saveNew == null) {
        break missingId;
      }

      id = R.id.sellerAdrs;
      TextView sellerAdrs = ViewBindings.findChildViewById(rootView, id);
      if (sellerAdrs == null) {
        break missingId;
      }

      id = R.id.seller_bg_title;
      TextView sellerBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (sellerBgTitle == null) {
        break missingId;
      }

      id = R.id.sellerCadr;
      LinearLayout sellerCadr = ViewBindings.findChildViewById(rootView, id);
      if (sellerCadr == null) {
        break missingId;
      }

      id = R.id.sellerName;
      TextView sellerName = ViewBindings.findChildViewById(rootView, id);
      if (sellerName == null) {
        break missingId;
      }

      id = R.id.sellerTell;
      TextView sellerTell = ViewBindings.findChildViewById(rootView, id);
      if (sellerTell == null) {
        break missingId;
      }

      id = R.id.shadow_ll_opts;
      ImageView shadowLlOpts = ViewBindings.findChildViewById(rootView, id);
      if (shadowLlOpts == null) {
        break missingId;
      }

      id = R.id.shopLogo;
      ImageView shopLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopLogo == null) {
        break missingId;
      }

      id = R.id.splt_pre_2_invoice;
      View spltPre2Invoice = ViewBindings.findChildViewById(rootView, id);
      if (spltPre2Invoice == null) {
        break missingId;
      }

      id = R.id.splt_save_close;
      View spltSaveClose = ViewBindings.findChildViewById(rootView, id);
      if (spltSaveClose == null) {
        break missingId;
      }

      id = R.id.splt_save_new;
      View spltSaveNew = ViewBindings.findChildViewById(rootView, id);
      if (spltSaveNew == null) {
        break missingId;
      }

      id = R.id.spn_status;
      AppCompatSpinner spnStatus = ViewBindings.findChildViewById(rootView, id);
      if (spnStatus == null) {
        break missingId;
      }

      id = R.id.spn_visitor;
      Spinner spnVisitor = ViewBindings.findChildViewById(rootView, id);
      if (spnVisitor == null) {
        break missingId;
      }

      id = R.id.srcollview;
      NestedScrollView srcollview = ViewBindings.findChildViewById(rootView, id);
      if (srcollview == null) {
        break missingId;
      }

      id = R.id.sumRows;
      TextView sumRows = ViewBindings.findChildViewById(rootView, id);
      if (sumRows == null) {
        break missingId;
      }

      id = R.id.textHadith;
      TextView textHadith = ViewBindings.findChildViewById(rootView, id);
      if (textHadith == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_buyer;
      TextView titleBuyer = ViewBindings.findChildViewById(rootView, id);
      if (titleBuyer == null) {
        break missingId;
      }

      id = R.id.title_seller;
      TextView titleSeller = ViewBindings.findChildViewById(rootView, id);
      if (titleSeller == null) {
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

      id = R.id.totalWdscnt_title;
      TextView totalWdscntTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalWdscntTitle == null) {
        break missingId;
      }

      id = R.id.txt_CustomerSignature;
      TextView txtCustomerSignature = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerSignature == null) {
        break missingId;
      }

      id = R.id.txt_YourSignature;
      TextView txtYourSignature = ViewBindings.findChildViewById(rootView, id);
      if (txtYourSignature == null) {
        break missingId;
      }

      id = R.id.v_khat;
      View vKhat = ViewBindings.findChildViewById(rootView, id);
      if (vKhat == null) {
        break missingId;
      }

      id = R.id.vahed;
      TextView vahed = ViewBindings.findChildViewById(rootView, id);
      if (vahed == null) {
        break missingId;
      }

      id = R.id.vahedPrice;
      TextView vahedPrice = ViewBindings.findChildViewById(rootView, id);
      if (vahedPrice == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the constructor call below means every ID above
      // resolved to a non-null view.
      id = R.id.wavetxtbtmfactor;
      TextView wavetxtbtmfactor = ViewBindings.findChildViewById(rootView, id);
      if (wavetxtbtmfactor == null) {
        break missingId;
      }

      // The root is cast again here for the rootView parameter, and the same object also goes in
      // as rlRoot. The arguments follow the constructor's parameter order exactly.
      return new ActivityFactorNewformBinding((RelativeLayout) rootView, NBedehkary, NFixdesc,
          NGeneralDiscount, NRecivesDtl, Nbedehkar, Ndesc, Nmaliat, NsumRows, NtakhfifRow,
          NtotlHoruf, Ntransport, TGeneralDiscount, Tmaliat, Tmande, TtakhfifRow, TtoalSum,
          Ttransport, addItm, addItmWbarcode, back, btnRecives, buyerAdrs, buyerBgTitle, buyerCadr,
          buyerName, buyerTell, changeCustomerSign, chkNaghd, chkNonaghd, codeTitle, date, disabler,
          discountTitle, fabUp, factorNumber, factorType, footerll, hlpSpnStatus, icCustomerSrch,
          imgCustomerSignature, imgSignature, imgStamp, lineSignature, llBottoms, llCosts, llDate,
          llFabUp, llFabs, llInitCost, llOpts, llPayType, llSign, llSignature, llVisitor,
          materialupAppbar, preToInvoice, printIcon, radif, rc, rlFtrDivider, rlHdr, rlPrice,
          rlRoot, sartitr, saveClose, saveNew, sellerAdrs, sellerBgTitle, sellerCadr, sellerName,
          sellerTell, shadowLlOpts, shopLogo, spltPre2Invoice, spltSaveClose, spltSaveNew, spnStatus,
          spnVisitor, srcollview, sumRows, textHadith, time, title, titleBuyer, titleSeller, toolbar,
          toolbarTitle, totalWdscntTitle, txtCustomerSignature, txtYourSignature, vKhat, vahed,
          vahedPrice, wavetxtbtmfactor);
    }
    // Reached only through a break, with id holding the failed lookup's ID. getResourceName turns
    // it into the package:type/entry form, for example a name ending in id/NGeneralDiscount, so
    // the message names the ID as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null return, so callers never receive a
    // binding with an absent view. A layout that drops or renames any of these IDs fails at bind
    // time, not later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
