/*
 * Binds the inc_cats_rpt_srch_filtrs layout, a scrolling root with four buttons. inflate builds
 * the tree from the layout and hands its root to bind. bind finds the buttons in a fixed order and
 * wraps them with the root in an immutable holder. The root appears twice, through getRoot and as
 * llFiltrs. The first absent button ends bind with a NullPointerException naming its id.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncCatsRptSrchFiltrsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatButton btnCansel;

    @NonNull
    public final AppCompatButton btnCat;

    @NonNull
    public final AppCompatButton btnFromCart;

    @NonNull
    public final AppCompatButton btnSrch;

    /**
     * The same object as the root: bind casts rootView and passes it for both.
     */
    @NonNull
    public final NestedScrollView llFiltrs;

    /**
     * All four buttons share one type, so swapping two arguments would still compile. The order
     * must follow what bind passes.
     */
    private IncCatsRptSrchFiltrsBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatButton btnCansel,
            @NonNull AppCompatButton btnCat, @NonNull AppCompatButton btnFromCart,
            @NonNull AppCompatButton btnSrch, @NonNull NestedScrollView llFiltrs) {
        this.rootView = rootView;
        this.btnCansel = btnCansel;
        this.btnCat = btnCat;
        this.btnFromCart = btnFromCart;
        this.btnSrch = btnSrch;
        this.llFiltrs = llFiltrs;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }


    public static IncCatsRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static IncCatsRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's root, which bind needs. The
        // parent, if any, is added to by hand only when attachToParent is true, and then it must
        // not be null.
        View root = inflater.inflate(R.layout.inc_cats_rpt_srch_filtrs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static IncCatsRptSrchFiltrsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Buttons are searched in this order, so with btn_cat and btn_srch both missing, the
            // message names btn_cat.
            id = R.id.btn_cansel;
            AppCompatButton btnCansel = ViewBindings.findChildViewById(rootView, id);
            if (btnCansel == null) {
                break missingId;
            }

            id = R.id.btn_cat;
            AppCompatButton btnCat = ViewBindings.findChildViewById(rootView, id);
            if (btnCat == null) {
                break missingId;
            }

            id = R.id.btn_fromCart;
            AppCompatButton btnFromCart = ViewBindings.findChildViewById(rootView, id);
            if (btnFromCart == null) {
                break missingId;
            }

            id = R.id.btn_srch;
            AppCompatButton btnSrch = ViewBindings.findChildViewById(rootView, id);
            if (btnSrch == null) {
                break missingId;
            }

            // The cast runs only after all four buttons were found, so a wrong root type shows up
            // as ClassCastException, not as a missing-view error.
            NestedScrollView llFiltrs = (NestedScrollView) rootView;

            return new IncCatsRptSrchFiltrsBinding((NestedScrollView) rootView, btnCansel,
                    btnCat, btnFromCart, btnSrch, llFiltrs);
        }
        // id still holds the failing lookup's value, because each branch breaks right after
        // assigning it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
