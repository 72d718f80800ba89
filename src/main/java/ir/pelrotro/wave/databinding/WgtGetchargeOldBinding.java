/*
 * Binds the views of the wgt_getcharge_old layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * searches the tree once per expected id, in a fixed order, and creates the binding only when
 * every view is found. The first id with no matching view stops the search and becomes a
 * NullPointerException naming that resource. Fields are final and set once in the private
 * constructor, so a binding holds the views of one tree.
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
 * Implements ViewBinding, whose getRoot returns the top view of the bound layout.
 */
public final class WgtGetchargeOldBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the view passed to bind, narrowed to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView Balance;

    @NonNull
    public final ImageView Date;

    @NonNull
    public final ImageView Mcost;

    @NonNull
    public final ImageView Mrcv;

    @NonNull
    public final TextView RfrshTime;

    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final TextView line;

    @NonNull
    public final RelativeLayout rlCnt;

    @NonNull
    public final RelativeLayout rlbg;

    @NonNull
    public final ImageView titleCost;

    @NonNull
    public final ImageView titleRcv;

    @NonNull
    public final ImageView wdgtCalander;

    @NonNull
    public final ImageView wdgtFactor;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; each argument is
     * stored unchanged.
     */
    private WgtGetchargeOldBinding(@NonNull RelativeLayout rootView, @NonNull ImageView Balance,
            @NonNull ImageView Date, @NonNull ImageView Mcost, @NonNull ImageView Mrcv,
            @NonNull TextView RfrshTime, @NonNull ImageView addIcon, @NonNull ImageView imageView6,
            @NonNull TextView line, @NonNull RelativeLayout rlCnt, @NonNull RelativeLayout rlbg,
            @NonNull ImageView titleCost, @NonNull ImageView titleRcv,
            @NonNull ImageView wdgtCalander, @NonNull ImageView wdgtFactor) {
        this.rootView = rootView;
        this.Balance = Balance;
        this.Date = Date;
        this.Mcost = Mcost;
        this.Mrcv = Mrcv;
        this.RfrshTime = RfrshTime;
        this.addIcon = addIcon;
        this.imageView6 = imageView6;
        this.line = line;
        this.rlCnt = rlCnt;
        this.rlbg = rlbg;
        this.titleCost = titleCost;
        this.titleRcv = titleRcv;
        this.wdgtCalander = wdgtCalander;
        this.wdgtFactor = wdgtFactor;
    }

    /**
     * Returns the RelativeLayout that bind received, a narrower type than the View the interface
     * declares.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static WgtGetchargeOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns its binding; attachToParent decides whether the new root is
     * also added to parent.
     */
    @NonNull
    public static WgtGetchargeOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false here, parent still supplies layout params during inflation, and inflate
        // returns the layout root itself rather than parent. bind needs that root, since its final
        // cast expects a RelativeLayout. Attaching is done by hand below instead.
        View root = inflater.inflate(R.layout.wgt_getcharge_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view that already holds this layout, such as one inflated elsewhere; rootView
     * must be a RelativeLayout or the final cast throws ClassCastException.
     */
    @NonNull
    public static WgtGetchargeOldBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The labeled block lets a failed lookup leave by break. That skips the constructor and
        // reaches the error code with id still holding the id that failed.
        missingId: {
            id = R.id.Balance;
            // findChildViewById searches the descendants of rootView; null means the tree has no
            // view with this id.
            ImageView Balance = ViewBindings.findChildViewById(rootView, id);
            if (Balance == null) {
                break missingId;
            }

            id = R.id.Date;
            ImageView Date = ViewBindings.findChildViewById(rootView, id);
            if (Date == null) {
                break missingId;
            }

            id = R.id.Mcost;
            ImageView Mcost = ViewBindings.findChildViewById(rootView, id);
            if (Mcost == null) {
                break missingId;
            }

            id = R.id.Mrcv;
            ImageView Mrcv = ViewBindings.findChildViewById(rootView, id);
            if (Mrcv == null) {
                break missingId;
            }

            id = R.id.RfrshTime;
            TextView RfrshTime = ViewBindings.findChildViewById(rootView, id);
            if (RfrshTime == null) {
                break missingId;
            }

            id = R.id.addIcon;
            ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
            if (addIcon == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.line;
            TextView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.rl_cnt;
            RelativeLayout rlCnt = ViewBindings.findChildViewById(rootView, id);
            if (rlCnt == null) {
                break missingId;
            }

            id = R.id.rlbg;
            RelativeLayout rlbg = ViewBindings.findChildViewById(rootView, id);
            if (rlbg == null) {
                break missingId;
            }

            id = R.id.titleCost;
            ImageView titleCost = ViewBindings.findChildViewById(rootView, id);
            if (titleCost == null) {
                break missingId;
            }

            id = R.id.titleRcv;
            ImageView titleRcv = ViewBindings.findChildViewById(rootView, id);
            if (titleRcv == null) {
                break missingId;
            }

            id = R.id.wdgt_calander;
            ImageView wdgtCalander = ViewBindings.findChildViewById(rootView, id);
            if (wdgtCalander == null) {
                break missingId;
            }

            id = R.id.wdgt_factor;
            ImageView wdgtFactor = ViewBindings.findChildViewById(rootView, id);
            if (wdgtFactor == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null views.
            return new WgtGetchargeOldBinding((RelativeLayout) rootView, Balance, Date, Mcost, Mrcv,
                    RfrshTime, addIcon, imageView6, line, rlCnt, rlbg, titleCost, titleRcv,
                    wdgtCalander, wdgtFactor);
        }
        // For example, if Balance and Date are found but Mcost is not, id holds R.id.Mcost here.
        // getResourceName turns it into the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
