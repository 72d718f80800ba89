/*
 * Shows three pie charts, each built inside an included layout that holds a PieChart with id
 * chart_ and a TextView with id desc_. onCreate loads the font first, because initpChart applies
 * it to slice values and legends, then passes each layout fixed numbers that become the slices.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsActivity extends AppCompatActivity {
    DBAdapter db;
    LinearLayout ll_rslt;
    Typeface font;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analytics);

        // The typeface is kept in a field so that every chart built below shares one loaded
        // instance.
        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        ll_rslt = findViewById(R.id.ll_rslt);

        initpChart(findViewById(R.id.sl_buy_fctrs),"",20,80);
        initpChart(findViewById(R.id.btbp_bfctrs),"",10,80);
        // Four values give four slices sized by their share of the total: 30, 10, 20 and 80 sum to
        // 140, so the first slice covers 30/140, about 21 percent.
        initpChart(findViewById(R.id.btbp_sfctrs),"",30,10,20,80);

    }

    /**
     * Takes any number of ints; each one becomes one PieEntry with no label.
     */
    private void initpChart(View root, String desc, int... numbrs) {
           PieChart chart = root.findViewById(R.id.chart_);
           TextView desc_=root.findViewById(R.id.desc_);
           ViewGroup.LayoutParams par = chart.getLayoutParams();
           // Sets the chart height to half of the second value from Extra.getHeightWidthScreen,
           // minus 10 dp converted to pixels.
           par.height = (Extra.getHeightWidthScreen(this)[1] / 2) - Extra.convertDpToPixel(10, this);
           chart.setLayoutParams(par);

           List<PieEntry> entries = new ArrayList<>();

           for (int i : numbrs) entries.add(new PieEntry(i));

           PieDataSet dataSet = new PieDataSet(entries, "");
           dataSet.setColors(Extra.getChartColors());
           dataSet.setDrawValues(true);
           dataSet.setValueTextSize(9f);
           dataSet.setValueTypeface(font);

           // Entry labels are turned off and the description text is set empty, so each slice
           // shows only its value.
           chart.setDrawEntryLabels(false);
           chart.setData(new PieData(dataSet));
           Description d = new Description();
           d.setText("");
           chart.setDescription(d);
           chart.animateXY(700,700);
           chart.getLegend().setTypeface(font);
           chart.getLegend().setWordWrapEnabled(true);
           chart.getLegend().setForm(Legend.LegendForm.CIRCLE);
           // Tells the chart its data changed so it recomputes before drawing.
           chart.notifyDataSetChanged();

       }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated here pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
