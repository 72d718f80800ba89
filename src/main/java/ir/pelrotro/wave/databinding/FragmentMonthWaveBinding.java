/*
 * Gives typed access to the month wave layout: a RelativeLayout root holding a RecyclerView and a
 * ProgressBar. The inflate overloads inflate the layout, optionally add it to a parent, and hand
 * it to bind. bind finds both children by id and builds the binding, or throws with the name of
 * the first id it cannot find.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

/**
 * A view binding implementation for layout/fragment_month_wave.
 * This class provides easy access to views without
 * needing direct references to the view hierarchy.
 */
@SuppressWarnings("unused")
public final class FragmentMonthWaveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView monthRecycler;

    @NonNull
    public final ProgressBar prg;

    /**
     * Private, so only bind creates instances, after both lookups have succeeded.
     */
    private FragmentMonthWaveBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView monthRecycler, @NonNull ProgressBar prg) {
        this.rootView = rootView;
        this.monthRecycler = monthRecycler;
        this.prg = prg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMonthWaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMonthWaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the call return the inflated root instead of parent; a parent, when given,
        // still provides LayoutParams, and adding to it happens by hand next.
        View root = inflater.inflate(R.layout.fragment_month_wave, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMonthWaveBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id kept for the error message.
        int id;
        // month_recycler is checked before prg, so if both are missing, only month_recycler
        // appears in the error.
        missingId: {
            id = R.id.month_recycler;
            RecyclerView monthRecycler = ViewBindings.findChildViewById(rootView, id);
            if (monthRecycler == null) {
                break missingId;
            }

            id = R.id.prg;
            ProgressBar prg = ViewBindings.findChildViewById(rootView, id);
            if (prg == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new FragmentMonthWaveBinding((RelativeLayout) rootView, monthRecycler, prg);
        }
        // The resource name of the failing id, for example one ending in id/prg, makes the thrown
        // message name the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
