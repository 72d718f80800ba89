/*
 * Edits print settings and writes each change straight to Setting, with no separate save step.
 * onCreate loads the stored values into the seek bars, checkboxes and radio buttons before
 * attaching listeners, so filling the controls does not write anything back. The seek bars hold
 * offset values: print size adds 5, fishPrint size adds 15, and margin is stored as is.
 * onPrintClik fills an HTML template from assets with the current values and hands it to
 * Extra.NormalPrinter as a preview.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.io.IOException;

@Deprecated
public class PrintSettingActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

    Setting setting;
    SeekBar sk_print_size, sk_fishPrint_size, sk_print_cadr;
    CheckBox chk_showMyInfo_fishprinter, chk_showSign_fishprinter, chk_showMyInfo_normalprinter, chk_showFiClmn;
    Spinner sp_print_font;
    TextView font_sample;
    RadioButton rd_no_sign, rd_only_frame_sign, rd_frame_and_my_sign;
    RadioGroup rg_sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_setting);
        setting = new Setting(this);

        sk_print_size = findViewById(R.id.sk_print_size);
        sk_fishPrint_size = findViewById(R.id.sk_fishPrint_size);
        sk_print_cadr = findViewById(R.id.sk_print_cadr);
        chk_showMyInfo_fishprinter = findViewById(R.id.chk_showMyInfo_fishprinter);
        chk_showSign_fishprinter = findViewById(R.id.chk_showSign_fishprinter);
        chk_showMyInfo_normalprinter = findViewById(R.id.chk_showMyInfo_normalprinter);
        chk_showFiClmn = findViewById(R.id.chk_showFiClmn);
        sp_print_font = findViewById(R.id.sp_print_font);
        font_sample = findViewById(R.id.font_sample);

        // The maximums are set before setProgress, so stored values are clamped to the new ranges:
        // print size 5 to 35, fishPrint size 15 to 75, margin 0 to 60.
        sk_print_size.setMax(30);
        sk_fishPrint_size.setMax(60);
        sk_print_cadr.setMax(60);

        // The offset is subtracted here and added back in onProgressChanged. For example, a stored
        // print size of 12 shows as progress 7.
        sk_print_size.setProgress(setting.getPrintSize() - 5);
        sk_fishPrint_size.setProgress(setting.getFishPrintSize() - 15);
        chk_showMyInfo_fishprinter.setChecked(setting.getFishShowMyInfo());
        chk_showSign_fishprinter.setChecked(setting.getFishShowSignPlace());
        chk_showFiClmn.setChecked(setting.getFishShowFeeClmn());
        sk_print_cadr.setProgress(setting.getPrintMargin());
        chk_showMyInfo_normalprinter.setChecked(setting.getNormalPrintShowMyInfo());

        sk_print_size.setOnSeekBarChangeListener(this);
        sk_fishPrint_size.setOnSeekBarChangeListener(this);
        sk_print_cadr.setOnSeekBarChangeListener(this);
        chk_showMyInfo_fishprinter.setOnCheckedChangeListener(this);
        chk_showSign_fishprinter.setOnCheckedChangeListener(this);
        chk_showMyInfo_normalprinter.setOnCheckedChangeListener(this);
        chk_showFiClmn.setOnCheckedChangeListener(this);

        rg_sign = findViewById(R.id.rg_sign);
        rd_no_sign = findViewById(R.id.rd_no_sign);
        rd_only_frame_sign = findViewById(R.id.rd_only_frame_sign);
        rd_frame_and_my_sign = findViewById(R.id.rd_frame_and_my_sign);

        // Stored values -1, 0 and 1 check the no-sign, frame-only and frame-plus-own-sign buttons.
        // Any other value leaves none of them checked.
        int type = setting.getShowSignInFactorPrint();

        rd_no_sign.setChecked(type == -1);
        rd_only_frame_sign.setChecked(type == 0);
        rd_frame_and_my_sign.setChecked(type == 1);

        rg_sign.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked button other than the first two is saved as 1.
            setting.setShowSignInFactorPrint((rd_no_sign.isChecked() ? -1 : (rd_only_frame_sign.isChecked() ? 0 : 1)));
        });

        // The listener is set before the selection loop, so the spinner's first selection also
        // runs this handler when the screen opens. It shows a toast, previews fonts/<name>.ttf and
        // saves the name.
        sp_print_font.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(PrintSettingActivity.this, sp_print_font.getSelectedItem().toString(), Toast.LENGTH_SHORT).show();
                Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/" + sp_print_font.getSelectedItem().toString() + ".ttf");
                font_sample.setTypeface(myFont);

                setting.setPrintFontName(sp_print_font.getSelectedItem().toString());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Selects the item whose text equals the saved font name. If none matches, the spinner
        // keeps its first item, and the handler above saves that one.
        for (int i = 0; i < sp_print_font.getAdapter().getCount(); i++) {

            if (sp_print_font.getAdapter().getItem(i).toString().equals(setting.getPrintFontName())) {

                sp_print_font.setSelection(i);
                break;
            }

        }

    }

    public void onPrintClik(View view) {

        try {

            String template = Extra.readFromAssets(this, "perview_print_temp.html");

            // Placeholders are replaced with the saved values, with px added to size and margin.
            // For example, size 12 gives "12px".
            template = template.replace("**FontSize**", setting.getPrintSize() + "px");
            template = template.replace("**FontName**", setting.getPrintFontName());
            template = template.replace("**marginSize**", setting.getPrintMargin() + "px");

            Extra.NormalPrinter(template, this, "پیش نمایش چاپ", true);

        } catch (IOException e) {
            // A failed asset read is only logged, and no preview opens.
            e.printStackTrace();
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        // Each change on any bar rewrites all three values, each read from its own bar. For
        // example, progress 10 on the size bar saves 15.
        setting.setPrintSize(sk_print_size.getProgress() + 5);
        setting.setFishPrintSize(sk_fishPrint_size.getProgress() + 15);
        setting.setPrintMargin(sk_print_cadr.getProgress());

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // Each checkbox saves its own checked state, matched by view id. Any other id is ignored.
        switch (compoundButton.getId()) {

            case R.id.chk_showMyInfo_fishprinter:
                setting.setFishShowMyInfo(chk_showMyInfo_fishprinter.isChecked());
                break;
            case R.id.chk_showSign_fishprinter:
                setting.setFishShowSignPlace(chk_showSign_fishprinter.isChecked());
                break;
            case R.id.chk_showMyInfo_normalprinter:
                setting.setNormalPrintShowMyInfo(chk_showMyInfo_normalprinter.isChecked());
                break;
            case R.id.chk_showFiClmn:
                setting.setFishShowFeeClmn(chk_showFiClmn.isChecked());
                break;
            default:
                break;

        }


    }

    public void onBack(View v) {
        finish();
    }

}
