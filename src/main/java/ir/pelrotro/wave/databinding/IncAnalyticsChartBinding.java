/*
 * Gives typed access to a card layout that holds a PieChart from the charting library and a
 * description TextView, with the CardView itself as root. The inflate overloads produce the view
 * and pass it to bind. bind finds both children by id and returns the binding, or throws, naming
 * the first id it cannot find.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;

import ir.pelrotro.wave.R;

/**
 * A view binding implementation for layout/inc_analytics_chart.
 * This class provides easy access to views without
 * needing direct references to the view hierarchy.
 */
@SuppressWarnings("unused")
public final class IncAnalyticsChartBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final PieChart chart;

    @NonNull
    public final TextView desc;

    /**
     * Private, so bind is the only way to get an instance, and only after both lookups pass.
     */
    private IncAnalyticsChartBinding(@NonNull CardView rootView, @NonNull PieChart chart,
            @NonNull TextView desc) {
        this.rootView = rootView;
        this.chart = chart;
        this.desc = desc;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static IncAnalyticsChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncAnalyticsChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the inflated CardView instead of parent; a given parent still provides
        // LayoutParams.
        View root = inflater.inflate(R.layout.inc_analytics_chart, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncAnalyticsChartBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            // The layout ids end in an underscore while the fields drop it, so chart_ binds to
            // chart and desc_ to desc; searching the layout for the field names alone will not
            // find them.
            id = R.id.chart_;
            PieChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.desc_;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            // The root must be a CardView, or the cast throws ClassCastException.
            return new IncAnalyticsChartBinding((CardView) rootView, chart, desc);
        }
        // The message names the id held at the break, such as one ending in id/chart_.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
