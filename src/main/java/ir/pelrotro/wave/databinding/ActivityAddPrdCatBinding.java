/*
 * Wraps the activity_add_prd_cat layout, whose root is a ConstraintLayout and which has no child
 * views kept as fields, so inflate builds the view tree and bind only checks, casts and stores its
 * root.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.pelrotro.wave.R;

public final class ActivityAddPrdCatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityAddPrdCatBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddPrdCatBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the XML layout parameters of the root are not
        // resolved against any container until the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddPrdCatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the root is added by hand below, so a
        // true flag with a null parent ends in a NullPointerException from addView.
        View root = inflater.inflate(R.layout.activity_add_prd_cat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddPrdCatBinding bind(@NonNull View rootView) {
        // The check still runs despite the annotation, since Java callers can pass null; a root
        // that is not a ConstraintLayout fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityAddPrdCatBinding((ConstraintLayout) rootView);
    }
}
