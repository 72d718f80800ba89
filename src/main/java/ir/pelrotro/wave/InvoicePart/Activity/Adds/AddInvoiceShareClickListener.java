/*
 * Click handler that hands the first five layouts and the stored index to
 * AddInvoiceActivity.AnimateBtmShare, then sets the circle_back_printer drawable on three more
 * layouts. All ten values are fixed in the constructor, so each instance stays bound to one index
 * and one set of views for its whole life.
 */
package ir.pelrotro.wave.InvoicePart.Activity.Adds;

import android.view.View;
import android.widget.RelativeLayout;

import ir.pelrotro.wave.R;

final class AddInvoiceShareClickListener implements View.OnClickListener {
    private final AddInvoiceActivity activity;
    private final RelativeLayout first;
    private final RelativeLayout second;
    private final RelativeLayout third;
    private final RelativeLayout fourth;
    private final RelativeLayout fifth;
    /**
     * Passed unchanged to AnimateBtmShare; what each value selects is decided by that method, not
     * here.
     */
    private final int index;
    private final RelativeLayout sixth;
    private final RelativeLayout seventh;
    private final RelativeLayout eighth;

    AddInvoiceShareClickListener(AddInvoiceActivity activity, RelativeLayout first, RelativeLayout second, RelativeLayout third, RelativeLayout fourth, RelativeLayout fifth, int index, RelativeLayout sixth, RelativeLayout seventh, RelativeLayout eighth) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.index = index;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    @Override
    public final void onClick(View view) {
        // The body of the share-sheet lambdas of AddInvoiceActivity.Share: the chosen option's
        // circle turns purple and its card opens, the other three circles go back to plain.
        activity.AnimateBtmShare(first, second, third, fourth, fifth, index);
        // These resets run after the animation call, so on every click these three drawables are
        // the last thing set on these views.
        sixth.setBackgroundResource(R.drawable.circle_back_printer);
        seventh.setBackgroundResource(R.drawable.circle_back_printer);
        eighth.setBackgroundResource(R.drawable.circle_back_printer);
    }
}
