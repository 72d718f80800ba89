/*
 * Binds the inc_btmsht_invc_stng layout, a scrolling root holding six image views, seven
 * checkboxes, eight card views and four text views. inflate builds the tree from the layout and
 * hands its root to bind. bind checks all 25 children one by one in a fixed order and only then
 * builds the holder, so a constructed instance never has a null field. The holder keeps no other
 * state, and all its fields are final. The first missing child aborts bind with a
 * NullPointerException that names that child's id, and no holder is returned.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncBtmshtInvcStngBinding implements ViewBinding {
    /**
     * The scroll container that getRoot returns. Unlike in the filter layouts, it is not also
     * exposed through a public field.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The six image views from here down are located by ids spelled exactly like their field
     * names, such as R.id.HlpActHadith.
     */
    @NonNull
    public final ImageView HlpActHadith;

    @NonNull
    public final ImageView HlpChkChangePrice;

    @NonNull
    public final ImageView HlpChkInventory;

    @NonNull
    public final ImageView HlpShowBothPrice;

    @NonNull
    public final ImageView HlpbckfrmFactor;

    @NonNull
    public final ImageView HlpshowRcvDtl;

    /**
     * This field name drops the underscores of its id and camel-cases it: it comes from
     * R.id.account_card_title. The same mapping gives chHmlnghlTitle, chMaliatTitle and
     * txtFixDesc.
     */
    @NonNull
    public final TextView accountCardTitle;

    /**
     * The seven checkboxes are typed as AppCompatCheckBox. The cast happens at assignment in bind,
     * so a view of another type under one of these ids makes bind throw ClassCastException instead
     * of the missing-view error.
     */
    @NonNull
    public final AppCompatCheckBox activeBckfrmFactor;

    @NonNull
    public final AppCompatCheckBox activeFixDesc;

    @NonNull
    public final AppCompatCheckBox activeHadith;

    @NonNull
    public final AppCompatCheckBox activeShowBothPrice;

    @NonNull
    public final AppCompatCheckBox activechkChangePrice;

    @NonNull
    public final AppCompatCheckBox activechkInventory;

    @NonNull
    public final AppCompatCheckBox activeshowRcvDtl;

    @NonNull
    public final TextView chHmlnghlTitle;

    @NonNull
    public final TextView chMaliatTitle;

    /**
     * Eight CardView fields follow, from shopAdrs to shopfixDesc, and each id matches its field
     * name letter for letter.
     */
    @NonNull
    public final CardView shopAdrs;

    @NonNull
    public final CardView shopColor;

    @NonNull
    public final CardView shopLogo;

    @NonNull
    public final CardView shopName;

    @NonNull
    public final CardView shopPerf;

    @NonNull
    public final CardView shopSignature;

    @NonNull
    public final CardView shopTel;

    @NonNull
    public final CardView shopfixDesc;

    @NonNull
    public final TextView txtFixDesc;

    /**
     * Private, so instances come only from bind or inflate. Many neighbouring parameters share a
     * type, so a swap would still compile; the order here must stay in step with the argument list
     * in bind.
     */
    private IncBtmshtInvcStngBinding(@NonNull NestedScrollView rootView, @NonNull ImageView HlpActHadith,
            @NonNull ImageView HlpChkChangePrice, @NonNull ImageView HlpChkInventory,
            @NonNull ImageView HlpShowBothPrice, @NonNull ImageView HlpbckfrmFactor,
            @NonNull ImageView HlpshowRcvDtl, @NonNull TextView accountCardTitle,
            @NonNull AppCompatCheckBox activeBckfrmFactor, @NonNull AppCompatCheckBox activeFixDesc,
            @NonNull AppCompatCheckBox activeHadith, @NonNull AppCompatCheckBox activeShowBothPrice,
            @NonNull AppCompatCheckBox activechkChangePrice, @NonNull AppCompatCheckBox activechkInventory,
            @NonNull AppCompatCheckBox activeshowRcvDtl, @NonNull TextView chHmlnghlTitle,
            @NonNull TextView chMaliatTitle, @NonNull CardView shopAdrs, @NonNull CardView shopColor,
            @NonNull CardView shopLogo, @NonNull CardView shopName, @NonNull CardView shopPerf,
            @NonNull CardView shopSignature, @NonNull CardView shopTel, @NonNull CardView shopfixDesc,
            @NonNull TextView txtFixDesc) {
        this.rootView = rootView;
        this.HlpActHadith = HlpActHadith;
        this.HlpChkChangePrice = HlpChkChangePrice;
        this.HlpChkInventory = HlpChkInventory;
        this.HlpShowBothPrice = HlpShowBothPrice;
        this.HlpbckfrmFactor = HlpbckfrmFactor;
        this.HlpshowRcvDtl = HlpshowRcvDtl;
        this.accountCardTitle = accountCardTitle;
        this.activeBckfrmFactor = activeBckfrmFactor;
        this.activeFixDesc = activeFixDesc;
        this.activeHadith = activeHadith;
        this.activeShowBothPrice = activeShowBothPrice;
        this.activechkChangePrice = activechkChangePrice;
        this.activechkInventory = activechkInventory;
        this.activeshowRcvDtl = activeshowRcvDtl;
        this.chHmlnghlTitle = chHmlnghlTitle;
        this.chMaliatTitle = chMaliatTitle;
        this.shopAdrs = shopAdrs;
        this.shopColor = shopColor;
        this.shopLogo = shopLogo;
        this.shopName = shopName;
        this.shopPerf = shopPerf;
        this.shopSignature = shopSignature;
        this.shopTel = shopTel;
        this.shopfixDesc = shopfixDesc;
        this.txtFixDesc = txtFixDesc;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }


    public static IncBtmshtInvcStngBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, nothing is attached, and the root is inflated without a parent's
        // layout params.
        return inflate(inflater, null, false);
    }


    /**
     * Inflates with attachToRoot false and attaches separately. With true, the inflater would
     * return the parent, and bind would then search and cast the wrong view. attachToParent true
     * requires a non-null parent.
     */
    public static IncBtmshtInvcStngBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inc_btmsht_invc_stng, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static IncBtmshtInvcStngBinding bind(@NonNull View rootView) {
        // Records the id of the lookup in progress. Every check assigns it before searching, so a
        // break leaves the failing id behind for the message.
        int id;
        // The labelled block lets any failed lookup jump straight to the error code after it,
        // skipping construction.
        missingId:
        {
            // Lookups search the views below the root in field order. That order decides which id
            // is reported when several are missing: with shopLogo and txtFixDesc both absent, the
            // message names shopLogo.
            id = R.id.HlpActHadith;
            ImageView HlpActHadith = ViewBindings.findChildViewById(rootView, id);
            if (HlpActHadith == null) {
                break missingId;
            }

            id = R.id.HlpChkChangePrice;
            ImageView HlpChkChangePrice = ViewBindings.findChildViewById(rootView, id);
            if (HlpChkChangePrice == null) {
                break missingId;
            }

            id = R.id.HlpChkInventory;
            ImageView HlpChkInventory = ViewBindings.findChildViewById(rootView, id);
            if (HlpChkInventory == null) {
                break missingId;
            }

            id = R.id.HlpShowBothPrice;
            ImageView HlpShowBothPrice = ViewBindings.findChildViewById(rootView, id);
            if (HlpShowBothPrice == null) {
                break missingId;
            }

            id = R.id.HlpbckfrmFactor;
            ImageView HlpbckfrmFactor = ViewBindings.findChildViewById(rootView, id);
            if (HlpbckfrmFactor == null) {
                break missingId;
            }

            id = R.id.HlpshowRcvDtl;
            ImageView HlpshowRcvDtl = ViewBindings.findChildViewById(rootView, id);
            if (HlpshowRcvDtl == null) {
                break missingId;
            }

            // The first text view looked up. A missing one here is reported only after all six
            // image views were found.
            id = R.id.account_card_title;
            TextView accountCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (accountCardTitle == null) {
                break missingId;
            }

            // The checkbox lookups run after the image and title checks, so their ids are reported
            // only when everything earlier succeeded.
            id = R.id.activeBckfrmFactor;
            AppCompatCheckBox activeBckfrmFactor = ViewBindings.findChildViewById(rootView, id);
            if (activeBckfrmFactor == null) {
                break missingId;
            }

            id = R.id.activeFixDesc;
            AppCompatCheckBox activeFixDesc = ViewBindings.findChildViewById(rootView, id);
            if (activeFixDesc == null) {
                break missingId;
            }

            id = R.id.activeHadith;
            AppCompatCheckBox activeHadith = ViewBindings.findChildViewById(rootView, id);
            if (activeHadith == null) {
                break missingId;
            }

            id = R.id.activeShowBothPrice;
            AppCompatCheckBox activeShowBothPrice = ViewBindings.findChildViewById(rootView, id);
            if (activeShowBothPrice == null) {
                break missingId;
            }

            id = R.id.activechkChangePrice;
            AppCompatCheckBox activechkChangePrice = ViewBindings.findChildViewById(rootView, id);
            if (activechkChangePrice == null) {
                break missingId;
            }

            id = R.id.activechkInventory;
            AppCompatCheckBox activechkInventory = ViewBindings.findChildViewById(rootView, id);
            if (activechkInventory == null) {
                break missingId;
            }

            id = R.id.activeshowRcvDtl;
            AppCompatCheckBox activeshowRcvDtl = ViewBindings.findChildViewById(rootView, id);
            if (activeshowRcvDtl == null) {
                break missingId;
            }

            id = R.id.ch_hmlnghl_title;
            TextView chHmlnghlTitle = ViewBindings.findChildViewById(rootView, id);
            if (chHmlnghlTitle == null) {
                break missingId;
            }

            id = R.id.ch_maliat_title;
            TextView chMaliatTitle = ViewBindings.findChildViewById(rootView, id);
            if (chMaliatTitle == null) {
                break missingId;
            }

            // The card lookups come after all checkboxes and the two title views. A missing card
            // is reported only when every earlier view was present.
            id = R.id.shopAdrs;
            CardView shopAdrs = ViewBindings.findChildViewById(rootView, id);
            if (shopAdrs == null) {
                break missingId;
            }

            id = R.id.shopColor;
            CardView shopColor = ViewBindings.findChildViewById(rootView, id);
            if (shopColor == null) {
                break missingId;
            }

            id = R.id.shopLogo;
            CardView shopLogo = ViewBindings.findChildViewById(rootView, id);
            if (shopLogo == null) {
                break missingId;
            }

            id = R.id.shopName;
            CardView shopName = ViewBindings.findChildViewById(rootView, id);
            if (shopName == null) {
                break missingId;
            }

            id = R.id.shopPerf;
            CardView shopPerf = ViewBindings.findChildViewById(rootView, id);
            if (shopPerf == null) {
                break missingId;
            }

            id = R.id.shopSignature;
            CardView shopSignature = ViewBindings.findChildViewById(rootView, id);
            if (shopSignature == null) {
                break missingId;
            }

            id = R.id.shopTel;
            CardView shopTel = ViewBindings.findChildViewById(rootView, id);
            if (shopTel == null) {
                break missingId;
            }

            id = R.id.shopfixDesc;
            CardView shopfixDesc = ViewBindings.findChildViewById(rootView, id);
            if (shopfixDesc == null) {
                break missingId;
            }

            // The last check. Passing it means all 25 children exist, and construction can no
            // longer hit a null.
            id = R.id.txt_fix_desc;
            TextView txtFixDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtFixDesc == null) {
                break missingId;
            }

            // The root is cast only here, after all 25 lookups. A root of another type passes
            // every search and then fails with ClassCastException rather than the missing-view
            // error.
            return new IncBtmshtInvcStngBinding((NestedScrollView) rootView, HlpActHadith,
                    HlpChkChangePrice, HlpChkInventory, HlpShowBothPrice, HlpbckfrmFactor,
                    HlpshowRcvDtl, accountCardTitle, activeBckfrmFactor, activeFixDesc, activeHadith,
                    activeShowBothPrice, activechkChangePrice, activechkInventory, activeshowRcvDtl,
                    chHmlnghlTitle, chMaliatTitle, shopAdrs, shopColor, shopLogo, shopName, shopPerf,
                    shopSignature, shopTel, shopfixDesc, txtFixDesc);
        }
        // getResourceName turns the saved id into its package:type/entry name, such as
        // <package>:id/shopLogo, and the joined text becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
