/*
 * Gives typed access to the views of the customer receives layout: a RelativeLayout root, a nested
 * IncNoRsltBinding for an included layout, a LinearLayout, a ProgressBar, a RecyclerView, a
 * TextView and an ImageView. Inflating ends in bind, which checks each id in order and either
 * builds the immutable binding or throws, naming the first missing id. The nested binding is
 * created inside bind from the view found under the incnoresult id.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

/**
 * A view binding implementation for layout/fragment_customer_recives.
 * This class provides easy access to views without
 * needing direct references to the view hierarchy.
 */
@SuppressWarnings("unused")
public final class FragmentCustomerRecivesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds a binding object, not a View; the included layout's own views are reached through it,
     * and its root view stands where the include was placed.
     */
    @NonNull
    public final IncNoRsltBinding incnoresult;

    @NonNull
    public final LinearLayout llSumRecive;

    @NonNull
    public final ProgressBar prg;

    @NonNull
    public final RecyclerView rc;

    @NonNull
    public final TextView sumRecive;

    @NonNull
    public final ImageView warnIcon;

    /**
     * Private, so instances exist only through bind, which passes only non-null, already checked
     * views.
     */
    private FragmentCustomerRecivesBinding(@NonNull RelativeLayout rootView,
            @NonNull IncNoRsltBinding incnoresult, @NonNull LinearLayout llSumRecive,
            @NonNull ProgressBar prg, @NonNull RecyclerView rc, @NonNull TextView sumRecive,
            @NonNull ImageView warnIcon) {
        this.rootView = rootView;
        this.incnoresult = incnoresult;
        this.llSumRecive = llSumRecive;
        this.prg = prg;
        this.rc = rc;
        this.sumRecive = sumRecive;
        this.warnIcon = warnIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomerRecivesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomerRecivesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the layout root rather than parent, while parent, if
        // any, still supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_customer_recives, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomerRecivesBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            // The included layout is looked up first, so if it and later views are all missing,
            // the message names incnoresult.
            id = R.id.incnoresult;
            View incnoresult = ViewBindings.findChildViewById(rootView, id);
            if (incnoresult == null) {
                break missingId;
            }
            // Called only once the include's root has been found. Any exception it throws
            // propagates straight out of this method and bypasses the missing-id message below.
            IncNoRsltBinding binding_incnoresult = IncNoRsltBinding.bind(incnoresult);

            // The id is already camel case, so the field name matches it exactly.
            id = R.id.llSumRecive;
            LinearLayout llSumRecive = ViewBindings.findChildViewById(rootView, id);
            if (llSumRecive == null) {
                break missingId;
            }

            id = R.id.prg;
            ProgressBar prg = ViewBindings.findChildViewById(rootView, id);
            if (prg == null) {
                break missingId;
            }

            id = R.id.rc;
            RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
            if (rc == null) {
                break missingId;
            }

            id = R.id.sumRecive;
            TextView sumRecive = ViewBindings.findChildViewById(rootView, id);
            if (sumRecive == null) {
                break missingId;
            }

            id = R.id.warnIcon;
            ImageView warnIcon = ViewBindings.findChildViewById(rootView, id);
            if (warnIcon == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException after all
            // lookups have passed.
            return new FragmentCustomerRecivesBinding((RelativeLayout) rootView,
                    binding_incnoresult, llSumRecive, prg, rc, sumRecive, warnIcon);
        }
        // The message carries the full resource name of the id held when the block was left, such
        // as one ending in id/sumRecive.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
