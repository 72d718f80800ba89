/*
 * Gives typed, non-null access to every view of the customer screen layout that carries an id: a
 * NestedScrollView root, three CardViews, fourteen LinearLayouts and ten TextViews. A caller
 * either inflates the layout through one of the inflate overloads or passes an already inflated
 * view to bind. Both paths end in bind, which looks up each view by id in a fixed order. It then
 * either builds the binding through the private constructor or throws, naming the first id it
 * could not find. Once built, the binding never changes, since every field is final and set
 * exactly once.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

/**
 * A view binding implementation for layout/fragment_customer.
 * This class provides easy access to views without
 * needing direct references to the view hierarchy.
 */
@SuppressWarnings("unused")
public final class FragmentCustomerBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is the same view that was handed to bind,
     * cast to NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Like every public field below, this is assigned once in the constructor from a lookup that
     * bind has already checked for null, so callers can use it without null checks for the
     * binding's whole life.
     */
    @NonNull
    public final CardView cardCntct;

    @NonNull
    public final CardView cardDocs;

    @NonNull
    public final CardView cardInfo;

    /**
     * Each field name is the camel-case form of the id that bind looks it up by, which is the way
     * to find the matching layout element; for example, ll_in_map becomes llInMap and
     * ll_sellfactors becomes llSellfactors.
     */
    @NonNull
    public final LinearLayout llAmalkard;

    @NonNull
    public final LinearLayout llBuyfactors;

    @NonNull
    public final LinearLayout llCall;

    @NonNull
    public final LinearLayout llInMap;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final LinearLayout llLoans;

    @NonNull
    public final LinearLayout llMail;

    @NonNull
    public final LinearLayout llMoeen;

    @NonNull
    public final LinearLayout llNotes;

    @NonNull
    public final LinearLayout llPloans;

    @NonNull
    public final LinearLayout llRcvs;

    @NonNull
    public final LinearLayout llSellfactors;

    @NonNull
    public final LinearLayout llSite;

    @NonNull
    public final LinearLayout llSms;

    /**
     * Ids that already contain capitals keep them after the underscore is dropped, so txt_addPrd
     * gives txtAddPrd and txt_buyFactos gives txtBuyFactos; newPrd comes from new_prd.
     */
    @NonNull
    public final TextView newPrd;

    @NonNull
    public final TextView txtAddPrd;

    @NonNull
    public final TextView txtBuyFactos;

    @NonNull
    public final TextView txtCntct;

    @NonNull
    public final TextView txtDocs;

    @NonNull
    public final TextView txtInfo;

    @NonNull
    public final TextView txtNotes;

    @NonNull
    public final TextView txtProducts;

    @NonNull
    public final TextView txtRcvs;

    @NonNull
    public final TextView txtSellFactors;

    /**
     * Only bind calls this, and only after all 27 lookups have succeeded, so no argument is ever
     * null. Many parameters share a type, so the argument order in bind must match this list
     * exactly; swapping two LinearLayout arguments would still compile but would silently exchange
     * the views.
     */
    private FragmentCustomerBinding(@NonNull NestedScrollView rootView,
            @NonNull CardView cardCntct, @NonNull CardView cardDocs, @NonNull CardView cardInfo,
            @NonNull LinearLayout llAmalkard, @NonNull LinearLayout llBuyfactors,
            @NonNull LinearLayout llCall, @NonNull LinearLayout llInMap,
            @NonNull LinearLayout llInfo, @NonNull LinearLayout llLoans, @NonNull LinearLayout llMail,
            @NonNull LinearLayout llMoeen, @NonNull LinearLayout llNotes,
            @NonNull LinearLayout llPloans, @NonNull LinearLayout llRcvs,
            @NonNull LinearLayout llSellfactors, @NonNull LinearLayout llSite,
            @NonNull LinearLayout llSms, @NonNull TextView newPrd, @NonNull TextView txtAddPrd,
            @NonNull TextView txtBuyFactos, @NonNull TextView txtCntct, @NonNull TextView txtDocs,
            @NonNull TextView txtInfo, @NonNull TextView txtNotes, @NonNull TextView txtProducts,
            @NonNull TextView txtRcvs, @NonNull TextView txtSellFactors) {
        this.rootView = rootView;
        this.cardCntct = cardCntct;
        this.cardDocs = cardDocs;
        this.cardInfo = cardInfo;
        this.llAmalkard = llAmalkard;
        this.llBuyfactors = llBuyfactors;
        this.llCall = llCall;
        this.llInMap = llInMap;
        this.llInfo = llInfo;
        this.llLoans = llLoans;
        this.llMail = llMail;
        this.llMoeen = llMoeen;
        this.llNotes = llNotes;
        this.llPloans = llPloans;
        this.llRcvs = llRcvs;
        this.llSellfactors = llSellfactors;
        this.llSite = llSite;
        this.llSms = llSms;
        this.newPrd = newPrd;
        this.txtAddPrd = txtAddPrd;
        this.txtBuyFactos = txtBuyFactos;
        this.txtCntct = txtCntct;
        this.txtDocs = txtDocs;
        this.txtInfo = txtInfo;
        this.txtNotes = txtNotes;
        this.txtProducts = txtProducts;
        this.txtRcvs = txtRcvs;
        this.txtSellFactors = txtSellFactors;
    }

    /**
     * Returns the narrower NestedScrollView type instead of the plain View declared by
     * ViewBinding, so callers can use scroll methods without a cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build LayoutParams from, so the layout_
     * attributes on the layout's root element are not applied until the view is added somewhere.
     */
    @NonNull
    public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned View as the layout's own root; with true, the inflater
        // would return parent instead. The parent, when given, is still used to produce the right
        // LayoutParams, and attaching is then done by hand below.
        View root = inflater.inflate(R.layout.fragment_customer, parent, false);
        // attachToParent may only be true when parent is non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the same checked lookups on the fresh hierarchy, so a layout missing any id fails
        // right here at inflate time.
        return bind(root);
    }

    /**
     * Accepts any view whose hierarchy holds all of these ids. The view itself must be a
     * NestedScrollView, otherwise the cast in the return throws ClassCastException, which happens
     * only after every child lookup has passed.
     */
    @NonNull
    public static FragmentCustomerBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id kept for the error message.
        int id;
        // The lookups stop at the first failure, so only one id is ever reported: if both
        // card_docs and ll_sms were missing, the message would name card_docs alone. The return
        // inside the block is the only normal way out of it; reaching the code after the block
        // means some view was missing.
        missingId: {
            // id is set before each lookup so that, at the moment of a break, it holds exactly the
            // id that failed.
            id = R.id.card_cntct;
            // findChildViewById returns null when no view under rootView has this id. Its generic
            // result is cast to the declared type, so a view that exists under this id but has the
            // wrong class throws ClassCastException here instead of breaking out of the block.
            CardView cardCntct = ViewBindings.findChildViewById(rootView, id);
            if (cardCntct == null) {
                break missingId;
            }

            id = R.id.card_docs;
            CardView cardDocs = ViewBindings.findChildViewById(rootView, id);
            if (cardDocs == null) {
                break missingId;
            }

            id = R.id.card_info;
            CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
            if (cardInfo == null) {
                break missingId;
            }

            id = R.id.ll_amalkard;
            LinearLayout llAmalkard = ViewBindings.findChildViewById(rootView, id);
            if (llAmalkard == null) {
                break missingId;
            }

            id = R.id.ll_buyfactors;
            LinearLayout llBuyfactors = ViewBindings.findChildViewById(rootView, id);
            if (llBuyfactors == null) {
                break missingId;
            }

            id = R.id.ll_call;
            LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
            if (llCall == null) {
                break missingId;
            }

            id = R.id.ll_in_map;
            LinearLayout llInMap = ViewBindings.findChildViewById(rootView, id);
            if (llInMap == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.ll_loans;
            LinearLayout llLoans = ViewBindings.findChildViewById(rootView, id);
            if (llLoans == null) {
                break missingId;
            }

            id = R.id.ll_mail;
            LinearLayout llMail = ViewBindings.findChildViewById(rootView, id);
            if (llMail == null) {
                break missingId;
            }

            id = R.id.ll_moeen;
            LinearLayout llMoeen = ViewBindings.findChildViewById(rootView, id);
            if (llMoeen == null) {
                break missingId;
            }

            id = R.id.ll_notes;
            LinearLayout llNotes = ViewBindings.findChildViewById(rootView, id);
            if (llNotes == null) {
                break missingId;
            }

            id = R.id.ll_ploans;
            LinearLayout llPloans = ViewBindings.findChildViewById(rootView, id);
            if (llPloans == null) {
                break missingId;
            }

            id = R.id.ll_rcvs;
            LinearLayout llRcvs = ViewBindings.findChildViewById(rootView, id);
            if (llRcvs == null) {
                break missingId;
            }

            id = R.id.ll_sellfactors;
            LinearLayout llSellfactors = ViewBindings.findChildViewById(rootView, id);
            if (llSellfactors == null) {
                break missingId;
            }

            id = R.id.ll_site;
            LinearLayout llSite = ViewBindings.findChildViewById(rootView, id);
            if (llSite == null) {
                break missingId;
            }

            id = R.id.ll_sms;
            LinearLayout llSms = ViewBindings.findChildViewById(rootView, id);
            if (llSms == null) {
                break missingId;
            }

            id = R.id.new_prd;
            TextView newPrd = ViewBindings.findChildViewById(rootView, id);
            if (newPrd == null) {
                break missingId;
            }

            id = R.id.txt_addPrd;
            TextView txtAddPrd = ViewBindings.findChildViewById(rootView, id);
            if (txtAddPrd == null) {
                break missingId;
            }

            id = R.id.txt_buyFactos;
            TextView txtBuyFactos = ViewBindings.findChildViewById(rootView, id);
            if (txtBuyFactos == null) {
                break missingId;
            }

            id = R.id.txt_cntct;
            TextView txtCntct = ViewBindings.findChildViewById(rootView, id);
            if (txtCntct == null) {
                break missingId;
            }

            id = R.id.txt_docs;
            TextView txtDocs = ViewBindings.findChildViewById(rootView, id);
            if (txtDocs == null) {
                break missingId;
            }

            id = R.id.txt_info;
            TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtInfo == null) {
                break missingId;
            }

            id = R.id.txt_notes;
            TextView txtNotes = ViewBindings.findChildViewById(rootView, id);
            if (txtNotes == null) {
                break missingId;
            }

            id = R.id.txt_products;
            TextView txtProducts = ViewBindings.findChildViewById(rootView, id);
            if (txtProducts == null) {
                break missingId;
            }

            id = R.id.txt_rcvs;
            TextView txtRcvs = ViewBindings.findChildViewById(rootView, id);
            if (txtRcvs == null) {
                break missingId;
            }

            id = R.id.txt_sellFactors;
            TextView txtSellFactors = ViewBindings.findChildViewById(rootView, id);
            if (txtSellFactors == null) {
                break missingId;
            }

            // All 27 child views are non-null at this point; only the root cast can still fail.
            return new FragmentCustomerBinding((NestedScrollView) rootView, cardCntct, cardDocs,
                    cardInfo, llAmalkard, llBuyfactors, llCall, llInMap, llInfo, llLoans, llMail,
                    llMoeen, llNotes, llPloans, llRcvs, llSellfactors, llSite, llSms, newPrd,
                    txtAddPrd, txtBuyFactos, txtCntct, txtDocs, txtInfo, txtNotes, txtProducts,
                    txtRcvs, txtSellFactors);
        }
        // getResourceName turns the numeric id into its full package:type/entry name; for example,
        // a missing ll_call produces a message ending in id/ll_call.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
