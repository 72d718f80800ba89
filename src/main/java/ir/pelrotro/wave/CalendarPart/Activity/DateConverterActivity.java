/*
 * Converts a date typed into three number fields between the civil (Gregorian) and Persian
 * calendars. The activity listens to two radio buttons and all three fields. Checking a button
 * parses the fields, range-checks them, converts in the direction that button picks and shows the
 * result with a bounce animation. The button is then unchecked so it works like a push button.
 * Editing any field clears the shown result.
 */
package ir.pelrotro.wave.CalendarPart.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.florent37.viewanimator.ViewAnimator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

/**
 * Registers itself both as the check listener of the two radio buttons and as the text watcher of
 * the three fields.
 */
public class DateConverterActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, TextWatcher {
    TextView rslt;
    EditText et_year,et_month,et_day;
    RadioButton rb_toShamsi,rb_toMilady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_converter);
        rslt=findViewById(R.id.rslt);
        et_year=findViewById(R.id.et_year);
        et_month=findViewById(R.id.et_month);
        et_day=findViewById(R.id.et_day);
        rb_toShamsi=findViewById(R.id.rb_toShamsi);
        rb_toMilady=findViewById(R.id.rb_toMilady);
        rb_toShamsi.setOnCheckedChangeListener(this);
        rb_toMilady.setOnCheckedChangeListener(this);
        et_day.addTextChangedListener(this);
        et_month.addTextChangedListener(this);
        et_year.addTextChangedListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            try {
                // An empty or non-numeric field makes parseInt throw, which lands in the catch
                // below and shows a toast.
                convert(buttonView);
            }catch (Exception e){
                Toast.makeText(this, "تاریخ صحیح را وارد کنید.", Toast.LENGTH_SHORT).show();
            }
            // Unchecking lets the same button fire again on the next tap; the resulting unchecked
            // callback is skipped by the isChecked test.
            buttonView.setChecked(false);

        }
    }

    private void convert(CompoundButton buttonView){
        int y=Integer.parseInt(et_year.getText().toString());
        int m=Integer.parseInt(et_month.getText().toString());
        int d=Integer.parseInt(et_day.getText().toString());

        // Checks run month, day, then year; the first failure shows a toast and returns, leaving
        // the result text as it was. The day check allows 1 to 31 in every month.
        if(m>12||m<1){
            Toast.makeText(this, "ماههای سال بین 1 تا 12 می باشد", Toast.LENGTH_SHORT).show();
            return;
        }
        if(d>31||d<1){
            Toast.makeText(this, "روزهای ماه بین 1 تا 31 می باشد", Toast.LENGTH_SHORT).show();
            return;
        }
        if(y>9999||y<1000){
            Toast.makeText(this, "سال باید ۴ رقمی باشد", Toast.LENGTH_SHORT).show();
            return;
        }


        // Any button other than rb_toShamsi is treated as Persian-to-civil.
        if (buttonView.getId() == rb_toShamsi.getId()) {
           CivilDate dt= new CivilDate(y,m,d);
            rslt.setText(Extra.Milady2Persian(dt,true,true,true,true));
        } else {
            CivilDate c=DateConverter.persianToCivil(new PersianDate(y,m,d));
            // Printed without zero padding, e.g. 2024/3/5.
            rslt.setText(c.getYear()+"/"+c.getMonth()+"/"+c.getDayOfMonth()) ;
        }
        buttonView.setChecked(false);
        ViewAnimator.animate(rslt).bounceIn().duration(300).start();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing on every edit keeps an old conversion from standing beside changed input.
        rslt.setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void dismsFinish(View view) {
    }

    /**
     * Takes a View so it can serve as a click handler, and closes the activity.
     */
    public void finish(View view) {
        finish();
    }
}
