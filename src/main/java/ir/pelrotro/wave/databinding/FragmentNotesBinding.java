/*
 * Gives typed access to the notes layout: a RelativeLayout root with a search card, a search text
 * field, a search icon, a nested binding for an included no-result layout, and a RecyclerView.
 * Inflation passes through bind, which checks the ids in order. It then builds the binding,
 * including the nested one, or throws NullPointerException naming the first missing id. All fields
 * are final, so a binding stays fixed to one view hierarchy.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

/**
 * A view binding implementation for layout/fragment_notes.
 * This class provides easy access to views without
 * needing direct references to the view hierarchy.
 */
@SuppressWarnings("unused")
public final class FragmentNotesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cvEtsrch;

    /**
     * Typed as AppCompatEditText, so the element with id et_srchword must be that class or a
     * subclass; otherwise the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatEditText etSrchword;

    @NonNull
    public final ImageView icSrch;

    /**
     * A nested binding object, not a View; use its own fields to reach the included layout's
     * views.
     */
    @NonNull
    public final IncNoRsltBinding incnoresult;

    @NonNull
    public final RecyclerView rc;

    /**
     * Private; bind is its only caller and passes only views it has already found.
     */
    private FragmentNotesBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvEtsrch,
            @NonNull AppCompatEditText etSrchword, @NonNull ImageView icSrch,
            @NonNull IncNoRsltBinding incnoresult, @NonNull RecyclerView rc) {
        this.rootView = rootView;
        this.cvEtsrch = cvEtsrch;
        this.etSrchword = etSrchword;
        this.icSrch = icSrch;
        this.incnoresult = incnoresult;
        this.rc = rc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the inflated root rather than parent, and attaching is done below only
        // when asked for.
        View root = inflater.inflate(R.layout.fragment_notes, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotesBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            // Lookups run card, field, icon, include, list; the first missing one in that order is
            // the one reported.
            id = R.id.cv_etsrch;
            CardView cvEtsrch = ViewBindings.findChildViewById(rootView, id);
            if (cvEtsrch == null) {
                break missingId;
            }

            id = R.id.et_srchword;
            AppCompatEditText etSrchword = ViewBindings.findChildViewById(rootView, id);
            if (etSrchword == null) {
                break missingId;
            }

            id = R.id.ic_srch;
            ImageView icSrch = ViewBindings.findChildViewById(rootView, id);
            if (icSrch == null) {
                break missingId;
            }

            id = R.id.incnoresult;
            View incnoresult = ViewBindings.findChildViewById(rootView, id);
            if (incnoresult == null) {
                break missingId;
            }
            // Runs only after the include's root was found. Exceptions from this call propagate
            // without going through the missing-id message below.
            IncNoRsltBinding binding_incnoresult = IncNoRsltBinding.bind(incnoresult);

            id = R.id.rc;
            RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
            if (rc == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new FragmentNotesBinding((RelativeLayout) rootView, cvEtsrch, etSrchword, icSrch,
                    binding_incnoresult, rc);
        }
        // Turns the failing numeric id into its full resource name, for example one ending in
        // id/cv_etsrch, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
