/*
 * Binds the inc_analytics_itm layout. inflate builds the view tree from the layout and passes its
 * root to bind, which looks up the image and the title below that root and keeps them with the
 * root in one immutable holder. The root LinearLayout is stored twice, as rootView and as
 * backgroundCat. If either child is absent, bind stops with a NullPointerException that names the
 * id of that child.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncAnalyticsItmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayout backgroundCat;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView title;

    private IncAnalyticsItmBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backgroundCat,
            @NonNull ImageView img, @NonNull TextView title) {
        this.rootView = rootView;
        this.backgroundCat = backgroundCat;
        this.img = img;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    public static IncAnalyticsItmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    /**
     * The inflater gets false so that it returns the layout's own root, which is the view bind
     * must receive. The parent only lends its layout params, and the root is added to it by hand.
     * attachToParent true needs a non-null parent.
     */
    public static IncAnalyticsItmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inc_analytics_itm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static IncAnalyticsItmBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the first view that was
        // not found.
        int id;
        missingId:
        {
            // Throws ClassCastException if the root is not a LinearLayout, before any child is
            // looked up.
            LinearLayout linearLayout = (LinearLayout) rootView;

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new IncAnalyticsItmBinding((LinearLayout) rootView, linearLayout, img,
                    title);
        }
        // getResourceName gives the package:type/entry form, for example <package>:id/title when
        // only the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
