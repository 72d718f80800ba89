/*
 * Gives typed access to a header layout with a RelativeLayout root, two TextViews and an expand
 * ImageView. The inflate overloads create the view and pass it to bind. bind looks up desc,
 * ic_expand and title in that order and either builds the binding or throws, naming the first id
 * that is missing.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

/**
 * A view binding implementation for layout/hdr_status_factor.
 * This class provides easy access to views without
 * needing direct references to the view hierarchy.
 */
@SuppressWarnings("unused")
public final class HdrStatusFactorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView icExpand;

    @NonNull
    public final TextView title;

    /**
     * Private, so every instance comes from bind with all three views already found.
     */
    private HdrStatusFactorBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
            @NonNull ImageView icExpand, @NonNull TextView title) {
        this.rootView = rootView;
        this.desc = desc;
        this.icExpand = icExpand;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HdrStatusFactorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HdrStatusFactorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root; parent, if given, only supplies
        // LayoutParams unless attachToParent adds it below.
        View root = inflater.inflate(R.layout.hdr_status_factor, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HdrStatusFactorBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            // Generic ids such as desc and title may also occur in other layouts;
            // findChildViewById searches only under rootView, so it picks up the ones in this
            // header.
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.ic_expand;
            ImageView icExpand = ViewBindings.findChildViewById(rootView, id);
            if (icExpand == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new HdrStatusFactorBinding((RelativeLayout) rootView, desc, icExpand, title);
        }
        // If ic_expand were the missing view, the message would end in id/ic_expand.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
