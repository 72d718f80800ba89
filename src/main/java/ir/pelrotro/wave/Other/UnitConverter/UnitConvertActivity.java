/*
 * Shows a one-category conversion dialog. The "uid" extra picks a Conversion, whose units fill two
 * spinners that share one adapter. Editing the input or changing either spinner runs convert(),
 * which writes the formatted result to the output view. Closing the dialog finishes the activity.
 */
package ir.pelrotro.wave.Other.UnitConverter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.florent37.viewanimator.ViewAnimator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class UnitConvertActivity extends AppCompatActivity implements TextWatcher, AdapterView.OnItemSelectedListener {

    List<Unit> units;
    EditText et_from;
    TextView et_to;
    private ConversionPresenter converter;
    /**
     * Category number from the intent; convert() compares it to 10 and 4, which UnitListActivity
     * sends for its temperature and fuel consumption tiles.
     */
    int unitId;
    Spinner sp_from;
    Spinner sp_to;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_unit_convert);

        // The layout lives in a dialog rather than in the activity, so dismissing the dialog has
        // to finish the activity or an empty screen would remain.
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(R.layout.alrt_unit_convert).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        }).show();
        unitId = getIntent().getExtras().getInt("uid", 0);
        final Conversion conversion = Conversions.getInstance(this).getById(unitId);
        units = conversion.getUnits();
        converter = new ConversionPresenter();
        ((TextView)alertDialog.findViewById(R.id.toolbar_title)).setText(getString(conversion.getLabelResource()));

        // One adapter serves both spinners, so a selected position in either spinner indexes the
        // same units list in convert().
        ArrayAdapter<Unit> adapter = new ArrayAdapter<>(UnitConvertActivity.this,
                android.R.layout.simple_spinner_item, units);
        // The dialog's views exist only once show() has built it, so these lookups must come after
        // show().
        et_from = alertDialog.findViewById(R.id.et_from);
        et_to = alertDialog.findViewById(R.id.et_to);
        sp_from = alertDialog.findViewById(R.id.sp_from);
        sp_to = alertDialog.findViewById(R.id.sp_to);


        sp_from.setAdapter(adapter);
        sp_to.setAdapter(adapter);
        // Both spinners report selections here, and the first layout pass can also report one;
        // that runs convert() with empty input, which only clears the output.
        sp_from.setOnItemSelectedListener(this);
        sp_to.setOnItemSelectedListener(this);
        et_from.addTextChangedListener(this);
    }

    public void onBack(View v) {
        finish();
    }

    public void convert() {
        try {
            // Empty or partial input such as "-" fails to parse and lands in the catch below.
            double from = Double.parseDouble(et_from.getText().toString().trim());
            Unit fromUnit = units.get(sp_from.getSelectedItemPosition());
            Unit toUnit = units.get(sp_to.getSelectedItemPosition());
            double result;
            // Temperature and fuel numbers each get their own presenter method; every other
            // category goes through convert().
            if (unitId == 10) {
                result = converter.convertTemperatureValue(from, fromUnit, toUnit);
            } else if (unitId == 4) {
                result = converter.convertFuelValue(from, fromUnit, toUnit);
            } else {
                result = converter.convert(from, fromUnit, toUnit);
            }
            // Allows up to six fraction digits with a '.' separator whatever the device locale;
            // for example, 3.0 gives "3" and 0.1234567 gives "0.123457".
            DecimalFormat df = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            et_to.setText(Extra.seRaghmBandi(df.format(result)));
        } catch (Exception ex) {
            et_to.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        convert();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        convert();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept the views this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Swaps the two selections. Each setSelection reports through onItemSelected, so the result is
     * recomputed. The tapped view spins once over 300 ms.
     */
    public void changeUnit(View view) {
        int heldPos = sp_from.getSelectedItemPosition();
        sp_from.setSelection(sp_to.getSelectedItemPosition());
        sp_to.setSelection(heldPos);
        ViewAnimator.animate(view)
                .rotation(0, 360)
                .duration(300)
                .decelerate()
                .start();
    }
}
