/*
 * Binds the inc_bed_bes_rpt_srch_filtrs layout, a scrolling root that holds two buttons and three
 * radio buttons. inflate builds the tree from the layout and hands its root to bind. bind looks up
 * each child in a fixed order and wraps them with the root in an immutable holder, so no field is
 * ever null. The first child found missing ends bind with a NullPointerException that names its
 * id. The root is exposed both by getRoot and as llFiltrs.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncBedBesRptSrchFiltrsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatButton btnCansel;

    @NonNull
    public final AppCompatButton btnSrch;

    /**
     * Not a child: bind assigns the root view itself, so this is the same object that getRoot
     * returns.
     */
    @NonNull
    public final NestedScrollView llFiltrs;

    @NonNull
    public final RadioButton rbBoth;

    @NonNull
    public final RadioButton rbOnlybed;

    @NonNull
    public final RadioButton rbOnlybes;

    private IncBedBesRptSrchFiltrsBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatButton btnCansel,
            @NonNull AppCompatButton btnSrch, @NonNull NestedScrollView llFiltrs, @NonNull RadioButton rbBoth,
            @NonNull RadioButton rbOnlybed, @NonNull RadioButton rbOnlybes) {
        this.rootView = rootView;
        this.btnCansel = btnCansel;
        this.btnSrch = btnSrch;
        this.llFiltrs = llFiltrs;
        this.rbBoth = rbBoth;
        this.rbOnlybed = rbOnlybed;
        this.rbOnlybes = rbOnlybes;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }


    public static IncBedBesRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left unattached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }


    /**
     * Passing false to the inflater makes it return the layout root rather than the parent, which
     * is what bind needs. The parent still supplies layout params, and the root is added to it by
     * hand. A null parent with attachToParent true fails on addView.
     */
    public static IncBedBesRptSrchFiltrsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inc_bed_bes_rpt_srch_filtrs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static IncBedBesRptSrchFiltrsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id here first, so after a break the message can name the view
        // that was absent.
        missingId:
        {
            id = R.id.btn_cansel;
            AppCompatButton btnCansel = ViewBindings.findChildViewById(rootView, id);
            if (btnCansel == null) {
                break missingId;
            }

            id = R.id.btn_srch;
            AppCompatButton btnSrch = ViewBindings.findChildViewById(rootView, id);
            if (btnSrch == null) {
                break missingId;
            }

            // The cast comes after the two button lookups. So a root that is not a
            // NestedScrollView throws ClassCastException only when both buttons were found;
            // otherwise the missing-view error comes first.
            NestedScrollView llFiltrs = (NestedScrollView) rootView;

            id = R.id.rb_both;
            RadioButton rbBoth = ViewBindings.findChildViewById(rootView, id);
            if (rbBoth == null) {
                break missingId;
            }

            // Radio buttons are checked in this order. With rb_Onlybed and rb_Onlybes both
            // missing, only rb_Onlybed is reported.
            id = R.id.rb_Onlybed;
            RadioButton rbOnlybed = ViewBindings.findChildViewById(rootView, id);
            if (rbOnlybed == null) {
                break missingId;
            }

            id = R.id.rb_Onlybes;
            RadioButton rbOnlybes = ViewBindings.findChildViewById(rootView, id);
            if (rbOnlybes == null) {
                break missingId;
            }

            return new IncBedBesRptSrchFiltrsBinding((NestedScrollView) rootView, btnCansel,
                    btnSrch, llFiltrs, rbBoth, rbOnlybed, rbOnlybes);
        }
        // If rb_Onlybed is the first absent view, id still holds R.id.rb_Onlybed, and the message
        // ends with its <package>:id/rb_Onlybed name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
