/*
 * Binds the activity_add_product layout, a CoordinatorLayout tree, to one final field per required
 * child view, so callers read views directly instead of searching by id. inflate builds the tree
 * from the layout resource and hands its root to bind, which looks up each of the 38 child ids in
 * a fixed order and passes every result to the private constructor. If any id is not found, no
 * binding object is made and bind throws a NullPointerException carrying that id's resource name.
 * Once constructed, every field is non-null and never reassigned, and each refers to a view inside
 * the single root returned by getRoot.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.pelrotro.wave.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ActivityAddProductBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout because bind casts the view it receives, so getRoot can hand back
     * the concrete type without a further cast by the caller.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Unlike the other fields it starts with a capital letter, because it copies the id
     * R.id.MangeUnits as written in the layout.
     */
    @NonNull
    public final ImageView MangeUnits;

    @NonNull
    public final ImageView addProductCat;

    /**
     * Field names are the layout ids with underscores removed and the following letter
     * upper-cased, so R.id.alrt_save becomes alrtSave and R.id.et_frst_Inventory becomes
     * etFrstInventory.
     */
    @NonNull
    public final FloatingActionButton alrtSave;

    @NonNull
    public final CardView cardAnbar;

    @NonNull
    public final CardView cardPtype;

    @NonNull
    public final AppCompatSpinner cat;

    @NonNull
    public final CheckBox chkHavSecUinit;

    @NonNull
    public final TextView dontEditUnits;

    @NonNull
    public final EditText etBarcode;

    @NonNull
    public final EditText etDesc;

    @NonNull
    public final EditText etFrstInventory;

    @NonNull
    public final EditText etLessInventory;

    /**
     * Declared as AppCompatEditText, as is etTitle, while the other text fields are plain
     * EditText; each field type must match the class the layout gives that id, or the lookup in
     * bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatEditText etSecUnitEqOrgUnit;

    @NonNull
    public final EditText etShortcode;

    @NonNull
    public final AppCompatEditText etTitle;

    /**
     * Comes from the net.cachapa expandablelayout library, so that dependency has to stay
     * available for this binding to compile.
     */
    @NonNull
    public final ExpandableLayout expandSecUnit;

    @NonNull
    public final ImageView getCode;

    @NonNull
    public final ImageView iconDesc;

    @NonNull
    public final AppBarLayout materialupAppbar;

    @NonNull
    public final RecyclerView rcBuyPrices;

    @NonNull
    public final RecyclerView rcSellPrices;

    @NonNull
    public final AppCompatRadioButton rdKala;

    @NonNull
    public final AppCompatRadioButton rdSrvc;

    @NonNull
    public final ImageView rmvPrdimg;

    @NonNull
    public final ImageView scanWCamera;

    @NonNull
    public final ImageView slctImg;

    @NonNull
    public final AppCompatSpinner spnSecUnit;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView txtBuyVahedprice;

    @NonNull
    public final TextView txtCat;

    @NonNull
    public final TextView txtHlpSecUnit;

    @NonNull
    public final TextView txtOrgUnit;

    @NonNull
    public final TextView txtOrgUnit4secUnit;

    @NonNull
    public final TextView txtPrdName;

    @NonNull
    public final TextView txtVahed;

    @NonNull
    public final TextView txtVahedprice;

    @NonNull
    public final AppCompatSpinner vahed;

    /**
     * Private so that instances come only from bind, after each argument was found; the parameter
     * order must match the argument list in bind exactly, because many neighbouring parameters
     * share a type and a swap would still compile but wire the wrong view to a field.
     */
    private ActivityAddProductBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView MangeUnits,
            @NonNull ImageView addProductCat, @NonNull FloatingActionButton alrtSave,
            @NonNull CardView cardAnbar, @NonNull CardView cardPtype, @NonNull AppCompatSpinner cat,
            @NonNull CheckBox chkHavSecUinit, @NonNull TextView dontEditUnits, @NonNull EditText etBarcode,
            @NonNull EditText etDesc, @NonNull EditText etFrstInventory, @NonNull EditText etLessInventory,
            @NonNull AppCompatEditText etSecUnitEqOrgUnit, @NonNull EditText etShortcode,
            @NonNull AppCompatEditText etTitle, @NonNull ExpandableLayout expandSecUnit,
            @NonNull ImageView getCode, @NonNull ImageView iconDesc, @NonNull AppBarLayout materialupAppbar,
            @NonNull RecyclerView rcBuyPrices, @NonNull RecyclerView rcSellPrices,
            @NonNull AppCompatRadioButton rdKala, @NonNull AppCompatRadioButton rdSrvc,
            @NonNull ImageView rmvPrdimg, @NonNull ImageView scanWCamera, @NonNull ImageView slctImg,
            @NonNull AppCompatSpinner spnSecUnit, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
            @NonNull TextView txtBuyVahedprice, @NonNull TextView txtCat, @NonNull TextView txtHlpSecUnit,
            @NonNull TextView txtOrgUnit, @NonNull TextView txtOrgUnit4secUnit, @NonNull TextView txtPrdName,
            @NonNull TextView txtVahed, @NonNull TextView txtVahedprice, @NonNull AppCompatSpinner vahed) {
        this.rootView = rootView;
        this.MangeUnits = MangeUnits;
        this.addProductCat = addProductCat;
        this.alrtSave = alrtSave;
        this.cardAnbar = cardAnbar;
        this.cardPtype = cardPtype;
        this.cat = cat;
        this.chkHavSecUinit = chkHavSecUinit;
        this.dontEditUnits = dontEditUnits;
        this.etBarcode = etBarcode;
        this.etDesc = etDesc;
        this.etFrstInventory = etFrstInventory;
        this.etLessInventory = etLessInventory;
        this.etSecUnitEqOrgUnit = etSecUnitEqOrgUnit;
        this.etShortcode = etShortcode;
        this.etTitle = etTitle;
        this.expandSecUnit = expandSecUnit;
        this.getCode = getCode;
        this.iconDesc = iconDesc;
        this.materialupAppbar = materialupAppbar;
        this.rcBuyPrices = rcBuyPrices;
        this.rcSellPrices = rcSellPrices;
        this.rdKala = rdKala;
        this.rdSrvc = rdSrvc;
        this.rmvPrdimg = rmvPrdimg;
        this.scanWCamera = scanWCamera;
        this.slctImg = slctImg;
        this.spnSecUnit = spnSecUnit;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.txtBuyVahedprice = txtBuyVahedprice;
        this.txtCat = txtCat;
        this.txtHlpSecUnit = txtHlpSecUnit;
        this.txtOrgUnit = txtOrgUnit;
        this.txtOrgUnit4secUnit = txtOrgUnit4secUnit;
        this.txtPrdName = txtPrdName;
        this.txtVahed = txtVahed;
        this.txtVahedprice = txtVahedprice;
        this.vahed = vahed;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is returned detached and the caller decides where
        // it goes, typically by passing getRoot to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; with attachment, LayoutInflater returns the
        // parent rather than the layout root, and bind would then cast the wrong view.
        View root = inflater.inflate(R.layout.activity_add_product, parent, false);
        // A true flag with a null parent ends in a NullPointerException from addView, so callers
        // asking for attachment must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere, as long as its root is a CoordinatorLayout holding
     * every id looked up below.
     */
    @NonNull
    public static ActivityAddProductBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id left in "id".
        int id;
        // Leaving the block by the return means every view was found; any break skips that return
        // and falls through to the error path after the block.
        missingId: {
            // id is set before each lookup so that whichever check fails, it holds the id just
            // searched rather than the previous one.
            id = R.id.MangeUnits;
            // findChildViewById searches the descendants of rootView for the id and returns null
            // when none matches; the result is cast to the declared variable type, so a view of
            // another class throws ClassCastException here instead of breaking out.
            ImageView MangeUnits = ViewBindings.findChildViewById(rootView, id);
            if (MangeUnits == null) {
                break missingId;
            }

            id = R.id.addProductCat;
            ImageView addProductCat = ViewBindings.findChildViewById(rootView, id);
            if (addProductCat == null) {
                break missingId;
            }

            id = R.id.alrt_save;
            FloatingActionButton alrtSave = ViewBindings.findChildViewById(rootView, id);
            if (alrtSave == null) {
                break missingId;
            }

            id = R.id.card_anbar;
            CardView cardAnbar = ViewBindings.findChildViewById(rootView, id);
            if (cardAnbar == null) {
                break missingId;
            }

            id = R.id.card_ptype;
            CardView cardPtype = ViewBindings.findChildViewById(rootView, id);
            if (cardPtype == null) {
                break missingId;
            }

            id = R.id.cat;
            AppCompatSpinner cat = ViewBindings.findChildViewById(rootView, id);
            if (cat == null) {
                break missingId;
            }

            id = R.id.chk_havSecUinit;
            CheckBox chkHavSecUinit = ViewBindings.findChildViewById(rootView, id);
            if (chkHavSecUinit == null) {
                break missingId;
            }

            id = R.id.dontEditUnits;
            TextView dontEditUnits = ViewBindings.findChildViewById(rootView, id);
            if (dontEditUnits == null) {
                break missingId;
            }

            id = R.id.et_barcode;
            EditText etBarcode = ViewBindings.findChildViewById(rootView, id);
            if (etBarcode == null) {
                break missingId;
            }

            id = R.id.et_desc;
            EditText etDesc = ViewBindings.findChildViewById(rootView, id);
            if (etDesc == null) {
                break missingId;
            }

            // Lookups run in the sorted order of the field names, so when several views are
            // missing the message names the earliest one; if et_frst_Inventory and vahed were both
            // absent, only et_frst_Inventory would be reported.
            id = R.id.et_frst_Inventory;
            EditText etFrstInventory = ViewBindings.findChildViewById(rootView, id);
            if (etFrstInventory == null) {
                break missingId;
            }

            id = R.id.et_less_Inventory;
            EditText etLessInventory = ViewBindings.findChildViewById(rootView, id);
            if (etLessInventory == null) {
                break missingId;
            }

            id = R.id.et_SecUnitEqOrgUnit;
            AppCompatEditText etSecUnitEqOrgUnit = ViewBindings.findChildViewById(rootView, id);
            if (etSecUnitEqOrgUnit == null) {
                break missingId;
            }

            id = R.id.et_shortcode;
            EditText etShortcode = ViewBindings.findChildViewById(rootView, id);
            if (etShortcode == null) {
                break missingId;
            }

            id = R.id.et_title;
            AppCompatEditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.expand_secUnit;
            ExpandableLayout expandSecUnit = ViewBindings.findChildViewById(rootView, id);
            if (expandSecUnit == null) {
                break missingId;
            }

            id = R.id.getCode;
            ImageView getCode = ViewBindings.findChildViewById(rootView, id);
            if (getCode == null) {
                break missingId;
            }

            id = R.id.iconDesc;
            ImageView iconDesc = ViewBindings.findChildViewById(rootView, id);
            if (iconDesc == null) {
                break missingId;
            }

            id = R.id.materialup_appbar;
            AppBarLayout materialupAppbar = ViewBindings.findChildViewById(rootView, id);
            if (materialupAppbar == null) {
                break missingId;
            }

            // The two RecyclerViews are only located here; nothing in this binding sets an adapter
            // or layout manager on them, so code using the binding has to supply those before any
            // items can show.
            id = R.id.rc_buyPrices;
            RecyclerView rcBuyPrices = ViewBindings.findChildViewById(rootView, id);
            if (rcBuyPrices == null) {
                break missingId;
            }

            id = R.id.rc_sellPrices;
            RecyclerView rcSellPrices = ViewBindings.findChildViewById(rootView, id);
            if (rcSellPrices == null) {
                break missingId;
            }

            id = R.id.rd_kala;
            AppCompatRadioButton rdKala = ViewBindings.findChildViewById(rootView, id);
            if (rdKala == null) {
                break missingId;
            }

            id = R.id.rd_srvc;
            AppCompatRadioButton rdSrvc = ViewBindings.findChildViewById(rootView, id);
            if (rdSrvc == null) {
                break missingId;
            }

            id = R.id.rmv_prdimg;
            ImageView rmvPrdimg = ViewBindings.findChildViewById(rootView, id);
            if (rmvPrdimg == null) {
                break missingId;
            }

            id = R.id.scanWCamera;
            ImageView scanWCamera = ViewBindings.findChildViewById(rootView, id);
            if (scanWCamera == null) {
                break missingId;
            }

            id = R.id.slct_img;
            ImageView slctImg = ViewBindings.findChildViewById(rootView, id);
            if (slctImg == null) {
                break missingId;
            }

            id = R.id.spn_secUnit;
            AppCompatSpinner spnSecUnit = ViewBindings.findChildViewById(rootView, id);
            if (spnSecUnit == null) {
                break missingId;
            }

            // This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so it is the
            // type accepted by setSupportActionBar of an AppCompatActivity.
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

            id = R.id.txt_buy_vahedprice;
            TextView txtBuyVahedprice = ViewBindings.findChildViewById(rootView, id);
            if (txtBuyVahedprice == null) {
                break missingId;
            }

            id = R.id.txt_cat;
            TextView txtCat = ViewBindings.findChildViewById(rootView, id);
            if (txtCat == null) {
                break missingId;
            }

            id = R.id.txt_hlpSecUnit;
            TextView txtHlpSecUnit = ViewBindings.findChildViewById(rootView, id);
            if (txtHlpSecUnit == null) {
                break missingId;
            }

            id = R.id.txt_orgUnit;
            TextView txtOrgUnit = ViewBindings.findChildViewById(rootView, id);
            if (txtOrgUnit == null) {
                break missingId;
            }

            id = R.id.txt_orgUnit4secUnit;
            TextView txtOrgUnit4secUnit = ViewBindings.findChildViewById(rootView, id);
            if (txtOrgUnit4secUnit == null) {
                break missingId;
            }

            id = R.id.txt_prdName;
            TextView txtPrdName = ViewBindings.findChildViewById(rootView, id);
            if (txtPrdName == null) {
                break missingId;
            }

            id = R.id.txt_vahed;
            TextView txtVahed = ViewBindings.findChildViewById(rootView, id);
            if (txtVahed == null) {
                break missingId;
            }

            id = R.id.txt_vahedprice;
            TextView txtVahedprice = ViewBindings.findChildViewById(rootView, id);
            if (txtVahedprice == null) {
                break missingId;
            }

            // Last of the 38 lookups; passing this check means every required view was found and
            // the return below is reached.
            id = R.id.vahed;
            AppCompatSpinner vahed = ViewBindings.findChildViewById(rootView, id);
            if (vahed == null) {
                break missingId;
            }

            // The root is cast only after every child was found, so a wrong root type that also
            // lacks a child reports the missing id first, and otherwise throws ClassCastException
            // at this cast.
            return new ActivityAddProductBinding((CoordinatorLayout) rootView, MangeUnits,
                    addProductCat, alrtSave, cardAnbar, cardPtype, cat, chkHavSecUinit, dontEditUnits,
                    etBarcode, etDesc, etFrstInventory, etLessInventory, etSecUnitEqOrgUnit,
                    etShortcode, etTitle, expandSecUnit, getCode, iconDesc, materialupAppbar,
                    rcBuyPrices, rcSellPrices, rdKala, rdSrvc, rmvPrdimg, scanWCamera, slctImg,
                    spnSecUnit, toolbar, toolbarTitle, txtBuyVahedprice, txtCat, txtHlpSecUnit,
                    txtOrgUnit, txtOrgUnit4secUnit, txtPrdName, txtVahed, txtVahedprice, vahed);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full name of
        // the form package:id/entry_name, which is easier to trace back to the layout than the
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of bind and inflate need no try block; the message
        // names the layout id that must be restored or renamed to match the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
